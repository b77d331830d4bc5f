/*
 * Shows WhatsApp status media in three tabs, images, videos and saved items, along with a small
 * native ad. onCreate inflates the layout, switches the ad card to software rendering and calls
 * Utils.createFileFolder. It then runs FindByIds to wire the tab strip and the back and
 * open-WhatsApp buttons, admob_small_nativ to start the ad request, and setupViewPager last to
 * attach the pager adapter. A loaded ad goes to WhatsappNativeAdListener, a failed one hides the
 * ad card, and onDestroy frees whatever ad nativeAd holds. populateUnifiedNativeAdView maps a
 * loaded ad's fields onto a NativeAdView, and OpenApp launches another app by package name or
 * shows a toast.
 */
package video.downloader.facebook.download.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import app.click.listeners.WhatsappNativeAdListener;
import app.click.listeners.WhatsappBackClickListener;
import app.click.listeners.WhatsappOpenListener;

import org.jetbrains.annotations.NotNull;

import video.downloader.facebook.download.R;
import video.downloader.facebook.download.fragment.WhatsappImageFragment;
import video.downloader.facebook.download.fragment.WhatsappVideoFragment;
import video.downloader.facebook.download.fragment.Whatsapp_Saved_Fragment;
import video.downloader.facebook.download.util.MyApplication;
import video.downloader.facebook.download.util.Utils;

public class Main_WhatsappActivity extends AppCompatActivity {
    /**
     * Ad held for this screen; onDestroy destroys it when it is not null, so whatever is stored
     * here is released with the activity.
     */
    public NativeAd nativeAd;
    /**
     * Assigned in FindByIds from the ad frame layout.
     */
    public FrameLayout native_small;

    // Builds the native ad loader and requests a small native ad; the ad card is hidden when loading fails.
    public void admob_small_nativ() {
        // The ad unit id comes from MyApplication, and the loader hands a loaded ad to
        // WhatsappNativeAdListener, which receives this activity.
        String str_admob_id = MyApplication.get_Admob_native_Id();
        WhatsappNativeAdListener nativeAdListener = new WhatsappNativeAdListener(this);
        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(@NotNull LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                // The whole card is set to GONE, so no empty ad frame is left taking space on
                // screen.
                Main_WhatsappActivity.this.findViewById(R.id.cardads).setVisibility(View.GONE);
            }
        };
        // Loading is asynchronous, so onCreate goes on to build the pager while the request runs.
        new AdLoader.Builder(this, str_admob_id).forNativeAd(nativeAdListener).withAdListener(adListener).build()
                .loadAd(new AdRequest.Builder().addTestDevice("TEST_DEVICE_ID_PLACEHOLDER").build());
    }

    public void populateUnifiedNativeAdView(NativeAd nativeAd2, NativeAdView nativeAdView) {
        // Registering each child view tells the ad view which of its children shows which asset.
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
        ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd2.getHeadline());
        // A missing body or call to action is made INVISIBLE, which keeps its space, while a
        // missing icon below is made GONE, which collapses it.
        if (nativeAd2.getBody() == null) {
            nativeAdView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getBodyView()).setText(nativeAd2.getBody());
        }
        if (nativeAd2.getCallToAction() == null) {
            nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getCallToActionView()).setText(nativeAd2.getCallToAction());
        }
        if (nativeAd2.getIcon() == null) {
            nativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) nativeAdView.getIconView()).setImageDrawable(nativeAd2.getIcon().getDrawable());
            nativeAdView.getIconView().setVisibility(View.VISIBLE);
        }
        // The ad is attached last, after every asset view has been registered and filled.
        nativeAdView.setNativeAd(nativeAd2);
    }

    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        viewPagerAdapter.addFragment(new WhatsappImageFragment(), getResources().getString(R.string.images));
        viewPagerAdapter.addFragment(new WhatsappVideoFragment(), getResources().getString(R.string.videos));
        viewPagerAdapter.addFragment(new Whatsapp_Saved_Fragment(), getResources().getString(R.string.saved));
        viewPager.setAdapter(viewPagerAdapter);
        // With three pages and a limit of 1, only the neighbours of the current page stay alive.
        // From the images tab the videos tab is kept; from the videos tab both other tabs are
        // kept.
        viewPager.setOffscreenPageLimit(1);
    }

    /**
     * Links the tabs to the pager before it has an adapter; the tab strip fills in once
     * setupViewPager attaches one.
     */
    public void FindByIds() {
        native_small = (FrameLayout) findViewById(R.id.adsfrmlay);
        ((TabLayout) findViewById(R.id.toptabs)).setupWithViewPager((ViewPager) findViewById(R.id.viewpager));
        findViewById(R.id.btn_back).setOnClickListener(new WhatsappBackClickListener(this));
        findViewById(R.id.btn_openwhatsapp).setOnClickListener(new WhatsappOpenListener(this));
    }

    // Above Android 10 the app is opened through an android-app URI, below through its launch intent.
    public void OpenApp(Context activity, String str) {
        // From API 30 up, a VIEW intent with an android-app URI opens the package; any exception
        // is printed and control falls through to the toast.
        if (Build.VERSION.SDK_INT > 29) {
            try {
                Intent launchIntentForPackage = new Intent("android.intent.action.VIEW");
                launchIntentForPackage.setData(Uri.parse("android-app://".concat(str)));
                activity.startActivity(launchIntentForPackage);
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                // Here the activity itself starts the launch intent, not the passed context; any
                // exception leads to the toast.
                startActivity(getPackageManager().getLaunchIntentForPackage(str));
                return;
            } catch (Exception unused) {
            }
        }
        Toast.makeText(activity, "App not found", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_wp_activity);
        findViewById(R.id.cardads).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        getWindow().setBackgroundDrawable(null);
        Utils.createFileFolder(Main_WhatsappActivity.this);
        FindByIds();
        admob_small_nativ();
        setupViewPager((ViewPager) findViewById(R.id.viewpager));
    }

    @Override
    public void onDestroy() {
        // The ad is destroyed before super.onDestroy, so its resources are freed while the
        // activity is torn down.
        NativeAd nativeAd2 = this.nativeAd;
        if (nativeAd2 != null) {
            nativeAd2.destroy();
        }
        super.onDestroy();
    }

    /**
     * Same adapter shape as the Instagram screen: the fragment at index i pairs with the title at
     * index i, and addFragment keeps the two lists aligned.
     */
    public static class ViewPagerAdapter extends FragmentPagerAdapter {
        public List<Fragment> mFragmentList = new ArrayList();
        public List<String> mFragmentTitleList = new ArrayList();

        public ViewPagerAdapter(FragmentManager fragmentManager, int i) {
            super(fragmentManager, i);
        }

        public void addFragment(Fragment fragment, String str) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(str);
        }

        public int getCount() {
            return mFragmentList.size();
        }

        public Fragment getItem(int i) {
            return mFragmentList.get(i);
        }

        public CharSequence getPageTitle(int i) {
            return mFragmentTitleList.get(i);
        }
    }
}
