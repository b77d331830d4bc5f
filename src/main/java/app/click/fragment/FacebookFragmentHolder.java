package app.click.fragment;

import com.downloader.OnProgressListener;
import com.downloader.Progress;

import video.downloader.facebook.download.fragment.Facebook_Fragment;

/**
 * Progress listener of a Facebook download: puts the percent into the fragment's progress dialog.
 */
public final class FacebookFragmentHolder implements OnProgressListener {
    public final Facebook_Fragment fragment;

    public FacebookFragmentHolder(Facebook_Fragment facebookFragment) {
        this.fragment = facebookFragment;
    }

    @Override
    public final void onProgress(Progress progress) {
        int percent = (int) (progress.currentBytes * 100 / progress.totalBytes);
        fragment.seekbar.setProgress(percent);
        fragment.tv_prog.setText(percent + "%");
    }
}
