package app.click.listeners;

import android.view.View;

import video.downloader.facebook.download.R;
import video.downloader.facebook.download.activity.MyPhotoCreationActivity;

/**
 * Delete button of one photo; it asks for confirmation first.
 */
public final class PhotoDeleteClickListener implements View.OnClickListener {
    public final MyPhotoCreationActivity.MyPhotosAdapter adapter;

    @Override
    public final void onClick(final View view) {
        final MyPhotoCreationActivity.MyPhotosAdapter instance = this.adapter;
        final int n = this.position;
        final d.b.c.h_2.a instance2 = new d.b.c.h_2.a(instance.activity);
        instance2.b(R.string.collage_lib_delete_message);
        // PhotoDeleteListener removes whatever sits at this captured index when "Yes" is pressed.
        final PhotoDeleteListener onClickListener = new PhotoDeleteListener(instance, n);
        instance2.d(R.string.yes, onClickListener);
        final NoDialogClickListener instance3 = NoDialogClickListener.instance;
        // "No" uses the shared NoDialogClickListener, which only closes the dialog.
        instance2.c(R.string.no, instance3);
        instance2.a.k = false;
        // The dialog is not shown on a finishing activity, whose window is going away.
        if (!instance.outerActivity.isFinishing()) {
            instance2.f();
        }
    }

    public PhotoDeleteClickListener(MyPhotoCreationActivity.MyPhotosAdapter adapter, int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }

    public final int position;
}
