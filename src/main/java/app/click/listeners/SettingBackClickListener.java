/*
 * Gives the back control on the settings screen the same effect as the system back key by calling
 * the activity's onBackPressed.
 */
package app.click.listeners;

import android.view.View;

import video.downloader.facebook.download.activity.Setting_Activity;

public final class SettingBackClickListener implements View.OnClickListener {
    public final Setting_Activity activity;

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }

    public SettingBackClickListener(Setting_Activity activity) {
        this.activity = activity;
    }
}
