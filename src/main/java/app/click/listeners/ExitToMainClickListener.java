/*
 * Returns from the exit screen to MainActivity. It starts that activity and then finishes the exit
 * screen, so the exit screen is no longer on the back stack.
 */
package app.click.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.Objects;

import video.downloader.facebook.download.activity.Exit_Activity;
import video.downloader.facebook.download.activity.MainActivity;

public final class ExitToMainClickListener implements View.OnClickListener {
    public final Exit_Activity activity;

    public ExitToMainClickListener(Exit_Activity exit_Activity) {
        this.activity = exit_Activity;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        Objects.requireNonNull(activity);
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }

}
