/*
 * Sends a click on the WhatsApp screen's back control to the activity's onBackPressed, the same as
 * pressing the system back key.
 */
package app.click.listeners;

import android.view.View;

import video.downloader.facebook.download.activity.Main_WhatsappActivity;

public final class WhatsappBackClickListener implements View.OnClickListener {
    public final Main_WhatsappActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }

    public WhatsappBackClickListener(final Main_WhatsappActivity activity) {
        this.activity = activity;
    }
}
