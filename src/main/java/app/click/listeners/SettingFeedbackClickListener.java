/*
 * Click listener that starts FeedbackActivity from Setting_Activity with an explicit intent. The
 * settings screen is not finished, so going back returns to it.
 */
package app.click.listeners;

import android.content.Intent;
import android.view.View;

import video.downloader.facebook.download.activity.FeedbackActivity;
import video.downloader.facebook.download.activity.Setting_Activity;

public final  class SettingFeedbackClickListener implements View.OnClickListener {
    public final Setting_Activity activity;
    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, FeedbackActivity.class);
        activity.startActivity(intent);

    }

    public SettingFeedbackClickListener(Setting_Activity activity) {
        this.activity = activity;
    }
}
