/*
 * Exercises Main_WhatsappActivity's image, video and saved tabs and View_Whatsapp_Images_Activity
 * under Robolectric. Each test writes status files of chosen ages under STATUSES, opens the
 * screen, shows a tab through its ViewPager, and checks rows, adapter lists, started intents and
 * files on disk. A save copies a status into Utils.RootDirectoryWhatsappShow. setUp empties the
 * shared storage folder and creates STATUSES; tearDown removes what was made, since STATUSES lies
 * outside that folder.
 */
package video.downloader.facebook.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import video.downloader.facebook.download.activity.Main_WhatsappActivity;
import video.downloader.facebook.download.activity.Video_View;
import video.downloader.facebook.download.activity.View_Image_Activity;
import video.downloader.facebook.download.activity.View_Whatsapp_Images_Activity;
import video.downloader.facebook.download.adapter.WhatsappStatusAdapter;
import video.downloader.facebook.download.util.Utils;

/** The WhatsApp screen and the saved WhatsApp viewer. */
@RunWith(RobolectricTestRunner.class)
public class WhatsappTest {
    /** The status folder the tabs read while /storage/emulated/0/WhatsApp/Media/.Statuses is absent. */
    static final File STATUSES = new File("/storage/emulated/0/Android/Media/com.whatsapp/Whatsapp/Media/.Statuses");
    final List<File> made = new ArrayList<>();
    /**
     * The topmost ancestor of STATUSES missing before setUp, or null when STATUSES already
     * existed; deleting it removes only folders this test made.
     */
    File createdDir;

    @Before
    public void setUp() throws Exception {
        TestSupport.storage();
        // Walks up until an ancestor exists, so the last folder visited is the highest missing
        // one; with /storage/emulated/0/Android present, it ends on its Media child.
        for (File f = STATUSES; !f.exists(); f = f.getParentFile()) {
            createdDir = f;
        }
        STATUSES.mkdirs();
    }

    @After
    public void tearDown() throws Exception {
        made.forEach(File::delete);
        if (createdDir != null) {
            FileUtils.deleteDirectory(createdDir);
        }
    }

    /**
     * The content is the name itself, so copies compare byte for byte. The file is dated
     * minutesOld minutes back, and 60000L keeps the product long. The tabs sort by that date,
     * newest first.
     */
    File file(File dir, String name, int minutesOld) throws Exception {
        File f = new File(dir, name);
        dir.mkdirs();
        Files.write(f.toPath(), name.getBytes());
        f.setLastModified(System.currentTimeMillis() - minutesOld * 60000L);
        made.add(f);
        return f;
    }

    static Main_WhatsappActivity open() throws Exception {
        return TestSupport.start(new Intent(RuntimeEnvironment.getApplication(), Main_WhatsappActivity.class));
    }

    /** Shows a tab as a swipe would and returns its list. */
    static RecyclerView tab(Main_WhatsappActivity activity, int tab) {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // Idling after the switch lets the ViewPager attach the tab's fragment and bind its list
        // before the view is read.
        pager.setCurrentItem(tab);
        shadowOf(Looper.getMainLooper()).idle();
        View page = ((Main_WhatsappActivity.ViewPagerAdapter) pager.getAdapter()).getItem(tab).getView();
        // The saved tab's layout names its list rvfb; the image and video tabs use rv_fileList.
        return page.findViewById(tab == 2 ? R.id.rvfb : R.id.rv_fileList);
    }

    static View row(RecyclerView list, int position) {
        // A row not laid out has no holder, so this fails with a NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static List<String> names(RecyclerView list) {
        // Reads the adapter's list, in display order, without needing rows laid out.
        return ((WhatsappStatusAdapter) list.getAdapter()).fileArrayList.stream().map(m -> new File(m.getPath()).getName()).collect(Collectors.toList());
    }

    /** What a finished pull-down calls: the host draws no frames, so the spinner's settle animation never ends here. */
    static void pullDown(SwipeRefreshLayout view) throws Exception {
        // mListener is SwipeRefreshLayout's private field holding the screen's listener; calling
        // it after setRefreshing(true) mimics the end of a real pull.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        view.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(view)).onRefresh();
    }

    @Test
    public void viewSaveRefreshAndOpenWhatsapp() throws Exception {
        // two.png is the only image, so it is row 0; the 1-minute-old clip is row 0 of the video
        // tab.
        File two = file(STATUSES, "AAAAAAAAAAAAtwo.png", 2);
        File clip = file(STATUSES, "AAAAAAAAAAAAclip.mp4", 1);
        Main_WhatsappActivity activity = open();
        RecyclerView images = tab(activity, 0);
        View button = row(images, 0).findViewById(R.id.btn_download);
        // Saving hides the button and copies the file as two.png, with the 12 A characters
        // stripped, while the status stays.
        button.performClick();
        assertEquals(View.GONE, button.getVisibility());
        assertArrayEquals(Files.readAllBytes(two.toPath()), Files.readAllBytes(new File(Utils.RootDirectoryWhatsappShow, "two.png").toPath()));
        assertTrue(two.exists());
        // Tapping the row opens the image viewer on the status file's own path, not on the copy.
        row(images, 0).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(View_Image_Activity.class.getName(), view.getComponent().getClassName());
        assertEquals(two.getPath(), view.getStringExtra("path"));

        // A 0-minute-old file shows only after the refresh, first because it is newest.
        file(STATUSES, "AAAAAAAAAAAAnew.jpg", 0);
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) images.getParent();
        pullDown(refresh);
        // The refresh listener turns the spinner off itself once the list is reloaded.
        assertFalse(refresh.isRefreshing());
        assertEquals(Arrays.asList("AAAAAAAAAAAAnew.jpg", "AAAAAAAAAAAAtwo.png"), names((RecyclerView) refresh.findViewById(R.id.rv_fileList)));

