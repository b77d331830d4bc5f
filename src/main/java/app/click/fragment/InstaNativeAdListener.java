package app.click.fragment;

import android.view.LayoutInflater;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import video.downloader.facebook.download.R;
import video.downloader.facebook.download.fragment.Instagram_Fragment;

/**
 * Shows a freshly loaded native ad in the fragment's small ad card.
 */
public final class InstaNativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final Instagram_Fragment fragment;

    public InstaNativeAdListener(Instagram_Fragment instagramFragment) {
        this.fragment = instagramFragment;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd loadedAd) {
        // The fragment holds the newest ad, so it is destroyed when replaced or destroyed.
        Instagram_Fragment instagramFragment = this.fragment;
        NativeAd nativeAd = instagramFragment.nativeAd;
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        instagramFragment.nativeAd = loadedAd;
        // Inflated with no parent, so the view gets its layout params only when added below.
        NativeAdView nativeAdView = (NativeAdView) LayoutInflater.from(instagramFragment.context).inflate(R.layout.native_ads_small, null);
        Instagram_Fragment.populateUnifiedNativeAdView(loadedAd, nativeAdView);
        // Clearing first keeps only the newest ad in the card.
        instagramFragment.native_small.removeAllViews();
        instagramFragment.native_small.addView(nativeAdView);
        // 0 is View.VISIBLE. The card appears only once an ad is in place.
        instagramFragment.cardads.setVisibility(0);
    }
}
