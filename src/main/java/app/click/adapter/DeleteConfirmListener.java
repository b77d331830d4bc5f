/*
 * Click handler for an item's delete control in the Insta download list. When the adapter's path
 * list is not empty, it asks for confirmation first. The Yes button passes the adapter, the stored
 * position and the clicked view to DeleteImageListener, which does the removal.
 */
package app.click.adapter;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import video.downloader.facebook.download.R;
import video.downloader.facebook.download.adapter.Insta_Download_Adapter;

public final class DeleteConfirmListener implements View.OnClickListener {
    /**
     * Index into the adapter's strings list, fixed when the listener is made and not re-read at
     * click time.
     */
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
        // With an empty list nothing happens and no dialog appears.
        if (insta_Download_Adapter.strings.size() != 0) {
            // non-cancelable confirmation dialog before deleting the item
            AlertDialog.Builder builder = new AlertDialog.Builder(insta_Download_Adapter.context);
            builder.setMessage(R.string.collage_lib_delete_message);
            // The clicked view goes along so the Snackbar after deletion has a view to attach to.
            builder.setPositiveButton(R.string.yes, new DeleteImageListener(insta_Download_Adapter, n, view));
            // Shared handler that only dismisses the dialog.
            builder.setNegativeButton(R.string.no, DialogDismissListener.INSTANCE);
            builder.setCancelable(false);
            builder.show();
        }
    }
}
