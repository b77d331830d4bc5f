package app.click.fragment;

import com.downloader.OnPauseListener;

/**
 * Pause listener of a download that does nothing on pause. One shared instance serves every caller.
 */
public final class EmptyCallback implements OnPauseListener {
    public static final EmptyCallback INSTANCE = new EmptyCallback();

    @Override
    public final void onPause() {
    }
}
