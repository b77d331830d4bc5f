/*
 * Opens Exit_Activity from the main activity, shows the main activity's interstitial ad if one is
 * loaded, closes the activity's dialog if it is showing, and then finishes the main activity. As a
 * Runnable, it runs whenever its caller posts or schedules it.
 */
package app.click.listeners;

import android.content.Intent;

import video.downloader.facebook.download.activity.Exit_Activity;
import video.downloader.facebook.download.activity.MainActivity;
import video.downloader.facebook.download.util.MyApplication;

public final  class ExitAdRunnable implements Runnable {
    public final MainActivity activity;

    @Override
    public final void run() {
        MainActivity act = activity;
        Intent intent = new Intent(act, Exit_Activity.class);
        act.startActivity(intent);


        // Any exception from showing the ad or closing the dialog is swallowed, so the finish()
        // call below still runs.
        try {
            if (activity.admobinterstitialAd != null) {
                activity.admobinterstitialAd.show(activity);
                // Set only after show() returns without throwing.
                MyApplication.appOpenManager.isAdShow = true;
                    if(activity.dialog.isShowing()) {
                        activity.dialog.dismiss();
                    }

               }
        } catch (Exception ignored) {
        }

        activity.finish();
    }

    public ExitAdRunnable(MainActivity activity) {
        this.activity = activity;
    }
}
