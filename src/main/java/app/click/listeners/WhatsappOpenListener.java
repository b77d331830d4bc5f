/*
 * Click handler that calls Main_WhatsappActivity's OpenApp with the activity itself and the
 * package name "com.whatsapp".
 */
package app.click.listeners;

import android.view.View;

import video.downloader.facebook.download.activity.Main_WhatsappActivity;

public final class WhatsappOpenListener implements View.OnClickListener {
    public final Main_WhatsappActivity activity;

    public WhatsappOpenListener(Main_WhatsappActivity whatsappFragment) {
        this.activity = whatsappFragment;
    }

    @Override
    public final void onClick(View view) {
        Main_WhatsappActivity whatsappFragment = this.activity;
        whatsappFragment.OpenApp(whatsappFragment, "com.whatsapp");
    }
}
