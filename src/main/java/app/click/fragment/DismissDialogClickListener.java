/*
 * Click handler that dismisses the given AlertDialog only if it is still showing, so clicks after
 * the first do nothing.
 */
package app.click.fragment;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DismissDialogClickListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public DismissDialogClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        AlertDialog dialog = this.dialog;
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }


}
