/*
 * Deletes an album after the user confirms it. It empties the album's folder on disk and drops the
 * entry from the adapter's folderItems. It then refreshes the list, shows the empty-state view
 * when no album is left, and reports the result with a snackbar. It runs as the Yes button of the
 * dialog built by AlbumDeleteConfirmListener.
 */
package app.click.listeners;

import android.content.DialogInterface;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.util.Objects;

import video.downloader.facebook.download.R;
import video.downloader.facebook.download.activity.Creation_Activity;

public final class AlbumDeleteListener implements DialogInterface.OnClickListener {
    public final Creation_Activity.MyAlbumAdapter adapter;

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        final Creation_Activity.MyAlbumAdapter instance = this.adapter;
        final int position = this.position;
        Objects.requireNonNull(instance);
        // The folder path is taken from the entry at the stored position, so that position must
        // still point at the chosen album when Yes is pressed.
        final File file = new File(instance.folderItems.get(position).getFolderPath());
        if (file.exists()) {
            // Only entries directly inside the folder are deleted; the folder itself stays, and
            // non-empty subfolders are not removed. A folder that cannot be listed gives null.
            final String[] array = file.list();
            for (int i = 0; array != null && i < array.length; ++i) {
                new File(file, array[i]).delete();
            }
        }
        // The entry is removed even when the folder was not on disk, so the screen drops it either
        // way.
        instance.folderItems.remove(position);
        instance.notifyDataSetChanged();
        // Example: deleting the only album leaves size 0, and tv_nodata becomes visible.
        if (instance.folderItems.size() == 0) {
            instance.outerActivity.tv_nodata.setVisibility(View.VISIBLE);
        }
        Snackbar.make(instance.outerActivity.findViewById(android.R.id.content), instance.activity.getString(R.string.album_delete), Snackbar.LENGTH_SHORT).show();
    }

    public AlbumDeleteListener(Creation_Activity.MyAlbumAdapter adapter, int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }

    public final int position;
}
