/*
 * Yes-button handler of the delete confirmation. It deletes the file at the stored position's path
 * if that file exists, and asks the adapter to broadcast that path. It then drops the entry,
 * refreshes the list and shows a short Snackbar on the given view.
 */
package app.click.adapter;

import android.content.DialogInterface;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.util.Objects;

import video.downloader.facebook.download.R;
import video.downloader.facebook.download.adapter.Insta_Download_Adapter;

public final class DeleteImageListener implements DialogInterface.OnClickListener {
    public final Insta_Download_Adapter adapter;
    public final int position;
    public final View view;

    public DeleteImageListener(Insta_Download_Adapter insta_Download_Adapter, int n, View view) {
        this.adapter = insta_Download_Adapter;
        this.position = n;
        this.view = view;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        Insta_Download_Adapter insta_Download_Adapter = this.adapter;
        int n2 = this.position;
        View view = this.view;
        Objects.requireNonNull(insta_Download_Adapter);
        // The position must be within the list's current size, since List.get throws otherwise.
        File file = new File(insta_Download_Adapter.strings.get(n2));
        if (file.exists()) {
            file.delete();
            // The broadcast follows delete whatever delete returned.
            insta_Download_Adapter.callBroadCast(String.valueOf(file));
        }
        // The entry is removed even when no file existed, so paths whose files are already gone
        // also leave the list.
        insta_Download_Adapter.strings.remove(n2);
        // A full refresh rebinds every row after the later indexes shift down by one.
        insta_Download_Adapter.notifyDataSetChanged();
        Snackbar.make(view, insta_Download_Adapter.context.getString(R.string.photo_delete), Snackbar.LENGTH_SHORT).show();
    }
}
