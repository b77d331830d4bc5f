/*
 * Robolectric tests that drive the album screens through their real activities. Each test writes
 * small files under the download folder, then reaches screens by tapping views and starting the
 * intent the previous screen recorded. It checks the views, the files on disk and the static
 * MyPhotoCreationActivity.strings list, which the grid and the pager share. File modification
 * times decide the newest-first order the screens show. confirm() drains the main looper after
 * each dialog, so deletions and list refreshes have run before the next assertion.
 */
package video.downloader.facebook.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import fm.jiecao.jcvideoplayer_lib.JCMediaManager;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import video.downloader.facebook.download.activity.Creation_Activity;
import video.downloader.facebook.download.activity.MainActivity;
import video.downloader.facebook.download.activity.MyPhotoCreationActivity;
import video.downloader.facebook.download.activity.MyPhotoShowingActivity;
import video.downloader.facebook.download.activity.Video_View;
import video.downloader.facebook.download.activity.View_Image_Activity;

/** Albums, photo grid and pager, image viewer, video player. */
@RunWith(RobolectricTestRunner.class)
public class AlbumsTest {
    /**
     * Each subfolder of this folder is one album, and the files in it are that album's items.
     */
    private File base;

    @Before
    public void setUp() throws Exception {
        // The folder sits under the storage root that TestSupport.storage returns.
        base = new File(TestSupport.storage(), "Download/VideoDownloaderfb");
        // Material keeps one SnackbarManager for the process: a snackbar an earlier test left up would hold this test's back.
        Field manager = Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager");
        manager.setAccessible(true);
        // The field is static, so set takes null as its target object.
        manager.set(null, null);
    }

