/*
 * Click handler that dismisses the FB_InfoAdapter's dialog field, read at click time, so the field
 * must be set by then.
 */
package app.click.adapter;

import android.view.View;

import video.downloader.facebook.download.adapter.FB_InfoAdapter;

public final class FbInfoDismissListener implements View.OnClickListener {
    public final FB_InfoAdapter adapter;

    public FbInfoDismissListener(FB_InfoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.dialog.dismiss();
    }
}
