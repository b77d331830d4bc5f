package app.click.fragment;

import android.view.View;

import d.b.c.h_2;

import video.downloader.facebook.download.fragment.Facebook_Fragment;

public final class DismissDialogClickListener implements View.OnClickListener {

    public final h_2 dialog;

    public DismissDialogClickListener(h_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        h_2 dialog = this.dialog;
        int i = Facebook_Fragment.ZERO;
        // The isShowing check makes repeated taps harmless, since dismiss only runs while visible.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }


}
