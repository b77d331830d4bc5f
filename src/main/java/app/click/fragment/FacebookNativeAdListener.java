package app.click.fragment;

import android.view.LayoutInflater;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import video.downloader.facebook.download.R;
import video.downloader.facebook.download.fragment.Facebook_Fragment;

/**
 * Shows a freshly loaded native ad in the fragment's small ad card.
 */
public final class FacebookNativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final Facebook_Fragment fragment;

    public FacebookNativeAdListener(Facebook_Fragment facebookFragment) {
        this.fragment = facebookFragment;
    }

    /**
     * The fragment holds the newest ad, so it is destroyed when the next one replaces it.
     */
    @Override
    public final void onNativeAdLoaded(NativeAd loadedAd) {
        Facebook_Fragment facebookFragment = this.fragment;
        NativeAd nativeAd = facebookFragment.nativeAd;
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        facebookFragment.nativeAd = loadedAd;
        // Inflated with no parent, so the view gets its layout params only when added below.
        NativeAdView nativeAdView = (NativeAdView) LayoutInflater.from(facebookFragment.context).inflate(R.layout.native_ads_small, null);
        Facebook_Fragment.populateUnifiedNativeAdView(loadedAd, nativeAdView);
        // Clearing first keeps only the newest ad in the card.
        facebookFragment.native_small.removeAllViews();
        facebookFragment.native_small.addView(nativeAdView);
        // 0 is View.VISIBLE. The card appears only once an ad is in place.
        facebookFragment.cardads.setVisibility(0);
    }
}
