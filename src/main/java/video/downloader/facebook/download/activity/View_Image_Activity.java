/*
 * Displays the image at the "path" extra with Glide and connects the back, share and repost
 * buttons to listeners that receive this activity. The "check" extra decides whether share and
 * repost appear: "insta" hides both, and any other value shows them.
 */
package video.downloader.facebook.download.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import app.click.listeners.WhatsappShareClickListener;
import app.click.listeners.ViewImageBackClickListener;
import app.click.listeners.ImageShareClickListener;

import video.downloader.facebook.download.R;

public class View_Image_Activity extends Activity {
    public LinearLayout btn_repost;
    public LinearLayout btn_shareimg;
    /**
     * Image path taken from the "path" extra in init; it stays empty until then.
     */
    public String imgpah = "";

    private void init() {
        this.btn_shareimg = (LinearLayout) findViewById(R.id.shareimg);
        this.btn_repost = (LinearLayout) findViewById(R.id.repost);
        this.imgpah = getIntent().getStringExtra("path");
        try {
            // With no "check" extra, equals throws on null and the catch prints it, so both
            // buttons keep the visibility set in the layout.
            if (getIntent().getStringExtra("check").equals("insta")) {
                // 8 is View.GONE; the 0 below is View.VISIBLE.
                this.btn_repost.setVisibility(8);
                this.btn_shareimg.setVisibility(8);
            } else {
                this.btn_shareimg.setVisibility(0);
                this.btn_repost.setVisibility(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Skips the Glide load once the activity is finishing.
        if (!isFinishing()) {
            Glide.with(this).load(this.imgpah).into((ImageView) findViewById(R.id.img));
        }
        findViewById(R.id.back).setOnClickListener(new ViewImageBackClickListener(this));
        this.btn_shareimg.setOnClickListener(new ImageShareClickListener(this));
        this.btn_repost.setOnClickListener(new WhatsappShareClickListener(this));
    }

    /**
     * Maps the URL's extension to a MIME type; for example, a path ending in .jpg gives
     * image/jpeg. It returns null when no type is known for the extension.
     */
    public String getMimeType(String url) {
        String fileExtensionFromUrl = MimeTypeMap.getFileExtensionFromUrl(url);
        if (fileExtensionFromUrl != null) {
            return MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtensionFromUrl);
        }
        return null;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imageviewer);
        init();
    }
}
