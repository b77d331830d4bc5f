/*
 * Shows a four-page slider for an info dialog. Each page inflates the same slide layout and gets
 * one of four fixed drawables chosen by position. Only the last page reveals the description view
 * and gives it a click listener built from this adapter, which carries the dialog passed in.
 */
package video.downloader.facebook.download.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.smarteist.autoimageslider.SliderViewAdapter;

import androidx.appcompat.app.AlertDialog;

import app.click.adapter.FbInfoDismissListener;

import video.downloader.facebook.download.R;

public class FB_InfoAdapter extends SliderViewAdapter<FB_InfoAdapter.SliderAdapterVH> {
    public Context context;
    /**
     * Kept so the listener created on the last page can reach it through the adapter; nothing in
     * this class calls it.
     */
    public AlertDialog dialog;

    public FB_InfoAdapter(Context context, AlertDialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    @Override // com.smarteist.autoimageslider.SliderViewAdapter
    public SliderAdapterVH onCreateViewHolder(ViewGroup parent) {
        // With a null parent, the layout_* attributes on the layout's root are not applied, so the
        // slider's own sizing decides the page size.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_info_image_slider, (ViewGroup) null);
        return new SliderAdapterVH(inflate);
    }

    @Override // com.smarteist.autoimageslider.SliderViewAdapter
    public void onBindViewHolder(SliderAdapterVH viewHolder, int position) {
        // Hidden first, so a holder reused from the last page shows no description on the others.
        viewHolder.textViewDescription.setVisibility(View.GONE);
        switch (position) {
            case 0:
                viewHolder.imageViewBackground.setBackgroundResource(R.drawable.fb1);
                break;
            case 1:
                viewHolder.imageViewBackground.setBackgroundResource(R.drawable.fb2);
                break;
            case 2:
                viewHolder.imageViewBackground.setBackgroundResource(R.drawable.fb3);
                break;
            // Position 3 and any higher position land here. This is the only branch that shows
            // the description view and sets its click handling.
            default:
                viewHolder.imageViewBackground.setBackgroundResource(R.drawable.fb4);
                viewHolder.textViewDescription.setVisibility(View.VISIBLE);
                viewHolder.textViewDescription.setOnClickListener(new FbInfoDismissListener(this));
                break;
        }
    }

    @Override // com.smarteist.autoimageslider.SliderViewAdapter
    public int getCount() {
        // Must stay at four to match the switch: positions 0 to 2 get their own drawables, and 3
        // falls into the default branch.
        return 4;
    }

    public static class SliderAdapterVH extends SliderViewAdapter.ViewHolder {
        public ImageView imageViewBackground;
        /**
         * The view with id tv_auto_image_slider must be an ImageView, or the cast made by
         * findViewById fails when the holder is built.
         */
        public ImageView textViewDescription;
        public View itemView;

        public SliderAdapterVH(View itemView) {
            super(itemView);
            imageViewBackground = itemView.findViewById(R.id.iv_auto_image_slider);
            textViewDescription = itemView.findViewById(R.id.tv_auto_image_slider);
            this.itemView = itemView;
        }
    }
}
