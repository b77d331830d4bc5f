package video.downloader.facebook.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.nio.file.Files;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.LocalServer;
import video.downloader.facebook.download.activity.Main_FacebookActivity;
import video.downloader.facebook.download.adapter.Insta_Download_Adapter;
import video.downloader.facebook.download.fragment.Facebook_Fragment;
import video.downloader.facebook.download.fragment.Fb_Download_Fragment;

/** The Facebook download tab and the saved Facebook files tab of Main_FacebookActivity. */
@RunWith(RobolectricTestRunner.class)
public class FacebookDownloadTest {
    private final File media = new File("target/fb-media").getAbsoluteFile();
    /**
     * These are the exact bytes a downloaded clip.mp4 must contain.
     */
    private final byte[] clip = {0, 1, 2, 3, 4, 5, 6, 7};
    /**
     * The app saves Facebook downloads here, and files already here count as downloaded.
     */
    private File saver;
    private LocalServer server;
    private Main_FacebookActivity activity;
    private Facebook_Fragment fragment;

    @Before
    public void setUp() throws Exception {
        saver = new File(TestSupport.storage(), "Download/VideoDownloaderfb/Facebook_Saver");
        // Clears fixtures left by an earlier run before writing fresh ones.
        FileUtils.deleteDirectory(media);
        // Folder 1 holds a video and folder 2 an image; the /watch/1 and /photo/2 links lead to
        // them.
        FileUtils.writeByteArrayToFile(new File(media, "1/clip.mp4"), clip);
        FileUtils.writeByteArrayToFile(new File(media, "2/photo.jpg"), new byte[]{9, 8, 7});
        server = LocalServer.start(media);
        activity = TestSupport.start(new Intent(RuntimeEnvironment.getApplication(), Main_FacebookActivity.class));
        fragment = find(Facebook_Fragment.class);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        FileUtils.deleteDirectory(media);
    }

    /**
     * Searches the attached fragments and fails the test when no fragment of the type is attached.
     */
    private <T extends Fragment> T find(Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError(type + " not shown");
    }

    private View view(int id) {
        return fragment.getView().findViewById(id);
    }

    private String link(String path) {
        return "http://www.facebook.com:" + server.port() + path;
    }

    private void enter(String text) {
        ((EditText) view(R.id.et_text)).setText(text);
        // The link checks answer right away; the tests read their toast straight after this call.
        view(R.id.login_btn1).performClick();
    }

    private Dialog nextDialog(Dialog before) throws Exception {
        // With before null any dialog matches; otherwise only a newer dialog ends the wait.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != before);
        return ShadowDialog.getLatestDialog();
    }

