/*
 * Callback for the end of mobile ads SDK initialization that ignores the status; one static
 * instance is kept for reuse.
 */
package app.click.listeners;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class SplashAdListener implements OnInitializationCompleteListener {
    public static final SplashAdListener instance = new SplashAdListener();

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
    }

}
