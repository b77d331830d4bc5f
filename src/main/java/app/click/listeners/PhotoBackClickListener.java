/*
 * Click listener that sends a tap to MyPhotoShowingActivity's onBackPressed, so an on-screen
 * button acts like the system back key.
 */
package app.click.listeners;

import android.view.View;

import video.downloader.facebook.download.activity.MyPhotoShowingActivity;

public final  class PhotoBackClickListener implements View.OnClickListener {
    public final MyPhotoShowingActivity activity;
    public final void onClick(View it) {
        activity.onBackPressed();
    }

    public PhotoBackClickListener(MyPhotoShowingActivity activity) {
        this.activity = activity;
    }
}
