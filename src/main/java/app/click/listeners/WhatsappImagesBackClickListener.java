/*
 * Forwards a tap to the image viewer activity's onBackPressed.
 */
package app.click.listeners;

import android.view.View;

import video.downloader.facebook.download.activity.View_Whatsapp_Images_Activity;

/**
 * Back button for the image viewer; it follows the same path as the system back key.
 */
public final  class WhatsappImagesBackClickListener implements View.OnClickListener {
    /**
     * The viewer that this button closes, fixed at construction and used on every tap.
     */
    public final View_Whatsapp_Images_Activity activity;
    @Override
    public final void onClick(View it) {
        activity.onBackPressed();
    }

    public WhatsappImagesBackClickListener(View_Whatsapp_Images_Activity activity) {
        this.activity = activity;
    }
}
