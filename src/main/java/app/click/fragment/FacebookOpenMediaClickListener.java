/*
 * Click handler that opens the Facebook fragment's saved file named by videopath: an empty path
 * does nothing, a missing file shows a toast, a path containing .mp4 opens Video_View, and any
 * other path opens View_Image_Activity.
 */
package app.click.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import java.io.File;

import video.downloader.facebook.download.activity.Video_View;
import video.downloader.facebook.download.activity.View_Image_Activity;
import video.downloader.facebook.download.fragment.Facebook_Fragment;

public final class FacebookOpenMediaClickListener implements View.OnClickListener {

    public final Facebook_Fragment fragment;

    public FacebookOpenMediaClickListener(Facebook_Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Facebook_Fragment facebook_Fragment = fragment;
        if (!facebook_Fragment.videopath.equals("")) {
            if (!new File(facebook_Fragment.videopath).exists()) {
                Toast.makeText(facebook_Fragment.context, "Data Deleted.", Toast.LENGTH_SHORT).show();
                return;
            }
            // This is a substring test, so .mp4 anywhere in the path, not only at the end, routes
            // to the video screen.
            if (facebook_Fragment.videopath.contains(".mp4")) {
                Intent intent = new Intent(facebook_Fragment.context, Video_View.class);
                intent.putExtra("path", facebook_Fragment.videopath);
                facebook_Fragment.startActivity(intent);
                return;
            }
            Intent intent2 = new Intent(facebook_Fragment.context, View_Image_Activity.class);
            intent2.putExtra("path", facebook_Fragment.videopath);
            // Both screens receive the file under the extra key path; only the image screen also
            // gets check set to wp.
            intent2.putExtra("check", "wp");
            facebook_Fragment.startActivity(intent2);
        }
    }
}
