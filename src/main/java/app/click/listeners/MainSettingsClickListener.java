/*
 * Click listener that starts Setting_Activity from MainActivity with an explicit intent.
 * MainActivity is not finished here, so it stays on the back stack under the settings screen.
 */
package app.click.listeners;

import android.content.Intent;
import android.view.View;

import video.downloader.facebook.download.activity.MainActivity;
import video.downloader.facebook.download.activity.Setting_Activity;

public final  class MainSettingsClickListener implements View.OnClickListener {
    public final MainActivity activity;
    @Override
    public final void onClick(View v) {
        MainActivity act = activity;
        Intent intent = new Intent(act, Setting_Activity.class);
        act.startActivity(intent);

    }

    public MainSettingsClickListener(MainActivity activity) {
        this.activity = activity;
    }
}
