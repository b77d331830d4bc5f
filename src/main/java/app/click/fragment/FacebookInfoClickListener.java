/*
 * Click handler that forwards each click straight to the Facebook fragment's dialog_Info method,
 * with no checks of its own.
 */
package app.click.fragment;

import android.view.View;

import video.downloader.facebook.download.fragment.Facebook_Fragment;

public final class FacebookInfoClickListener implements View.OnClickListener {

    public final Facebook_Fragment fragment;

    public FacebookInfoClickListener(Facebook_Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.dialog_Info();
    }


}
