/*
 * Builds and inserts an ad view each time an ad loads for the exit screen. It inflates the exit ad
 * layout, lets Exit_Activity fill it from the ad, and then swaps it into admob_native_ll.
 */
package app.click.listeners;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import video.downloader.facebook.download.R;
import video.downloader.facebook.download.activity.Exit_Activity;

/**
 * Shows the ad passed to onNativeAdLoaded() on the exit screen in place of the placeholder image.
 */
public final class ExitNativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final Exit_Activity activity;

    @Override
    public final void onNativeAdLoaded(NativeAd loadedAd) {
        NativeAdView nativeAdView = (NativeAdView) this.activity.getLayoutInflater().inflate(R.layout.exitunifiednativead, null);
        this.activity.populateUnifiedNativeAdView(loadedAd, nativeAdView);
        this.activity.findViewById(R.id.img).setVisibility(8);
        this.activity.admob_native_ll.setVisibility(0);
        // The container is emptied first, so a later ad replaces the earlier view instead of
        // stacking next to it.
        this.activity.admob_native_ll.removeAllViews();
        this.activity.admob_native_ll.addView(nativeAdView);
    }

    public ExitNativeAdListener(Exit_Activity exit_Activity) {
        this.activity = exit_Activity;
    }
}
