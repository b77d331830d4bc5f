/*
 * Closes the help dialog it was built with when its close button is tapped.
 */
package app.click.fragment;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import video.downloader.facebook.download.fragment.Facebook_Fragment;

/**
 * Close button of the help dialog that {@link Facebook_Fragment#dialog_Info()} shows.
 */
public final class FacebookInfoCloseListener implements View.OnClickListener {

    /**
     * Fixed at construction and used on every tap, so it must not be null or onClick throws.
     */
    public final AlertDialog dialog;

    public FacebookInfoCloseListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        AlertDialog dialog = this.dialog;
        // The isShowing check makes repeated taps harmless, since dismiss only runs while visible.
        if (dialog.isShowing())
            dialog.dismiss();
    }


}
