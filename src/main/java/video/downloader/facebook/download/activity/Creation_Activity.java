/*
 * Lists the album folders under the app's download directory in a grid, and shows a small native
 * ad card when at least one album exists. onCreate binds the views in init, scans storage in
 * getdata, then wires the back button and grid item clicks to listeners that receive this
 * activity. getdata fills folder_items_paths and gives that same list to a new MyAlbumAdapter, so
 * the grid shows exactly what the last scan found. The ad loader hands a loaded ad to
 * CreationNativeAdListener, and populateUnifiedNativeAdView fills an ad view from a NativeAd.
 */
package video.downloader.facebook.download.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.io.File;
import java.util.ArrayList;

import app.click.listeners.AlbumDeleteConfirmListener;
import app.click.listeners.AlbumItemClickListener;
import app.click.listeners.CreationBackClickListener;
import app.click.listeners.CreationNativeAdListener;

import org.jetbrains.annotations.NotNull;

import video.downloader.facebook.download.R;
import video.downloader.facebook.download.mymodel.Folder_Item;
import video.downloader.facebook.download.util.MyApplication;

public class Creation_Activity extends Activity {
    /**
     * Absolute path of every entry in the download directory, folders and plain files alike, in
     * listFiles order. It is rebuilt by each getdata scan that finds the directory.
     */
    public String[] StringsFilePath;
    public CardView adlay;
    public LinearLayout tv_nodata;
    public FrameLayout native_small;
    /**
     * Released in onDestroy when it is non-null.
     */
    public NativeAd nativeAd;
    /**
     * Albums found by the last getdata scan. The adapter holds this same list, so clearing it at
     * the start of getdata also empties the adapter's data.
     */
    public ArrayList<Folder_Item> folder_items_paths = new ArrayList<>();

