/*
 * Handles No on the album-delete confirmation: the album stays untouched and the dialog is closed,
 * except while the host activity is finishing.
 */
package app.click.listeners;

import android.content.DialogInterface;

import video.downloader.facebook.download.activity.Creation_Activity;

public final class AlbumDialogDismissListener implements DialogInterface.OnClickListener {
    public final Creation_Activity.MyAlbumAdapter adapter;

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        if (!this.adapter.outerActivity.isFinishing()) {
            dialogInterface.dismiss();
        }
    }

    public AlbumDialogDismissListener(Creation_Activity.MyAlbumAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
