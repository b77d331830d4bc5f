/*
 * Click listener that sends a tap to the given Main_FacebookActivity's onBackPressed, so an
 * on-screen button acts like the system back key.
 */
package app.click.listeners;

import android.view.View;

import video.downloader.facebook.download.activity.Main_FacebookActivity;

public final  class FacebookBackClickListener implements View.OnClickListener {
    public final Main_FacebookActivity activity;
    public final void onClick(View it) {
        activity.onBackPressed();
    }

    public FacebookBackClickListener(Main_FacebookActivity activity) {
        this.activity = activity;
    }
}
