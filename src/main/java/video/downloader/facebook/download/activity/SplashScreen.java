/*
 * Shows a progress spinner for five seconds, then moves to MainActivity if both storage
 * permissions are granted, or to Permission_Activity if not. During that wait it fetches ad unit
 * IDs from a remote endpoint into MyApplication and loads an interstitial ad. admob_Interstitial
 * is called right after getAdsData is queued, so it uses whatever interstitial ID MyApplication
 * holds at that moment. isActivityLeft follows the lifecycle, so the interstitial is shown only
 * while this screen is in the foreground. MyApplication.appOpenManager.isAdShow is raised at start
 * and changed by the ad callbacks.
 */
package video.downloader.facebook.download.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.click.listeners.SplashAdListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import video.downloader.facebook.download.R;
import video.downloader.facebook.download.admodels.APIInterFace;
import video.downloader.facebook.download.admodels.AdsModel;
import video.downloader.facebook.download.util.MyApplication;

public class SplashScreen extends Activity {
    /**
     * Posts the delayed SetNext; it is kept so onDestroy can cancel that post.
     */
    public Handler handler;
    /**
     * True while the activity is paused, stopped or destroyed; when it is set, SetNext skips the
     * interstitial.
     */
    public boolean isActivityLeft;
    /**
     * SetNext skips Permission_Activity only when both of these are granted, or when the device
     * runs API 22 or lower.
     */
    public String[] permissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * Null until a load succeeds, and set back to null once the ad is shown or dismissed, so each
     * loaded ad is shown at most once.
     */
    public InterstitialAd admobinterstitialAd;