        RecyclerView videos = tab(activity, 1);
        assertEquals(View.VISIBLE, row(videos, 0).findViewById(R.id.iv_play).getVisibility());
        row(videos, 0).performClick();
        view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Video_View.class.getName(), view.getComponent().getClassName());
        assertEquals(clip.getPath(), view.getStringExtra("path"));

        // The saved tab lists the one copy made above.
        assertEquals(1, tab(activity, 2).getAdapter().getItemCount());

        // With activity checking on, startActivity throws ActivityNotFoundException for an intent
        // nothing resolves, so the button's intent fails and the screen shows its toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.findViewById(R.id.btn_openwhatsapp).performClick();
        assertEquals("App not found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savedViewerTitleShareDelete() throws Exception {
        // Newest first puts older.jpg (2 minutes) at row 1 of the saved tab, under newer.png (1
        // minute).
        File older = file(Utils.RootDirectoryWhatsappShow, "older.jpg", 2);
        file(Utils.RootDirectoryWhatsappShow, "newer.png", 1);
        Main_WhatsappActivity activity = open();
        row(tab(activity, 2), 1).performClick();
        View_Whatsapp_Images_Activity viewer = TestSupport.start(shadowOf(activity).getNextStartedActivity());
        assertEquals("older.jpg", ((TextView) viewer.findViewById(R.id.txtmainname)).getText().toString());

        viewer.findViewById(R.id.menu_share).performClick();
        // The started intent wraps an ACTION_SEND in EXTRA_INTENT, and that ACTION_SEND carries
        // the image as a content: URI.
        Intent share = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("content", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());

        // Delete only asks; the file stays until the dialog's positive button is pressed.
        viewer.findViewById(R.id.menu_delete).performClick();
        assertTrue(older.exists());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(older.exists());
        // After deleting, the viewer finishes and restarts itself on the files left: one page,
        // showing newer.png.
        assertTrue(viewer.isFinishing());
        View_Whatsapp_Images_Activity again = TestSupport.start(shadowOf(viewer).getNextStartedActivity());
        assertEquals(1, again.viewPager.getAdapter().getCount());
        assertEquals("newer.png", ((TextView) again.findViewById(R.id.txtmainname)).getText().toString());
    }

    @Test
    public void tabsFilterSortAndHideSavedOnes() throws Exception {
        // Ages in minutes fix the expected order: new (1), mid (3), old (5) for images; later (2),
        // first (4) for videos.
        file(STATUSES, "AAAAAAAAAAAAold.jpg", 5);
        file(STATUSES, "AAAAAAAAAAAAmid.png", 3);
        file(STATUSES, "AAAAAAAAAAAAnew.jpg", 1);
        // The .JPG, .jpeg and .txt files are left out of the image tab although they are newest.
        file(STATUSES, "AAAAAAAAAAAAcaps.JPG", 0);
        file(STATUSES, "AAAAAAAAAAAAphoto.jpeg", 0);
        file(STATUSES, "AAAAAAAAAAAAnote.txt", 0);
        file(STATUSES, "AAAAAAAAAAAAfirst.mp4", 4);
        file(STATUSES, "AAAAAAAAAAAAlater.mp4", 2);
        // Saved before under the name without its first 12 characters.
        file(Utils.RootDirectoryWhatsappShow, "mid.png", 0);
        Main_WhatsappActivity activity = open();
        RecyclerView images = tab(activity, 0);
        assertEquals(Arrays.asList("AAAAAAAAAAAAnew.jpg", "AAAAAAAAAAAAmid.png", "AAAAAAAAAAAAold.jpg"), names(images));
        // The saved mid.png matches AAAAAAAAAAAAmid.png minus its prefix, so row 1 hides its
        // download button while row 0 shows it.
        assertEquals(View.VISIBLE, row(images, 0).findViewById(R.id.btn_download).getVisibility());
        assertEquals(View.GONE, row(images, 1).findViewById(R.id.btn_download).getVisibility());
        assertEquals(Arrays.asList("AAAAAAAAAAAAlater.mp4", "AAAAAAAAAAAAfirst.mp4"), names(tab(activity, 1)));
    }

    /** A name shorter than the 12-character prefix is kept whole; a status gone before its save is not shown saved. */
    @Test
    public void shortNameAndVanishedStatus() throws Exception {
        File gone = file(STATUSES, "AAAAAAAAAAAAgone.jpg", 2);
        // a.jpg (1 minute) is row 0; at 5 characters it is shorter than the prefix.
        File little = file(STATUSES, "a.jpg", 1);
        RecyclerView images = tab(open(), 0);
        row(images, 0).findViewById(R.id.btn_download).performClick();
        assertArrayEquals(Files.readAllBytes(little.toPath()), Files.readAllBytes(new File(Utils.RootDirectoryWhatsappShow, "a.jpg").toPath()));
        // Deleting the status after the list is shown makes its save fail: the button stays
        // visible and no gone.jpg is written.
        gone.delete();
        View button = row(images, 1).findViewById(R.id.btn_download);
        button.performClick();
        assertEquals(View.VISIBLE, button.getVisibility());
        assertFalse(new File(Utils.RootDirectoryWhatsappShow, "gone.jpg").exists());
    }

    @Test
    public void emptyStatusFolderShowsNoResult() throws Exception {
        // The list sits in its SwipeRefreshLayout, whose parent page holds tv_NoResult; setUp
        // leaves STATUSES empty.
        View page = (View) tab(open(), 0).getParent().getParent();
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_NoResult).getVisibility());
    }
}
