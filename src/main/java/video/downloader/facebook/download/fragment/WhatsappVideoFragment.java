/*
 * The videos tab of the status screen. onCreateView inflates the shared image-fragment layout,
 * init finds the swipe layout, list and empty-state view, and initViews creates the list and calls
 * getData. getData lists the regular and the business status folders and sorts each newest first
 * with its own comparator. It keeps the .mp4 entries as WhatsappStatusModel rows, toggles the
 * empty view and gives the list a fresh adapter. A swipe refresh swaps in a new list, runs getData
 * again and stops the spinner.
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

import app.click.fragment.WhatsappVideoNewestFirst;
import app.click.fragment.WhatsappBusinessVideoNewestFirst;

import video.downloader.facebook.download.R;
import video.downloader.facebook.download.adapter.WhatsappStatusAdapter;
import video.downloader.facebook.download.mymodel.WhatsappStatusModel;

/**
 * The videos tab: the .mp4 statuses of both status folders, each folder newest first.
 */
public class WhatsappVideoFragment extends Fragment {
    public SwipeRefreshLayout swipeRefreshLayout;
    public LinearLayout tv_NoResult;
    public RecyclerView rv_fileList;
    /**
     * Replaced rather than cleared on refresh, so an old adapter keeps its old list.
     */
    public ArrayList<WhatsappStatusModel> whatsappStatusModels;

    public WhatsappVideoFragment() {
    }

    private void getData() {
        String statusPath;
        File businessDir;
        // Each folder is first probed at a fixed path; if that is absent, the path under
        // Android/Media is used instead, and that folder may not exist either.
        if (new File("/storage/emulated/0/WhatsApp/Media/.Statuses/").exists()) {
            statusPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses";
        } else {
            statusPath = "/storage/emulated/0/Android/Media/com.whatsapp/Whatsapp/Media/.Statuses";
        }
        File[] statusFiles = new File(statusPath).listFiles();
        if (new File("/storage/emulated/0/WhatsApp Business/Media/.Statuses/").exists()) {
            businessDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp Business/Media/.Statuses");
        } else {
            businessDir = new File("/storage/emulated/0/Android/Media/com.whatsapp/WhatsApp Business/Media/.Statuses");
        }
        File[] businessFiles = businessDir.listFiles();
        // A missing folder gives null, the sort throws, and only that source stays empty.
        try {
            Arrays.sort(statusFiles, WhatsappVideoNewestFirst.INSTANCE);
            for (int i = 0; i < statusFiles.length; i++) {
                File statusFile = statusFiles[i];
                // The test is on the file URI's text, so only names ending in lowercase .mp4
                // match; a file named clip.MP4 is skipped.
                if (Uri.fromFile(statusFile).toString().endsWith(".mp4")) {
                    // The label counts positions in the sorted folder listing, not among videos:
                    // if the newest entry is an image and the next one a video, that video is
                    // labelled WhatsStatus: 2.
                    this.whatsappStatusModels.add(new WhatsappStatusModel("WhatsStatus: " + (i + 1), Uri.fromFile(statusFile), statusFile.getAbsolutePath(), statusFile.getName()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Business entries are appended after all the regular ones, so the list is newest
            // first within each source, not overall.
            Arrays.sort(businessFiles, WhatsappBusinessVideoNewestFirst.INSTANCE);
            for (int i2 = 0; i2 < businessFiles.length; i2++) {
                File businessFile = businessFiles[i2];
                if (Uri.fromFile(businessFile).toString().endsWith(".mp4")) {
                    this.whatsappStatusModels.add(new WhatsappStatusModel("WhatsStatusB: " + (i2 + 1), Uri.fromFile(businessFile), businessFile.getAbsolutePath(), businessFile.getName()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The empty view shows only when neither folder gave a video.
        if (this.whatsappStatusModels.size() != 0) {
            this.tv_NoResult.setVisibility(View.GONE);
        } else {
            this.tv_NoResult.setVisibility(View.VISIBLE);
        }
        // A new adapter is set on every call, so the list shows the rows just built.
        this.rv_fileList.setAdapter(new WhatsappStatusAdapter(getActivity(), this.whatsappStatusModels));
    }

    private void initViews() {
        this.whatsappStatusModels = new ArrayList<>();
        getData();
        // getData runs on the main thread, so the spinner is cleared only after both folders have
        // been listed.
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
        // init must run before initViews, because getData writes to the views that init looks up.
        init(view);
        initViews();
        return view;
    }
}
