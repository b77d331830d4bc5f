// Stand-in for Google Mobile Ads (not served here): told when initializing is done.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
