/*
 * Deletes one photo after the user confirms it. It removes the file if it exists and passes the
 * path to the adapter's callBroadCast. It then drops the path from list, refreshes, shows no_data
 * when the list becomes empty, and confirms with a snackbar.
 */
package app.click.listeners;

import android.content.DialogInterface;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.util.Objects;

import video.downloader.facebook.download.R;
import video.downloader.facebook.download.activity.MyPhotoCreationActivity;

public final class PhotoDeleteListener implements DialogInterface.OnClickListener {
    public final MyPhotoCreationActivity.MyPhotosAdapter adapter;

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        final MyPhotoCreationActivity.MyPhotosAdapter instance = this.adapter;
        final int position = this.position;
        Objects.requireNonNull(instance);
        // list holds file paths, and the stored position must still point at the photo chosen in
        // the dialog.
        final File file = new File(instance.list.get(position));
        if (file.exists()) {
            file.delete();
            instance.callBroadCast(String.valueOf(file));
        }
        // The path is removed from the list even when the file was already gone, so the entry
        // leaves the screen either way.
        instance.list.remove(position);
        instance.notifyDataSetChanged();
        if (instance.list.size() == 0) {
            instance.outerActivity.findViewById(R.id.no_data).setVisibility(View.VISIBLE);
        }
        Snackbar.make(instance.outerActivity.findViewById(android.R.id.content), instance.activity.getString(R.string.photo_delete), Snackbar.LENGTH_SHORT).show();
    }

    public PhotoDeleteListener(MyPhotoCreationActivity.MyPhotosAdapter adapter, int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }

    public final int position;
}
