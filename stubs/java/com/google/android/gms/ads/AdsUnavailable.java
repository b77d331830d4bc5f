// Stand-in helper for Google Mobile Ads (not served here; not an SDK class): reports every load as failed.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public final class AdsUnavailable {
    private AdsUnavailable() {
    }

    /** Posts a failed load (code 3, no fill) to the given callback on the main thread. */
    public static void fail(Consumer<LoadAdError> onAdFailedToLoad) {
        LoadAdError error = new LoadAdError(3, "ads are not available here", "com.google.android.gms.ads");
        new Handler(Looper.getMainLooper()).post(() -> onAdFailedToLoad.accept(error));
    }
}
