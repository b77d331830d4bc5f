/*
 * Opens a status item for viewing. A path containing ".mp4" anywhere goes to Video_View, and any
 * other path goes to View_Image_Activity. Both screens get the path in the "path" extra, and the
 * activity is started from the adapter's context.
 */
package app.click.adapter;

import android.content.Intent;
import android.view.View;

import java.util.Objects;

import video.downloader.facebook.download.activity.Video_View;
import video.downloader.facebook.download.activity.View_Image_Activity;
import video.downloader.facebook.download.adapter.WhatsappStatusAdapter;
import video.downloader.facebook.download.mymodel.WhatsappStatusModel;

public final class StatusViewListener implements View.OnClickListener {
    public final WhatsappStatusAdapter adapter;
    public final WhatsappStatusModel model;

    public StatusViewListener(WhatsappStatusAdapter whatsappStatusAdapter, WhatsappStatusModel whatsappStatusModel) {
        this.adapter = whatsappStatusAdapter;
        this.model = whatsappStatusModel;
    }

    @Override
    public final void onClick(View view) {
        WhatsappStatusAdapter whatsappStatusAdapter = this.adapter;
        WhatsappStatusModel whatsappStatusModel = this.model;
        Objects.requireNonNull(whatsappStatusAdapter);
        Intent intent;
        // This is a substring test, so "/s/clip.mp4" picks the video screen, and so does a name
        // such as "x.mp4.jpg".
        if (whatsappStatusModel.getPath().contains(".mp4")) {
            intent = new Intent(whatsappStatusAdapter.context, Video_View.class);
            intent.putExtra("path", whatsappStatusModel.getPath());
        } else {
            intent = new Intent(whatsappStatusAdapter.context, View_Image_Activity.class);
            intent.putExtra("path", whatsappStatusModel.getPath());
            // Only the image screen receives the extra check with the value "wp".
            intent.putExtra("check", "wp");
        }
        whatsappStatusAdapter.context.startActivity(intent);
    }
}
