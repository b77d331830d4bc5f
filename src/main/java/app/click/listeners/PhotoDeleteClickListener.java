/*
 * Asks the user to confirm deleting one photo. The dialog's Yes button runs PhotoDeleteListener
 * with the adapter and the stored position. Its No button uses the shared NoDialogClickListener,
 * which only dismisses.
 */
package app.click.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import video.downloader.facebook.download.R;
import video.downloader.facebook.download.activity.MyPhotoCreationActivity;

public final class PhotoDeleteClickListener implements View.OnClickListener {
    public final MyPhotoCreationActivity.MyPhotosAdapter adapter;

    @Override
    public final void onClick(final View view) {
        final MyPhotoCreationActivity.MyPhotosAdapter instance = this.adapter;
        final int n = this.position;
        final AlertDialog.Builder builder = new AlertDialog.Builder(instance.activity);
        builder.setMessage(R.string.collage_lib_delete_message);
        final PhotoDeleteListener onClickListener = new PhotoDeleteListener(instance, n);
        builder.setPositiveButton(R.string.yes, onClickListener);
        builder.setNegativeButton(R.string.no, NoDialogClickListener.instance);
        // Back and outside taps cannot close it; Yes or No must be chosen.
        builder.setCancelable(false);
        // No dialog is shown once the host activity is finishing, so the tap then does nothing.
        if (!instance.outerActivity.isFinishing()) {
            builder.show();
        }
    }

    public PhotoDeleteClickListener(MyPhotoCreationActivity.MyPhotosAdapter adapter, int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * Index into the adapter's list, captured when the listener is made.
     */
    public final int position;
}
