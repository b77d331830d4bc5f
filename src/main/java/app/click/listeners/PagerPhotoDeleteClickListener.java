/*
 * Handles the photo pager's delete button. When the activity still lists images, it builds a
 * yes/no confirmation dialog. The yes and no buttons hand control to PhotoDeleteConfirmListener
 * and PhotoDeleteCancelListener, both given the same activity.
 */
package app.click.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import video.downloader.facebook.download.R;
import video.downloader.facebook.download.activity.MyPhotoShowingActivity;

/**
 * Asks for confirmation before deleting the photo shown in the pager.
 */
public final  class PagerPhotoDeleteClickListener implements View.OnClickListener {
    /**
     * The activity whose str_images list and context the dialog uses; set once by the constructor.
     */
    public final MyPhotoShowingActivity activity;
    @Override
    public final void onClick(View it) {
        // With no images there is nothing to delete, so no dialog appears.
        if (activity.str_images.size() != 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(R.string.collage_lib_delete_message);
            builder.setPositiveButton(R.string.yes, new PhotoDeleteConfirmListener(activity));
            builder.setNegativeButton(R.string.no, new PhotoDeleteCancelListener(activity));
            // dialog is not cancelable
            builder.setCancelable(false);

            // Never shows the dialog on an activity that is already finishing.
            if (!activity.isFinishing()) {
                builder.show();
            }
        }
    }

    public PagerPhotoDeleteClickListener(MyPhotoShowingActivity activity) {
        this.activity = activity;
    }
}
