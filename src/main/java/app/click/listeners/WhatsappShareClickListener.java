/*
 * Sends the image shown in View_Image_Activity straight to the com.whatsapp package as image/jpeg,
 * without a chooser. The stream is made with Uri.parse on imgpah, so the URI is whatever that
 * string parses to.
 */
package app.click.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import java.util.Objects;

import video.downloader.facebook.download.activity.View_Image_Activity;

public final class WhatsappShareClickListener implements View.OnClickListener {
    public final View_Image_Activity activity;

    @Override
    public final void onClick(final View view) {
        final View_Image_Activity instance = this.activity;
        Objects.requireNonNull(instance);
        final Intent intent = new Intent("android.intent.action.SEND");
        // setPackage limits delivery to that one package, so no other app is offered.
        intent.setPackage("com.whatsapp");
        intent.putExtra("android.intent.extra.STREAM", Uri.parse(instance.imgpah));
        intent.setType("image/jpeg");
        intent.addFlags(1);
        try {
            instance.startActivity(intent);
        }
        catch (ActivityNotFoundException ex) {
            Toast.makeText(instance, "Whatsapp have not been installed.", 0).show();
        }
    }

    public WhatsappShareClickListener(View_Image_Activity activity) {
        super();
        this.activity = activity;
    }
}
