/*
 * Lists downloaded Instagram items, each given as a path or URL string. For each row it loads a
 * thumbnail with Glide, shows a play overlay for audio or video, and wires the item, share and
 * delete clicks to listener objects built from this adapter and the row position. The list is held
 * by reference, so changes the caller makes to it show up in getItemCount. callBroadCast asks the
 * media scanner to scan one path.
 */
package video.downloader.facebook.download.adapter;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import app.click.adapter.DeleteConfirmListener;
import app.click.adapter.InstaItemClickListener;
import app.click.adapter.InstaShareListener;
import app.click.adapter.NoopScanListener;

import video.downloader.facebook.download.R;
import video.downloader.facebook.download.interfaces.Insta_Click;

public class Insta_Download_Adapter extends RecyclerView.Adapter<Insta_Download_Adapter.ViewHolder> {
    public Context context;
    public ArrayList<String> strings;
    /**
     * Held so the listener classes can reach it through the adapter; this class never calls it.
     */
    public Insta_Click instaClick;

    public Insta_Download_Adapter(Context context, ArrayList<String> strings, Insta_Click instaClick) {
        this.context = context;
        this.strings = strings;
        this.instaClick = instaClick;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_insta_down, parent, false));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // This is a substring test, not an extension check: "clip.mp3.jpg" also gets the audio
        // drawable instead of its own image.
        if (this.strings.get(position).contains(".mp3")) {
            Glide.with(this.context).load(this.context.getResources().getDrawable(R.drawable.img_audio)).into(holder.imginsta);
        } else {
            Glide.with(this.context).load(this.strings.get(position)).into(holder.imginsta);
        }
        // The overlay shows when the string contains ".mp4" or ".mp3", so audio rows get a play
        // icon too.
        if (!this.strings.get(position).contains(".mp4") && !this.strings.get(position).contains(".mp3")) {
            // 8 is View.GONE.
            holder.play.setVisibility(8);
        } else {
            holder.play.setVisibility(View.VISIBLE);
        }
        // The position is captured at bind time. If the list changes without this row being bound
        // again, these listeners keep using the old index.
        holder.itemView.setOnClickListener(new InstaItemClickListener(this, position));
        holder.share.setOnClickListener(new InstaShareListener(this, position));
        holder.delete.setOnClickListener(new DeleteConfirmListener(this, position));
    }

    public void callBroadCast(String path) {
        // Null MIME types let the scanner infer the type from the file extension, and the
        // completion callback does nothing.
        MediaScannerConnection.scanFile(this.context, new String[]{path}, (String[]) null, NoopScanListener.INSTANCE);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.strings.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imginsta;
        public ImageView delete;
        public ImageView share;
        public ImageView play;

        public ViewHolder(View itemView) {
            super(itemView);
            this.imginsta = (ImageView) itemView.findViewById(R.id.imginsta);
            this.delete = (ImageView) itemView.findViewById(R.id.delete);
            this.share = (ImageView) itemView.findViewById(R.id.share);
            this.play = (ImageView) itemView.findViewById(R.id.play);
            // 1 is View.LAYER_TYPE_SOFTWARE, so every row's card is drawn in software.
            itemView.findViewById(R.id.cardll).setLayerType(1, null);
        }
    }
}
