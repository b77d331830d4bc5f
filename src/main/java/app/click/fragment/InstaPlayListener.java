/*
 * Opens the media last held in the Instagram fragment's videopath. An empty path does nothing, and
 * a path whose file is gone shows a "Data Deleted." toast. An existing file opens Video_View when
 * the path contains ".mp4", or View_Image_Activity with check set to "wp" otherwise.
 */
package app.click.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import java.io.File;

import video.downloader.facebook.download.activity.Video_View;
import video.downloader.facebook.download.activity.View_Image_Activity;
import video.downloader.facebook.download.fragment.Instagram_Fragment;

public final class InstaPlayListener implements View.OnClickListener {
    public final Instagram_Fragment fragment;

    public InstaPlayListener(Instagram_Fragment instagramFragment) {
        this.fragment = instagramFragment;
    }

    @Override
    public final void onClick(View view) {
        Instagram_Fragment instagramFragment = this.fragment;
        // videopath must not be null, since equals is called on it.
        if (!instagramFragment.videopath.equals("")) {
            if (new File(instagramFragment.videopath).exists()) {
                Intent intent;
                // Substring test: "/d/a.mp4" opens the video screen and "/d/a.jpg" the image
                // screen.
                if (instagramFragment.videopath.contains(".mp4")) {
                    intent = new Intent(instagramFragment.context, Video_View.class);
                    intent.putExtra("path", instagramFragment.videopath);
                } else {
                    intent = new Intent(instagramFragment.context, View_Image_Activity.class);
                    intent.putExtra("path", instagramFragment.videopath);
                    intent.putExtra("check", "wp");
                }
                instagramFragment.startActivity(intent);
            } else {
                Toast.makeText(instagramFragment.context, "Data Deleted.", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
