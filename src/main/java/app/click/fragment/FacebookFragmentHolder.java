package app.click.fragment;

import video.downloader.facebook.download.fragment.Facebook_Fragment;

/**
 * Only keeps a final reference to the fragment.
 */
public final class FacebookFragmentHolder {
    public final Facebook_Fragment fragment;

    public FacebookFragmentHolder(Facebook_Fragment facebookFragment) {
        this.fragment = facebookFragment;
    }
}
