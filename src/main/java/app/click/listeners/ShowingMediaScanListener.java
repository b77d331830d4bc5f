/*
 * Media scan completion callback that ignores the scanned path and URI; one static instance is
 * kept for reuse.
 */
package app.click.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class ShowingMediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public static final ShowingMediaScanListener instance = new ShowingMediaScanListener();

    @Override
    public final void onScanCompleted(String str, Uri uri) {
    }

}
