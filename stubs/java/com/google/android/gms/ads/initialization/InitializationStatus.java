// Stand-in for Google Mobile Ads (not served here): the initialization status; the app reads none of it.
package com.google.android.gms.ads.initialization;

/**
 * Empty here; the SDK's status maps each adapter to its state.
 */
public interface InitializationStatus {
}
