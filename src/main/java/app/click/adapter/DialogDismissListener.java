/*
 * Shared stateless dialog button handler that only dismisses; the one INSTANCE serves every dialog
 * using it.
 */
package app.click.adapter;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public static final DialogDismissListener INSTANCE = new DialogDismissListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        dialogInterface.dismiss();
    }
}
