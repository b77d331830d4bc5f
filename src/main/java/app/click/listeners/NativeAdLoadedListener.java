/*
 * Takes each newly loaded native ad, keeps it on MainActivity, fills a newly inflated
 * unifiednativead layout through the activity's populateUnifiedNativeAdView, and puts that view
 * into the activity's admob_native_ll container. The view with id img is hidden at the same time.
 */
package app.click.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import video.downloader.facebook.download.R;
import video.downloader.facebook.download.activity.MainActivity;

public final  class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final MainActivity activity;
    public final void onNativeAdLoaded(NativeAd unifiedNativeAd) {
        // The previous ad, if any, is destroyed before being replaced, so only the newest ad is held.
        NativeAd previousAd = activity.nativeAd;
        if (previousAd != null) {
            previousAd.destroy();
        }

        activity.nativeAd = unifiedNativeAd;

        LayoutInflater layoutInflater = activity.getLayoutInflater();

        int layoutRes = R.layout.unifiednativead;
        // The layout is inflated with a null parent, so no container supplies layout params; the
        // view is attached to admob_native_ll by hand below.
        NativeAdView adView = (NativeAdView) layoutInflater.inflate(layoutRes, (ViewGroup) null);

        activity.populateUnifiedNativeAdView(unifiedNativeAd, adView);

        // The img view is hidden and the ad container is shown, so the ad takes that place on
        // screen.
        View viewById = activity.findViewById(R.id.img);
        viewById.setVisibility(View.GONE);
        activity.admob_native_ll.setVisibility(View.VISIBLE);
        // Clearing the container first means it only ever holds one ad view, even when another ad
        // loads later.
        activity.admob_native_ll.removeAllViews();
        activity.admob_native_ll.addView((View) adView);

    }

    public NativeAdLoadedListener(MainActivity activity) {
        this.activity =  activity;
    }
}
