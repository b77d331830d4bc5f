/*
 * Opens the photo list of a tapped album. The tapped row index picks the entry from the activity's
 * folder_items_paths. That entry's folder name goes to MyPhotoCreationActivity as the "Name"
 * extra, so folder_items_paths must be in the same order as the rows shown.
 */
package app.click.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.Objects;

import video.downloader.facebook.download.activity.Creation_Activity;
import video.downloader.facebook.download.activity.MyPhotoCreationActivity;

public final class AlbumItemClickListener implements AdapterView.OnItemClickListener {
    public final Creation_Activity activity;

    @Override
    public final void onItemClick(final AdapterView adapterView, final View view, final int n, final long n2) {
        final Creation_Activity instance = this.activity;
        Objects.requireNonNull(instance);
        final Intent intent = new Intent(instance, MyPhotoCreationActivity.class);
        intent.putExtra("Name", instance.folder_items_paths.get(n).getFoldername());
        instance.startActivity(intent);
    }

    public AlbumItemClickListener(Creation_Activity creation_Activity) {
        super();
        this.activity = creation_Activity;
    }
}
