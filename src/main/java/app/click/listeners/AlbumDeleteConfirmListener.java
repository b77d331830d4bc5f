/*
 * Asks the user to confirm deleting one album of the adapter. On click it builds a yes/no dialog.
 * Its Yes button hands the adapter and the stored position to AlbumDeleteListener, which does the
 * deletion. Its No button goes to AlbumDialogDismissListener.
 */
package app.click.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.util.Objects;

import video.downloader.facebook.download.activity.Creation_Activity;

public final class AlbumDeleteConfirmListener implements View.OnClickListener {
    public final Creation_Activity.MyAlbumAdapter adapter;

    @Override
    public final void onClick(View view) {
        final Creation_Activity.MyAlbumAdapter instance = this.adapter;
        final int n = this.position;
        Objects.requireNonNull(instance);
        try {
            // With no albums in folderItems there is nothing to delete, so no dialog is built.
            if (instance.folderItems.size() != 0) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(instance.activity);
                builder.setMessage("Are you sure want to delete this album?");
                final AlbumDeleteListener albumDeleteListener = new AlbumDeleteListener(instance, n);
                builder.setPositiveButton("Yes", albumDeleteListener);
                final AlbumDialogDismissListener albumDialogDismissListener = new AlbumDialogDismissListener(instance);
                builder.setNegativeButton("No", albumDialogDismissListener);
                // The dialog cannot be closed by back or an outside tap; one of the two buttons
                // must be pressed.
                builder.setCancelable(false);
                // Nothing is shown while the host activity is finishing, so the tap then has no
                // effect.
                if (!instance.outerActivity.isFinishing()) {
                    builder.show();
                }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public AlbumDeleteConfirmListener(Creation_Activity.MyAlbumAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * Index into folderItems, captured when the listener is made and later passed on to the Yes
     * action.
     */
    public final int position;
}
