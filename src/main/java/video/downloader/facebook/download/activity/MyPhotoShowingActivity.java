/*
 * Pages through the files listed by MyPhotoCreationActivity in a full-screen ViewPager, with the
 * current file's name as the title. onCreate runs bindControls, then clickEvent, then click.
 * bindControls takes the shared static path list and the pager, clickEvent attaches
 * creation_PagerAdapetr and jumps to MyPhotoCreationActivity.currentposition, and click wires the
 * delete and share buttons. The list is the grid's own object, so both screens see the same
 * entries.
 */
package video.downloader.facebook.download.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import app.click.listeners.ShowingMediaScanListener;
import app.click.listeners.PagerPhotoDeleteClickListener;
import app.click.listeners.PhotoShareClickListener;
import app.click.listeners.PhotoBackClickListener;

import org.apache.commons.lang3.StringUtils;

import video.downloader.facebook.download.R;
import video.downloader.facebook.download.adapter.creation_PagerAdapetr;

public class MyPhotoShowingActivity extends AppCompatActivity {
    public int currentPosition;
    public ViewPager viewPager_imgs;
    public ArrayList<String> str_images = new ArrayList<>();

    @SuppressLint("WrongConstant")
    private void bindControls() {
        // Holds the static list itself, so any change made through this field is a change to the
        // grid's list.
        this.str_images = MyPhotoCreationActivity.strings;
        this.viewPager_imgs = (ViewPager) findViewById(R.id.vp);
        // The title is the text after the last slash:
        // /storage/emulated/0/Download/App/Videos/clip.mp4 gives clip.mp4. Before an adapter is
        // attached, getCurrentItem is 0, so the title names the first file.
        if (this.str_images.size() != 0) {
            ((TextView) findViewById(R.id.txtmainname)).setText(StringUtils.substringAfterLast(this.str_images.get(this.viewPager_imgs.getCurrentItem()), "/"));
        } else {
            finish();
        }
        this.viewPager_imgs.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int i) {
            }

            public void onPageScrolled(int i, float f, int i2) {
            }

            // Updates the title to the selected page's file name.
            public void onPageSelected(int i) {
                ((TextView) MyPhotoShowingActivity.this.findViewById(R.id.txtmainname)).setText(StringUtils.substringAfterLast(MyPhotoShowingActivity.this.str_images.get(MyPhotoShowingActivity.this.viewPager_imgs.getCurrentItem()), "/"));
            }
        });
        findViewById(R.id.back).setOnClickListener(new PhotoBackClickListener(MyPhotoShowingActivity.this));
        // With an empty list the screen finishes and starts Creation_Activity with an extra intent
        // flag.
        if (this.str_images.size() == 0) {
            findViewById(R.id.no_data).setVisibility(View.VISIBLE);
            finish();
            Intent intent = new Intent(getApplicationContext(), Creation_Activity.class);
            intent.addFlags(67108864);
            startActivity(intent);
        }
    }

    public void callBroadCast(String str) {
        // Rescans one path so the media store matches the disk; completion goes to
        // ShowingMediaScanListener.
        MediaScannerConnection.scanFile(this, new String[]{str}, null, ShowingMediaScanListener.instance);
    }

    private void clickEvent() {
        // The adapter is attached only when there are paths to show.
        if (this.str_images.size() != 0) {
            this.viewPager_imgs.setAdapter(new creation_PagerAdapetr(this.str_images, this, getSupportFragmentManager()));
            // Opens at the index stored by the grid screen.
            this.viewPager_imgs.setCurrentItem(MyPhotoCreationActivity.currentposition);
        }
    }

    public void click() {
        findViewById(R.id.menu_delete).setOnClickListener(new PagerPhotoDeleteClickListener(this));
        findViewById(R.id.menu_share).setOnClickListener(new PhotoShareClickListener(this));
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_viewer);
        getWindow().setBackgroundDrawable(null);
        bindControls();
        clickEvent();
        click();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Clearing the bundle after super leaves nothing saved, so a recreated screen starts
        // without the pager's or its fragments' saved state.
        outState.clear();
    }
}
