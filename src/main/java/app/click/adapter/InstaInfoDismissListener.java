/*
 * Closes whichever dialog the Insta_InfoAdapter holds at click time; a null dialog field would
 * throw on the click.
 */
package app.click.adapter;

import android.view.View;

import video.downloader.facebook.download.adapter.Insta_InfoAdapter;

public final class InstaInfoDismissListener implements View.OnClickListener {
    public final Insta_InfoAdapter adapter;

    public InstaInfoDismissListener(Insta_InfoAdapter insta_InfoAdapter) {
        this.adapter = insta_InfoAdapter;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.dialog.dismiss();
    }
}
