/*
 * Click listener that calls the given Main_FacebookActivity's OpenApp with the package name
 * com.facebook.katana, passing the activity itself as the first argument.
 */
package app.click.listeners;

import android.view.View;

import video.downloader.facebook.download.activity.Main_FacebookActivity;

public final  class FacebookOpenClickListener implements View.OnClickListener {


    public final Main_FacebookActivity activity;
    public final void onClick(View v) {
       activity.OpenApp(activity, "com.facebook.katana");
    }


    public FacebookOpenClickListener(Main_FacebookActivity activity) {
        this.activity = activity;
    }
}
