/*
 * Sends a click on the image viewer's back control to the activity's onBackPressed, the same as
 * pressing the system back key.
 */
package app.click.listeners;

import android.view.View;

import video.downloader.facebook.download.activity.View_Image_Activity;

public final class ViewImageBackClickListener implements View.OnClickListener {
    public final View_Image_Activity activity;

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }

    public ViewImageBackClickListener(View_Image_Activity view_Image_Activity) {
        this.activity = view_Image_Activity;
    }
}
