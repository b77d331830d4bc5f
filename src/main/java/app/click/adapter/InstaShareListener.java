/*
 * Shares one saved file through the system chooser when tapped. The file is looked up by the
 * position captured at construction, in the adapter's strings list. If the file still exists, the
 * intent gets a MIME type from the path's extension and a FileProvider content URI, and the
 * chooser starts from the adapter's context. A file that is gone gives a "Data Deleted." toast
 * instead.
 */
package app.click.adapter;

import android.content.Intent;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

import video.downloader.facebook.download.adapter.Insta_Download_Adapter;

/**
 * Shares the saved file at the captured position through the chooser.
 */
public final class InstaShareListener implements View.OnClickListener {
    public final int position;
    public final Insta_Download_Adapter adapter;

    public InstaShareListener(Insta_Download_Adapter insta_Download_Adapter, int n) {
        this.adapter = insta_Download_Adapter;
        this.position = n;
    }

    @Override
    public final void onClick(View view) {
        Insta_Download_Adapter insta_Download_Adapter = this.adapter;
        try {
            // A position outside the strings list throws here, and the catch below only prints it.
            String path = insta_Download_Adapter.strings.get(this.position);
            if (new File(path).exists()) {
                Intent intent = new Intent("android.intent.action.SEND");
                // For an unknown extension getMimeTypeFromExtension returns null, so the intent
                // goes out with no type set.
                intent.setType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(path)));
                // The authority must be the package name plus ".provider" to match the app's
                // FileProvider, or getUriForFile throws into the catch.
                intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(insta_Download_Adapter.context, insta_Download_Adapter.context.getPackageName() + ".provider", new File(path)));
                insta_Download_Adapter.context.startActivity(Intent.createChooser(intent, "Share via"));
                return;
            }
            Toast.makeText(insta_Download_Adapter.context, "Data Deleted.", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            // Every failure, including a bad index, ends here and is only logged, so the user sees
            // nothing.
            e.printStackTrace();
        }
    }
}
