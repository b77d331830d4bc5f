/*
 * Plays the local video whose path arrives in the "path" extra. The file name becomes the title,
 * and the JC player is set up with a generated thumbnail and started at once. Back goes to the
 * player first, and pausing the activity releases all players.
 */
package video.downloader.facebook.download.activity;

import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.File;

import app.click.listeners.VideoBackClickListener;

import video.downloader.facebook.download.R;

public class Video_View extends AppCompatActivity {
    public void init() {
        findViewById(R.id.back).setOnClickListener(new VideoBackClickListener(this));
        try {
            // A missing or empty path gets the toast below instead of a title.
            String stringExtra = getIntent().getStringExtra("path");
            if (!TextUtils.isEmpty(stringExtra)) {
                ((TextView) findViewById(R.id.text)).setText(new File(stringExtra).getName());
                JCVideoPlayerStandard jCVideoPlayerStandard = (JCVideoPlayerStandard) findViewById(R.id.videoplayer);
                jCVideoPlayerStandard.setUp(stringExtra, 0, "");
                // Thumbnail kind 1 is MediaStore's MINI_KIND size.
                jCVideoPlayerStandard.thumbImageView.setImageBitmap(ThumbnailUtils.createVideoThumbnail(stringExtra, 1));
                jCVideoPlayerStandard.startVideo();
            } else {
                Toast.makeText(this, "Something Went Wrong", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onBackPressed() {
        // When backPress returns true, the player has handled the press itself and the activity
        // stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_videoplayer);
        init();
    }

    public void onPause() {
        super.onPause();
        // Releasing here stops playback whenever the screen goes to the background.
        JCVideoPlayer.releaseAllVideos();
    }
}
