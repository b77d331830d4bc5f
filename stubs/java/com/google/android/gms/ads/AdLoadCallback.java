// Stand-in for Google Mobile Ads (not served here): load callback; only onAdFailedToLoad ever comes.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
