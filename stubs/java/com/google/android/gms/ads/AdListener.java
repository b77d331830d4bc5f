// Stand-in for Google Mobile Ads (not served here): ad events, of which only onAdFailedToLoad ever comes.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }
}
