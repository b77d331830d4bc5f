/*
 * Back-key handler for an Instagram fragment's dialog: on the back key code, unless the host
 * activity is finishing, it dismisses the dialog and clears the fragment's check flag, and it
 * consumes every back press.
 */
package app.click.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import java.util.Objects;

import video.downloader.facebook.download.fragment.Instagram_Fragment;

public final class InstagramBackKeyListener implements DialogInterface.OnKeyListener {

    public final Instagram_Fragment fragment;
    public final Dialog dialog;

    public InstagramBackKeyListener(Instagram_Fragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        Instagram_Fragment ist_Fragment = fragment;
        Dialog dialog = this.dialog;

        Objects.requireNonNull(ist_Fragment);

        if (i != KeyEvent.KEYCODE_BACK) {
            return false;
        }

        try {
            // Unlike the Facebook handler, this dismisses without checking isShowing and takes the
            // activity from getActivity; a null activity or any other exception is printed and
            // swallowed.
            if (!(ist_Fragment.getActivity().isFinishing())) {
                dialog.dismiss();
                ist_Fragment.check = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }


}
