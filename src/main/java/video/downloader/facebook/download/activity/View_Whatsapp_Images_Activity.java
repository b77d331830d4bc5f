/*
 * Shows a swipeable pager of image paths from the "images" extra, starting at the "pos" extra,
 * with the current file name as the title. onCreate runs three steps in order: bindControls reads
 * the extras and sets the title, clickEvent attaches creation_PagerAdapetr and jumps to the start
 * page, and click wires the delete and share buttons. An empty list closes this screen and brings
 * Creation_Activity forward. callBroadCast asks the media scanner to rescan one path.
 */
package video.downloader.facebook.download.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import app.click.listeners.WhatsappImagesBackClickListener;
import app.click.listeners.WhatsappDeleteClickListener;
import app.click.listeners.WhatsappImagesShareClickListener;
import app.click.listeners.MediaScanListener;

import org.apache.commons.lang3.StringUtils;

import video.downloader.facebook.download.R;
import video.downloader.facebook.download.adapter.creation_PagerAdapetr;

public class View_Whatsapp_Images_Activity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Start page from the "pos" extra, default 0; applied only after the adapter is set in
     * clickEvent.
     */
    public int currentPosition;
    /**
     * Paths shown by the pager, replaced in bindControls by the intent's list. The title is the
     * text after the last slash, so a path ending in a/b/c.jpg shows c.jpg.
     */
    public ArrayList<String> str_images = new ArrayList<>();
    public ViewPager viewPager;

    @SuppressLint("WrongConstant")
    private void bindControls() {
        this.str_images = getIntent().getStringArrayListExtra("images");
        this.currentPosition = getIntent().getIntExtra("pos", DEFAULT_VALUE);
        this.viewPager = (ViewPager) findViewById(R.id.vp);
        // No adapter exists yet, so getCurrentItem returns 0 and the first path sets the title.
        // When setCurrentItem later moves to another page, the page listener replaces that title.
        if (this.str_images.size() != 0) {
            ((TextView) findViewById(R.id.txtmainname)).setText(StringUtils.substringAfterLast(this.str_images.get(this.viewPager.getCurrentItem()), "/"));
        } else {
            finish();
        }
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int state) {
            }

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            public void onPageSelected(int position) {
                ((TextView) View_Whatsapp_Images_Activity.this.findViewById(R.id.txtmainname)).setText(StringUtils.substringAfterLast(View_Whatsapp_Images_Activity.this.str_images.get(View_Whatsapp_Images_Activity.this.viewPager.getCurrentItem()), "/"));
            }
        });
        findViewById(R.id.back).setOnClickListener(new WhatsappImagesBackClickListener(this));
        // With an empty list, this shows the no-data view, closes this screen and brings
        // Creation_Activity forward. 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP, which removes the
        // activities above an existing Creation_Activity.
        if (this.str_images.size() == 0) {
            findViewById(R.id.no_data).setVisibility(View.VISIBLE);
            finish();
            Intent intent = new Intent(getApplicationContext(), Creation_Activity.class);
            intent.addFlags(67108864);
            startActivity(intent);
        }
    }

    private void clickEvent() {
        // With an empty list no adapter is set, since bindControls has already finished the
        // screen.
        if (this.str_images.size() != 0) {
            this.viewPager.setAdapter(new creation_PagerAdapetr(this.str_images, this, getSupportFragmentManager()));
            this.viewPager.setCurrentItem(this.currentPosition);
        }
    }

    /**
     * Runs a media scan of a single path with no MIME type hint and reports to
     * MediaScanListener.instance, so the media database reflects the file's current state.
     */
    public void callBroadCast(String str) {
        MediaScannerConnection.scanFile(this, new String[]{str}, (String[]) null, MediaScanListener.instance);
    }

    public void click() {
        findViewById(R.id.menu_delete).setOnClickListener(new WhatsappDeleteClickListener(this));
        findViewById(R.id.menu_share).setOnClickListener(new WhatsappImagesShareClickListener(this));
    }

    public void onBackPressed() {
        finish();
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_photo_viewer);
        bindControls();
        clickEvent();
        click();
    }

    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Clearing after the super call discards the state the framework just saved, so a
        // recreated screen rebuilds from the intent extras alone.
        bundle.clear();
    }
}
