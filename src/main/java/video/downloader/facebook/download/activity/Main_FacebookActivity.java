/*
 * The Facebook screen, built on the layout it shares with the Instagram screen. onCreate sets that
 * layout and calls init, which shows the open-Facebook button, hides the Instagram one, titles the
 * bar and ties the tab strip to the pager. setupViewPager then fills the pager with a download tab
 * and a saved-files tab, reusing Main_InstagramActivity.ViewPagerAdapter. OpenApp launches another
 * installed app by its package name and falls back to an "App not found" toast.
 */
package video.downloader.facebook.download.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.click.listeners.FacebookBackClickListener;
import app.click.listeners.FacebookOpenClickListener;

import video.downloader.facebook.download.R;
import video.downloader.facebook.download.fragment.Facebook_Fragment;
import video.downloader.facebook.download.fragment.Fb_Download_Fragment;

/**
 * The Facebook screen on the layout it shares with the Instagram screen: download and saved tabs.
 */
public class Main_FacebookActivity extends AppCompatActivity {
    // Above Android 10 the app is opened through an android-app URI, below through its launch intent.
    public void OpenApp(Context activity, String str) {
        if (Build.VERSION.SDK_INT > 29) {
            try {
                Intent launchIntentForPackage = new Intent("android.intent.action.VIEW");
                launchIntentForPackage.setData(Uri.parse("android-app://".concat(str)));
                activity.startActivity(launchIntentForPackage);
                return;
            } catch (Exception e) {
                // A failed start is printed, and control falls through to the toast below.
                e.printStackTrace();
            }
        } else {
            try {
                // This branch starts from this activity, not from the context passed in. For an
                // app that is not installed the launch intent is null, startActivity throws, and
                // the catch leads to the toast.
                startActivity(getPackageManager().getLaunchIntentForPackage(str));
                return;
            } catch (Exception unused) {
            }
        }
        // Reached only after a branch fails, because both branches return on success.
        Toast.makeText(activity, "App not found", Toast.LENGTH_SHORT).show();
    }

    public void init() {
        findViewById(R.id.btn_openfb).setVisibility(View.VISIBLE);
        findViewById(R.id.btn_openinsta).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.tv_top)).setText("Facebook");
        findViewById(R.id.btn_openfb).setOnClickListener(new FacebookOpenClickListener(this));
        findViewById(R.id.btn_back).setOnClickListener(new FacebookBackClickListener(this));
        ((TabLayout) findViewById(R.id.toptabs)).setupWithViewPager((ViewPager) findViewById(R.id.instavp));
    }

    private void setupViewPager(ViewPager viewPager) {
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the visible tab, so a tab's onResume
        // runs when that tab is selected.
        Main_InstagramActivity.ViewPagerAdapter viewPagerAdapter = new Main_InstagramActivity.ViewPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        viewPagerAdapter.addFragment(new Facebook_Fragment(), getResources().getString(R.string.facebook_main));
        viewPagerAdapter.addFragment(new Fb_Download_Fragment(), getResources().getString(R.string.facebook_download));
        viewPager.setAdapter(viewPagerAdapter);
        // With two pages, keeping one page off screen on each side keeps both tabs created.
        viewPager.setOffscreenPageLimit(1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.insta_main_activity);
        getWindow().setBackgroundDrawable(null);
        // The tab strip is tied to the pager before the pager has an adapter; TabLayout builds the
        // tabs once setupViewPager sets it.
        init();
        setupViewPager((ViewPager) findViewById(R.id.instavp));
    }
}