    private void awaitToast(String text) throws Exception {
        // Polls because the toast may come from background work finishing.
        TestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Link -> post page -> choice dialog -> download -> the file and the last-file card. */
    @Test
    public void downloadsVideoOfLink() throws Exception {
        enter(link("/watch/1"));
        nextDialog(null).findViewById(R.id.cl_sd).performClick();
        File saved = new File(saver, "clip.mp4");
        // The wait needs the file to exist and the progress dialog to be dismissed, which together
        // mark a finished download.
        TestSupport.waitFor(() -> saved.exists() && fragment.progdialog != null && !fragment.progdialog.isShowing());
        assertArrayEquals(clip, Files.readAllBytes(saved.toPath()));
        assertEquals(View.VISIBLE, view(R.id.dialog).getVisibility());
        assertEquals("clip.mp4", ((TextView) view(R.id.txtname)).getText().toString());
        assertEquals(View.VISIBLE, view(R.id.play).getVisibility());
        // The last-file card opens the player with the file's absolute path.
        view(R.id.dialog).performClick();
        assertEquals(saved.getAbsolutePath(), shadowOf(activity).getNextStartedActivity().getStringExtra("path"));
    }

    /** The page check names the video as the download does, so a saved video or image is not offered again. */
    @Test
    public void alreadyDownloaded() throws Exception {
        // The query string is dropped from the name, so "/media/1/clip.mp4?x=1" becomes
        // "clip.mp4".
        assertEquals("clip.mp4", fragment.getFilenameFromURL(link("/media/1/clip.mp4?x=1")));
        FileUtils.writeByteArrayToFile(new File(saver, "clip.mp4"), clip);
        FileUtils.writeByteArrayToFile(new File(saver, "photo.jpg"), clip);
        enter(link("/watch/1"));
        awaitToast("Already Downloaded");
        // The reset keeps the second wait from matching the first toast.
        ShadowToast.reset();
        enter(link("/photo/2"));
        awaitToast("Already Downloaded");
        // A file already saved stops the flow before any dialog is shown.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void linkChecksAndOffline() throws Exception {
        // An empty field, text without a link and a link to another host each get their own toast.
        enter("");
        assertEquals(activity.getString(R.string.enter_url), ShadowToast.getTextOfLatestToast());
        enter("hello");
        assertEquals(activity.getString(R.string.enter_valid_url), ShadowToast.getTextOfLatestToast());
        // The reset keeps the third check from passing on the previous toast.
        ShadowToast.reset();
        enter("http://example.com/x");
        assertEquals(activity.getString(R.string.enter_valid_url), ShadowToast.getTextOfLatestToast());
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // A null active network counts as offline, so the no-network dialog opens instead of a
        // request.
        shadowOf(cm).setActiveNetworkInfo(null);
        enter(link("/watch/1"));
        Dialog offline = ShadowDialog.getLatestDialog();
        assertTrue(offline.isShowing());
        shadowOf(cm).setActiveNetworkInfo(network);
        // Try again checks the network anew; now online, it closes the offline dialog and opens
        // the choice dialog.
        offline.findViewById(R.id.tryagain).performClick();
        assertNotNull(nextDialog(offline).findViewById(R.id.cl_sd));
        assertFalse(offline.isShowing());
    }

    /** No og:video: the og:image is saved without a dialog; neither: the no-image dialog. */
    @Test
    public void imageOrNothing() throws Exception {
        enter(link("/photo/2"));
        TestSupport.waitFor(() -> new File(saver, "photo.jpg").exists() && fragment.progdialog != null && !fragment.progdialog.isShowing());
        assertEquals("photo.jpg", ((TextView) view(R.id.txtname)).getText().toString());
        assertEquals(View.GONE, view(R.id.play).getVisibility());
        // The progress dialog is kept so the no-image dialog can be found as a newer one.
        Dialog progress = fragment.progdialog;
        view(R.id.shareimg).performClick();
        Intent shared = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content", ((Uri) shared.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
        // This page offers neither a video nor an image.
        enter(link("/post/9"));
        assertNotNull(nextDialog(progress).findViewById(R.id.txtok));
    }

    @Test
    public void downloadErrorShowsToast() throws Exception {
        enter(link("/watch/1"));
        Dialog choice = nextDialog(null);
        // The source is removed after the page was read, so only the file request fails.
        new File(media, "1/clip.mp4").delete();
        choice.findViewById(R.id.cl_sd).performClick();
        awaitToast("Something went wrong....");
        assertFalse(fragment.progdialog.isShowing());
        // The failed download leaves no file behind.
        assertFalse(new File(saver, "clip.mp4").exists());
    }

    /** The saved tab lists newest first, opens the pager at the tapped file, shares one, deletes one. */
    @Test
    public void savedFiles() throws Exception {
        File old = new File(saver, "photo.jpg");
        File newer = new File(saver, "clip.mp4");
        FileUtils.writeByteArrayToFile(old, clip);
        FileUtils.writeByteArrayToFile(newer, clip);
        // Setting old 60000 ms earlier makes the newer file list first.
        old.setLastModified(newer.lastModified() - 60000);
        ((TabLayout) activity.findViewById(R.id.toptabs)).getTabAt(1).select();
        RecyclerView grid = find(Fb_Download_Fragment.class).getView().findViewById(R.id.rvfb);
        // Waits until row 1 is bound, which shows that the list has loaded both files.
        TestSupport.waitFor(() -> grid.getAdapter() != null && grid.findViewHolderForAdapterPosition(1) != null);
        assertEquals(newer.getAbsolutePath(), ((Insta_Download_Adapter) grid.getAdapter()).strings.get(0));
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Dialog pager = ShadowDialog.getLatestDialog();
        // Tapping row 1 opens the pager dialog at index 1.
        assertEquals(1, ((ViewPager) pager.findViewById(R.id.vp)).getCurrentItem());
        pager.cancel();
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.share).performClick();
        Intent shared = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Row 0 is the .mp4, so it is shared as video/mp4.
        assertEquals("video/mp4", shared.getType());
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Deletion finishes asynchronously, so the test waits for the count to drop from 2 to 1.
        TestSupport.waitFor(() -> grid.getAdapter().getItemCount() == 1);
        assertFalse(newer.exists());
        assertTrue(old.exists());
    }
}
