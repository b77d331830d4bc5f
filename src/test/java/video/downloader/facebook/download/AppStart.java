/*
 * Launches the app from its package's launcher intent, then follows each recorded intent into the
 * next screen. show() builds a screen, idles the main looper, draws its decor view into a bitmap
 * and writes a PNG named after the activity class. The stub server runs for the whole walk and is
 * stopped in finally, even when a screen throws.
 */
package video.downloader.facebook.download;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import stubserver.LocalServer;

/**
 * Starts the app as the system does, from its launcher intent, and walks splash -> permission ->
 * home, printing each screen and saving a screenshot of it under target/screens/. Run with
 * `mvn test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false`; the test suite leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        // The server serves an empty temporary folder.
        LocalServer server = LocalServer.start(Files.createTempDirectory("media").toFile());
        try {
            Application app = RuntimeEnvironment.getApplication();
            // The system starts the manifest's providers at launch; lifecycle-process is one of them.
            Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity splash = show(launch);
            // Five seconds of main-looper time lets the splash's delayed start of the next screen
            // fire.
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
            Activity permission = show(shadowOf(splash).getNextStartedActivity());
            permission.findViewById(R.id.btn_check).performClick();
            ShadowActivity.PermissionsRequest asked = shadowOf(permission).getLastRequestedPermission();
            // Grants exactly the permissions the screen asked for, so later checks by the app find
            // them granted.
            shadowOf(app).grantPermissions(asked.requestedPermissions);
            // A new int array is all zeros, and PackageManager.PERMISSION_GRANTED is 0, so every
            // permission is reported as granted.
            permission.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
            show(shadowOf(permission).getNextStartedActivity());
        } finally {
            server.stop();
        }
    }

    private Activity show(Intent intent) throws Exception {
        // The class is read from the intent's component, so one method serves every screen on the
        // path.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Idling lets posted layout and startup work finish before the view is drawn.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // This relies on the decor view having been laid out; a zero width or height makes
        // createBitmap throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A screen shown again overwrites its earlier PNG.
        File file = new File("target/screens", screen.getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + screen.getSimpleName() + " -> " + file);
        return activity;
    }
}
