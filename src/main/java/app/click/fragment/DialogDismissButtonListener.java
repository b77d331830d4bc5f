/*
 * View click handler that dismisses the framework AlertDialog it was built with; that reference is
 * fixed at construction.
 */
package app.click.fragment;

import android.app.AlertDialog;
import android.view.View;

public final class DialogDismissButtonListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DialogDismissButtonListener(AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog alertDialog = this.dialog;
        alertDialog.dismiss();
    }
}
