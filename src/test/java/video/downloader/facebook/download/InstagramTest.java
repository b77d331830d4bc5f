/*
 * Runs the Instagram screen end to end under Robolectric. Each test starts a local stub server
 * over a temporary media folder, builds Main_InstagramActivity and finds its Instagram_Fragment,
 * then types links and clicks views as a user would. Downloads finish off the main thread, so the
 * tests poll with TestSupport.waitFor and read the saved files back from the saver folder. Sign-in
 * is faked by writing ids straight into SharePrefs. Toast text and the dialogs recorded by
 * Robolectric's shadows are the main way results are observed.
 */
package video.downloader.facebook.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.LocalServer;
import video.downloader.facebook.download.activity.InstaLoginActivity;
import video.downloader.facebook.download.activity.Main_InstagramActivity;
import video.downloader.facebook.download.activity.Video_View;
import video.downloader.facebook.download.api.RestClient;
import video.downloader.facebook.download.fragment.Download_Insta_Fragment;
import video.downloader.facebook.download.fragment.Instagram_Fragment;
import video.downloader.facebook.download.util.SharePrefs;

/** Instagram sign-in, download and saved files, as Main_InstagramActivity hosts them. */
@RunWith(RobolectricTestRunner.class)
public class InstagramTest {
    /**
     * saver is where the tests expect the app to write downloads; media is the temporary folder
     * the stub server serves posts from.
     */
    private File saver, media;
    private LocalServer server;
    private ActivityController<Main_InstagramActivity> controller;
    private Main_InstagramActivity screen;
    private Instagram_Fragment insta;
    private String base;

    @Before
    public void setUp() throws Exception {
        // Built under TestSupport.storage(), the storage root the tests treat as the device's
        // external storage.
        saver = new File(TestSupport.storage(), "Download/VideoDownloaderfb/Insta_Saver");
        media = Files.createTempDirectory("insta").toFile();
        // Folder ABC holds one video and folder CAR holds a video plus a photo, so the tests can
        // use them as a single post and a two-item carousel.
        FileUtils.writeStringToFile(new File(media, "ABC/v.mp4"), "video ABC", "UTF-8");
        FileUtils.writeStringToFile(new File(media, "CAR/a.mp4"), "video a", "UTF-8");
        FileUtils.writeStringToFile(new File(media, "CAR/b.jpg"), "image b", "UTF-8");
        server = LocalServer.start(media);
        // The host has to pass the app's link check, which rejects other hosts (see
        // linkChecksAndRefusal), while the port is the stub server's.
        base = "http://www.instagram.com:" + server.port() + "/p/";
        // setup() runs create, start and resume, so the fragments are attached by the time
        // fragment() looks for them.
        controller = Robolectric.buildActivity(Main_InstagramActivity.class).setup();
        screen = controller.get();
        insta = fragment(Instagram_Fragment.class);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        FileUtils.deleteDirectory(media);
    }

