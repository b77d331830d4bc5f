/*
 * Play button in the Facebook media dialog. It closes the dialog if it is still showing, decodes
 * five percent escapes in the URL and opens Video_View from the fragment's context with the
 * decoded URL as the "path" extra.
 */
package app.click.fragment;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.util.Objects;

import video.downloader.facebook.download.activity.Video_View;
import video.downloader.facebook.download.fragment.Facebook_Fragment;

public final class FacebookPlayClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final Facebook_Fragment fragment;
    public final String url;

    public FacebookPlayClickListener(Facebook_Fragment facebookFragment, AlertDialog dialog, String string2) {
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
        // Only %3A, %2F, %3F, %3D and %26 are turned back into characters. The query part stays on
        // the URL, so "h%2Fv.mp4%3Fa%3D1" becomes "h/v.mp4?a=1".
        String string3 = string2.replaceAll("%3A", ":").replaceAll("%2F", "/").replaceAll("%3F", "?").replaceAll("%3D", "=").replaceAll("%26", "&");
        Intent intent = new Intent(facebookFragment.context, Video_View.class);
        intent.putExtra("path", string3);
        facebookFragment.context.startActivity(intent);
    }
}
