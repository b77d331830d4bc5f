/*
 * Helpers shared by the Robolectric tests. storage() points the shadow external storage at a
 * freshly emptied target/storage. start() builds any activity an explicit intent names, through
 * create to resume. waitFor() alternates real sleeps with idling the paused main looper until a
 * condition holds.
 */
package video.downloader.facebook.download;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.apache.commons.io.FileUtils;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

/** What the tests share: one storage folder, starting the screen an intent names, waiting on work. */
public final class TestSupport {
    /** Utils keeps its folders in statics, so every test uses this one external storage folder, emptied first. */
    public static File storage() throws Exception {
        File root = new File("target/storage").getAbsoluteFile();
        FileUtils.deleteDirectory(root);
        root.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(root.toPath());
        return root;
    }

    /** Starts the activity that an intent names, as the system would. */
    public static <T extends Activity> T start(Intent intent) throws Exception {
        // The intent must name a component; the unchecked cast means a wrong T fails only at the
        // caller's assignment.
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Runs the main looper until the condition holds, while background threads do their work. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The ten-second deadline is wall-clock time because background threads run in real time;
        // the condition is checked first, so one already true returns at once.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // The sleep lets background threads progress; idling then runs whatever they posted to
            // the main looper.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
