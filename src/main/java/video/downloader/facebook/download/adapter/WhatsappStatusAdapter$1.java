package video.downloader.facebook.download.adapter;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Media scanner client whose connection and completion callbacks both do nothing.
 */
public class WhatsappStatusAdapter$1 implements MediaScannerConnection.MediaScannerConnectionClient {
    public final WhatsappStatusAdapter this$0;

    public WhatsappStatusAdapter$1(WhatsappStatusAdapter statusAdapter) {
        this$0 = statusAdapter;
    }

    @Override
    public void onMediaScannerConnected() {
    }

    @Override
    public void onScanCompleted(String str, Uri uri) {
    }
}
