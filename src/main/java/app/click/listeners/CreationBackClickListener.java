/*
 * Makes the back control on the album screen act like the system back key by calling the
 * activity's onBackPressed.
 */
package app.click.listeners;

import android.view.View;

import video.downloader.facebook.download.activity.Creation_Activity;

public final class CreationBackClickListener implements View.OnClickListener {
    public final Creation_Activity activity;

    public CreationBackClickListener(Creation_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
