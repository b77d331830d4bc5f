/*
 * The home screen. onCreate inflates the layout, wires the five navigation buttons, and then
 * starts two ad loads: a large native ad and an interstitial. The interstitial reference and
 * MyApplication.appOpenManager.isAdShow are shared state. The load and full-screen callbacks set
 * and clear them, and onBackPressed reads the reference. When an ad is waiting, onBackPressed
 * shows a short progress dialog before ExitAdRunnable runs; otherwise ExitAdRunnable runs at once.
 */
package video.downloader.facebook.download.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.click.listeners.ExitAdRunnable;
import app.click.listeners.MainSettingsClickListener;
import app.click.listeners.NativeAdLoadedListener;

import video.downloader.facebook.download.R;
import video.downloader.facebook.download.util.MyApplication;

/**
 * Home screen: the Facebook, Instagram, WhatsApp, albums and settings buttons and a large native
 * ad. Back leaves through the exit screen.
 */
public class MainActivity extends AppCompatActivity {
    public NativeAd nativeAd;
    /**
     * Looked up in onCreate before Admob_big_native starts, so the container is set before the
     * native load begins.
     */
    public FrameLayout admob_native_ll;
    /**
     * Null before loading, after a failed load, and once the ad is shown or dismissed;
     * onBackPressed treats a non-null value as an ad ready to show.
     */
    public InterstitialAd admobinterstitialAd;
    /**
     * The progress dialog of onBackPressed, created only when an interstitial is waiting.
     */
    public ProgressDialog dialog;

    // Requests one large native ad; NativeAdLoadedListener shows it in admob_native_ll.
    private void Admob_big_native() {
        new AdLoader.Builder(this, MyApplication.get_Admob_native_Id())
                .forNativeAd(new NativeAdLoadedListener(this))
                .build()
                .loadAd(new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build());
    }

    /**
     * Loaded as the splash screen loads its interstitial; ExitAdRunnable shows it on back.
     */
    public void admob_Interstitial() {
        InterstitialAd.load(this, MyApplication.get_Admob_interstitial_Id(), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // isAdShow is cleared on every path where no interstitial is on screen, and it is
                // set only while one shows.
                MainActivity.this.admobinterstitialAd = null;
                MyApplication.appOpenManager.isAdShow = false;
            }

            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                MainActivity.this.admobinterstitialAd = interstitialAd;
                // The callback is attached as soon as the ad loads, before it can be shown, so the
                // show and dismiss events below reach this activity.
                MainActivity.this.admobinterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        MyApplication.appOpenManager.isAdShow = false;
                        MainActivity.this.admobinterstitialAd = null;
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // After a failed show the reference is left set, so a later back press
                        // still takes the loading-dialog path.
                        MyApplication.appOpenManager.isAdShow = false;
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // The reference is dropped as soon as the ad appears, so a later back
                        // press goes straight to ExitAdRunnable without an ad.
                        MainActivity.this.admobinterstitialAd = null;
                        MyApplication.appOpenManager.isAdShow = true;
                    }
                });
            }
        });
    }

    /**
     * The large ad's media view, then the same asset binding as the albums screen's ad.
     */
    public void populateUnifiedNativeAdView(NativeAd nativead, NativeAdView adView) {
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        // CENTER_CROP fills the media view by cropping the ad image instead of leaving empty
        // bands.
        mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
        adView.setMediaView(mediaView);
        Creation_Activity.populateUnifiedNativeAdView(nativead, adView);
    }

    private void click() {
        // Each button starts its screen on top of this one, and the home activity is not finished.
        findViewById(R.id.btn_facebook).setOnClickListener(v -> startActivity(new Intent(this, Main_FacebookActivity.class)));
        findViewById(R.id.btn_instagram).setOnClickListener(v -> startActivity(new Intent(this, Main_InstagramActivity.class)));
        findViewById(R.id.btn_whatsapp).setOnClickListener(v -> startActivity(new Intent(this, Main_WhatsappActivity.class)));
        findViewById(R.id.btn_creation).setOnClickListener(v -> startActivity(new Intent(this, Creation_Activity.class)));
        findViewById(R.id.btn_setting).setOnClickListener(new MainSettingsClickListener(this));
    }

    /**
     * With an interstitial loaded, a short "Loading Ad..." dialog shows first and ExitAdRunnable
     * shows the ad and dismisses it; otherwise ExitAdRunnable runs at once.
     */
    @Override
    public void onBackPressed() {
        if (admobinterstitialAd != null) {
            dialog = new ProgressDialog(this);
            dialog.setMessage("Loading Ad...");
            dialog.setCancelable(false);
            dialog.show();
            // The one-second delay lets the loading dialog appear before ExitAdRunnable runs.
            new Handler().postDelayed(new ExitAdRunnable(this), 1000);
        } else {
            new ExitAdRunnable(this).run();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Clearing the window background stops it from being drawn under the full-screen layout.
        getWindow().setBackgroundDrawable(null);
        admob_native_ll = findViewById(R.id.admob_native_ll);
        // The buttons are wired before either ad load starts, so navigation works even if both
        // loads fail.
        click();
        Admob_big_native();
        admob_Interstitial();
    }
}
