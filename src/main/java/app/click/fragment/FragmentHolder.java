package app.click.fragment;

import com.downloader.OnStartOrResumeListener;

import video.downloader.facebook.download.fragment.Facebook_Fragment;

/**
 * Start listener of a Facebook download: shows the fragment's progress dialog.
 */
public final class FragmentHolder implements OnStartOrResumeListener {
    public final Facebook_Fragment fragment;

    public FragmentHolder(Facebook_Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onStartOrResume() {
        fragment.progDownloading();
    }
}
