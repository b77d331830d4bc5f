/*
 * Click handler that shares the Facebook fragment's saved file through the system share chooser,
 * passing it as a FileProvider content URI typed by the fragment's getMimeType.
 */
package app.click.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.Objects;

import video.downloader.facebook.download.fragment.Facebook_Fragment;

public final class FacebookShareClickListener implements View.OnClickListener {

    public final Facebook_Fragment fragment;

    public FacebookShareClickListener(Facebook_Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        Facebook_Fragment fragment = this.fragment;
        Objects.requireNonNull(fragment);
        try {
            // An empty videopath means nothing has been saved yet, so the click does nothing.
            if (fragment.videopath.equals("")) {
                return;
            }

            if (new File(fragment.videopath).exists()) {
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType(Facebook_Fragment.getMimeType(fragment.videopath));
                // The authority is the package name plus .provider; if it or the file's location
                // does not match the provider's configuration, getUriForFile throws and the catch
                // below only prints it.
                intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(fragment.context, fragment.context.getPackageName() + ".provider", new File(fragment.videopath)));
                fragment.startActivity(Intent.createChooser(intent, "Share via"));
            } else {
                Toast.makeText(fragment.context, "Data Deleted.", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
