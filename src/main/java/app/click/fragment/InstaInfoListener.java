/*
 * Click handler that calls the Instagram_Fragment's dialog_Info on each click, with no checks of
 * its own.
 */
package app.click.fragment;

import android.view.View;

import video.downloader.facebook.download.fragment.Instagram_Fragment;

public final class InstaInfoListener implements View.OnClickListener {
    public final Instagram_Fragment fragment;

    public InstaInfoListener(Instagram_Fragment instagramFragment) {
        this.fragment = instagramFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.dialog_Info();
    }
}
