/*
 * Pages through media given as path strings, using each inflated page view as the pager's key
 * object. instantiateItem inflates and adds a page, shows its play button when the string contains
 * "mp4", loads the image with Glide fitCenter, and sets a click listener built with the position.
 * destroyItem removes that same view, and isViewFromObject compares by identity, so the key must
 * stay the view itself.
 */
package video.downloader.facebook.download.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

import app.click.adapter.VideoOpenListener;

import video.downloader.facebook.download.R;

public class creation_PagerAdapetr extends PagerAdapter {
    public Context context;
    public FragmentManager fragmentManager;
    public ArrayList<String> strarry_allImages;

    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        viewGroup.removeView((View) obj);
    }

    public creation_PagerAdapetr(ArrayList<String> strarry_allImages, Context context, FragmentManager fragmentManager) {
        this.strarry_allImages = strarry_allImages;
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    public Object instantiateItem(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.picture_browser_pager, viewGroup, false);
        // The view is added before it is filled. It is also the object returned, which destroyItem
        // later removes.
        viewGroup.addView(inflate);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.img);
        // Matches "mp4" anywhere without a dot, so a path such as "mp4files/a.jpg" also shows the
        // play button.
        if (this.strarry_allImages.get(i).contains("mp4")) {
            inflate.findViewById(R.id.playbtn).setVisibility(View.VISIBLE);
        } else {
            inflate.findViewById(R.id.playbtn).setVisibility(View.GONE);
        }
        Glide.with(this.context).load(this.strarry_allImages.get(i)).apply(new RequestOptions().fitCenter()).into(imageView);
        inflate.findViewById(R.id.rrmain).setOnClickListener(new VideoOpenListener(this, i));
        return inflate;
    }

    public int getCount() {
        return this.strarry_allImages.size();
    }

    public int getItemPosition(Object obj) {
        // The objects passed in are the page views returned above. A view never equals a String,
        // so indexOf gives -1 and every page reports -2, PagerAdapter.POSITION_NONE. After
        // notifyDataSetChanged, all pages are therefore recreated.
        int indexOf = this.strarry_allImages.indexOf(obj);
        if (indexOf == -1) {
            return -2;
        }
        return indexOf;
    }
}
