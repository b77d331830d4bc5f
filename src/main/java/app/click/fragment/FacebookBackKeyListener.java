/*
 * Back-key handler for a Facebook fragment's dialog: on the back key code, unless the host
 * activity is finishing, it dismisses the dialog if it is showing and clears the fragment's check
 * flag.
 */
package app.click.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import java.util.Objects;

import video.downloader.facebook.download.fragment.Facebook_Fragment;

public final class FacebookBackKeyListener implements DialogInterface.OnKeyListener {

    public final Facebook_Fragment fragment;
    public final Dialog dialog;

    public FacebookBackKeyListener(Facebook_Fragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        Facebook_Fragment fb_Fragment = fragment;
        Dialog dialog = this.dialog;

        Objects.requireNonNull(fb_Fragment);

        // Any other key returns false so the dialog keeps its default handling.
        if (i != KeyEvent.KEYCODE_BACK) {
            return false;
        }

        try {
            if (!(((Activity) fb_Fragment.context).isFinishing())) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                fb_Fragment.check = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Back presses are always consumed, even when the activity is finishing or an exception
        // was caught.
        return true;
    }


}
