package app.click.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

import video.downloader.facebook.download.activity.View_Whatsapp_Images_Activity;

/**
 * Stateless scan callback. One shared instance serves every scan, and path and uri are ignored.
 */
public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public static final MediaScanListener instance = new MediaScanListener();

    public final void onScanCompleted(String path, Uri uri) {
        int i = View_Whatsapp_Images_Activity.DEFAULT_VALUE;
    }
}
