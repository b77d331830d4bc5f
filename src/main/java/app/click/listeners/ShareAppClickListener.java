/*
 * Sends a plain-text SEND intent through a chooser titled "Share via". The text is a Play Store
 * details link built from the app's own package name.
 */
package app.click.listeners;

import android.content.Intent;
import android.view.View;

import video.downloader.facebook.download.activity.Setting_Activity;

/**
 * Shares the app's store link as text through the chooser.
 */
public final class ShareAppClickListener implements View.OnClickListener {
    /**
     * Supplies the package name and is the context that starts the chooser.
     */
    public final Setting_Activity activity;

    public ShareAppClickListener(Setting_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.TEXT", "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        activity.startActivity(Intent.createChooser(intent, "Share via"));
    }
}
