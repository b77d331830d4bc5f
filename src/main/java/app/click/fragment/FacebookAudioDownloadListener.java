/*
 * Audio download button in the Facebook media dialog. It closes the dialog if it is still showing
 * and decodes the URL. It then derives an .mp3 file name and starts an "Audio" download through
 * the fragment, unless that file already exists under the Facebook root directory.
 */
package app.click.fragment;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

import video.downloader.facebook.download.fragment.Facebook_Fragment;
import video.downloader.facebook.download.util.Utils;

public final class FacebookAudioDownloadListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final Facebook_Fragment fragment;
    public final String url;

    public FacebookAudioDownloadListener(Facebook_Fragment facebookFragment, AlertDialog dialog, String string2) {
        this.fragment = facebookFragment;
        this.dialog = dialog;
        this.url = string2;
    }

    @Override
    public final void onClick(View view) {
        Facebook_Fragment facebookFragment = this.fragment;
        AlertDialog dialog = this.dialog;
        String string2 = this.url;
        Objects.requireNonNull(facebookFragment);
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        string2 = string2.replaceAll("%3A", ":").replaceAll("%2F", "/").replaceAll("%3F", "?").replaceAll("%3D", "=").replaceAll("%26", "&");
        String fileName = StringUtils.substringAfterLast(StringUtils.substringBeforeLast(string2, "?"), "/").replace(".mp4", ".mp3");
        // The root directory is joined by concatenation, so it must end with a separator.
        if (!new File(Utils.RootDirectoryFacebook + fileName).exists()) {
            facebookFragment.Download_IAV(string2, fileName, "Audio");
        } else if (!Utils.checkfb) {
            Utils.checkfb = true;
            Toast.makeText(facebookFragment.getActivity(), "Already Downloaded", Toast.LENGTH_SHORT).show();
        }
    }
}