    /**
     * Registers the headline, body, call-to-action and icon views by id before filling them, so
     * the ad layout must contain all four ids. A missing body or call to action becomes INVISIBLE
     * and keeps its space, while a missing icon becomes GONE. setNativeAd runs last, after every
     * asset view is registered.
     */
    public static void populateUnifiedNativeAdView(NativeAd nativead, NativeAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        ((TextView) adView.getHeadlineView()).setText(nativead.getHeadline());
        if (nativead.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        }else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativead.getBody());
        }
        if (nativead.getCallToAction() == null){
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        }else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((TextView) adView.getCallToActionView()).setText(nativead.getCallToAction());
        }
        if (nativead.getIcon()==null){
            adView.getIconView().setVisibility(View.GONE);
        }else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativead.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(nativead);
    }

    // Builds an ad loader for a small native ad and requests one; the ad card is hidden on failure
    public void admob_small_nativ() {
        String admob_native = MyApplication.get_Admob_native_Id();
        CreationNativeAdListener nativeAdListener = new CreationNativeAdListener(this);
        // getdata makes adlay visible before the request returns, so this callback is what hides
        // the card again when no ad can be loaded. A successful load goes to nativeAdListener
        // instead.
        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(@NotNull LoadAdError error) {
                super.onAdFailedToLoad(error);
                adlay.setVisibility(View.GONE);
            }
        };
        // Each call builds a new loader and request, so every getdata scan that finds albums asks
        // for another ad.
        new AdLoader.Builder(this, admob_native).forNativeAd(nativeAdListener).withAdListener(adListener).build()
                .loadAd(new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build());
    }

    private void click() {
        findViewById(R.id.btn_back).setOnClickListener(new CreationBackClickListener(this));
        ((GridView) findViewById(R.id.grid_creation)).setOnItemClickListener(new AlbumItemClickListener(this));
    }

    private void init() {
        tv_nodata = (LinearLayout) findViewById(R.id.no_data);
        adlay = (CardView) findViewById(R.id.adlay);
        // Uses software rendering for the ad card, as getView also does for each album card.
        adlay.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        native_small = (FrameLayout) findViewById(R.id.adsfrmlay);
    }

    /**
     * Clears and rebuilds folder_items_paths on every call, so calling it again refreshes the
     * grid. If the download directory is missing, nothing on screen changes, not even the no-data
     * view. An exception stops the scan and shows the no-data view.
     */
    public void getdata() {
        try {
            folder_items_paths.clear();
            // The scanned path is external storage, then Download, then the app_name string
            // resource.
            File downloadDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "Download/" + getResources().getString(R.string.app_name));
            if (downloadDir.isDirectory()) {
                File[] listFiles = downloadDir.listFiles();
                // The array is sized to every entry, including plain files and empty folders that
                // never become albums. For example, three entries give length 3 even if only one
                // of them is an album.
                this.StringsFilePath = new String[listFiles.length];
                for (int i = 0; i < listFiles.length; i++) {
                    this.StringsFilePath[i] = listFiles[i].getAbsolutePath();
                    if (listFiles[i].getAbsolutePath().length() != 0) {
                        // Only folders are albums; a plain file beside them is passed over.
                        if (listFiles[i].isDirectory() && new File(listFiles[i].getAbsolutePath()).listFiles().length != 0) {
                            Folder_Item folder = new Folder_Item();
                            folder.setFolderPath(listFiles[i].getAbsolutePath());
                            folder.setFoldername(listFiles[i].getName());
                            // The total is the folder's entry count, so a folder holding 3 videos
                            // shows "(3 Items)". Empty folders never get here because of the check
                            // above.
                            folder.setTotalItem(String.valueOf(new File(listFiles[i].getAbsolutePath()).listFiles().length));
                            // Each pass overwrites the cover, so the cover ends as the last entry
                            // in listFiles order. With entries a, b and c, the cover is c.
                            for (int i2 = 0; i2 < listFiles[i].listFiles().length; i2++) {
                                folder.setFolderImage(listFiles[i].listFiles()[i2].getAbsolutePath());
                            }
                            this.folder_items_paths.add(folder);
                        }
                    }
                }
                // With no albums, the no-data view is shown and the ad card hidden. Otherwise an
                // ad is requested and the card is shown at once, before the ad arrives.
                if (folder_items_paths.size() == 0) {
                    tv_nodata.setVisibility(View.VISIBLE);
                    adlay.setVisibility(View.GONE);
                } else {
                    tv_nodata.setVisibility(View.GONE);
                    admob_small_nativ();
                    adlay.setVisibility(View.VISIBLE);
                }
                ((GridView) findViewById(R.id.grid_creation)).setAdapter(new MyAlbumAdapter(this, folder_items_paths));
            }
        } catch (Exception e) {
            // Reached for any exception during the scan. folder_items_paths may then hold a
            // partial list, and the grid's adapter is not replaced.
            tv_nodata.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_creation_activity);
        getWindow().setBackgroundDrawable(null);
        // init must run before getdata, which uses tv_nodata and adlay.
        init();
        getdata();
        click();
    }

    /**
     * Renders each Folder_Item as a card with a cover image, name, item count and delete button.
     * It reads directly from the list passed to it.
     */
    public class MyAlbumAdapter extends BaseAdapter {
        public final Creation_Activity outerActivity = Creation_Activity.this;
        public Activity activity;
        public ArrayList<Folder_Item> folderItems;

        public MyAlbumAdapter(Activity activity, ArrayList<Folder_Item> folderItems) {
            this.activity = activity;
            this.folderItems = folderItems;
        }

        @Override
        public int getCount() {
            return this.folderItems.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the Folder_Item, so callers that need the item must
            // index folderItems.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return (long) position;
        }

        @Override
        @SuppressLint("ResourceType")
        public View getView(int i, View convertView, ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(this.activity);
            // A new row view is inflated on every call, because convertView is not reused.
            View itemView = inflater.inflate(R.layout.item_creation_folder, null, false);
            // Glide is skipped once the activity is finishing, so the image view keeps whatever
            // the layout gives it.
            if (!this.activity.isFinishing()) {
                Glide.with(this.activity).load(this.folderItems.get(i).getFolderImage()).placeholder(R.drawable.placeholder).into(((ImageView) itemView.findViewById(R.id.imageView)));
            }
            itemView.findViewById(R.id.cardcreation).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            ((TextView) itemView.findViewById(R.id.albumTitle)).setText(this.folderItems.get(i).getFoldername());
            ((TextView) itemView.findViewById(R.id.totalImage)).setText("(" + this.folderItems.get(i).getTotalItem() + " Items)");
            // The delete listener gets this adapter and the row position, so it can reach
            // folderItems and, through outerActivity, the enclosing activity.
            itemView.findViewById(R.id.imgDelete).setOnClickListener(new AlbumDeleteConfirmListener(this,i));
            return itemView;
        }
    }

    @Override
    public void onDestroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }
}
