package app.click.listeners;

import android.view.View;

import video.downloader.facebook.download.R;
import video.downloader.facebook.download.activity.View_Whatsapp_Images_Activity;

/**
 * Asks for confirmation before deleting the WhatsApp image shown in the pager.
 */
public final  class WhatsappDeleteClickListener implements View.OnClickListener {
    public final View_Whatsapp_Images_Activity activity;
    @Override
    public final void onClick(View it) {
        d.b.c.h_2.a builder = new d.b.c.h_2.a(activity);
        builder.b(R.string.collage_lib_delete_message);
        builder.d(R.string.yes, new WhatsappDeleteConfirmListener(activity));
        builder.c(R.string.no, new WhatsappDeleteCancelListener(activity));
        // dialog is not cancelable
        builder.a.k = false;

        // Never shows the dialog on an activity that is already finishing, even when the list has
        // entries.
        if (!activity.isFinishing()) {
            builder.f();
        }
    }

    public WhatsappDeleteClickListener(View_Whatsapp_Images_Activity activity) {
        this.activity = activity;
    }
}
