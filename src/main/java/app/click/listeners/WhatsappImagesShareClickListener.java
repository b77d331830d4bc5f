/*
 * Shares the image that the viewer's pager currently shows. It writes the pager position into the
 * activity and turns the path at that index of str_images into a FileProvider content URI. It then
 * builds a SEND intent that carries the caller's package, and the caller's activity component when
 * one is found, under both the androidx and the support-library keys. The URI is set as the stream
 * extra and also passed to PhotoShareClickListener.putStreams. Finally the intent is started
 * through an untitled chooser.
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

import video.downloader.facebook.download.activity.View_Whatsapp_Images_Activity;

/**
 * Shares the image on the current pager page through the system chooser.
 */
public final  class WhatsappImagesShareClickListener implements View.OnClickListener {
    public final View_Whatsapp_Images_Activity activity;
    @Override
    public final void onClick(View v) {
        // The page index is stored in the activity first and is then used to pick the path.
        activity.currentPosition = activity.viewPager.getCurrentItem();
        // A page index past the end of str_images throws IndexOutOfBoundsException here.
        File file = new File(activity.str_images.get(activity.currentPosition));
        String APPLICATION_ID = activity.getPackageName();
        // The authority must match the FileProvider declared for this package, or getUriForFile
        // throws IllegalArgumentException.
        String authority = APPLICATION_ID + ".provider";
        Uri imageUri = FileProvider.getUriForFile(activity, authority, file);


        Intent intent = new Intent().setAction("android.intent.action.SEND");
        // The caller package goes under both the androidx key and the older support key, so
        // receivers reading either see it.
        intent.putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", activity.getPackageName());
        String PACKAGE_NAME = activity.getPackageName();
        intent.putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", PACKAGE_NAME);
        intent.addFlags(524288);
        // find the hosting activity by unwrapping the context
        Context context = activity;
        Activity act;
        // Here the walk starts at the viewer activity itself, so the Activity check succeeds on
        // the first pass and act is that activity.
        while (true) {

            // Ends with null at the first context that is not a ContextWrapper. An Activity found
            // earlier stops the walk.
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

        // With a URI from the line above, this list holds exactly one entry; it stays null only
        // when no URI came back.
        ArrayList< Uri > uri = null;
        if (imageUri != null) {
            uri = new ArrayList<Uri>();
            uri.add(imageUri);
        }

        // The fixed ".jpg" name always gives the JPEG type, whatever the shared file's own
        // extension is.
        String TYPE_NAME = URLConnection.guessContentTypeFromName("ABCD.jpg");
        intent.setType(TYPE_NAME);
        boolean image;
        // True only for more than one URI.
        image = uri != null && uri.size() > 1;


        // One URI makes image false, so this SEND branch is the one taken; the SEND_MULTIPLE
        // branch needs two or more URIs.
        if (!image) {
            intent.setAction("android.intent.action.SEND");
            if (uri != null && !uri.isEmpty()) {
                intent.putExtra("android.intent.extra.STREAM", uri.get(0));
                // putStreams receives the same one-element list whose entry was just set as the
                // stream extra.
                PhotoShareClickListener.putStreams(intent, uri);
            } else {
                // With no URI, the stream extra and clip data are cleared. -2 has every bit set
                // but the lowest, so only flag value 1 is removed.
                intent.removeExtra("android.intent.extra.STREAM");
                intent.setClipData(null);
                intent.setFlags(intent.getFlags() & -2);
            }
        } else {

            if (uri != null) {
                intent.setAction("android.intent.action.SEND_MULTIPLE");
                intent.putParcelableArrayListExtra("android.intent.extra.STREAM", uri);
                PhotoShareClickListener.putStreams(intent, uri);
            }
        }


        // A null title leaves the chooser's heading to the system.
        activity.startActivity(Intent.createChooser(intent, null));

    }

    public WhatsappImagesShareClickListener(View_Whatsapp_Images_Activity activity) {
        this.activity = activity;
    }
}
