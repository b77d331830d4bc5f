/*
 * Scan-completion callback with an empty body, shared as a single static instance.
 */
package app.click.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public static final MediaScanListener instance = new MediaScanListener();

    /**
     * Both the scanned path and its resulting Uri are ignored.
     */
    public final void onScanCompleted(String path, Uri uri) {
    }
}
