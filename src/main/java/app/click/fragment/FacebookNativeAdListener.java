package app.click.fragment;

import android.view.LayoutInflater;

import com.google.android.gms.ads.nativead.NativeAdView;

import video.downloader.facebook.download.R;
import video.downloader.facebook.download.fragment.Facebook_Fragment;

/**
 * Shows a freshly loaded native ad in the fragment's small ad card.
 */
public final class FacebookNativeAdListener implements e.e.b.b.a.b0.b.c_2 {
    public final Facebook_Fragment fragment;

    public FacebookNativeAdListener(Facebook_Fragment facebookFragment) {
        this.fragment = facebookFragment;
    }

    /**
     * The fragment's nativeAd field is not reassigned here.
     */
    @Override
    public final void a(e.e.b.b.a.b0.b loadedAd) {
        Facebook_Fragment facebookFragment = this.fragment;
        e.e.b.b.a.b0.b nativeAd = facebookFragment.nativeAd;
        if (nativeAd != null) {
            nativeAd.a();
        }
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
