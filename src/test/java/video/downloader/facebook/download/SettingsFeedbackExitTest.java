/*
 * Checks the settings, feedback and exit screens under Robolectric by clicking their views and
 * reading what they start. next() turns the next started intent into either its target class name
 * or its action and data, so moves between screens and outside links compare as plain strings. The
 * feedback test points APIClient.BASE_URL at a local stub server, then reuses the same port for a
 * server that refuses, which scripts success, failure and refusal in turn. Rating tests expect one
 * to three stars to lead to feedback and four or five to lead to the store page.
 */
package video.downloader.facebook.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Retrofit;
import stubserver.LocalServer;
import video.downloader.facebook.download.activity.Exit_Activity;
import video.downloader.facebook.download.activity.FeedbackActivity;
import video.downloader.facebook.download.activity.MainActivity;
import video.downloader.facebook.download.activity.Setting_Activity;
import video.downloader.facebook.download.feedbackapi.APIClient;

/** Settings, feedback and exit screens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsFeedbackExitTest {
    /**
     * The app's store page. High ratings and sharing are expected to use this exact text.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=video.downloader.facebook.download";

    @Before
    public void setUp() throws Exception {
        // Called only to prepare the test storage before activities start; the returned folder is
        // not used.
        TestSupport.storage();
    }

    /**
     * Throws NullPointerException when nothing was started, so each call also checks that some
     * start happened.
     */
    private static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction() + " " + intent.getDataString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void settingsShowsCacheVersionAndOpensItsPages() throws Exception {
        File cache = new File(RuntimeEnvironment.getApplication().getCacheDir(), "a");
        cache.mkdirs();
        // 1536 zero bytes in a nested folder: the size count has to descend into folders, and 1536
        // / 1024 = 1.5 is shown with one decimal as "1.5 KB".
        Files.write(new File(cache, "b.bin").toPath(), new byte[1536]);
        Setting_Activity setting = Robolectric.buildActivity(Setting_Activity.class).setup().get();
        assertEquals("1.5 KB", text(setting, R.id.cachesize));
        assertEquals("2.0.2", text(setting, R.id.version));
        // Clearing empties the cache folder and refreshes the label, which reads "0 Bytes" for an
        // empty folder.
        setting.findViewById(R.id.clearcache).performClick();
        assertEquals("Cache Clear", ShadowToast.getTextOfLatestToast());
        assertEquals("0 Bytes", text(setting, R.id.cachesize));

        setting.findViewById(R.id.rateapp).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Submitting before a star is picked only toasts, and the dialog stays open.
        dialog.findViewById(R.id.tv_submit).performClick();
        assertEquals("Select Rateing Star", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_notnow).performClick();
        assertFalse(dialog.isShowing());

        setting.findViewById(R.id.feedback).performClick();
        assertEquals(FeedbackActivity.class.getName(), next(setting));
        setting.findViewById(R.id.shareapp).performClick();
        Intent chooser = shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(STORE, share.getStringExtra(Intent.EXTRA_TEXT));
        setting.findViewById(R.id.privacypolicy).performClick();
        assertEquals(Intent.ACTION_VIEW + " https://policy.example/privacy.html", next(setting));
    }

    @Test
    public void cacheRules() throws Exception {
        // Units step by 1024. Zero is its own case, 1536 gives "1.5 KB", and 1048576 = 1024 × 1024
        // gives "1 MB", so a whole number is shown without a decimal.
        assertEquals("0 Bytes", Setting_Activity.readableFileSize(0));
        assertEquals("1.5 KB", Setting_Activity.readableFileSize(1536));
        assertEquals("1 MB", Setting_Activity.readableFileSize(1048576));
        // A temp folder under target with files two levels deep, to check that deleteDir removes
        // the contents before the folders themselves and reports true.
        File root = Files.createTempDirectory(new File("target").toPath(), "nested").toFile();
        new File(root, "x/y").mkdirs();
        Files.write(new File(root, "x/y/z.txt").toPath(), new byte[3]);
        Files.write(new File(root, "x/w.txt").toPath(), new byte[3]);
        assertTrue(Setting_Activity.deleteDir(root));
        assertFalse(root.exists());
    }

    @Test
    public void ratingThresholds() throws Exception {
        int[] stars = {R.id.rateone, R.id.ratetwo, R.id.ratethree, R.id.ratefour, R.id.ratefive};
        // Each star count gets fresh activities, so state from one pass cannot affect the next.
        for (int i = 0; i < 5; i++) {
            Setting_Activity setting = Robolectric.buildActivity(Setting_Activity.class).setup().get();
            setting.findViewById(R.id.rateapp).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(stars[i]).performClick();
            dialog.findViewById(R.id.tv_submit).performClick();
            assertEquals("star " + (i + 1), i < 3 ? FeedbackActivity.class.getName() : Intent.ACTION_VIEW + " " + STORE, next(setting));
            assertFalse(dialog.isShowing());

            Exit_Activity exit = Robolectric.buildActivity(Exit_Activity.class).setup().get();
            // Setting the exit screen's rating bar is enough to start the next screen; no button
            // press is needed.
            exit.rateStat.setRating(i + 1);
            assertEquals("exit " + (i + 1), i < 3 ? FeedbackActivity.class.getName() : Intent.ACTION_VIEW + " " + STORE, next(exit));
        }
    }

    @Test
    public void exitRatesOnceAndLeaves() throws Exception {
        Exit_Activity exit = Robolectric.buildActivity(Exit_Activity.class).setup().get();
        // The first exit screen shows the rate panel. After one rating, a newly built exit screen
        // hides it along with the native ad row.
        assertEquals(View.VISIBLE, exit.findViewById(R.id.rate_linear).getVisibility());
        exit.rateStat.setRating(5);
        assertEquals(Intent.ACTION_VIEW + " " + STORE, next(exit));

        exit = Robolectric.buildActivity(Exit_Activity.class).setup().get();
        assertEquals(View.GONE, exit.findViewById(R.id.rate_linear).getVisibility());
        assertEquals(View.GONE, exit.findViewById(R.id.admob_native_ll).getVisibility());
        // "No" goes back to MainActivity and finishes, while "exit" only finishes.
        exit.findViewById(R.id.no).performClick();
        assertEquals(MainActivity.class.getName(), next(exit));
        assertTrue(exit.isFinishing());
        exit = Robolectric.buildActivity(Exit_Activity.class).setup().get();
        exit.findViewById(R.id.exit).performClick();
        assertTrue(exit.isFinishing());
    }

    /**
     * Retrofit answers on the main looper only when it finds itself on Dalvik; Robolectric is not, so
     * this test gets its own sandbox (own Retrofit classes) where Retrofit is shown Dalvik once.
     */
    @Test
    @Config(instrumentedPackages = "retrofit2")
    public void feedbackIsSentAndFailureIsShown() throws Exception {
        String vm = System.getProperty("java.vm.name");
        // The property is restored right after the builder is made, so nothing else in the run
        // sees the changed value.
        System.setProperty("java.vm.name", "Dalvik");
        new Retrofit.Builder();
        System.setProperty("java.vm.name", vm);
        File dir = Files.createTempDirectory(new File("target").toPath(), "feedback").toFile();
        LocalServer server = LocalServer.start(dir);
        try {
            // BASE_URL is static and must be set before the activity is built, so that its
            // requests reach the stub.
            APIClient.BASE_URL = "http://127.0.0.1:" + server.port() + "/";
            FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
            EditText title = feedback.findViewById(R.id.TextTitle);
            EditText description = feedback.findViewById(R.id.TextDescription);
            title.setText("Crash");
            description.setText("It stops");
            feedback.findViewById(R.id.SendEmail).performClick();
            TestSupport.waitFor(() -> "Feedback received: Crash".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("", title.getText().toString());
            assertEquals("", description.getText().toString());
            // Each expected JSON field is checked as a substring of the saved body, so the order
            // of the fields does not matter.
            String sent = new String(Files.readAllBytes(new File(dir, "feedback.txt").toPath()));
            for (String field : new String[]{"\"app_name\":\"" + feedback.getString(R.string.app_name) + "\"",
                    "\"package_name\":\"video.downloader.facebook.download\"", "\"title\":\"Crash\"",
                    "\"description\":\"It stops\"", "\"device_name\":\"" + android.os.Build.MODEL + "\"",
                    "\"android_version\":\"35\"", "\"version\":\"2.0.2\""}) {
                assertTrue(sent, sent.contains(field));
            }

            // The port is kept so that the refusing server can take the same address the client
            // still uses.
            int port = server.port();
            server.stop();
            title.setText("Again");
            description.setText("Down");
            feedback.findViewById(R.id.SendEmail).performClick();
            // With the server stopped, the call fails and the fallback toast asks for feedback in
            // the store.
            TestSupport.waitFor(() -> "Please send feedback in playstore".equals(ShadowToast.getTextOfLatestToast()));

            // Sending works again after a failure; a refusing or negative answer closes the dialog too.
            AtomicInteger asked = new AtomicInteger();
            HttpServer refusing = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            refusing.createContext("/", ex -> {
                byte[] no = "{\"status\":false,\"message\":\"no\"}".getBytes();
                // The first answer is HTTP 500 and the second is 200 with status false. Both must
                // close the progress dialog, and each wait also checks the request count so that
                // it sees that click's own answer.
                ex.sendResponseHeaders(asked.incrementAndGet() == 1 ? 500 : 200, no.length);
                ex.getResponseBody().write(no);
                ex.close();
            });
            refusing.start();
            try {
                for (int i = 1; i <= 2; i++) {
                    int tries = i;
                    feedback.findViewById(R.id.SendEmail).performClick();
                    TestSupport.waitFor(() -> asked.get() == tries && !feedback.dialog_ll.isShowing());
                }
            } finally {
                refusing.stop(0);
            }
            // After failures the fields keep their text; only a successful send cleared them.
            assertEquals("Again", title.getText().toString());
        } finally {
            server.stop();
        }
    }

    @Test
    public void feedbackNeedsTitleAndDescription() throws Exception {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // Title is checked first, then description. Neither failed check starts a send, so the
        // progress dialog is never created and dialog_ll stays null.
        feedback.findViewById(R.id.SendEmail).performClick();
        assertEquals("Please enter a title.", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.TextTitle)).setText("Crash");
        feedback.findViewById(R.id.SendEmail).performClick();
        assertEquals("Please enter a description.", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.dialog_ll == null);
    }
}
