/*
 * Shares the image on the pager's current page. Its path becomes a content URI from the app's
 * FileProvider, whose authority is the package name plus ".provider". That URI goes into a send
 * intent that also carries calling-package and calling-activity extras under both androidx and
 * support-library keys, and the intent is launched through a chooser. putStreams also copies the
 * URIs into ClipData with a read grant.
 */
package app.click.listeners;

import android.app.Activity;
import android.content.ClipData;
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

import video.downloader.facebook.download.activity.MyPhotoShowingActivity;

public final  class PhotoShareClickListener implements View.OnClickListener {
    public final MyPhotoShowingActivity activity;
    @Override
    public final void onClick(View v) {
        activity.currentPosition = activity.viewPager_imgs.getCurrentItem();
        File file = new File(activity.str_images.get(activity.currentPosition));
        String APPLICATION_ID = activity.getPackageName();
        String authority = APPLICATION_ID + ".provider";
        // FileProvider.getUriForFile throws IllegalArgumentException when the file lies outside
        // the provider's configured paths.
        Uri imageUri = FileProvider.getUriForFile(activity, authority, file);


        Intent intent = new Intent().setAction("android.intent.action.SEND");
        intent.putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", activity.getPackageName());
        String PACKAGE_NAME = activity.getPackageName();
        intent.putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", PACKAGE_NAME);
        intent.addFlags(524288);

        // find the hosting activity by unwrapping the context
        Context context = activity;
        Activity act;
        // Walks down the ContextWrapper chain with getBaseContext. It stops with null at the first
        // context that is not a wrapper and stops with the Activity as soon as it reaches one.
        // Since the walk starts from the activity itself, the first pass returns it.
        while (true) {

            if (!(context instanceof ContextWrapper)) {
                act = null;
                break;
            }

            if (context instanceof Activity) {
                act = (Activity) context;
                break;

            }

            Context baseContext = ((ContextWrapper)context).getBaseContext();

            context = baseContext;
        }

        if (act != null) {
            ComponentName name = act.getComponentName();
            intent.putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", name);
            intent.putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", name);
        }

        // uri stays null only if getUriForFile returned null; otherwise it holds exactly one
        // entry.
        ArrayList< Uri > uri = null;
        if (imageUri != null) {
            uri = new ArrayList<Uri>();
            uri.add(imageUri);
        }

        // The MIME type comes from the fixed name ABCD.jpg, which URLConnection maps to
        // image/jpeg, whatever the shared file's own extension is.
        String TYPE_NAME = URLConnection.guessContentTypeFromName("ABCD.jpg");
        intent.setType(TYPE_NAME);

        boolean image;
        // The list has at most one entry, so this is false here and the single-item SEND branch
        // runs. The SEND_MULTIPLE branch is for lists of two or more.
        image = uri != null && uri.size() > 1;


        if (!image) {
            intent.setAction("android.intent.action.SEND");
            if (uri != null && !uri.isEmpty()) {
                intent.putExtra("android.intent.extra.STREAM", uri.get(0));
                putStreams(intent, uri);
            } else {
                intent.removeExtra("android.intent.extra.STREAM");
                intent.setClipData(null);
                // Masking with -2 clears only the lowest flag bit and keeps every other flag set
                // so far.
                intent.setFlags(intent.getFlags() & -2);
            }
        } else {
            if (uri != null) {
                intent.setAction("android.intent.action.SEND_MULTIPLE");
                intent.putParcelableArrayListExtra("android.intent.extra.STREAM", uri);
                putStreams(intent, uri);
            }
        }


        // A chooser with a null title makes the system show its app picker instead of sending
        // straight to a remembered default.
        activity.startActivity(Intent.createChooser(intent, null));

    }

    public PhotoShareClickListener(MyPhotoShowingActivity activity) {
        this.activity = activity;
    }

    /**
     * ShareCompat's step: puts the stream URIs into the intent's ClipData with a read grant. The
     * other share listeners of this package use it too.
     */
    static void putStreams(Intent intent, ArrayList<Uri> uris) {
        // The first URI seeds the ClipData and the rest are added in order. An empty list would
        // throw here, and both callers only pass non-empty lists.
        ClipData clipData = new ClipData(null, new String[]{intent.getType()}, new ClipData.Item(uris.get(0)));
        for (int i = 1; i < uris.size(); i++) {
            clipData.addItem(new ClipData.Item(uris.get(i)));
        }
        intent.setClipData(clipData);
        // The read grant covers the URIs in ClipData, which is why they are placed there as well
        // as in EXTRA_STREAM.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }
}