    /**
     * Returns the first attached fragment of the given type, or null when none is attached.
     */
    private <T extends Fragment> T fragment(Class<T> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    private View view(int id) {
        return insta.getView().findViewById(id);
    }

    /**
     * Runs every task already posted to the paused main looper, so work posted by clicks and
     * dialogs has happened before the asserts.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fills the fragment's link field and presses its download button, the same path a user's tap
     * takes.
     */
    private void download(String link) {
        insta.et_text.setText(link);
        view(R.id.login_btn1).performClick();
    }

    /**
     * Storing a user id and session id is enough for the fragment to treat the user as signed in;
     * requestAndNames shows that these two values become the request's Cookie header.
     */
    private void signIn() {
        SharePrefs.getInstance(screen).putString(SharePrefs.USERID, "42");
        SharePrefs.getInstance(screen).putString(SharePrefs.SESSIONID, "s3ss");
    }

    /**
     * Null until the first toast of the test has been shown.
     */
    private String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The login screen stores the site's cookies and returns OK; the prompts follow; logout after confirm. */
    @Test
    public void signInAndOut() throws Exception {
        // While signed out, tapping the login row starts InstaLoginActivity for a result; the test
        // then starts that activity itself from the recorded intent.
        view(R.id.RLLoginInstagram).performClick();
        Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
        InstaLoginActivity login = TestSupport.start(asked);
        WebView web = login.findViewById(R.id.webView);
        String page = "https://www.instagram.com/accounts/login/";
        // The cookies go into the real CookieManager and onPageFinished is called by hand in place
        // of a page load, so login is judged only by which cookies are present.
        CookieManager.getInstance().setCookie(page, "csrftoken=tok");
        CookieManager.getInstance().setCookie(page, "ds_user_id=42");
        shadowOf(web).getWebViewClient().onPageFinished(web, page);
        // no session yet: the page stays open
        assertFalse(login.isFinishing());
        assertNull(login.getCookie(page, "sessionid"));
        CookieManager.getInstance().setCookie(page, "sessionid=s3ss");
        shadowOf(web).getWebViewClient().onPageFinished(web, page);
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // Robolectric does not deliver the result on its own, so it is handed back to the screen
        // by hand; the screen then copies the csrf token, user id and session into SharePrefs.
        shadowOf(screen).receiveResult(asked, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        SharePrefs prefs = SharePrefs.getInstance(screen);
        assertEquals("tok 42 s3ss", prefs.getString(SharePrefs.CSRF) + " " + prefs.getString(SharePrefs.USERID) + " " + prefs.getString(SharePrefs.SESSIONID));
        assertTrue(insta.switch_login.isChecked());
        assertEquals(View.GONE, view(R.id.tvLogin).getVisibility());

        // While signed in, the same row asks for confirmation instead of opening the login page.
        view(R.id.RLLoginInstagram).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // idle() lets anything the positive button posted run before the cleared prefs are
        // checked.
        idle();
        assertFalse(prefs.getBoolean(SharePrefs.ISINSTALOGIN));
        // Both values must be empty strings, so an empty concatenation checks them both at once.
        assertEquals("", prefs.getString(SharePrefs.SESSIONID) + prefs.getString(SharePrefs.COOKIES));
        assertFalse(insta.switch_login.isChecked());
        assertEquals(View.VISIBLE, view(R.id.tvLogin).getVisibility());
    }

    /** One video saved with the progress dialog; card, share and info; again -> already there. */
    @Test
    public void downloadPost() throws Exception {
        signIn();
        download(base + "ABC/");
        // The download finishes off the main thread, so waiting for the card's file name stands in
        // for waiting for the save.
        TestSupport.waitFor(() -> "v.mp4".equals(insta.tv_name.getText().toString()));
        assertEquals("video ABC", FileUtils.readFileToString(new File(saver, "v.mp4"), "UTF-8"));
        assertFalse(insta.Dprogdialog.isShowing());
        // The card opens Video_View with the saved file's path, and share starts a chooser whose
        // inner intent carries the MIME type.
        view(R.id.dialog).performClick();
        Intent played = shadowOf(screen).getNextStartedActivity();
        assertEquals(Video_View.class.getName(), played.getComponent().getClassName());
        assertEquals(new File(saver, "v.mp4").getPath(), played.getStringExtra("path"));
        view(R.id.shareimg).performClick();
        Intent shared = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/mp4", shared.getType());
        view(R.id.imInfo).performClick();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.imageSlider) != null);
        // The second request finds v.mp4 already in the folder, so it ends with a toast and
        // nothing is written.
        download(base + "ABC/");
        TestSupport.waitFor(() -> "Already Downloaded".equals(toast()));
    }

