/*
 * Shows the exit screen: a large native ad, a star rating row, and buttons that either go back or
 * exit, each handled by a listener that receives this activity. The ad is requested only when an
 * active, connected network is reported, and ExitNativeAdListener receives the loaded ad.
 * populateUnifiedNativeAdView fills an ad view, including its media view. The rating row's
 * visibility is read from the "rating" preferences in onResume, and feedback opens
 * FeedbackActivity.
 */
package video.downloader.facebook.download.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.click.listeners.ExitNativeAdListener;
import app.click.listeners.RatingChangeListener;
import app.click.listeners.ExitClickListener;
import app.click.listeners.ExitToMainClickListener;

import video.downloader.facebook.download.R;
import video.downloader.facebook.download.util.MyApplication;

public class Exit_Activity extends Activity {

    public int answerValue;
    public RatingBar rateStat;
    public TextView resultrate;
    public LinearLayout rating_lin;
    /**
     * Reopened from the "rating" file on each onResume.
     */
    public SharedPreferences sharedPreferences;
    public FrameLayout admob_native_ll;

    // Builds an ad loader for a large native ad and requests one
    private void Admob_big_native() {
        String admob_native = MyApplication.get_Admob_native_Id();
        ExitNativeAdListener nativeAdListener = new ExitNativeAdListener(this);
        // No AdListener is attached here, so a failed load leaves admob_native_ll in its layout
        // state.
        new AdLoader.Builder(this, admob_native).forNativeAd(nativeAdListener).build()
                .loadAd(new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build());
    }

    /**
     * Does the same binding as the small-ad version in Creation_Activity, plus a MediaView cropped
     * to fill its bounds. The layout must contain ad_media as well as the headline, body,
     * call-to-action and icon ids. A missing body or call to action becomes INVISIBLE, and a
     * missing icon becomes GONE.
     */
    public void populateUnifiedNativeAdView(NativeAd nativead, NativeAdView adView) {
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
        adView.setMediaView(mediaView);
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        ((TextView) adView.getHeadlineView()).setText(nativead.getHeadline());
        if (nativead.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        }else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativead.getBody());
        }
        if (nativead.getCallToAction() == null){
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        }else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((TextView) adView.getCallToActionView()).setText(nativead.getCallToAction());
        }
        if (nativead.getIcon()==null){
            adView.getIconView().setVisibility(View.GONE);
        }else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativead.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(nativead);
    }

    private void init() {
        rateStat = findViewById(R.id.ratestar);
        resultrate = findViewById(R.id.resultrate);
        rating_lin = findViewById(R.id.rate_linear);
        admob_native_ll = findViewById(R.id.admob_native_ll);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Returns false both when no network is active (null info) and when the active network is
        // not connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public void click() {
        findViewById(R.id.no).setOnClickListener(new ExitToMainClickListener(this));
        findViewById(R.id.exit).setOnClickListener(new ExitClickListener(this));
        this.rateStat.setOnRatingBarChangeListener(new RatingChangeListener(this));
    }

    public void feedback() {
        Intent intent = new Intent(this, FeedbackActivity.class);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Back only closes this screen and does not run ExitClickListener.
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.exit_activity);
        getWindow().setBackgroundDrawable(null);
        findViewById(R.id.hgh).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // init must run before click, which sets a listener on rateStat.
        init();
        // When offline, no ad is requested at all, so admob_native_ll keeps its layout state.
        if (isNetworkAvailable()) {
            Admob_big_native();
        }
        click();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs in onResume, so a value stored while another screen
        // was open is applied on return.
        sharedPreferences = getSharedPreferences("rating", MODE_PRIVATE);
        // The default is true, so the row is shown until something writes ratePref. A false value
        // only skips this call and leaves the row's current visibility as it is.
        if (sharedPreferences.getBoolean("ratePref", true)) {
            rating_lin.setVisibility(View.VISIBLE);
        }
    }
}
