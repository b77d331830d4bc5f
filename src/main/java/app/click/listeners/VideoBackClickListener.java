/*
 * Sends a click on the video screen's back control to the activity's onBackPressed, the same as
 * pressing the system back key.
 */
package app.click.listeners;

import android.view.View;

import video.downloader.facebook.download.activity.Video_View;

public final class VideoBackClickListener implements View.OnClickListener {
    public final Video_View activity;

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }

    public VideoBackClickListener(final Video_View activity) {
        this.activity = activity;
    }
}
