/*
 * Shows the Instagram version of the four-page info slider. Each page inflates the shared slide
 * layout and gets a fixed drawable chosen by position. The last page shows the description view
 * and gives it a listener built from this adapter, through which the dialog can be reached.
 */
package video.downloader.facebook.download.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.smarteist.autoimageslider.SliderViewAdapter;

import app.click.adapter.InstaInfoDismissListener;

import video.downloader.facebook.download.R;

public class Insta_InfoAdapter extends SliderViewAdapter<Insta_InfoAdapter.SliderAdapterVH> {
    /**
     * This is the framework android.app.AlertDialog, not the androidx type that the Facebook
     * slider takes, so a dialog built with the androidx builder cannot be passed here.
     */
    public AlertDialog dialog;
    public Context context;

    public Insta_InfoAdapter(Context context, AlertDialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    @Override // com.smarteist.autoimageslider.SliderViewAdapter
    public SliderAdapterVH onCreateViewHolder(ViewGroup parent) {
        // Inflated with no parent, so the root's layout_* attributes are ignored.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_info_image_slider, (ViewGroup) null);
        return new SliderAdapterVH(inflate);
    }

    @Override // com.smarteist.autoimageslider.SliderViewAdapter
    public void onBindViewHolder(SliderAdapterVH viewHolder, int position) {
        // Hidden first, so a holder reused from the last page shows no description on the others.
        viewHolder.textViewDescription.setVisibility(View.GONE);
        switch (position) {
            case 0:
                viewHolder.imageViewBackground.setBackgroundResource(R.drawable.insta1);
                break;
            case 1:
                viewHolder.imageViewBackground.setBackgroundResource(R.drawable.insta2);
                break;
            case 2:
                viewHolder.imageViewBackground.setBackgroundResource(R.drawable.insta3);
                break;
            // Reached for position 3 and beyond. No other case shows the description view or sets
            // its listener.
            default:
                viewHolder.imageViewBackground.setBackgroundResource(R.drawable.insta4);
                viewHolder.textViewDescription.setVisibility(View.VISIBLE);
                viewHolder.textViewDescription.setOnClickListener(new InstaInfoDismissListener(this));
                break;
        }
    }

    @Override // com.smarteist.autoimageslider.SliderViewAdapter
    public int getCount() {
        // Must match the switch: position 3 is the default branch and the only one that shows the
        // description.
        return 4;
    }

    public static class SliderAdapterVH extends SliderViewAdapter.ViewHolder {
        public ImageView imageViewBackground;
        /**
         * Cast to ImageView by findViewById, so the layout's tv_auto_image_slider must be an
         * ImageView.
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
