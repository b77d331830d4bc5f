/*
 * Routes the back control on the photo list screen to the activity's onBackPressed, giving it the
 * same effect as the system back key.
 */
package app.click.listeners;

import android.view.View;

import video.downloader.facebook.download.activity.MyPhotoCreationActivity;

public final class PhotoCreationBackClickListener implements View.OnClickListener {
    public final MyPhotoCreationActivity activity;

    public PhotoCreationBackClickListener(MyPhotoCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }

}
