/*
 * Sets the Instagram_Fragment's check flag back to false each time its dialog is dismissed, by any
 * route.
 */
package app.click.fragment;

import android.content.DialogInterface;

import video.downloader.facebook.download.fragment.Instagram_Fragment;

public final class InstaDismissListener implements DialogInterface.OnDismissListener {
    public final Instagram_Fragment fragment;

    public InstaDismissListener(Instagram_Fragment instagramFragment) {
        this.fragment = instagramFragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.fragment.check = false;
    }
}
