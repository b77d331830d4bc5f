/*
 * Click handler for a download confirmation dialog: it closes the dialog, derives a file name from
 * the URL, and starts a video download unless that name already exists under
 * Utils.RootDirectoryFacebook.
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

public final class FbDownloadClickListener implements View.OnClickListener {

    public final Facebook_Fragment fragment;
    public final AlertDialog dialog;
    public final String url;

    public FbDownloadClickListener(Facebook_Fragment fragment, AlertDialog dialog, String url) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.url = url;
    }

    @Override
    public final void onClick(View v) {
        Facebook_Fragment fb_Fragment = fragment;
        AlertDialog alert = dialog;
        String downloadUrl = url;

        Objects.requireNonNull(fb_Fragment);

        if (alert.isShowing()) {
            alert.dismiss();
        }

        String url = downloadUrl;
        // decode the percent-escaped characters of the link
        String finalLink = url
                .replaceAll("%3A", ":")
                .replaceAll("%2F", "/")
                .replaceAll("%3F", "?")
                .replaceAll("%3D", "=")
                .replaceAll("%26", "&");
        String file_one = StringUtils.substringBeforeLast(finalLink, "?");
        String file_name = StringUtils.substringAfterLast(file_one, "/");

        if (!(new File((Utils.RootDirectoryFacebook + file_name)).exists())) {
            fb_Fragment.Download_IAV(finalLink, file_name, "Video");
        } else if (!Utils.checkfb) {
            Utils.checkfb = true;
            Toast.makeText(fb_Fragment.getActivity(), "Already Downloaded", Toast.LENGTH_SHORT).show();
        }
    }

}