    /**
     * Requests an interstitial for the ID currently stored in MyApplication. On failure the field
     * stays null and isAdShow is cleared. On success the ad is stored together with a callback
     * that clears isAdShow when the ad is dismissed or fails to show.
     */
    public void admob_Interstitial() {
        InterstitialAd.load(this, MyApplication.get_Admob_interstitial_Id(), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                SplashScreen.this.admobinterstitialAd = null;
                MyApplication.appOpenManager.isAdShow = false;
            }

            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                SplashScreen.this.admobinterstitialAd = interstitialAd;
                SplashScreen.this.admobinterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        MyApplication.appOpenManager.isAdShow = false;
                        SplashScreen.this.admobinterstitialAd = null;
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        MyApplication.appOpenManager.isAdShow = false;
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        SplashScreen.this.admobinterstitialAd = null;
                        MyApplication.appOpenManager.isAdShow = true;
                    }
                });
            }
        });
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Raised at start; within this class only the interstitial callbacks set it back to false.
        MyApplication.appOpenManager.isAdShow = true;
        getAdsData();
        // onCreate already runs on the UI thread, so runOnUiThread builds the spinner layout
        // straight away.
        runOnUiThread(new Runnable() {
            public void run() {
                SplashScreen.this.setUpAnimation();
            }
        });
        // Initializes the Mobile Ads SDK and registers the completion listener
        SplashAdListener listener = SplashAdListener.instance;
        MobileAds.initialize(this, listener);
        this.isActivityLeft = false;
        admob_Interstitial();
        this.handler = new Handler();
        // Five seconds after creation, move on whether or not the ad data or the interstitial has
        // arrived.
        this.handler.postDelayed(new Runnable() {
            public void run() {
                SplashScreen.this.SetNext();
            }
        }, 5000);
    }

    /**
     * Counts the permission as granted on API 22 and below, where runtime permissions don't apply;
     * 0 is PackageManager.PERMISSION_GRANTED.
     */
    private boolean hasPermission(String permission) {
        return !isAboveLollipop() || ContextCompat.checkSelfPermission(this, permission) == 0;
    }

    private boolean isAboveLollipop() {
        return Build.VERSION.SDK_INT > 22;
    }

    /**
     * Builds the splash view in code: a 100 by 100 pixel spinner tinted with multiply mode. It is
     * centered horizontally (rule 14, CENTER_HORIZONTAL) and aligned to the parent's bottom (rule
     * 12, ALIGN_PARENT_BOTTOM), with a 50 pixel bottom margin.
     */
    private void setUpAnimation() {
        RelativeLayout relativeLayout = new RelativeLayout(this);
        ProgressBar progressBar = new ProgressBar(this);
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#0F68EA"), PorterDuff.Mode.MULTIPLY);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(100, 100);
        layoutParams.addRule(14);
        layoutParams.addRule(12);
        layoutParams.setMargins(0, 0, 0, 50);
        relativeLayout.addView(progressBar, layoutParams);
        setContentView(relativeLayout);
    }

    /**
     * Starts the next screen first, then shows the interstitial over this activity if one is
     * loaded and the screen hasn't been left, then finishes. A failure while showing is printed,
     * and the splash still finishes.
     */
    public void SetNext() {
        Intent intent;
        if (hasPermission(this.permissions[0]) && hasPermission(this.permissions[1])) {
            intent = new Intent(this, MainActivity.class);
        } else {
            intent = new Intent(this, Permission_Activity.class);
        }
        startActivity(intent);
        try {
            if (this.admobinterstitialAd != null && !this.isActivityLeft) {
                this.admobinterstitialAd.show(this);
                MyApplication.appOpenManager.isAdShow = true;
            }
            MyApplication.appOpenManager.isAdShow = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    public void getAdsData() {
        // Fetches the ad configuration with argument 6 asynchronously. Every path ends with the
        // interstitial, native and open IDs stored in MyApplication, taken either from the
        // response or from string resources.
        new Retrofit.Builder().baseUrl("https://ads-management.example/api/").addConverterFactory(GsonConverterFactory.create()).build().create(APIInterFace.class).getads(6).enqueue(new Callback<AdsModel>() {
            public void onFailure(Call<AdsModel> call, Throwable th) {
                // On a network or parsing failure, the bundled resource IDs are used.
                MyApplication.set_Admob_open_Id(SplashScreen.this.getResources().getString(R.string.open_app_ad_id));
                MyApplication.set_Admob_native_Id(SplashScreen.this.getResources().getString(R.string.native_id));
                MyApplication.set_Admob_interstitial_Id(SplashScreen.this.getResources().getString(R.string.intertial_id));
            }

            public void onResponse(Call<AdsModel> call, Response<AdsModel> response) {
                // Remote IDs are used only for a 200 response with status true, non-null data,
                // publisher ID 1 and an admob block. Inside that block, each missing ad entry
                // falls back to its own resource ID.
                if (response.code() == 200 && response.body() != null && response.body().isStatus() && response.body().getData() != null) {
                    MyApplication.set_AdsInt(response.body().getData().getPublisher_id());
                    if (response.body().getData().getPublishers() != null && MyApplication.get_AdsInt() == 1 && response.body().getData().getPublishers().getAdmob() != null) {
                        MyApplication.set_Admob_interstitial_Id(response.body().getData().getPublishers().getAdmob().getAdmob_interstitial() != null ? response.body().getData().getPublishers().getAdmob().getAdmob_interstitial().getAdmob_interstitial_id() : SplashScreen.this.getResources().getString(R.string.intertial_id));
                        MyApplication.set_Admob_native_Id(response.body().getData().getPublishers().getAdmob().getAdmob_native() != null ? response.body().getData().getPublishers().getAdmob().getAdmob_native().getAdmob_Native_id() : SplashScreen.this.getResources().getString(R.string.native_id));
                        MyApplication.set_Admob_open_Id(response.body().getData().getPublishers().getAdmob().getAdmob_open() != null ? response.body().getData().getPublishers().getAdmob().getAdmob_open().getAdmob_OpenAd_id() : SplashScreen.this.getResources().getString(R.string.open_app_ad_id));
                        return;
                    }
                }
                // Any other response falls through to the bundled IDs.
                MyApplication.set_Admob_open_Id(SplashScreen.this.getResources().getString(R.string.open_app_ad_id));
                MyApplication.set_Admob_native_Id(SplashScreen.this.getResources().getString(R.string.native_id));
                MyApplication.set_Admob_interstitial_Id(SplashScreen.this.getResources().getString(R.string.intertial_id));
            }
        });
    }

    /**
     * Back does nothing here, so the user waits for SetNext.
     */
    public void onBackPressed() {
    }

    /**
     * Marks the screen as left and cancels the pending SetNext, so it can't start the next
     * activity after this one is destroyed.
     */
    public void onDestroy() {
        super.onDestroy();
        this.isActivityLeft = true;
        try {
            this.handler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onPause() {
        super.onPause();
        this.isActivityLeft = true;
    }

    /**
     * Coming back to the foreground lets SetNext show the interstitial again.
     */
    public void onResume() {
        super.onResume();
        this.isActivityLeft = false;
    }

    public void onStop() {
        super.onStop();
        this.isActivityLeft = true;
    }
}
