package app.click.fragment;

import android.content.DialogInterface;

import video.downloader.facebook.download.fragment.Instagram_Fragment;

/**
 * Closes the dialog without changing any login state.
 */
public final class InstaDialogCancelListener implements DialogInterface.OnClickListener {
    public static final InstaDialogCancelListener INSTANCE = new InstaDialogCancelListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        int n2 = Instagram_Fragment.defaultValue;
        // cancel() also fires any cancel listener before the dialog closes.
        dialogInterface.cancel();
    }
}
