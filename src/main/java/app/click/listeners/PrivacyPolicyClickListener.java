/*
 * Opens the privacy policy page in an app that handles web links. It is started for result with
 * request code 15 from the settings screen.
 */
package app.click.listeners;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.Objects;

import video.downloader.facebook.download.activity.Setting_Activity;

public final class PrivacyPolicyClickListener implements View.OnClickListener {
    public final Setting_Activity activity;

    public PrivacyPolicyClickListener(Setting_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        Objects.requireNonNull(activity);
        try {
            activity.startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.example/privacy.html")), 15);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
