package app.click.adapter;

import android.view.View;

import d.b.c.h_2;

import video.downloader.facebook.download.R;
import video.downloader.facebook.download.adapter.Insta_Download_Adapter;

/**
 * Asks before deleting the item at the captured position.
 */
public final class DeleteConfirmListener implements View.OnClickListener {
    public final int position;
    public final Insta_Download_Adapter adapter;

    public DeleteConfirmListener(Insta_Download_Adapter insta_Download_Adapter, int n) {
        this.adapter = insta_Download_Adapter;
        this.position = n;
    }

    @Override
    public final void onClick(View view) {
        Insta_Download_Adapter insta_Download_Adapter = this.adapter;
        int n = this.position;
        // On an empty list no dialog is shown, so the click does nothing.
        if (insta_Download_Adapter.strings.size() != 0) {
            // non-cancelable confirmation dialog before deleting the item
            h_2.a builder = new h_2.a(insta_Download_Adapter.context);
            builder.b(R.string.collage_lib_delete_message);
            // The clicked view travels to the delete step, which uses it for the message after the
            // dialog closes.
            builder.d(R.string.yes, new DeleteImageListener(insta_Download_Adapter, n, view));
            builder.c(R.string.no, DialogDismissListener.INSTANCE);
            builder.a.k = false;
            builder.f();
        }
    }
}
