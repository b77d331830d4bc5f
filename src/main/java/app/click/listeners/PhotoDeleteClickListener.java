package app.click.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import video.downloader.facebook.download.R;
import video.downloader.facebook.download.activity.MyPhotoCreationActivity;

/**
 * Delete button of one photo; it asks for confirmation first.
 */
public final class PhotoDeleteClickListener implements View.OnClickListener {
    public final MyPhotoCreationActivity.MyPhotosAdapter adapter;

    @Override
    public final void onClick(final View view) {
        final MyPhotoCreationActivity.MyPhotosAdapter instance = this.adapter;
        final int n = this.position;
        final AlertDialog.Builder instance2 = new AlertDialog.Builder(instance.activity);
        instance2.setMessage(R.string.collage_lib_delete_message);
        // PhotoDeleteListener removes whatever sits at this captured index when "Yes" is pressed.
        final PhotoDeleteListener onClickListener = new PhotoDeleteListener(instance, n);
        instance2.setPositiveButton(R.string.yes, onClickListener);
        final NoDialogClickListener instance3 = NoDialogClickListener.instance;
        // "No" uses the shared NoDialogClickListener, which only closes the dialog.
        instance2.setNegativeButton(R.string.no, instance3);
        instance2.setCancelable(false);
        // The dialog is not shown on a finishing activity, whose window is going away.
        if (!instance.outerActivity.isFinishing()) {
            instance2.show();
        }
    }

    public PhotoDeleteClickListener(MyPhotoCreationActivity.MyPhotosAdapter adapter, int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }

    public final int position;
}
