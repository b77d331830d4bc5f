/*
 * Shares the image shown in View_Image_Activity through the system share chooser. The file at
 * imgpah is turned into a content URI by a FileProvider whose authority is the package name plus
 * ".provider". The MIME type comes from the activity's getMimeType.
 */
package app.click.listeners;

import android.content.Intent;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.Objects;

import video.downloader.facebook.download.activity.View_Image_Activity;

public final class ImageShareClickListener implements View.OnClickListener {
    public final View_Image_Activity activity;

    public ImageShareClickListener(View_Image_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        View_Image_Activity activity = this.activity;
        Objects.requireNonNull(activity);
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType(activity.getMimeType(activity.imgpah));
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(activity.imgpah)));
            activity.startActivity(Intent.createChooser(intent, "Share via"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
