/*
 * Click handler that sets a five-star answer in Setting_Activity. It stores 5 in the activity's
 * answerValue, sets the label text to "Submit" and shows all five star images as pressed.
 */
package app.click.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import video.downloader.facebook.download.R;
import video.downloader.facebook.download.activity.Setting_Activity;

public final class StarRatingListener implements View.OnClickListener {
    public final Setting_Activity activity;
    public final TextView submitText;
    public final ImageView star1;
    public final ImageView star2;
    public final ImageView star3;
    public final ImageView star4;
    public final ImageView star5;

    /**
     * The five ImageViews are kept in order as stars one to five, but all of them get the same
     * image here.
     */
    public StarRatingListener(Setting_Activity setting_Activity, TextView textView, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5) {
        this.activity = setting_Activity;
        this.submitText = textView;
        this.star1 = imageView;
        this.star2 = imageView2;
        this.star3 = imageView3;
        this.star4 = imageView4;
        this.star5 = imageView5;
    }

    @Override
    public final void onClick(View view) {
        Setting_Activity setting_activityy2 = this.activity;
        TextView textView = this.submitText;
        ImageView imageView = this.star1;
        ImageView imageView1 = this.star2;
        ImageView imageView2 = this.star3;
        ImageView imageView3 = this.star4;
        ImageView imageView4 = this.star5;
        // The activity keeps the chosen value, and this listener holds only view references.
        setting_activityy2.answerValue = 5;
        textView.setText("Submit");
        // Every star is set to the pressed image and none is cleared, so the result does not
        // depend on which stars were lit before.
        imageView.setImageResource(R.drawable.img_rate_starprss);
        imageView1.setImageResource(R.drawable.img_rate_starprss);
        imageView2.setImageResource(R.drawable.img_rate_starprss);
        imageView3.setImageResource(R.drawable.img_rate_starprss);
        imageView4.setImageResource(R.drawable.img_rate_starprss);
    }
}
