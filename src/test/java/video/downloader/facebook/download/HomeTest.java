/*
 * Tests the home screen and the two screens it opens. They check that each home button starts its
 * screen, that back goes to Exit_Activity either directly or after a loaded interstitial, and that
 * a loaded native ad replaces the placeholder. setUp calls TestSupport.storage first and idles the
 * main looper after home starts. checkScreen shares one routine between the Facebook and Instagram
 * screens, whose layouts differ only in title, tabs and which open-app button is shown.
 */
package video.downloader.facebook.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.click.listeners.NativeAdLoadedListener;

import video.downloader.facebook.download.activity.Creation_Activity;
import video.downloader.facebook.download.activity.Exit_Activity;
import video.downloader.facebook.download.activity.MainActivity;
import video.downloader.facebook.download.activity.Main_FacebookActivity;
import video.downloader.facebook.download.activity.Main_InstagramActivity;
import video.downloader.facebook.download.activity.Main_WhatsappActivity;
import video.downloader.facebook.download.activity.Setting_Activity;

/** The home screen and the Facebook and Instagram screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity home;

    @Before
    public void setUp() throws Exception {
        // Called only for its effect; the returned folder is not used here.
        TestSupport.storage();
        home = TestSupport.start(new Intent(app, MainActivity.class));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Returns the intent the tap started, or null when it started none.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void homeButtonsOpenTheirScreensAndBackExits() {
        int[] buttons = {R.id.btn_facebook, R.id.btn_instagram, R.id.btn_whatsapp, R.id.btn_creation, R.id.btn_setting};
        // This array pairs with buttons by index.
        Class<?>[] screens = {Main_FacebookActivity.class, Main_InstagramActivity.class, Main_WhatsappActivity.class, Creation_Activity.class, Setting_Activity.class};
        for (int i = 0; i < buttons.length; i++) {
            assertEquals(screens[i].getName(), click(home, buttons[i]).getComponent().getClassName());
        }
        assertFalse(home.isFinishing());
        // With no interstitial loaded, back starts Exit_Activity and finishes home at once.
        home.onBackPressed();
        assertEquals(Exit_Activity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void backWithALoadedInterstitialShowsItThenExits() {
        List<Activity> shownOn = new ArrayList<>();
        // The stub records which activity it was shown on, and its callback setter does nothing.
        home.admobinterstitialAd = new InterstitialAd() {
            public void setFullScreenContentCallback(FullScreenContentCallback callback) { }
            public void show(Activity activity) { shownOn.add(activity); }
        };
        home.onBackPressed();
        // Back first shows a dialog and starts nothing yet.
        assertTrue(home.dialog.isShowing());
        assertNull(shadowOf(home).getNextStartedActivity());
        // One second of main-looper time lets the delayed step show the ad, close the dialog and
        // start Exit_Activity.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, shownOn.size());
        assertFalse(home.dialog.isShowing());
        assertEquals(Exit_Activity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void loadedNativeAdReplacesThePlaceholder() {
        List<NativeAd> destroyed = new ArrayList<>();
        NativeAdLoadedListener listener = new NativeAdLoadedListener(home);
        // Two ads arrive in turn, so the second must replace the first.
        for (String headline : new String[] {"First", "Second"}) {
            listener.onNativeAdLoaded(new NativeAd() {
                public String getHeadline() { return headline; }
                public String getBody() { return null; }
                public String getCallToAction() { return "Install"; }
                public Image getIcon() { return null; }
                public void destroy() { destroyed.add(this); }
            });
        }
        // Only the first ad is destroyed, once the second takes its place; the second stays live.
        assertEquals(1, destroyed.size());
        assertEquals(View.GONE, home.findViewById(R.id.img).getVisibility());
        assertEquals(1, home.admob_native_ll.getChildCount());
        assertEquals("Second", ((TextView) home.admob_native_ll.findViewById(R.id.ad_headline)).getText().toString());
        // A null body hides ad_body as INVISIBLE, which keeps its space, rather than GONE.
        assertEquals(View.INVISIBLE, home.admob_native_ll.findViewById(R.id.ad_body).getVisibility());
    }

    /** Opens a screen from its home button: title, the two tabs, the open-app button without the app, back. */
    private void checkScreen(int button, String title, int tab1, int tab2, int open, int hidden) throws Exception {
        Activity screen = TestSupport.start(click(home, button));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(title, ((TextView) screen.findViewById(R.id.tv_top)).getText().toString());
        TabLayout tabLayout = screen.findViewById(R.id.toptabs);
        assertEquals(2, tabLayout.getTabCount());
        assertEquals(app.getString(tab1), tabLayout.getTabAt(0).getText().toString());
        assertEquals(app.getString(tab2), tabLayout.getTabAt(1).getText().toString());
        assertEquals(View.GONE, screen.findViewById(hidden).getVisibility());
        // With the app not installed the system finds nothing to start.
        shadowOf(app).checkActivities(true);
        screen.findViewById(open).performClick();
        // The screen answers the failed start with this toast instead of crashing.
        assertEquals("App not found", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.btn_back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void facebookScreen() throws Exception {
        checkScreen(R.id.btn_facebook, "Facebook", R.string.facebook_main, R.string.facebook_download, R.id.btn_openfb, R.id.btn_openinsta);
    }

    @Test
    public void instagramScreen() throws Exception {
        checkScreen(R.id.btn_instagram, "Instagram", R.string.insta_main, R.string.insta_download, R.id.btn_openinsta, R.id.btn_openfb);
    }
}
