/*
 * Click handler for a page in the creation pager. If the stored position's entry contains "mp4",
 * it opens Video_View with that entry in the "path" extra; any other entry does nothing.
 */
package app.click.adapter;

import android.content.Intent;
import android.view.View;

import video.downloader.facebook.download.activity.Video_View;
import video.downloader.facebook.download.adapter.creation_PagerAdapetr;

public final class VideoOpenListener implements View.OnClickListener {
    public final int position;
    public final creation_PagerAdapetr adapter;

    public VideoOpenListener(creation_PagerAdapetr creation_pagerAdapetr, int n) {
        this.adapter = creation_pagerAdapetr;
        this.position = n;
    }

    @Override
    public final void onClick(View view) {
        creation_PagerAdapetr pagerAdapter = this.adapter;
        int n = this.position;
        // The entry is read before the size check, so the position must already be valid. The
        // match is a substring, so "mp4" anywhere in the path counts.
        if (pagerAdapter.strarry_allImages.get(n).contains("mp4") && pagerAdapter.strarry_allImages.size() != 0) {
            Intent intent = new Intent(pagerAdapter.context, Video_View.class);
            intent.putExtra("path", pagerAdapter.strarry_allImages.get(n));
            pagerAdapter.context.startActivity(intent);
        }
    }
}
