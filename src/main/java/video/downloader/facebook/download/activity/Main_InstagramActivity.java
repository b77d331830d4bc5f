/*
 * Shows an Instagram screen with two tabbed pages, a main page and a download page, held in a
 * ViewPager. onCreate inflates the layout, then init shows the Instagram open button, hides the
 * Facebook one, wires the back and open buttons and links the tab strip to the pager, and only
 * then does setupViewPager build the adapter. The tab strip fills itself once the adapter is
 * attached, because TabLayout watches its pager for adapter changes. OpenApp launches another app
 * by package name and shows a toast when neither launch path returns.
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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import app.click.listeners.InstagramBackClickListener;
import app.click.listeners.InstagramOpenClickListener;

import video.downloader.facebook.download.R;
import video.downloader.facebook.download.fragment.Download_Insta_Fragment;
import video.downloader.facebook.download.fragment.Instagram_Fragment;

public class Main_InstagramActivity extends AppCompatActivity {
    // Above Android 10 the app is opened through an android-app URI, below through its launch intent.
    public void OpenApp(Context activity, String str) {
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
                // In this branch the activity itself starts the launch intent, not the passed
                // context; any exception is swallowed and the toast follows.
                startActivity(getPackageManager().getLaunchIntentForPackage(str));
                return;
            } catch (Exception unused) {
            }
        }
        // Reached only when the chosen branch did not return.
        Toast.makeText(activity, "App not found", Toast.LENGTH_SHORT).show();
    }

    public void init() {
        findViewById(R.id.btn_openinsta).setVisibility(View.VISIBLE);
        findViewById(R.id.btn_openfb).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.tv_top)).setText("Instagram");
        findViewById(R.id.btn_openinsta).setOnClickListener(new InstagramOpenClickListener(this));
        findViewById(R.id.btn_back).setOnClickListener(new InstagramBackClickListener(this));
        ((TabLayout) findViewById(R.id.toptabs)).setupWithViewPager((ViewPager) findViewById(R.id.instavp));
    }

    private void setupViewPager(ViewPager viewPager) {
        // Resume-only-current means only the visible tab's fragment reaches the resumed state.
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        viewPagerAdapter.addFragment(new Instagram_Fragment(), getResources().getString(R.string.insta_main));
        viewPagerAdapter.addFragment(new Download_Insta_Fragment(), getResources().getString(R.string.insta_download));
        viewPager.setAdapter(viewPagerAdapter);
        // Keeps every other page alive: with two fragments the limit is 2 - 1 = 1, and with a
        // single fragment it falls back to 1.
        viewPager.setOffscreenPageLimit(viewPagerAdapter.getCount() > 1 ? viewPagerAdapter.getCount() - 1 : 1);
    }

    /**
     * Pages are held in two parallel lists, where the fragment at index i pairs with the title at
     * index i; addFragment keeps them aligned, and both are filled before the adapter is attached.
     */
    public static class ViewPagerAdapter extends FragmentPagerAdapter {
        public List<Fragment> mFragmentList = new ArrayList();
        public List<String> mFragmentTitleList = new ArrayList();

        public ViewPagerAdapter(FragmentManager fragmentManager, int i) {
            super(fragmentManager, i);
        }

        public void addFragment(Fragment fragment, String str) {
            this.mFragmentList.add(fragment);
            this.mFragmentTitleList.add(str);
        }

        public int getCount() {
            return this.mFragmentList.size();
        }

        public Fragment getItem(int i) {
            return this.mFragmentList.get(i);
        }

        public CharSequence getPageTitle(int i) {
            return this.mFragmentTitleList.get(i);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.insta_main_activity);
        // The layout is drawn without the window background behind it.
        getWindow().setBackgroundDrawable(null);

        init();
        setupViewPager((ViewPager) findViewById(R.id.instavp));
    }
}
