/*
 * The saved tab of the WhatsApp screen. onResume calls getdata every time the tab resumes. getdata
 * rebuilds the path list from Utils.RootDirectoryWhatsappShow, sorted by FileDateComparator, and
 * shows the empty view when needed. It then sets a three-column grid with an
 * Insta_Download_Adapter that reports taps back here. onClick opens View_Whatsapp_Images_Activity
 * with the whole path list and the tapped index.
 */
package video.downloader.facebook.download.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import app.click.fragment.FileDateComparator;

import video.downloader.facebook.download.R;
import video.downloader.facebook.download.activity.View_Whatsapp_Images_Activity;
import video.downloader.facebook.download.adapter.Insta_Download_Adapter;
import video.downloader.facebook.download.interfaces.Insta_Click;
import video.downloader.facebook.download.util.Utils;

/**
 * The saved tab: the files of Whatsapp_Saver, newest first; a tap opens them in the viewer.
 */
public class Whatsapp_Saved_Fragment extends Fragment implements Insta_Click {
    /**
     * Cleared and refilled in place, so onClick always sends the same list that the newest adapter
     * was given.
     */
    private final ArrayList<String> stringArrayList = new ArrayList<>();
    public RecyclerView rv_saved;
    public LinearLayout tv_nodata;

    public Whatsapp_Saved_Fragment() {
    }

    private void init(View view) {
        this.rv_saved = (RecyclerView) view.findViewById(R.id.rvfb);
        this.tv_nodata = (LinearLayout) view.findViewById(R.id.txtnodata);
    }

    public void getdata() {
        try {
            this.stringArrayList.clear();
            // Nothing below runs unless the saved folder exists as a directory.
            if (Utils.RootDirectoryWhatsappShow.isDirectory()) {
                File[] files = Utils.RootDirectoryWhatsappShow.listFiles();
                // listFiles returns null on an I/O error; the sort then throws, and the empty
                // catch ends the refresh without a message.
                Arrays.sort(files, FileDateComparator.INSTANCE);
                for (int i = 0; i < files.length; i++) {
                    this.stringArrayList.add(files[i].getAbsolutePath());
                }
                // For example, an empty folder gives size 0, so the no-data view shows over an
                // empty grid.
                this.tv_nodata.setVisibility(this.stringArrayList.size() == 0 ? View.VISIBLE : View.GONE);
                this.rv_saved.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                this.rv_saved.setAdapter(new Insta_Download_Adapter(getActivity(), this.stringArrayList, this));
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(int i) {
        Intent intent = new Intent(getActivity(), View_Whatsapp_Images_Activity.class);
        intent.putStringArrayListExtra("images", this.stringArrayList);
        // The grid position indexes the same list sent as images, so the viewer opens on the
        // tapped file.
        intent.putExtra("pos", i);
        startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fb_down_fragment, viewGroup, false);
        init(view);
        // onResume() fills the grid, also on return from the viewer.
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        getdata();
    }
}
