/*
 * Shares one photo from the photo list through a system chooser. It builds a send intent that
 * records the calling package under both androidx and support-library extra keys. When an activity
 * can be found behind the context, it records that activity as the caller too. The photo path is
 * then turned into a FileProvider content URI and attached as the stream before the chooser
 * starts.
 */
package app.click.listeners;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Objects;

import video.downloader.facebook.download.activity.MyPhotoCreationActivity;

public final class SharePhotoClickListener implements View.OnClickListener {
    public final MyPhotoCreationActivity.MyPhotosAdapter adapter;

    @Override
    public final void onClick(final View view) {
        final MyPhotoCreationActivity.MyPhotosAdapter instance = this.adapter;
        final int n = this.position;
        final Context outerActivity = instance.outerActivity;
        Objects.requireNonNull(outerActivity);
        final Intent action = new Intent().setAction("android.intent.action.SEND");
        action.putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", outerActivity.getPackageName());
        action.putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", outerActivity.getPackageName());
        action.addFlags(524288);
        // Unwrap the context until the hosting activity is found, if any
        Context context = outerActivity;
        Activity activity;
        while (true) {
            // The search stops with no activity at the first context that is not a ContextWrapper.
            // Each wrapper that is not an Activity is replaced by its base context. Example: an
            // Activity ends the search at once, and a wrapper around an Activity takes one step.
            if (!(context instanceof ContextWrapper)) {
                activity = null;
                break;
            }
            if (context instanceof Activity) {
                activity = (Activity)context;
                break;
            }
            context = ((ContextWrapper)context).getBaseContext();
        }
        // The calling-activity extras are added only when the search found an activity.
        if (activity != null) {
            final ComponentName componentName2 = activity.getComponentName();
            action.putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", componentName2);
            action.putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", componentName2);
        }
        // The authority is the package name plus ".provider"; getUriForFile throws if no such
        // provider covers the file.
        final Uri uri = FileProvider.getUriForFile(instance.outerActivity, instance.activity.getOpPackageName() + ".provider", new File(instance.list.get(n)));
        ArrayList<Uri> list;
        if (uri != null) {
            (list = new ArrayList<Uri>()).add(uri);
        }
        else {
            list = null;
        }
        // The type is guessed from a fixed .jpg file name, not from the shared file, so each share
        // is labelled as a JPEG image.
        action.setType(URLConnection.guessContentTypeFromName("ABCD.jpg"));
        // A list with more than one URI would switch the action to SEND_MULTIPLE and attach the
        // whole list as streams.
        final boolean multiple = list != null && list.size() > 1;
        if (multiple) {
            action.setAction("android.intent.action.SEND_MULTIPLE");
            action.putParcelableArrayListExtra("android.intent.extra.STREAM", list);
            PhotoShareClickListener.putStreams(action, list);
        }
        else {
            action.setAction("android.intent.action.SEND");
            if (list != null && !list.isEmpty()) {
                action.putExtra("android.intent.extra.STREAM", list.get(0));
                PhotoShareClickListener.putStreams(action, list);
            }
            else {
                // With no URI, any stream extra and clip data are cleared, and the mask 0xFFFFFFFE
                // clears the lowest flag bit.
                action.removeExtra("android.intent.extra.STREAM");
                action.setClipData(null);
                action.setFlags(action.getFlags() & 0xFFFFFFFE);
            }
        }
        // A null title leaves the chooser with its default heading.
        outerActivity.startActivity(Intent.createChooser(action, null));
    }

    public SharePhotoClickListener(MyPhotoCreationActivity.MyPhotosAdapter adapter, int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * Index into the adapter's list of paths, fixed when the listener is created.
     */
    public final int position;
}
