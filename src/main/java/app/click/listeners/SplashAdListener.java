package app.click.listeners;

import video.downloader.facebook.download.activity.SplashScreen;

/**
 * Stateless, so one shared instance is reused; its callback takes no action.
 */
public final class SplashAdListener implements e.e.b.b.a.x.c_2 {
    public static final SplashAdListener instance = new SplashAdListener();

    @Override
    public final void a(e.e.b.b.a.x.b status) {
        int i = SplashScreen.DEFAULT_VALUE;
    }

}
