/*
 * Handles a tap on the fourth star: stores a rating of 4 on Setting_Activity and shows stars one
 * to four pressed with star five unpressed. Unlike stars one to three, it sets the label to
 * "Submit".
 */
package app.click.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import video.downloader.facebook.download.R;
import video.downloader.facebook.download.activity.Setting_Activity;

public final  class RatingStar4ClickListener implements View.OnClickListener {
    public final Setting_Activity activity;
    public final TextView feedbackText;
    public final ImageView star1;
    public final ImageView star2;
    public final ImageView star3;
    public final ImageView star4;
    public final ImageView star5;
    @Override
    public final void onClick(View it) {

        // Overwrites any earlier choice; the last star tapped decides answerValue.
        activity.answerValue = 4;
        feedbackText.setText("Submit" );

        // Setting all five images keeps the row consistent with a rating of 4 whatever was shown
        // before.
        star1.setImageResource(R.drawable.img_rate_starprss);
        star2.setImageResource(R.drawable.img_rate_starprss);
        star3.setImageResource(R.drawable.img_rate_starprss);
        star4.setImageResource(R.drawable.img_rate_starprss);
        star5.setImageResource(R.drawable.img_ratestar_unpress);

    }

    public RatingStar4ClickListener(Setting_Activity act, TextView textView, ImageView imageView1, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5) {
        this.activity = act;
        this.feedbackText = textView;
        this.star1 = imageView1;
        this.star2 = imageView2;
        this.star3 = imageView3;
        this.star4 = imageView4;
        this.star5 = imageView5;
    }
}
