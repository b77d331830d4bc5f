/*
 * Dialog button handler that closes the dialog only while MyPhotoShowingActivity is not finishing.
 * If the activity is finishing, the dialog is left as it is.
 */
package app.click.listeners;

import android.content.DialogInterface;

import video.downloader.facebook.download.activity.MyPhotoShowingActivity;

public final  class PhotoDeleteCancelListener implements DialogInterface.OnClickListener {
    public final MyPhotoShowingActivity activity;
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (!activity.isFinishing()) {
            dialog.dismiss();
        }
    }

    public PhotoDeleteCancelListener(MyPhotoShowingActivity activity) {
        this.activity = activity;
    }
}
