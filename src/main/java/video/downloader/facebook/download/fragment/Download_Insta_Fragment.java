/*
 * Shows the files saved in the app's Insta_Saver folder under Downloads as a three-column grid, or
 * an empty-state view when there are none. getdata rebuilds the path list from disk, sorted by
 * FileDateComparator. It hands that same list to the grid adapter and, on a tap, to the
 * full-screen pager dialog, so a tapped position opens the matching file. The listing is refreshed
 * in onCreateView, in onResume and whenever the page turns visible.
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

import app.click.fragment.FileDateComparator;

import video.downloader.facebook.download.R;
import video.downloader.facebook.download.adapter.Insta_Download_Adapter;
import video.downloader.facebook.download.adapter.creation_PagerAdapetr;
import video.downloader.facebook.download.interfaces.Insta_Click;
import video.downloader.facebook.download.util.Utils;

public class Download_Insta_Fragment extends Fragment implements Insta_Click {
    /**
     * Created in init, so it is null until onCreateView has run; SliderDialog needs it set.
     */
    private ArrayList<String> stringArrayList;
    public RecyclerView rv_downloaded;
    public LinearLayout tv_nodata;

    public Download_Insta_Fragment() {
    }

    /**
     * Does nothing for an empty list; otherwise i is the index passed to onClick, used unchanged
     * as the pager's start page.
     */
    public void SliderDialog(int i) {
        if (this.stringArrayList.size() != 0) {
            View view = getLayoutInflater().inflate(R.layout.dialog_image_slider_layout, (ViewGroup) null);
            ViewPager vp = view.findViewById(R.id.vp);
            AlertDialog dialog = new AlertDialog.Builder(getActivity())
                    .setView(view)
                    .setCancelable(true)
                    .create();
            // A transparent window background leaves only the slider layout visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Skips show() on a finishing activity; the pager below is still wired to the view
            // either way.
            if (!getActivity().isFinishing()) {
                dialog.show();
            }
            vp.setAdapter(new creation_PagerAdapetr(this.stringArrayList, getActivity(), getFragmentManager()));
            vp.setCurrentItem(i);
            ((IndefinitePagerIndicator) view.findViewById(R.id.recyclerview_pager_indicator)).attachToViewPager(vp);
        }
    }

    private void init(View view) {
        this.stringArrayList = new ArrayList<>();
        this.rv_downloaded = (RecyclerView) view.findViewById(R.id.rvdownload);
        this.tv_nodata = (LinearLayout) view.findViewById(R.id.txtnodata);
    }

    public void getdata() {
        // Any exception, such as getResources() on a fragment no longer attached, is swallowed and
        // the method just returns.
        try {
            if (this.stringArrayList != null) {
                // Cleared in place, so the list object stays the one any earlier adapter holds.
                this.stringArrayList.clear();
            }
            // A folder deleted meanwhile is made again, so the grid and the empty view follow it.
            Utils.createFileFolder(getActivity());
            File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), Environment.DIRECTORY_DOWNLOADS + "/" + getResources().getString(R.string.app_name) + "/Insta_Saver");
            // When the folder could not be made, nothing below runs, so the grid and the empty
            // view keep their previous state.
            if (file.isDirectory()) {
                // listFiles() returns null on an I/O error; the folder then lists as empty.
                File[] files = file.listFiles();
                if (files == null) files = new File[0];
                Arrays.sort(files, FileDateComparator.INSTANCE);
                for (int i = 0; i < files.length; i++) {
                    this.stringArrayList.add(files[i].getAbsolutePath());
                }
                if (this.stringArrayList.size() == 0) {
                    this.tv_nodata.setVisibility(View.VISIBLE);
                } else {
                    this.tv_nodata.setVisibility(View.GONE);
                }
                // A new layout manager and adapter are installed on each refresh, so the grid
                // redraws from the rebuilt list.
                this.rv_downloaded.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                this.rv_downloaded.setAdapter(new Insta_Download_Adapter(getActivity(), this.stringArrayList, this));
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
        View view = layoutInflater.inflate(R.layout.insta_down_fragment, viewGroup, false);
        init(view);
        getdata();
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
        // The pager can mark the page visible before its view exists; onCreateView lists it then.
        if (z && this.tv_nodata != null) {
            // Shows the empty view from the last listing at once; getdata then recomputes it from
            // disk.
            this.tv_nodata.setVisibility(this.stringArrayList.size() == 0 ? View.VISIBLE : View.GONE);
            getdata();
        }
    }
}
