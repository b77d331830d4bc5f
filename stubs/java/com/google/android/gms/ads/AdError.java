// Stand-in for Google Mobile Ads (not served here): an ad error.
package com.google.android.gms.ads;

public class AdError {
    /**
     * Keeps nothing, unlike the SDK's AdError, whose getCode and getMessage return these.
     */
    public AdError(int code, String message, String domain) {
    }
}
