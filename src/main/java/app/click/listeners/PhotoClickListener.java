/*
 * Opens the full-screen viewer for a tapped photo. The adapter position is passed through the
 * static MyPhotoCreationActivity.currentposition rather than an intent extra. That field is set
 * before MyPhotoShowingActivity is started.
 */
package app.click.listeners;

import android.content.Intent;
import android.view.View;

import java.util.Objects;

import video.downloader.facebook.download.activity.MyPhotoCreationActivity;
import video.downloader.facebook.download.activity.MyPhotoShowingActivity;

public final class PhotoClickListener implements View.OnClickListener {
    public final MyPhotoCreationActivity.MyPhotosAdapter adapter;

    @Override
    public final void onClick(final View view) {
        final MyPhotoCreationActivity.MyPhotosAdapter instance = this.adapter;
        final int position = this.position;
        Objects.requireNonNull(instance);
        MyPhotoCreationActivity.currentposition = position;
        instance.activity.startActivity(new Intent(instance.activity, MyPhotoShowingActivity.class));
    }

    public PhotoClickListener(MyPhotoCreationActivity.MyPhotosAdapter adapter, int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }

    public final int position;
}
