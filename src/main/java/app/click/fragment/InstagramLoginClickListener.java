/*
 * Click handler that opens InstaLoginActivity from the Instagram fragment with request code 100;
 * starting it through the fragment rather than its activity returns the result to that fragment
 * under the same code.
 */
package app.click.fragment;

import android.content.Intent;
import android.view.View;

import java.util.Objects;

import video.downloader.facebook.download.activity.InstaLoginActivity;
import video.downloader.facebook.download.fragment.Instagram_Fragment;

public final class InstagramLoginClickListener implements View.OnClickListener {

    public final Instagram_Fragment fragment;

    public InstagramLoginClickListener(Instagram_Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        Instagram_Fragment ist_Fragment = fragment;
        Objects.requireNonNull(ist_Fragment);

        ist_Fragment.startActivityForResult(new Intent(ist_Fragment.context, InstaLoginActivity.class), 100);
    }

}
