/*
 * Lists the files of one folder under the device's Download directory in a grid, with the folder
 * chosen by the "Name" intent extra. getdata reads the folder, sorts it with FileDateComparator,
 * refills the static strings list and binds a new MyPhotosAdapter. Each grid cell offers open,
 * share and delete through listeners that receive the adapter and the cell index. strings and
 * currentposition are static, so MyPhotoShowingActivity reads the same list and start index.
 * onResume tells the adapter to redraw from that list.
 */
package video.downloader.facebook.download.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import app.click.listeners.PhotoCreationBackClickListener;
import app.click.listeners.MediaScanCompletedListener;
import app.click.listeners.PhotoClickListener;
import app.click.listeners.PhotoDeleteClickListener;
import app.click.listeners.SharePhotoClickListener;
import app.click.listeners.FileDateComparator;

import video.downloader.facebook.download.R;

public class MyPhotoCreationActivity extends Activity {
    /**
     * Static index that MyPhotoShowingActivity uses as its pager's starting page.
     */
    public static int currentposition;
    /**
     * Static list of absolute file paths; getdata clears and refills it, and the adapter is handed
     * this same list object.
     */
    public static ArrayList<String> strings = new ArrayList<>();
    public MyPhotosAdapter myPhotosAdapter;
    /**
     * Folder name taken from the "Name" extra; it is the last path segment and the screen title.
     */
    public String name;

    public class MyPhotosAdapter extends BaseAdapter {
        public final MyPhotoCreationActivity outerActivity = MyPhotoCreationActivity.this;
        public Activity activity;
        public ArrayList<String> list;

        public MyPhotosAdapter(Activity activity2, ArrayList<String> arrayList) {
            this.activity = activity2;
            this.list = arrayList;
        }

        public int getCount() {
            return this.list.size();
        }

        public Object getItem(int i) {
            // Returns the position itself, not the path.
            return Integer.valueOf(i);
        }

        public long getItemId(int i) {
            return (long) i;
        }

        @SuppressLint("ResourceType")
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A fresh cell is inflated on every call; the passed-in view is not reused.
            View inflate = LayoutInflater.from(this.activity).inflate(R.layout.item_creation_image, null, false);
            // Only videos show the play icon
            if (this.list.get(i).contains(".jpg")) {
                // The test is a substring match on the whole path, so a name such as clip.jpg.mp4
                // also hides the play icon.
                inflate.findViewById(R.id.playicon).setVisibility(View.GONE);
            } else {
                inflate.findViewById(R.id.playicon).setVisibility(View.VISIBLE);
            }
            // Glide is not started for an activity that is finishing.
            if (!this.activity.isFinishing()) {
                Glide.with(this.activity).load(this.list.get(i)).placeholder(R.drawable.placeholder)
                        .into((ImageView) inflate.findViewById(R.id.imageView));
            }
            // Each listener gets this adapter and the index i so it acts on this cell's path.
            inflate.findViewById(R.id.imageView).setOnClickListener(new PhotoClickListener(this, i));
            inflate.findViewById(R.id.imgShare).setOnClickListener(new SharePhotoClickListener(this, i));
            inflate.findViewById(R.id.imgDelete).setOnClickListener(new PhotoDeleteClickListener(this, i));

            return inflate;
        }

        public void callBroadCast(String str) {
            // Asks the media scanner to rescan one path so the system media store reflects the
            // file's current state.
            MediaScannerConnection.scanFile(this.activity, new String[]{str}, null, MediaScanCompletedListener.instance);
        }
    }

    public void getdata() {
        try {
            if (strings != null) {
                strings.clear();
            }
            // The path is <external storage>/Download/<app_name>/<name>/; for a name of Videos,
            // that ends in Download/<app_name>/Videos/.
            File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "Download/" + getResources().getString(R.string.app_name) + "/" + this.name + "/");
            // When the folder does not exist, no adapter is set and the grid's empty view stays
            // visible.
            if (file.isDirectory()) {
                File[] listFiles = file.listFiles();
                // If listFiles returns null, the sort throws, and the catch below leaves the list
                // empty.
                Arrays.sort(listFiles, FileDateComparator.instance);
                for (int i = 0; i < listFiles.length; i++) {
                    strings.add(listFiles[i].getAbsolutePath());
                }
                // A new adapter is created on every call, wrapping the same static list.
                this.myPhotosAdapter = new MyPhotosAdapter(this, strings);
                ((GridView) findViewById(R.id.gridView)).setAdapter(this.myPhotosAdapter);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        getWindow().setBackgroundDrawable(null);
        ((GridView) findViewById(R.id.gridView)).setEmptyView(findViewById(R.id.no_data));
        findViewById(R.id.back).setOnClickListener(new PhotoCreationBackClickListener(MyPhotoCreationActivity.this));
        this.name = getIntent().getStringExtra("Name");
        ((TextView) findViewById(R.id.txtfoldername)).setText(this.name);
        getdata();
    }

    /**
     * The toolbar home item acts as back; any other item is reported as unhandled.
     */
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            MyPhotoCreationActivity.this.onBackPressed();
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Within this class, items are added only in getdata just before the adapter is created,
        // so a non-empty list means myPhotosAdapter is set.
        if (strings.size() != 0) {
            this.myPhotosAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStop() {
        // The keep-screen-on flag is cleared whenever the screen leaves view.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onStop();
    }
}
