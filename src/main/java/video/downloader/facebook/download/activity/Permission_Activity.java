/*
 * Holds the app on this screen until both external storage permissions pass, then moves on to
 * MainActivity. The check runs in init on creation, again in onResume, and after a request result
 * with code 120. Each passing check starts MainActivity and finishes this screen. The check button
 * is handed to PermissionRequestClickListener together with this activity.
 */
package video.downloader.facebook.download.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import app.click.listeners.PermissionRequestClickListener;

import video.downloader.facebook.download.R;

public class Permission_Activity extends Activity {
    private static final String[] permissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private boolean hasPermission(String str) {
        // Below API 23 this always passes; otherwise a result of 0 means the permission is
        // granted.
        return !isAboveLollipop() || ContextCompat.checkSelfPermission(this, str) == 0;
    }

    private boolean isAboveLollipop() {
        return Build.VERSION.SDK_INT > 22;
    }

    public void init() {
        String[] strArr = permissions;
        // The screen moves on only when both permissions pass.
        if (hasPermission(strArr[0]) && hasPermission(strArr[1])) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
        findViewById(R.id.btn_check).setOnClickListener(new PermissionRequestClickListener(this));
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);
        init();
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        // Only results for request code 120 are handled.
        if (i == 120) {
            String[] strArr2 = permissions;
            if (hasPermission(strArr2[0]) && hasPermission(strArr2[1])) {
                startActivity(new Intent(this, MainActivity.class));
                finish();
            } else if (Build.VERSION.SDK_INT >= 23) {
                // Permission permanently denied: send the user to the app's settings page
                if (!shouldShowRequestPermissionRationale(strArr2[0])) {
                    // Only the first permission's rationale is consulted to decide on opening the
                    // settings page.
                    Intent intent = new Intent();
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.addCategory("android.intent.category.DEFAULT");
                    // The URI names this app's own package, so the settings page opens on its
                    // details.
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    intent.addFlags(268435456);
                    intent.addFlags(1073741824);
                    intent.addFlags(8388608);
                    // This class does not handle the result; onResume repeats the check when the
                    // user comes back.
                    startActivityForResult(intent, 120);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        String[] strArr = permissions;
        // Returning from the settings page or the permission dialog lands here, so a grant made
        // there moves the user on to MainActivity.
        if (hasPermission(strArr[0]) && hasPermission(strArr[1])) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }
}
