/*
 * Click listener that asks the system for read and write external-storage permissions on behalf of
 * Permission_Activity, using request code 120.
 */
package app.click.listeners;

import android.view.View;

import androidx.core.app.ActivityCompat;

import video.downloader.facebook.download.activity.Permission_Activity;

public final  class PermissionRequestClickListener implements View.OnClickListener {
    public final Permission_Activity activity;
    @Override
    public final void onClick(View v) {
        String[] strArr = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        // The user's answer comes back to the activity's onRequestPermissionsResult with request
        // code 120, which identifies it as this request.
        ActivityCompat.requestPermissions(activity, strArr, 120);
    }

    public PermissionRequestClickListener(Permission_Activity activity) {
        this.activity = activity;
    }
}
