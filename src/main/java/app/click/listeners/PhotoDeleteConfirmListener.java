/*
 * Deletes the image on the pager's current page, passes its path to the activity's callBroadCast,
 * drops it from the path list, and restarts the activity with no transition animation so the pager
 * is rebuilt.
 */
package app.click.listeners;

import android.content.DialogInterface;

import java.io.File;

import video.downloader.facebook.download.activity.MyPhotoShowingActivity;

public final  class PhotoDeleteConfirmListener implements DialogInterface.OnClickListener {
    public final MyPhotoShowingActivity activity;
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.currentPosition = activity.viewPager_imgs.getCurrentItem();
        // The pager's current item index is also used as the index into str_images, so the pager
        // pages and the list must stay in the same order.
        File file = new File(activity.str_images.get(activity.currentPosition));
        if (file.exists()) {
            new File(String.valueOf(file)).delete();
            String string = String.valueOf(file);
            activity.callBroadCast(string);

        }
        // The list entry is removed even if the file was already gone, so the page disappears
        // either way.
        activity.str_images.remove(activity.currentPosition);
        activity.viewPager_imgs.getAdapter().notifyDataSetChanged();
        activity.finish();
        activity.overridePendingTransition(0, 0);
        activity.startActivity(activity.getIntent());
        activity.overridePendingTransition(0, 0);

    }

    public PhotoDeleteConfirmListener(MyPhotoShowingActivity activity) {
        this.activity = activity;
    }
}
