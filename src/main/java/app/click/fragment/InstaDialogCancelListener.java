/*
 * Shared dialog button handler that cancels rather than dismisses, so any cancel listener on the
 * dialog runs as well.
 */
package app.click.fragment;

import android.content.DialogInterface;

public final class InstaDialogCancelListener implements DialogInterface.OnClickListener {
    public static final InstaDialogCancelListener INSTANCE = new InstaDialogCancelListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        dialogInterface.cancel();
    }
}
