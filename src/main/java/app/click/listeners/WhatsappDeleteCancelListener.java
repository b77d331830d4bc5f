/*
 * Dialog button handler that closes the dialog only while View_Whatsapp_Images_Activity is not
 * finishing. If the activity is finishing, the dialog is left alone.
 */
package app.click.listeners;

import android.content.DialogInterface;

import video.downloader.facebook.download.activity.View_Whatsapp_Images_Activity;

public final  class WhatsappDeleteCancelListener implements DialogInterface.OnClickListener {
    public final View_Whatsapp_Images_Activity activity;
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (!activity.isFinishing()) {
            dialog.dismiss();
        }
    }

    public WhatsappDeleteCancelListener(View_Whatsapp_Images_Activity activity) {
        this.activity = activity;
    }
}
