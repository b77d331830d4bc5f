/*
 * Shows the files saved in the app's Facebook_Saver folder under Downloads as a three-column grid,
 * with an empty-state view when none are found, and opens a full-screen pager at the tapped file.
 * The path list is final and shared by the grid adapter and the pager, and getdata refills it in
 * place from disk. onCreateView only binds views, so the first listing comes from onResume or from
 * the page turning visible.
 */
package video.downloader.facebook.download.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import app.click.fragment.FbDownloadNewestFirst;

import video.downloader.facebook.download.R;
import video.downloader.facebook.download.adapter.Insta_Download_Adapter;
import video.downloader.facebook.download.adapter.creation_PagerAdapetr;
import video.downloader.facebook.download.interfaces.Insta_Click;
import video.downloader.facebook.download.util.Utils;

public class Fb_Download_Fragment extends Fragment implements Insta_Click {
    public RecyclerView rv_facebook;
    private final ArrayList<String> stringArrayList = new ArrayList<>();
    public LinearLayout tv_nodata;

    public Fb_Download_Fragment() {
    }

    /**
     * An empty list shows nothing; i is the index passed to onClick and becomes the pager's start
     * page.
     */
    public void SliderDialog(int i) {
        if (this.stringArrayList.size() != 0) {
            View view = getLayoutInflater().inflate(R.layout.dialog_image_slider_layout, (ViewGroup) null);
            ViewPager vp = view.findViewById(R.id.vp);
            AlertDialog dialog = new AlertDialog.Builder(getActivity())
                    .setView(view)
                    .setCancelable(true)
                    .create();
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // A failure in show() is printed, and the pager is still set up on the dialog's view.
            try {
                if (!getActivity().isFinishing()) {
                    dialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            vp.setAdapter(new creation_PagerAdapetr(this.stringArrayList, getActivity(), getFragmentManager()));
            vp.setCurrentItem(i);
            ((IndefinitePagerIndicator) view.findViewById(R.id.recyclerview_pager_indicator)).attachToViewPager(vp);
        }
    }

    private void init(View view) {
        this.rv_facebook = (RecyclerView) view.findViewById(R.id.rvfb);
        this.tv_nodata = (LinearLayout) view.findViewById(R.id.txtnodata);
    }

    public void getdata() {
        // Every exception is swallowed, including the NullPointerException from tv_nodata when
        // setUserVisibleHint runs this before onCreateView; onResume lists the folder again once
        // the views exist.
        try {
            // The list is final, so it is cleared in place instead of replaced, and adapters from
            // earlier calls keep pointing at it.
            this.stringArrayList.clear();
            // A folder deleted meanwhile is made again, so the grid and the empty view follow it.
            Utils.createFileFolder(getActivity());
            File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), Environment.DIRECTORY_DOWNLOADS + "/" + getResources().getString(R.string.app_name) + "/Facebook_Saver");
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                // listFiles() returns null on an I/O error; the folder then lists as empty.
                if (files == null) files = new File[0];
                // Both the grid and the pager follow FbDownloadNewestFirst's order, so click
                // positions match.
                Arrays.sort(files, FbDownloadNewestFirst.INSTANCE);
                for (int i = 0; i < files.length; i++) {
                    this.stringArrayList.add(files[i].getAbsolutePath());
                }
                // The empty view is decided only when the folder exists; otherwise both views keep
                // their previous state.
                if (this.stringArrayList.size() == 0) {
                    this.tv_nodata.setVisibility(View.VISIBLE);
                } else {
                    this.tv_nodata.setVisibility(View.GONE);
                }
                // A new layout manager and adapter are set on every refresh, so the grid rebuilds
                // from the refilled list.
                this.rv_facebook.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                this.rv_facebook.setAdapter(new Insta_Download_Adapter(getActivity(), this.stringArrayList, this));
            }
        } catch (Exception e) {
        }
    }

    @Override 
    public void onClick(int i) {
        SliderDialog(i);
    }

    @Override 
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fb_down_fragment, viewGroup, false);
        init(view);
        return view;
    }

    @Override 
    public void onResume() {
        super.onResume();
        getdata();
    }

    @Override 
    public void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);
        // Refreshes each time the page turns visible, so swiping back to it picks up new
        // downloads.
        if (z) {
            getdata();
        }
    }
}
