/*
 * Dismiss callback that sets the Facebook_Fragment's check flag back to false whenever the dialog
 * closes, by any route.
 */
package app.click.fragment;

import android.content.DialogInterface;

import video.downloader.facebook.download.fragment.Facebook_Fragment;

public final class FacebookDismissListener implements DialogInterface.OnDismissListener {
    public final Facebook_Fragment fragment;

    public FacebookDismissListener(Facebook_Fragment facebookFragment) {
        this.fragment = facebookFragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.fragment.check = false;
    }
}