    /** A carousel: every item is saved under a dialog counting the files; again -> already there. */
    @Test
    public void carouselSavesEveryItem() throws Exception {
        signIn();
        // The query string is there to show that it is dropped before the request is built (see
        // requestAndNames).
        download(base + "CAR/?igshid=x");
        // the card shows the last item, here a photo
        TestSupport.waitFor(() -> "b.jpg".equals(insta.tv_name.getText().toString()));
        assertEquals("video a", FileUtils.readFileToString(new File(saver, "a.mp4"), "UTF-8"));
        assertEquals("image b", FileUtils.readFileToString(new File(saver, "b.jpg"), "UTF-8"));
        // Several dialogs may have been shown by now. The last ProgressDialog among them is the
        // counting one, and its max equals the number of carousel items.
        ProgressDialog counting = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof ProgressDialog) counting = (ProgressDialog) d;
        }
        assertEquals(2, counting.getMax());
        assertFalse(counting.isShowing());
        download(base + "CAR/");
        TestSupport.waitFor(() -> "Already Downloaded".equals(toast()));
        // a photo gone from the folder is fetched again, though the carousel's video is still there
        new File(saver, "b.jpg").delete();
        // With one item missing, the carousel no longer counts as already downloaded and opens a
        // fresh dialog. The wait ends once a dialog other than this earlier one is latest and has
        // closed again.
        Dialog before = ShadowDialog.getLatestDialog();
        download(base + "CAR/");
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != before && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("image b", FileUtils.readFileToString(new File(saver, "b.jpg"), "UTF-8"));
        // an answer that arrives offline leaves nothing queued for the next post
        new File(saver, "b.jpg").delete();
        ConnectivityManager cm = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        download(base + "CAR/");
        // The network is removed only after the click, so the link check passes and only the
        // handling of the answer finds it offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        TestSupport.waitFor(() -> "Check Internet Connection".equals(toast()));
        shadowOf(cm).setActiveNetworkInfo(online);
        download(base + "ABC/");
        TestSupport.waitFor(() -> "v.mp4".equals(insta.tv_name.getText().toString()));
        // b.jpg must still be missing. Had the CAR items stayed queued after the offline answer,
        // they would have been fetched along with ABC.
        assertFalse(new File(saver, "b.jpg").exists());
    }

    /**
     * Builds one carousel child in the JSON shape the fragment reads: a node that is not a video,
     * whose first display resource holds the image URL.
     */
    private static String photo(String src) {
        return "{\"node\":{\"is_video\":false,\"display_resources\":[{\"src\":\"" + src + "\"}]}}";
    }

    /** A transfer cut short leaves no file and is told; so is a carousel item that the server refuses. */
    @Test
    public void failedDownloadsAreTold() throws Exception {
        signIn();
        File cut = new File(saver, "cut.mp4");
        // A raw socket that promises 100 bytes but sends only four, so the client is left in the
        // middle of the body.
        ServerSocket dropping = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        new Thread(() -> {
            try (Socket s = dropping.accept()) {
                s.getInputStream().read(new byte[4096]);
                s.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 100\r\n\r\nhalf".getBytes());
                // Waits until cut.mp4 holds those four bytes, for at most 500 tries of 10 ms. The
                // zero linger then makes closing the socket reset the connection rather than end
                // it cleanly.
                for (int i = 0; i < 500 && cut.length() < 4; i++) Thread.sleep(10);
                s.setSoLinger(true, 0);
            } catch (Exception ignored) {
            }
        }).start();
        // Post server: /m/ok.jpg returns the photo body, /p/TWO returns a two-photo carousel whose
        // second item answers 404, and any other path returns a video post pointing at the
        // dropping socket.
        HttpServer posts = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String media = "http://127.0.0.1:" + posts.getAddress().getPort() + "/m/";
        posts.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            String body = path.equals("/m/ok.jpg") ? "fine" : path.startsWith("/p/TWO") ? "{\"graphql\":{\"shortcode_media\":{\"edge_sidecar_to_children\":{\"edges\":["
                    + photo(media + "ok.jpg") + "," + photo(media + "gone.jpg") + "]}}}}"
                    : "{\"graphql\":{\"shortcode_media\":{\"is_video\":true,\"video_url\":\"http://127.0.0.1:" + dropping.getLocalPort() + "/cut.mp4\"}}}";
            if (path.equals("/m/gone.jpg")) {
                ex.sendResponseHeaders(404, -1);
            } else {
                ex.sendResponseHeaders(200, body.length());
                ex.getResponseBody().write(body.getBytes());
            }
            ex.close();
        });
        posts.start();
        try {
            String link = "http://www.instagram.com:" + posts.getAddress().getPort() + "/p/";
            download(link + "ONE/");
            // Only the prefix is checked, because the exact message depends on how the reset
            // connection surfaces in the client.
            TestSupport.waitFor(() -> toast() != null && toast().startsWith("Download error: "));
            // A transfer that fails must not leave its partial file behind.
            assertFalse(cut.exists());
            download(link + "TWO/");
            // The refused item is reported with its HTTP status, while the carousel's other item
            // is still saved.
            TestSupport.waitFor(() -> toast().startsWith("Download error: Server returned HTTP 404"));
            assertEquals("fine", FileUtils.readFileToString(new File(saver, "ok.jpg"), "UTF-8"));
        } finally {
            posts.stop(0);
            dropping.close();
        }
    }

    /** The client's interceptor hands on a body that is no JSON object, and a timeout as a timeout. */
    @Test
    public void interceptorKeepsBodiesAndTimeouts() throws Exception {
        // The probe answers a JSON array on every path, after sleeping one second on /slow.
        HttpServer probe = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        probe.createContext("/", ex -> {
            try {
                if (ex.getRequestURI().getPath().equals("/slow")) Thread.sleep(1000);
            } catch (InterruptedException ignored) {
            }
            ex.sendResponseHeaders(200, 5);
            ex.getResponseBody().write("[1,2]".getBytes());
            ex.close();
        });
        probe.start();
        try {
            String at = "http://127.0.0.1:" + probe.getAddress().getPort();
            // RestClient's interceptor is the only one between client and server. The 200 ms read
            // timeout is well under the one-second delay on /slow.
            OkHttpClient client = new OkHttpClient.Builder().readTimeout(200, TimeUnit.MILLISECONDS).addInterceptor(RestClient.getInstance()::intercept).build();
            assertEquals("[1,2]", client.newCall(new Request.Builder().url(at + "/list").build()).execute().body().string());
            // The timeout must reach the caller as a SocketTimeoutException, not as another error
            // or a made-up response.
            assertThrows(SocketTimeoutException.class, () -> client.newCall(new Request.Builder().url(at + "/slow").build()).execute());
        } finally {
            probe.stop(0);
        }
    }

    /** The request is the link without its query plus ?__a=1, with the stored user id and session as Cookie. */
    @Test
    public void requestAndNames() throws Exception {
        // A thread-safe list, because the server handler adds on its own thread while the test
        // thread polls.
        List<String> seen = new CopyOnWriteArrayList<>();
        HttpServer probe = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        probe.createContext("/", ex -> {
            seen.add(ex.getRequestURI() + " " + ex.getRequestHeaders().getFirst("Cookie"));
            // A 403 ends the download at once; only the recorded request line and Cookie header
            // matter here.
            ex.sendResponseHeaders(403, -1);
            ex.close();
        });
        probe.start();
        try {
            signIn();
            download("http://www.instagram.com:" + probe.getAddress().getPort() + "/p/CAR/?igshid=x");
            TestSupport.waitFor(() -> !seen.isEmpty());
        } finally {
            probe.stop(0);
        }
        // The igshid query has been replaced by __a=1, and the cookie carries the user id and
        // session that signIn stored.
        assertEquals("/p/CAR/?__a=1 ds_user_id=42; sessionid=s3ss", seen.get(0));
        // Both names are the last path segment with the query cut off.
        assertEquals("clip.mp4", insta.videoname("https://cdn.example/v/t50/clip.mp4?_nc_ht=a&oh=b"));
        assertEquals("pic.jpg", insta.photoname("https://cdn.example/v/t51/pic.jpg?_nc_ht=a"));
    }

    /** Link checks, offline dialog, and the refused request's toast: once per link. */
    @Test
    public void linkChecksAndRefusal() throws Exception {
        // An empty field, text that is not a link, and a link to another host are all stopped
        // before any request, each with its own toast.
        download("");
        assertEquals(screen.getString(R.string.enter_url), toast());
        download("no link");
        assertEquals(screen.getString(R.string.enter_valid_url), toast());
        download("http://www.facebook.com:" + server.port() + "/p/ABC/");
        assertEquals(screen.getString(R.string.enter_valid_url), toast());
        ConnectivityManager cm = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network, the download opens the offline dialog instead. Its try-again
        // button retries once the network is back.
        shadowOf(cm).setActiveNetworkInfo(null);
        download(base + "ABC/");
        Dialog offline = ShadowDialog.getLatestDialog();
        assertTrue(offline.isShowing());
        shadowOf(cm).setActiveNetworkInfo(online);
        offline.findViewById(R.id.tryagain).performClick();
        // The three link-check toasts plus the one from the refused request make four. That last
        // toast asks for login because signIn was not called.
        TestSupport.waitFor(() -> ShadowToast.shownToastCount() == 4);
        assertEquals("Login with Instagram", toast());
        // back in the app with a link on the clipboard: the same link stays quiet, another one is told
        ClipboardManager clip = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        clip.setPrimaryClip(ClipData.newPlainText("", base + "ABC/"));
        controller.pause().resume();
        // idleFor advances the paused looper's clock by 300 ms, so tasks that resuming posted with
        // delays up to that long also run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        clip.setPrimaryClip(ClipData.newPlainText("", base + "CAR/"));
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The new link ends up in gettext. The sleep and idle let any toast posted afterwards
        // appear, and the count of exactly five means one toast for CAR and none for the repeated
        // ABC.
        TestSupport.waitFor(() -> insta.gettext.equals(base + "CAR/"));
        Thread.sleep(300);
        idle();
        assertEquals(5, ShadowToast.shownToastCount());
    }

    /** The saved tab lists the folder newest first; pager at the tapped item; share; delete after confirm. */
    @Test
    public void savedFiles() throws Exception {
        // Two files with different modification times, the newer one having the larger value, so
        // that the order in the list can be checked.
        File old = new File(saver, "old.jpg"), recent = new File(saver, "new.mp4");
        FileUtils.writeStringToFile(old, "o", "UTF-8");
        FileUtils.writeStringToFile(recent, "n", "UTF-8");
        old.setLastModified(1000000000000L);
        recent.setLastModified(1100000000000L);
        ((ViewPager) screen.findViewById(R.id.instavp)).setCurrentItem(1);
        idle();
        RecyclerView grid = fragment(Download_Insta_Fragment.class).rv_downloaded;
        assertEquals(2, grid.getChildCount());
        // The first row is new.mp4, a video, so its play icon shows.
        assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.play).getVisibility());
        // Tapping the second row opens the full-screen pager at that same index.
        grid.getChildAt(1).performClick();
        Dialog pager = ShadowDialog.getLatestDialog();
        assertEquals(1, ((ViewPager) pager.findViewById(R.id.vp)).getCurrentItem());
        pager.dismiss();
        grid.getChildAt(0).findViewById(R.id.share).performClick();
        Intent shared = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/mp4", shared.getType());
        // Delete asks for confirmation first; once confirmed, the file is gone and the adapter
        // holds one item.
        grid.getChildAt(1).findViewById(R.id.delete).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(old.exists());
        assertEquals(1, grid.getAdapter().getItemCount());
    }
}
