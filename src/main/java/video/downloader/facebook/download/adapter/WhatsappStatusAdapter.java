/*
 * Lists WhatsApp status files, held as WhatsappStatusModel objects. For each row it loads a Glide
 * thumbnail from the model's path and shows a play icon when the URI ends in ".mp4". It hides the
 * download button when a file with the matching name already exists in the save folder. Download
 * clicks go to a listener built from the adapter, model and holder, and item clicks go to one
 * built from the adapter and model. ScanClient is a media-scanner client whose callbacks do
 * nothing.
 */
package video.downloader.facebook.download.adapter;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import app.click.adapter.StatusViewListener;
import app.click.adapter.WhatsappSaveListener;

import video.downloader.facebook.download.R;
import video.downloader.facebook.download.mymodel.WhatsappStatusModel;
import video.downloader.facebook.download.util.Utils;

public class WhatsappStatusAdapter extends RecyclerView.Adapter<WhatsappStatusAdapter.ViewHolder> {
    /**
     * Built once, when the adapter is created, from Utils.RootDirectoryWhatsappShow plus a
     * trailing slash, so a later change to that value is not picked up.
     */
    public String SaveFilePath = Utils.RootDirectoryWhatsappShow + "/";
    public Context context;
    public ArrayList<WhatsappStatusModel> fileArrayList;

    public WhatsappStatusAdapter(Context context, ArrayList<WhatsappStatusModel> fileArrayList) {
        this.context = context;
        this.fileArrayList = fileArrayList;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(ViewHolder holder, int position) {
        WhatsappStatusModel statusModel = this.fileArrayList.get(position);
        // The video check uses the URI, while the thumbnail and the saved-file check use getPath.
        // The match is case-sensitive: ".MP4" gets no play icon.
        if (statusModel.getUri().toString().endsWith(".mp4")) {
            holder.iv_play.setVisibility(View.VISIBLE);
        } else {
            holder.iv_play.setVisibility(View.GONE);
        }
        // hide the download button when the status has already been saved
        String fileName = statusModel.getPath().substring(statusModel.getPath().lastIndexOf("/") + 1);
        // The first 12 characters of the file name are dropped before the lookup. For example,
        // "ABCDEFGHIJKLpic.jpg" is looked up as SaveFilePath + "pic.jpg". A name of 12 characters
        // or fewer is looked up whole, as WhatsappSaveListener saves it. A path with no "/" is
        // used whole as the name.
        if (new File(this.SaveFilePath + (fileName.length() > 12 ? fileName.substring(12) : fileName)).exists()) {
            holder.btn_download.setVisibility(View.GONE);
        } else {
            holder.btn_download.setVisibility(View.VISIBLE);
        }
        // The thumbnail loads from the path string, not from the URI checked above.
        Glide.with(this.context).load(statusModel.getPath()).into(holder.pcw);
        // A new listener is made on each bind and given this holder, so it acts on whichever row
        // the holder shows at the moment of binding.
        holder.btn_download.setOnClickListener(new WhatsappSaveListener(this, statusModel, holder));
        holder.itemView.setOnClickListener(new StatusViewListener(this, statusModel));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(this.context).inflate(R.layout.items_whatsapp_view, parent, false));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        ArrayList<WhatsappStatusModel> arrayList = this.fileArrayList;
        // A null list counts as zero rows, so RecyclerView never calls onBindViewHolder and
        // nothing dereferences the list.
        if (arrayList == null) {
            return 0;
        }
        return arrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView btn_download;
        public ImageView iv_play;
        public ImageView pcw;

        public ViewHolder(View view) {
            super(view);
            this.pcw = (ImageView) view.findViewById(R.id.pcw);
            this.iv_play = (ImageView) view.findViewById(R.id.iv_play);
            this.btn_download = (ImageView) view.findViewById(R.id.btn_download);
            // Draws the card in software for every row.
            view.findViewById(R.id.carditem).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    /**
     * Both callbacks are empty. It only keeps the adapter it was built with.
     */
    public static class ScanClient implements MediaScannerConnection.MediaScannerConnectionClient {
        public final WhatsappStatusAdapter adapter;

        public ScanClient(WhatsappStatusAdapter statusAdapter) {
            adapter = statusAdapter;
        }

        @Override
        public void onMediaScannerConnected() {
        }

        @Override
        public void onScanCompleted(String str, Uri uri) {
        }
    }
}
