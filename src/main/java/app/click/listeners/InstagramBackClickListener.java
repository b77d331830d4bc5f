/*
 * Click listener that sends a tap to Main_InstagramActivity's onBackPressed, so an on-screen
 * button acts like the system back key.
 */
package app.click.listeners;

import android.view.View;

import video.downloader.facebook.download.activity.Main_InstagramActivity;

public final  class InstagramBackClickListener implements View.OnClickListener {
    public final Main_InstagramActivity activity;

    public final void onClick(View it) {
        activity.onBackPressed();
    }

    public InstagramBackClickListener(Main_InstagramActivity activity) {
        this.activity = activity;
    }
}
