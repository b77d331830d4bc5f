/*
 * Row click handler for the Insta download list that forwards the row's stored position to the
 * adapter's instaClick callback, but only while the adapter's list is not empty.
 */
package app.click.adapter;

import android.view.View;

import video.downloader.facebook.download.adapter.Insta_Download_Adapter;

public final class InstaItemClickListener implements View.OnClickListener {
    public final int position;
    public final Insta_Download_Adapter adapter;

    public InstaItemClickListener(Insta_Download_Adapter insta_Download_Adapter, int n) {
        this.adapter = insta_Download_Adapter;
        this.position = n;
    }

    @Override
    public final void onClick(View view) {
        Insta_Download_Adapter insta_Download_Adapter = this.adapter;
        int n = this.position;
        if (insta_Download_Adapter.strings.size() != 0) {
            // The position is not checked against the list size here.
            insta_Download_Adapter.instaClick.onClick(n);
        }
    }
}
