package app.click.listeners;

import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import video.downloader.facebook.download.R;
import video.downloader.facebook.download.activity.Creation_Activity;

/**
 * Places the ad passed to onNativeAdLoaded() into the small ad slot of the album screen.
 */
public final class CreationNativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final Creation_Activity activity;

    @Override
    public final void onNativeAdLoaded(NativeAd loadedAd) {
        final NativeAd nativeAd = this.activity.nativeAd;
        // A previously held ad, if any, is destroyed before the new view is inflated.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        this.activity.nativeAd = loadedAd;
        final NativeAdView nativeAdView = (NativeAdView)this.activity.getLayoutInflater().inflate(R.layout.native_ads_small, null);
        Creation_Activity.populateUnifiedNativeAdView(loadedAd, nativeAdView);
        // The slot is emptied first so repeated loads never stack ad views.
        this.activity.native_small.removeAllViews();
        this.activity.native_small.addView(nativeAdView);
        // adlay is shown only after an ad view is inside it.
        this.activity.adlay.setVisibility(View.VISIBLE);
    }

    public CreationNativeAdListener(Creation_Activity creation_Activity) {
        super();
        this.activity = creation_Activity;
    }
}
