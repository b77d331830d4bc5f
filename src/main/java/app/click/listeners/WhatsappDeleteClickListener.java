/*
 * On tap, builds a yes/no confirmation dialog for View_Whatsapp_Images_Activity. Yes hands off to
 * WhatsappDeleteConfirmListener and no to WhatsappDeleteCancelListener, and both handlers are
 * bound to the same activity.
 */
package app.click.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import video.downloader.facebook.download.R;
import video.downloader.facebook.download.activity.View_Whatsapp_Images_Activity;

public final  class WhatsappDeleteClickListener implements View.OnClickListener {
    public final View_Whatsapp_Images_Activity activity;
    @Override
    public final void onClick(View it) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(R.string.collage_lib_delete_message);
        builder.setPositiveButton(R.string.yes, new WhatsappDeleteConfirmListener(activity));
        builder.setNegativeButton(R.string.no, new WhatsappDeleteCancelListener(activity));
        // dialog is not cancelable
        builder.setCancelable(false);

        // The dialog is shown only while the activity is not finishing, because a dialog on a
        // finishing activity's window can fail to attach.
        if (!activity.isFinishing()) {
            builder.show();
        }
    }

    public WhatsappDeleteClickListener(View_Whatsapp_Images_Activity activity) {
        this.activity = activity;
    }
}
