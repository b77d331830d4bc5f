/*
 * Yes handler of the logout dialog. It clears the stored login flag and the cookie, CSRF, session
 * and user id strings. It then sets the fragment's switch and login views from the flag as read
 * back, and cancels the dialog.
 */
package app.click.fragment;

import android.content.DialogInterface;

import video.downloader.facebook.download.fragment.Instagram_Fragment;
import video.downloader.facebook.download.util.SharePrefs;

public final class InstaLogoutListener implements DialogInterface.OnClickListener {
    public final Instagram_Fragment fragment;

    public InstaLogoutListener(Instagram_Fragment instagramFragment) {
        this.fragment = instagramFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        Instagram_Fragment instagramFragment = this.fragment;
        SharePrefs.getInstance(instagramFragment.context).putBoolean(SharePrefs.ISINSTALOGIN, Boolean.FALSE);
        // The values are cleared by storing empty strings, not by removing keys.
        SharePrefs.getInstance(instagramFragment.context).putString(SharePrefs.COOKIES, "");
        SharePrefs.getInstance(instagramFragment.context).putString(SharePrefs.CSRF, "");
        SharePrefs.getInstance(instagramFragment.context).putString(SharePrefs.SESSIONID, "");
        SharePrefs.getInstance(instagramFragment.context).putString(SharePrefs.USERID, "");
        // The views follow the stored flag as read back, not the value written just above.
        if (SharePrefs.getInstance(instagramFragment.context).getBoolean(SharePrefs.ISINSTALOGIN)) {
            instagramFragment.switch_login.setChecked(true);
        } else {
            instagramFragment.switch_login.setChecked(false);
            // 0 is View.VISIBLE, so the login text, login layout and stories text all show.
            instagramFragment.tvLogin.setVisibility(0);
            instagramFragment.lllogin.setVisibility(0);
            instagramFragment.tvViewStories.setVisibility(0);
        }
        // cancel also dismisses, so any cancel or dismiss listener on the dialog runs.
        dialogInterface.cancel();
    }
}
