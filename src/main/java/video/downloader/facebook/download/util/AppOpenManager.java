/*
 * Loads and shows a full-screen app-open ad in response to Android lifecycle events. The
 * constructor registers for per-activity callbacks, which keep currentActivity set to the last
 * started or resumed activity, and for process lifecycle, whose ON_START calls showAdIfAvailable
 * unless isAdShow is set. showAdIfAvailable shows the held ad when it is fresh and no ad is on
 * screen, and otherwise calls fetchAd. After a shown ad is dismissed it is cleared and another
 * load starts. The ad unit id is read from MyApplication's preferences at each load.
 */
package video.downloader.facebook.download.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    public AppOpenAd appOpenAd = null;

    private static boolean isShowingAd = false;
    private long loadTime = 0;
    public Activity currentActivity;
    private final MyApplication myApplication;
    public Boolean isAdShow = Boolean.FALSE;



    /**
     * Registering here means a single instance, made at application start, receives all later
     * start and activity events.
     */
    public AppOpenManager(MyApplication myApplication) {
        this.myApplication = myApplication;
        this.myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }


    private AdRequest getAdRequest() {
        AdRequest.Builder builder = new AdRequest.Builder();
        return builder.build();
    }

    // -------------------------lifecycle_callbacks--------------------------
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // isAdShow lets other code suppress the app-open ad on foreground; it starts false, so ads
        // show by default.
        if (!isAdShow) {
            showAdIfAvailable();
        }
    }

    public void fetchAd() {

        try {
            // Skips loading while a fresh ad is already held.
            if (isAdAvailable()) {
                return;
            }
            AppOpenAd.AppOpenAdLoadCallback loadCallback =
                    new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdLoaded(AppOpenAd appOpenAd) {
                            super.onAdLoaded(appOpenAd);
                            // The load time is stored with the ad so that isAdAvailable can expire
                            // it.
                            AppOpenManager.this.appOpenAd = appOpenAd;
                            AppOpenManager.this.loadTime = (new Date()).getTime();
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // Nothing is stored on failure, so appOpenAd stays null and the next
                            // show attempt calls fetchAd again.
                            super.onAdFailedToLoad(loadAdError);
                        }
                    };
            AdRequest request = getAdRequest();
            // Loads a portrait ad with the id saved in MyApplication's preferences; the result
            // arrives later in loadCallback.
            AppOpenAd.load(
                    this.myApplication, MyApplication.get_Admob_open_Id(), request,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A held ad counts only for four hours after it loaded; an older one is replaced by a new load.
     */
    public boolean isAdAvailable() {
        // For example, an ad loaded at time T counts until T plus 14,400,000 ms; from exactly four
        // hours on, the check fails.
        return appOpenAd != null && (new Date()).getTime() - loadTime < 4 * 3600000L;
    }

    public void showAdIfAvailable() {

        // isShowingAd is static, so no instance starts a second show while one ad is on screen.
        if (!isShowingAd && isAdAvailable()) {
            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            try {
                                // The ad must be cleared before fetchAd, because fetchAd returns
                                // early while isAdAvailable is true, and keeping the ad would
                                // block the reload.
                                AppOpenManager.this.appOpenAd = null;
                                AppOpenManager.isShowingAd = false;
                                fetchAd();
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // An ad that cannot show is dropped, so the next start loads another.
                            AppOpenManager.this.appOpenAd = null;
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            AppOpenManager.isShowingAd = true;
                        }
                    };
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            appOpenAd.show(currentActivity);
        } else {
            // When a show is blocked or there is no fresh ad, a load is attempted; fetchAd itself
            // returns early if a fresh ad is already held.
            fetchAd();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Start and resume both record the activity that a later show will use.
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Any destroyed activity clears the reference, even if another one is current, until the
        // next start or resume sets it again.
        currentActivity = null;
    }
}
