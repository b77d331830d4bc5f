/*
 * Handles a tap on the second star: stores a rating of 2 on Setting_Activity, sets the label to
 * "Feed", and shows stars one and two pressed and stars three to five unpressed.
 */
package app.click.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import video.downloader.facebook.download.R;
import video.downloader.facebook.download.activity.Setting_Activity;

public final  class RatingStar2ClickListener implements View.OnClickListener {
    public final Setting_Activity activity;
    public final TextView feedbackText;
    public final ImageView star1;
    public final ImageView star2;
    public final ImageView star3;
    public final ImageView star4;
    public final ImageView star5;
    @Override
    public final void onClick(View it) {

        // Overwrites any earlier star choice; the last star tapped sets the final answerValue.
        activity.answerValue = 2;
        feedbackText.setText("Feed" );
        // All five images are set on every tap, so tapping star two after star four also turns
        // stars three and four back off.
        star1.setImageResource(R.drawable.img_rate_starprss);
        star2.setImageResource(R.drawable.img_rate_starprss);
        star3.setImageResource(R.drawable.img_ratestar_unpress);
        star4.setImageResource(R.drawable.img_ratestar_unpress);
        star5.setImageResource(R.drawable.img_ratestar_unpress);

    }

    public RatingStar2ClickListener(Setting_Activity act, TextView textView, ImageView imageView1, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5) {
        this.activity = act;
        this.feedbackText = textView;
        this.star1 = imageView1;
        this.star2 = imageView2;
        this.star3 = imageView3;
        this.star4 = imageView4;
        this.star5 = imageView5;
    }
}
