/*
 * Collects image statuses from the WhatsApp and WhatsApp Business status folders and lists them in
 * a RecyclerView, with an empty-state view when none are found. getData picks each folder path and
 * sorts its files with that folder's comparator. It keeps .png and .jpg files as
 * WhatsappStatusModel items and installs a fresh adapter. A swipe refresh swaps in a new empty
 * list and runs getData again.
 */
package video.downloader.facebook.download.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import app.click.fragment.WhatsappImageNewestFirst;
import app.click.fragment.WhatsappBusinessImageNewestFirst;

import video.downloader.facebook.download.R;
import video.downloader.facebook.download.adapter.WhatsappStatusAdapter;
import video.downloader.facebook.download.mymodel.WhatsappStatusModel;

public class WhatsappImageFragment extends Fragment {
    public SwipeRefreshLayout swipeRefreshLayout;
    public LinearLayout tv_NoResult;
    public RecyclerView rv_fileList;
    public ArrayList<WhatsappStatusModel> whatsappStatusModels;

    public WhatsappImageFragment() {
    }

    private void getData() {
        String statusPath;
        File businessDir;
        // The hard-coded path only decides which folder to use; when it exists the path is rebuilt
        // from getExternalStorageDirectory(), otherwise the Android/Media location is read.
        File statusDir = new File("/storage/emulated/0/WhatsApp/Media/.Statuses/");
        boolean exists = statusDir.exists();
        String fallbackPath = "/storage/emulated/0/Android/Media/com.whatsapp/Whatsapp/Media/.Statuses";
        if (exists) {
            statusPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses";
        } else {
            statusPath = fallbackPath;
        }
        // listFiles() returns null when the folder is missing or unreadable; Arrays.sort then
        // throws inside the try below, and that source adds nothing.
        File[] statusFiles = new File(statusPath).listFiles();
        String businessFallbackPath = "/storage/emulated/0/Android/Media/com.whatsapp/WhatsApp Business/Media/.Statuses";
        if (new File("/storage/emulated/0/WhatsApp Business/Media/.Statuses/").exists()) {
            businessDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp Business/Media/.Statuses");
        } else {
            businessDir = new File(businessFallbackPath);
        }
        File[] businessFiles = businessDir.listFiles();
        try {
            Arrays.sort(statusFiles, WhatsappImageNewestFirst.INSTANCE);
            // The label number is the position among all sorted files, non-images included, so
            // labels can skip: with [a.mp4, b.jpg], b.jpg gets WhatsStatus: 2.
            for (int i = 0; i < statusFiles.length; i++) {
                File statusFile = statusFiles[i];
                // The suffix test is case-sensitive and covers only .png and .jpg, so names such
                // as x.JPG or x.jpeg are left out.
                if (Uri.fromFile(statusFile).toString().endsWith(".png") || Uri.fromFile(statusFile).toString().endsWith(".jpg")) {
                    WhatsappStatusModel whatsappStatusModel = new WhatsappStatusModel("WhatsStatus: " + (i + 1), Uri.fromFile(statusFile), statusFiles[i].getAbsolutePath(), statusFile.getName());
                    this.whatsappStatusModels.add(whatsappStatusModel);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Business statuses are appended after the regular ones, in a separate try, so a failure
        // in one folder does not drop the other.
        try {
            Arrays.sort(businessFiles, WhatsappBusinessImageNewestFirst.INSTANCE);
            for (int i2 = 0; i2 < businessFiles.length; i2++) {
                File businessFile = businessFiles[i2];
                if (Uri.fromFile(businessFile).toString().endsWith(".png") || Uri.fromFile(businessFile).toString().endsWith(".jpg")) {
                    WhatsappStatusModel whatsappStatusModel = new WhatsappStatusModel("WhatsStatusB: " + (i2 + 1), Uri.fromFile(businessFile), businessFiles[i2].getAbsolutePath(), businessFile.getName());
                    this.whatsappStatusModels.add(whatsappStatusModel);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Set only after both folders are read, so the empty view shows when neither added an
        // image.
        if (this.whatsappStatusModels.size() != 0) {
            this.tv_NoResult.setVisibility(View.GONE);
        } else {
            this.tv_NoResult.setVisibility(View.VISIBLE);
        }
        this.rv_fileList.setAdapter(new WhatsappStatusAdapter(getActivity(), this.whatsappStatusModels));
    }

    private void initViews() {
        this.whatsappStatusModels = new ArrayList<>();
        getData();
        // getData appends without clearing, so a new list is made first; reusing the old one would
        // repeat every entry. Loading is synchronous, so the spinner is stopped right after.
        this.swipeRefreshLayout.setOnRefreshListener(() -> {
            whatsappStatusModels = new ArrayList<>();
            getData();
            swipeRefreshLayout.setRefreshing(false);
        });
    }

    public void init(View view) {
        this.swipeRefreshLayout = view.findViewById(R.id.swiperefresh);
        this.rv_fileList = (RecyclerView) view.findViewById(R.id.rv_fileList);
        this.tv_NoResult = (LinearLayout) view.findViewById(R.id.tv_NoResult);
    }

    @Override 
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.wp_image_fragment, viewGroup, false);
        // init must run first, because initViews calls getData, which writes to tv_NoResult and
        // rv_fileList.
        init(view);
        initViews();
        return view;
    }
}
