/*
 * Reacts to the exit-screen rating bar. It stores the star count in answerValue and shows a word
 * for it in resultrate. One to three stars call the activity's feedback. Four or five open this
 * app's store page and turn off ratePref. Any other value, such as zero, only shows a toast.
 */
package app.click.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.RatingBar;
import android.widget.Toast;

import video.downloader.facebook.download.activity.Exit_Activity;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final Exit_Activity activity;

    public RatingChangeListener(Exit_Activity exit_Activity) {
        this.activity = exit_Activity;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float f, boolean z) {
        Exit_Activity exit_Activity = this.activity;
        // The value is read from rateStat rather than from the float argument, and the int cast
        // truncates it: 3.5 becomes 3 and 4.5 becomes 4.
        int rating= (int) exit_Activity.rateStat.getRating();
        exit_Activity.answerValue=rating;
        // Ratings from 1 to 3 go to feedback() instead of the store.
        if (rating == 1) {
            exit_Activity.resultrate.setText("Bad");
            exit_Activity.feedback();
        } else if (rating == 2) {
            exit_Activity.resultrate.setText("GOOD");
            exit_Activity.feedback();
        } else if (rating == 3) {
            exit_Activity.resultrate.setText("Superb");
            exit_Activity.feedback();
        } else if (rating == 4) {
            exit_Activity.resultrate.setText("Good Job");
            try {
                // The store link is built from this app's own package name.
                exit_Activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + exit_Activity.getPackageName())));
            } catch (ActivityNotFoundException unused) {
                // No app on the device opens the link.
                Toast.makeText(exit_Activity, "App not found", Toast.LENGTH_SHORT).show();
            }
            // Saving ratePref as false and hiding rating_lin happen even when no app could open
            // the store link.
            SharedPreferences.Editor edit = exit_Activity.sharedPreferences.edit();
            edit.putBoolean("ratePref", false);
            edit.apply();
            exit_Activity.rating_lin.setVisibility(View.GONE);
        } else if (rating == 5) {
            exit_Activity.resultrate.setText("Awesome");
            try {
                exit_Activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + exit_Activity.getPackageName())));
            } catch (ActivityNotFoundException unused2) {
                Toast.makeText(exit_Activity, "App not found", Toast.LENGTH_SHORT).show();
            }
            SharedPreferences.Editor edit2 = exit_Activity.sharedPreferences.edit();
            edit2.putBoolean("ratePref", false);
            edit2.apply();
            exit_Activity.rating_lin.setVisibility(View.GONE);
        } else {
            // Reached when the rating is 0, for example when the bar is cleared.
            Toast.makeText(exit_Activity.getApplicationContext(), "No Point", Toast.LENGTH_SHORT).show();
        }
    }

}
