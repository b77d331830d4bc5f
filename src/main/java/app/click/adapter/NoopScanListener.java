/*
 * Shared scan-completion callback that ignores both the scanned path and the resulting Uri.
 */
package app.click.adapter;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class NoopScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public static final NoopScanListener INSTANCE = new NoopScanListener();

    @Override
    public final void onScanCompleted(String string, Uri uri) {
    }
}
