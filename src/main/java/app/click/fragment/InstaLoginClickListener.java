/*
 * Login toggle for the Instagram fragment, which reads the ISINSTALOGIN preference. When the flag
 * is false, it starts InstaLoginActivity for a result. When it is true, it shows a Yes/Cancel
 * dialog: Yes goes to InstaLogoutListener and Cancel only cancels the dialog.
 */
package app.click.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import video.downloader.facebook.download.R;
import video.downloader.facebook.download.activity.InstaLoginActivity;
import video.downloader.facebook.download.fragment.Instagram_Fragment;
import video.downloader.facebook.download.util.SharePrefs;

public final class InstaLoginClickListener implements View.OnClickListener {
    public final Instagram_Fragment fragment;

    public InstaLoginClickListener(Instagram_Fragment instagramFragment) {
        this.fragment = instagramFragment;
    }

    @Override
    public final void onClick(View view) {
        Instagram_Fragment instagramFragment = this.fragment;
        if (!SharePrefs.getInstance(instagramFragment.context).getBoolean(SharePrefs.ISINSTALOGIN)) {
            Intent intent = new Intent(instagramFragment.context, InstaLoginActivity.class);
            // The result comes back to the fragment tagged with request code 100.
            instagramFragment.startActivityForResult(intent, 100);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(instagramFragment.context);
            builder.setPositiveButton(instagramFragment.getResources().getString(R.string.yes), new InstaLogoutListener(instagramFragment));
            builder.setNegativeButton(instagramFragment.getResources().getString(R.string.cancel), InstaDialogCancelListener.INSTANCE);
            AlertDialog dialog = builder.create();
            dialog.setTitle(instagramFragment.getResources().getString(R.string.do_u_want_to_download_media_from_pvt));
            try {
                // No dialog appears once the host activity is finishing. A null activity throws
                // inside the try and is caught below.
                if (instagramFragment.getActivity().isFinishing()) return;
                dialog.show();
                return;
            }
            catch (Exception exception) {
                // Any failure while showing is only logged, and the click ends quietly.
                exception.printStackTrace();
                return;
            }
        }
    }
}
