/*
 * Click listener that calls the given Main_InstagramActivity's OpenApp with the package name
 * com.instagram.android, passing the same activity as the first argument.
 */
package app.click.listeners;

import android.view.View;

import video.downloader.facebook.download.activity.Main_InstagramActivity;

public final  class InstagramOpenClickListener implements View.OnClickListener {
    public final Main_InstagramActivity activity;
    public final void onClick(View v) {
        Main_InstagramActivity act = activity;
        act.OpenApp(act, "com.instagram.android");
    }

    public InstagramOpenClickListener(Main_InstagramActivity activity) {
        this.activity = activity;
    }
}