    /**
     * Creates parent folders as needed and returns the written file.
     */
    private File file(String folder, String name, long modified) throws Exception {
        File file = new File(base, folder + "/" + name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Every file gets real JPEG bytes whatever its extension, even v.mp4, so thumbnail
            // loading always has an image to decode.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The timestamp sets the list order, newest first. For example, p.jpg at 2000000 ms comes
        // before v.mp4 at 1000000 ms.
        file.setLastModified(modified);
        return file;
    }

    private static <T extends Activity> T next(Activity from) throws Exception {
        // The shadow hands out each recorded intent once, so repeated calls walk forward one
        // screen at a time.
        return TestSupport.start(shadowOf(from).getNextStartedActivity());
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the work the button posted, such as the deletion and the list refresh,
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent shared(Activity from) {
        Intent chooser = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent, which carries the MIME type and the stream Uri
        // the tests inspect.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private static Creation_Activity albums() throws Exception {
        // A fresh home screen per call means the albums screen rescans the folders each time it is
        // opened.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_creation).performClick();
        return next(main);
    }

    /**
     * Reduces paths to bare file names, so order checks do not depend on where the storage root
     * lies.
     */
    private static List<String> names(List<String> paths) {
        List<String> names = new ArrayList<>();
        for (String path : paths) {
            names.add(new File(path).getName());
        }
        return names;
    }

    /** Home -> albums -> an album's grid -> share, the pager at a file, its play button; delete in the grid. */
    @Test
    public void albumsGridAndPager() throws Exception {
        File video = file("Facebook_Saver", "v.mp4", 1000000);
        file("Facebook_Saver", "p.jpg", 2000000);
        Creation_Activity albums = albums();
        // One non-empty folder exists, so the no-data text stays hidden.
        assertEquals(View.GONE, albums.tv_nodata.getVisibility());
        GridView grid = albums.findViewById(R.id.grid_creation);
        // Facebook_Saver is the only album, so it sits at position 0.
        grid.performItemClick(null, 0, 0);
        MyPhotoCreationActivity photos = next(albums);
        assertEquals("Facebook_Saver", ((TextView) photos.findViewById(R.id.txtfoldername)).getText().toString());
        GridView photoGrid = photos.findViewById(R.id.gridView);
        // Position 0 is p.jpg because it is newer. It is shared as image/jpeg through a content
        // Uri, not a file path.
        photoGrid.getAdapter().getView(0, null, photoGrid).findViewById(R.id.imgShare).performClick();
        Intent send = shared(photos);
        assertEquals("image/jpeg", send.getType());
        assertEquals("content", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());

        // Position 1 is v.mp4, so the pager opens on the video.
        photoGrid.getAdapter().getView(1, null, photoGrid).findViewById(R.id.imageView).performClick();
        // The pager is built through a controller, which lets the test destroy it later.
        ActivityController<MyPhotoShowingActivity> pagerScreen = Robolectric.buildActivity(MyPhotoShowingActivity.class, shadowOf(photos).getNextStartedActivity()).setup();
        MyPhotoShowingActivity pager = pagerScreen.get();
        assertEquals("v.mp4", ((TextView) pager.findViewById(R.id.txtmainname)).getText().toString());
        pager.findViewById(R.id.menu_share).performClick();
        assertNotNull(shared(pager).getParcelableExtra(Intent.EXTRA_STREAM));
        // Both pages are attached to the ViewPager. Checking each page's play button avoids
        // relying on which child holds which page, and only the video page's button is visible.
        for (int i = 0; i < 2; i++) {
            View page = pager.viewPager_imgs.getChildAt(i);
            if (page.findViewById(R.id.playbtn).getVisibility() == View.VISIBLE) {
                page.findViewById(R.id.rrmain).performClick();
            }
        }
        assertEquals(video.getPath(), shadowOf(pager).getNextStartedActivity().getStringExtra("path"));
        // Moving to page 0 also updates the title, which now names p.jpg.
        pager.viewPager_imgs.setCurrentItem(0);
        assertEquals("p.jpg", ((TextView) pager.findViewById(R.id.txtmainname)).getText().toString());
        // Back to the grid: the pager screen goes before the grid can be touched again.
        pager.findViewById(R.id.back).performClick();
        pagerScreen.pause().stop().destroy();

        // Row 0 is p.jpg. After the delete, v.mp4 remains both in the shared list and on disk.
        photoGrid.getAdapter().getView(0, null, photoGrid).findViewById(R.id.imgDelete).performClick();
        confirm();
        assertEquals(Arrays.asList("v.mp4"), names(MyPhotoCreationActivity.strings));
        assertEquals(Arrays.asList("v.mp4"), Arrays.asList(video.getParentFile().list()));
        photoGrid.getAdapter().getView(0, null, photoGrid).findViewById(R.id.imgDelete).performClick();
        confirm();
        // Deleting the last file empties the adapter and shows the no-data view.
        assertEquals(0, photoGrid.getAdapter().getCount());
        assertEquals(View.VISIBLE, photos.findViewById(R.id.no_data).getVisibility());
    }

    /** Only non-empty folders become albums, with their count and last file as thumbnail; delete one; none -> no-data view. */
    @Test
    public void albumRules() throws Exception {
        file("Facebook_Saver", "a.jpg", 1000000);
        file("Facebook_Saver", "b.mp4", 2000000);
        File insta = file("Insta_Saver", "c.jpg", 3000000);
        // There are two non-empty folders, one empty folder and one plain file, so exactly two
        // albums are expected.
        new File(base, "Whatsapp_Saver").mkdirs();
        // a plain file beside the folders is no album
        new FileOutputStream(new File(base, "stray.txt")).close();
        Creation_Activity albums = albums();
        GridView grid = albums.findViewById(R.id.grid_creation);
        assertEquals(2, grid.getAdapter().getCount());
        // The album order is not asserted, so each row is compared against its own
        // folder_items_paths entry.
        for (int i = 0; i < 2; i++) {
            View row = grid.getAdapter().getView(i, null, grid);
            File folder = new File(albums.folder_items_paths.get(i).getFolderPath());
            File[] files = folder.listFiles();
            // The expected thumbnail repeats listFiles, whose order the filesystem decides, rather
            // than naming a fixed file.
            assertEquals(files[files.length - 1].getPath(), albums.folder_items_paths.get(i).getFolderImage());
            assertEquals(folder.getName(), ((TextView) row.findViewById(R.id.albumTitle)).getText().toString());
            // For example, Facebook_Saver with a.jpg and b.mp4 shows "(2 Items)".
            assertEquals("(" + files.length + " Items)", ((TextView) row.findViewById(R.id.totalImage)).getText().toString());
        }
        // The Insta_Saver row is found by name because its position is not fixed.
        int instaRow = albums.folder_items_paths.get(0).getFoldername().equals("Insta_Saver") ? 0 : 1;
        grid.getAdapter().getView(instaRow, null, grid).findViewById(R.id.imgDelete).performClick();
        confirm();
        // Deleting the album removes the files inside it from disk.
        assertFalse(insta.exists());
        assertEquals(1, grid.getAdapter().getCount());
        TextView snackbar = albums.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(albums.getString(R.string.album_delete), snackbar.getText().toString());
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.imgDelete).performClick();
        confirm();
        assertEquals(View.VISIBLE, albums.tv_nodata.getVisibility());

        // A fresh scan finds no folder with files left, so no album is listed.
        Creation_Activity empty = albums();
        assertEquals(0, ((GridView) empty.findViewById(R.id.grid_creation)).getAdapter().getCount());
        assertEquals(View.VISIBLE, empty.tv_nodata.getVisibility());
    }

    /** The grid lists newest first; the play mark shows on every file but .jpg ones. */
    @Test
    public void photoOrderAndPlayMark() throws Exception {
        file("Facebook_Saver", "old.jpg", 1000000);
        file("Facebook_Saver", "new.mp4", 4000000);
        file("Facebook_Saver", "mid.png", 3000000);
        // The times 4000000, 3000000, 1000000 and 500000 give the expected order new, mid, old,
        // older.
        file("Facebook_Saver", "older.jpg", 500000);
        // The "Name" extra names the folder to list, so the albums screen is skipped here.
        MyPhotoCreationActivity photos = TestSupport.start(new Intent(RuntimeEnvironment.getApplication(), MyPhotoCreationActivity.class).putExtra("Name", "Facebook_Saver"));
        assertEquals(Arrays.asList("new.mp4", "mid.png", "old.jpg", "older.jpg"), names(MyPhotoCreationActivity.strings));
        GridView grid = photos.findViewById(R.id.gridView);
        // The play mark is hidden only for .jpg names, so the .png file shows it as the .mp4 does.
        int[] marks = {View.VISIBLE, View.VISIBLE, View.GONE, View.GONE};
        for (int i = 0; i < marks.length; i++) {
            assertEquals(marks[i], grid.getAdapter().getView(i, null, grid).findViewById(R.id.playicon).getVisibility());
        }
    }

    /** The pager deletes the file it shows, removes the same entry and reopens in step; the last one gone -> albums. */
    @Test
    public void pagerDeleteKeepsListInStep() throws Exception {
        // The timestamps order the grid as a, b, c.
        file("Insta_Saver", "a.jpg", 3000000);
        File b = file("Insta_Saver", "b.jpg", 2000000);
        file("Insta_Saver", "c.jpg", 1000000);
        MyPhotoCreationActivity photos = TestSupport.start(new Intent(RuntimeEnvironment.getApplication(), MyPhotoCreationActivity.class).putExtra("Name", "Insta_Saver"));
        GridView grid = photos.findViewById(R.id.gridView);
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.imageView).performClick();
        MyPhotoShowingActivity pager = next(photos);
        pager.viewPager_imgs.setCurrentItem(1);
        assertEquals("b.jpg", ((TextView) pager.findViewById(R.id.txtmainname)).getText().toString());
        // Deletes the page now in view, b.jpg at index 1.
        pager.findViewById(R.id.menu_delete).performClick();
        confirm();
        assertFalse(b.exists());
        assertEquals(Arrays.asList("a.jpg", "c.jpg"), names(MyPhotoCreationActivity.strings));
        // After a delete the pager finishes and starts a new pager over the shortened list.
        assertTrue(pager.isFinishing());
        MyPhotoShowingActivity again = next(pager);
        assertEquals(2, again.viewPager_imgs.getAdapter().getCount());
        assertEquals("a.jpg", ((TextView) again.findViewById(R.id.txtmainname)).getText().toString());
        // Two more deletions empty the folder. The cast inside next shows that each deletion still
        // starts a pager, and the one started after the last deletion finishes itself and starts
        // the albums screen.
        for (int i = 0; i < 2; i++) {
            again.findViewById(R.id.menu_delete).performClick();
            confirm();
            again = next(again);
        }
        assertTrue(again.isFinishing());
        assertEquals(Creation_Activity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        // Insta_Saver is the only folder under base in this test, so index 0 is that folder, now
        // empty.
        assertEquals(0, base.listFiles()[0].list().length);
    }

    /** The image viewer shows the image, shares it, reposts to WhatsApp (missing here); insta hides both. */
    @Test
    public void imageViewer() throws Exception {
        File image = file("Facebook_Saver", "i.jpg", 1000000);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), View_Image_Activity.class).putExtra("path", image.getPath());
        // With check "wp" the share and repost buttons stay visible.
        View_Image_Activity viewer = TestSupport.start(new Intent(intent).putExtra("check", "wp"));
        ImageView img = viewer.findViewById(R.id.img);
        // The image loads asynchronously, so the test polls until a drawable is set.
        TestSupport.waitFor(() -> img.getDrawable() != null);
        viewer.btn_shareimg.performClick();
        Intent send = shared(viewer);
        assertEquals("image/jpeg", send.getType());
        assertEquals("content", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
        // With this set, starting an activity that nothing resolves throws. That is how the
        // missing WhatsApp shows up as a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        viewer.btn_repost.performClick();
        assertEquals("Whatsapp have not been installed.", ShadowToast.getTextOfLatestToast());

        // With check "insta" both buttons are hidden.
        View_Image_Activity insta = TestSupport.start(new Intent(intent).putExtra("check", "insta"));
        assertEquals(View.GONE, insta.btn_shareimg.getVisibility());
        assertEquals(View.GONE, insta.btn_repost.getVisibility());
    }

