/*
 * Click listener that calls Setting_Activity's reatingdialog method.
 */
package app.click.listeners;

import android.view.View;

import video.downloader.facebook.download.activity.Setting_Activity;

public final  class RatingDialogClickListener implements View.OnClickListener {

    public final Setting_Activity activity;
    public final void onClick(View v) {
        activity.reatingdialog();

    }

    public RatingDialogClickListener(Setting_Activity activity) {
        this.activity = activity;
    }
}
