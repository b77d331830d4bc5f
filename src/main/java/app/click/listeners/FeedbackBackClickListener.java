/*
 * Click listener that sends a tap to FeedbackActivity's onBackPressed, so an on-screen button acts
 * like the system back key.
 */
package app.click.listeners;

import android.view.View;

import video.downloader.facebook.download.activity.FeedbackActivity;

public final class FeedbackBackClickListener implements View.OnClickListener {
    public final FeedbackActivity activity;

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }

    public FeedbackBackClickListener(FeedbackActivity activity) {
        this.activity = activity;
    }
}
