/*
 * Click handler that closes the dialog it was built with, for a Facebook fragment, but only while
 * that fragment's host activity is not finishing and the dialog is still showing.
 */
package app.click.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import java.util.Objects;

import video.downloader.facebook.download.fragment.Facebook_Fragment;

public final class DialogDismissClickListener implements View.OnClickListener {

    public final Facebook_Fragment fragment;
    public final Dialog dialog;

    public DialogDismissClickListener(Facebook_Fragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        Facebook_Fragment fb_Fragment = fragment;
        Dialog dialog = this.dialog;

        Objects.requireNonNull(fb_Fragment);

        try {
            // The fragment's context is cast to Activity; a failed cast or any other exception is
            // printed and swallowed.
            if (!(((Activity) fb_Fragment.context).isFinishing())) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
