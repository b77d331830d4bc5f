package app.click.listeners;

import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import video.downloader.facebook.download.R;
import video.downloader.facebook.download.activity.Main_WhatsappActivity;

/**
 * Places the ad passed to onNativeAdLoaded() into the small ad slot of the WhatsApp screen.
 */
public final class WhatsappNativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final Main_WhatsappActivity activity;

    @Override
    public final void onNativeAdLoaded(NativeAd loadedAd) {
        final Main_WhatsappActivity instance = this.activity;
        final NativeAd nativeAd = instance.nativeAd;
        // A previously held ad, if any, is destroyed before the new view is built.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        instance.nativeAd = loadedAd;
        final NativeAdView nativeAdView = (NativeAdView)instance.getLayoutInflater().inflate(R.layout.native_ads_small, null);
        instance.populateUnifiedNativeAdView(loadedAd, nativeAdView);
        // The slot is cleared first so it only ever holds one ad view.
        instance.native_small.removeAllViews();
        instance.native_small.addView(nativeAdView);
        // The surrounding card becomes visible only once an ad is in place.
        instance.findViewById(R.id.cardads).setVisibility(View.VISIBLE);
    }

    public WhatsappNativeAdListener(Main_WhatsappActivity context) {
        this.activity = context;
    }
}
