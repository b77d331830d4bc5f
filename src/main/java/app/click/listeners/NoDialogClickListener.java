/*
 * Dialog button handler that only dismisses the dialog; it serves as the No button of the
 * photo-delete prompt through one static instance.
 */
package app.click.listeners;

import android.content.DialogInterface;

public final class NoDialogClickListener implements DialogInterface.OnClickListener {
    public static final NoDialogClickListener instance = new NoDialogClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

}
