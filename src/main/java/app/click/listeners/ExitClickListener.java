/*
 * Leaves the app from the exit screen: finish ends this activity, and finishAffinity also finishes
 * the activities below it in the same task.
 */
package app.click.listeners;

import android.view.View;

import video.downloader.facebook.download.activity.Exit_Activity;

public final class ExitClickListener implements View.OnClickListener {
    public final Exit_Activity activity;

    @Override
    public final void onClick(final View view) {
        activity.finish();
        activity.finishAffinity();
    }

    public ExitClickListener(Exit_Activity activity) {
        super();
        this.activity = activity;
    }
}
