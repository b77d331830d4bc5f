package app.click.fragment;

import video.downloader.facebook.download.fragment.Facebook_Fragment;

/**
 * Holds one fragment reference, set once at construction.
 */
public final class FragmentHolder {
    public final Facebook_Fragment fragment;

    public FragmentHolder(Facebook_Fragment fragment) {
        this.fragment = fragment;
    }
}
