/*
 * Drives the app's start-up screens under Robolectric, where the main looper is paused and time
 * moves only when a test idles it. The first test launches the package's launcher activity and
 * checks when it hands over: to Permission_Activity, or to MainActivity once storage is granted.
 * The second walks Permission_Activity through a grant, a refusal that may be asked again, a
 * permanent refusal that opens the settings page, and the return from there. The third feeds
 * SplashScreen's ads callback five answers and reads back the ids MyApplication stores in its
 * preferences.
 */
package video.downloader.facebook.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import com.google.gson.Gson;

import java.lang.reflect.Constructor;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import retrofit2.Callback;
import retrofit2.Response;

import video.downloader.facebook.download.activity.MainActivity;
import video.downloader.facebook.download.activity.Permission_Activity;
import video.downloader.facebook.download.activity.SplashScreen;
import video.downloader.facebook.download.admodels.AdsModel;
import video.downloader.facebook.download.util.MyApplication;

/** The splash and the permission screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * The two storage permissions, granted and denied as a pair; the rationale checks set the flag
     * on index 0 only.
     */
    private static final String[] STORAGE = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * Permissions granted or denied through this application's shadow hold for every activity
     * built later in the same test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Resolves the intent the home screen would fire and builds whichever activity it names
     * through create, start and resume.
     */
    private Activity launch() throws Exception {
        return TestSupport.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    @Test
    public void splashOpensPermissionOrHomeAfterFiveSeconds() throws Exception {
        Activity splash = launch();
        // Idling 4900 ms and then 100 ms more pins the hand-over to the 5000 ms mark: nothing has
        // started at 4.9 s, and the next screen has started at 5 s.
        ShadowLooper.idleMainLooper(4900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(Permission_Activity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The ad-configuration server is out of reach here: the ids come from the string resources.
        assertEquals(app.getString(R.string.native_id), MyApplication.get_Admob_native_Id());
        // With storage granted before a second launch, the same wait goes straight to
        // MainActivity.
        shadowOf(app).grantPermissions(STORAGE);
        splash = launch();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void permissionScreenGoesHomeOrToSettings() throws Exception {
        Permission_Activity permission = Robolectric.buildActivity(Permission_Activity.class).setup().get();
        // The click asks for the permissions; Robolectric records the request rather than showing
        // a dialog, and the test answers it below.
        permission.findViewById(R.id.btn_check).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(permission).getLastRequestedPermission();
        assertEquals(120, asked.requestCode);
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        // new int[2] is {0, 0}, and 0 is PackageManager.PERMISSION_GRANTED, so both arrive
        // granted; the {-1, -1} used later is two PERMISSION_DENIED results.
        permission.onRequestPermissionsResult(120, asked.requestedPermissions, new int[2]);
        assertEquals(MainActivity.class.getName(), shadowOf(permission).getNextStartedActivity().getComponent().getClassName());
        assertTrue(permission.isFinishing());
        // Empties the queue of started intents so the assertNull on the second screen sees only
        // what that screen starts.
        shadowOf(permission).clearNextStartedActivities();
        // Storage is revoked before the second screen is built, so its start-up does not send it
        // home.
        shadowOf(app).denyPermissions(STORAGE);
        // Refused but may be asked again: the screen stays.
        ActivityController<Permission_Activity> screen = Robolectric.buildActivity(Permission_Activity.class).setup();
        permission = screen.get();
        // With a rationale due, the user may still be asked again, so the refusal below leaves the
        // screen in place.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE[0], true);
        permission.onRequestPermissionsResult(120, STORAGE, new int[] {-1, -1});
        assertNull(shadowOf(permission).getNextStartedActivity());
        // Refused for good: the app's settings page.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE[0], false);
        // Without a rationale, the refusal counts as permanent, and the same result now starts
        // this app's details settings page for a result.
        permission.onRequestPermissionsResult(120, STORAGE, new int[] {-1, -1});
        ShadowActivity.IntentForResult settings = shadowOf(permission).getNextStartedActivityForResult();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.intent.getAction());
        assertEquals("package:" + app.getPackageName(), settings.intent.getDataString());
        assertEquals(120, settings.requestCode);
        // Back from the settings page with the permissions granted.
        screen.pause().stop();
        // Leaving for settings and coming back is played as pause, stop, restart and resume, with
        // the grant in between; the screen notices it on return.
        shadowOf(app).grantPermissions(STORAGE);
        screen.restart().resume();
        assertEquals(MainActivity.class.getName(), shadowOf(permission).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void adsAnswerSetsIdsOnlyForPublisherOne() throws Exception {
        // get() without setup() only constructs the activity, so none of its lifecycle code runs
        // and only the callback below is exercised.
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).get();
        // getAdsData's callback, fed the answers its server could give (that server is not called).
        Class<?> c = null;
        // Anonymous classes of SplashScreen have the binary names SplashScreen$1, $2 and so on.
        // The loop stops at the first one that implements Callback. If none does, Class.forName
        // throws ClassNotFoundException and the test fails.
        for (int i = 1; c == null || !Callback.class.isAssignableFrom(c); i++) {
            c = Class.forName(SplashScreen.class.getName() + "$" + i);
        }
        // An anonymous class made in an instance method takes its enclosing SplashScreen as its
        // constructor argument, and that constructor is not public, hence setAccessible.
        Constructor<?> k = c.getDeclaredConstructor(SplashScreen.class);
        k.setAccessible(true);
        Callback<AdsModel> answer = (Callback<AdsModel>) k.newInstance(splash);
        String open = app.getString(R.string.open_app_ad_id), nat = app.getString(R.string.native_id), inter = app.getString(R.string.intertial_id);
        // The admob object is left open so the first case can add its open entry inside it; Gson's
        // fromJson reads leniently, so single quotes parse.
        String admob = "'admob':{'interstitial':{'id':'i1'},'native':{'id':'n1'}";
        // The answer, then the open, native and interstitial ids and the publisher number kept ("res": the resource id).
        String[][] cases = {
            {"{'status':true,'data':{'publisher_id':1,'publishers':{" + admob + ",'open':{'id':'o1'}}}}}", "o1 n1 i1 1"},
            {"{'status':true,'data':{'publisher_id':1,'publishers':{" + admob + "}}}}", "res n1 i1 1"},
            {"{'status':true,'data':{'publisher_id':2,'publishers':{" + admob + "}}}}", "res res res 2"},
            {"{'status':false,'data':{'publisher_id':1,'publishers':{" + admob + "}}}}", "res res res 3"},
            {null, "res res res 3"}};
        // Traced: status true, publisher 1 and three ids store o1 n1 i1 1; without open only that
        // id falls back to its resource; publisher 2 keeps all resource ids and stores 2; status
        // false or an HTTP 500 keep them and read 3.
        for (String[] a : cases) {
            // Committing the cleared preferences keeps one case's ids from leaking into the next.
            MyApplication.editor.clear().commit();
            // The Call argument is null because the callback is handed a finished Response; the
            // 500 response carries no parsed body.
            answer.onResponse(null, a[0] == null
                    ? Response.error(500, ResponseBody.create(MediaType.get("text/plain"), "down"))
                    : Response.success(new Gson().fromJson(a[0], AdsModel.class)));
            String got = MyApplication.get_Admob_open_Id() + " " + MyApplication.get_Admob_native_Id() + " "
                    + MyApplication.get_Admob_interstitial_Id() + " " + MyApplication.get_AdsInt();
            // Folding resource values into res makes the expectations independent of the resource
            // strings; the answer text names the failing case.
            assertEquals(a[0], a[1], got.replace(open, "res").replace(nat, "res").replace(inter, "res"));
        }
    }
}
