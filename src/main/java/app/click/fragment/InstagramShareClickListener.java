/*
 * Click handler that shares the Instagram fragment's saved file through the system share chooser,
 * as a FileProvider content URI typed by the fragment's getMimeType.
 */
package app.click.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.Objects;

import video.downloader.facebook.download.fragment.Instagram_Fragment;

public final class InstagramShareClickListener implements View.OnClickListener {

    public final Instagram_Fragment fragment;

    public InstagramShareClickListener(Instagram_Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        Instagram_Fragment instagram_Fragment = fragment;
        Objects.requireNonNull(instagram_Fragment);

        try {
            // An empty videopath means there is nothing to share, so the click is ignored.
            if (instagram_Fragment.videopath.equals("")) {
                return;
            }
            if (new File(instagram_Fragment.videopath).exists()) {
                Intent shareIntent = new Intent("android.intent.action.SEND");
                shareIntent.setType(instagram_Fragment.getMimeType(instagram_Fragment.videopath));
                // The authority is the package name plus .provider; a mismatch with the provider's
                // configuration makes getUriForFile throw, and the exception is only printed.
                shareIntent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(instagram_Fragment.context, instagram_Fragment.context.getPackageName() + ".provider", new File(instagram_Fragment.videopath)));
                instagram_Fragment.startActivity(Intent.createChooser(shareIntent, "Share via"));
                // Returning here leaves the Data Deleted toast for paths whose file no longer
                // exists.
                return;
            }
            Toast.makeText(instagram_Fragment.context, "Data Deleted.", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