    /** The player plays the path, back closes it, leaving releases the player; no path -> no crash. */
    @Test
    public void videoPlayer() throws Exception {
        File video = file("Facebook_Saver", "clip.mp4", 1000000);
        // ShadowMediaPlayer needs media info for a source before it can play it. This clip lasts
        // 5000 ms and prepares with no delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getPath()), new ShadowMediaPlayer.MediaInfo(5000, 0));
        ActivityController<Video_View> controller = Robolectric.buildActivity(Video_View.class,
                new Intent(RuntimeEnvironment.getApplication(), Video_View.class).putExtra("path", video.getPath())).setup();
        Video_View player = controller.get();
        assertEquals("clip.mp4", ((TextView) player.findViewById(R.id.text)).getText().toString());
        JCVideoPlayerStandard view = player.findViewById(R.id.videoplayer);
        // The player receives the path unchanged as its url.
        assertEquals(video.getPath(), view.url);
        // The platform reports the texture's surface when it is drawn; Robolectric draws none.
        JCMediaManager.textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 180);
        TestSupport.waitFor(() -> view.currentState == JCVideoPlayer.CURRENT_STATE_PLAYING);
        player.findViewById(R.id.back).performClick();
        assertTrue(player.isFinishing());
        controller.pause().stop().destroy();
        // Destroying the screen releases the player, so no current player remains and its state
        // returns to normal.
        assertNull(JCVideoPlayerManager.getCurrentJcvd());
        assertEquals(JCVideoPlayer.CURRENT_STATE_NORMAL, view.currentState);

        // Without a path extra the title stays empty and the screen stays open.
        Video_View none = Robolectric.buildActivity(Video_View.class).setup().get();
        assertEquals("", ((TextView) none.findViewById(R.id.text)).getText().toString());
        assertFalse(none.isFinishing());
    }
}
