/*
 * Deletes the image on the current page of the activity's viewPager, passes its path to
 * callBroadCast, drops it from str_images, and restarts the activity with no transition animation
 * so the page list is rebuilt.
 */
package app.click.listeners;

import android.content.DialogInterface;

import java.io.File;

import video.downloader.facebook.download.activity.View_Whatsapp_Images_Activity;

public final  class WhatsappDeleteConfirmListener implements DialogInterface.OnClickListener {
    public final View_Whatsapp_Images_Activity activity;
    @Override
    public final void onClick(DialogInterface dialog, int which) {

        activity.currentPosition = activity.viewPager.getCurrentItem();
        // The pager's current index is also the index into str_images, so both must list images in
        // the same order.
        File file = new File(activity.str_images.get(activity.currentPosition));
        if (file.exists()) {
            new File(String.valueOf(file)).delete();
            activity.callBroadCast(String.valueOf(file));
        }

        // The entry is removed even when the file no longer existed, so the page goes away either
        // way.
        activity.str_images.remove(activity.currentPosition);
        activity.finish();
        activity.overridePendingTransition(0, 0);
        activity.startActivity(activity.getIntent());
        activity.overridePendingTransition(0, 0);
    }

    public WhatsappDeleteConfirmListener(View_Whatsapp_Images_Activity activity) {
        this.activity = activity;
    }
}
