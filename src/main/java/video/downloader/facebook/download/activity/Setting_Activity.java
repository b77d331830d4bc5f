/*
 * Shows the settings screen. It adds up the sizes of the app's internal and external cache
 * directories into a readable label, lets the user wipe the internal cache and refresh that label,
 * and opens a rating dialog. onCreate sets the layout, the cache label and the version name before
 * onclik attaches the click handlers. The dialog's submit button acts on answerValue: a rating
 * below 4 opens FeedbackActivity, 4 or more opens the app's Play Store page, and DEFAULT_VALUE
 * keeps the dialog open with a prompt.
 */
package video.downloader.facebook.download.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;


import java.io.File;
import java.text.DecimalFormat;

import app.click.listeners.PrivacyPolicyClickListener;
import app.click.listeners.DismissDialogClickListener;
import app.click.listeners.ShareAppClickListener;
import app.click.listeners.SettingFeedbackClickListener;
import app.click.listeners.RatingStar3ClickListener;
import app.click.listeners.RatingStar2ClickListener;
import app.click.listeners.RatingStar1ClickListener;
import app.click.listeners.RatingDialogClickListener;
import app.click.listeners.RatingStar4ClickListener;
import app.click.listeners.StarRatingListener;
import app.click.listeners.SettingBackClickListener;

import video.downloader.facebook.download.R;

public class Setting_Activity extends Activity {
    /**
     * Sentinel for answerValue meaning no rating has been picked yet; submit refuses to go on
     * while answerValue still equals it.
     */
    public static final int DEFAULT_VALUE = 0;
    /**
     * Rating read by the rating dialog's submit handler. It starts at DEFAULT_VALUE and is public,
     * so code outside this class can change it.
     */
    public int answerValue = DEFAULT_VALUE;

    /**
     * Deletes a file or a whole directory tree depth-first, removing children before the directory
     * itself, because a non-empty directory can't be deleted. It returns false at the first child
     * that fails and leaves the remaining entries in place. It also returns false for null, or for
     * a path that is neither a directory nor a regular file, such as one that doesn't exist.
     */
    public static boolean deleteDir(File file) {
        if (file != null && file.isDirectory()) {
            for (String file2 : file.list()) {
                if (!deleteDir(new File(file, file2))) {
                    return false;
                }
            }
            return file.delete();
        } else if (file == null || !file.isFile()) {
            return false;
        } else {
            return file.delete();
        }
    }

    private void feedback() {
        startActivity(new Intent(this, FeedbackActivity.class));
    }

    /**
     * Writes the combined size of getCacheDir and getExternalCacheDir into the cachesize label. It
     * runs at startup and again after each clear, so the label shows the current total.
     */
    private void initializeCache() {
        // Without external storage there is no external cache dir, and it counts as empty.
        ((TextView) findViewById(R.id.cachesize)).setText(readableFileSize((0 + getDirSize(getCacheDir())) + (getExternalCacheDir() == null ? 0 : getDirSize(getExternalCacheDir()))));
    }

    /**
     * Formats a byte count in 1024-based units. The unit index is floor(log1024(size)), and the
     * value shown is size divided by 1024 to that power, with at most one decimal. Example: 1536
     * gives index 1 and 1536/1024 = 1.5, so "1.5 KB"; 1023 gives index 0, so "1,023 Bytes".
     */
    public static String readableFileSize(long size) {
        // Zero is caught here because log10(0) is negative infinity, which maps to no unit index.
        if (size <= 0) {
            return "0 Bytes";
        }
        String[] stringArray = new String[]{"Bytes", "KB", "MB", "GB", "TB"};
        int log10 = (int) (Math.log10((double) size) / Math.log10(1024.0));
        return new DecimalFormat("#,##0.#").format(((double) size) / Math.pow(1024.0, (double) log10)) + " " + stringArray[log10];
    }

    /**
     * Deletes the internal cache directory, the directory itself included, through deleteDir. It
     * shows the toast whenever that directory existed, whether or not every entry was removed. Any
     * exception is swallowed, so a failed clear never reaches the click handler.
     */
    public static void trimCache(Context context) {
        try {
            File cacheDir = context.getCacheDir();
            if (cacheDir != null && cacheDir.isDirectory()) {
                deleteDir(cacheDir);
                Toast.makeText(context, "Cache Clear", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Adds up the lengths of the regular files below file, recursing into subdirectories and
     * skipping entries that are neither. Example: a directory holding a 10-byte file and a
     * subdirectory with a 5-byte file gives 15.
     */
    public long getDirSize(File file) {
        long j = 0;
        for (File file2 : file.listFiles()) {
            j = (file2 == null || !file2.isDirectory()) ? (file2 == null || !file2.isFile()) ? j : j + file2.length() : j + getDirSize(file2);
        }
        return j;
    }

    public void onBackPressed() {
        finish();
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_setting);
        // Layer type 1 is View.LAYER_TYPE_SOFTWARE, so these two views draw without hardware
        // acceleration.
        findViewById(R.id.cv1).setLayerType(1, null);
        findViewById(R.id.cv).setLayerType(1, null);
        // Drops the window's background drawable, leaving only what the layout itself draws.
        getWindow().setBackgroundDrawable(null);
        initializeCache();
        // A missing package entry only leaves the version label unset; the screen still opens.
        try {
            ((TextView) findViewById(R.id.version)).setText(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        onclik();
    }

    public void onclik() {
        findViewById(R.id.rateapp).setOnClickListener(new RatingDialogClickListener(this));
        findViewById(R.id.backsetting).setOnClickListener(new SettingBackClickListener(this));
        findViewById(R.id.feedback).setOnClickListener(new SettingFeedbackClickListener(this));
        // Clears first and then recounts, so the label shows what is left after deletion. The
        // external cache is not cleared, but it is still counted in the new total.
        findViewById(R.id.clearcache).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Setting_Activity.trimCache(Setting_Activity.this);
                Setting_Activity.this.initializeCache();
            }
        });
        findViewById(R.id.shareapp).setOnClickListener(new ShareAppClickListener(this));
        findViewById(R.id.privacypolicy).setOnClickListener(new PrivacyPolicyClickListener(this));
    }

    /**
     * Builds and shows a new rating dialog on each call. The transparent window background and
     * full-width layout are applied before the views are looked up. All five star listeners
     * receive this activity, the submit TextView and all five star views.
     */
    public void reatingdialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_rateapp);
        // Only the dialog layout's own background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final ImageView imageView = (ImageView) dialog.findViewById(R.id.rateone);
        final ImageView imageView2 = (ImageView) dialog.findViewById(R.id.ratetwo);
        final ImageView imageView3 = (ImageView) dialog.findViewById(R.id.ratethree);
        final ImageView imageView4 = (ImageView) dialog.findViewById(R.id.ratefour);
        final ImageView imageView5 = (ImageView) dialog.findViewById(R.id.ratefive);
        TextView textView = (TextView) dialog.findViewById(R.id.tv_submit);
        imageView.setOnClickListener(new RatingStar1ClickListener(this, textView, imageView, imageView2, imageView3, imageView4, imageView5));
        imageView2.setOnClickListener(new RatingStar2ClickListener(this, textView, imageView, imageView2, imageView3, imageView4, imageView5));
        imageView3.setOnClickListener(new RatingStar3ClickListener(this, textView, imageView, imageView2, imageView3, imageView4, imageView5));
        imageView4.setOnClickListener(new RatingStar4ClickListener(this, textView, imageView, imageView2, imageView3, imageView4, imageView5));
        imageView5.setOnClickListener(new StarRatingListener(this, textView, imageView, imageView2, imageView3, imageView4, imageView5));
        textView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Ratings 1 to 3 lead to feedback and 4 or more to the store page, and the dialog
                // closes in both cases. Example: answerValue 3 opens FeedbackActivity, while 5
                // opens the store link.
                if (Setting_Activity.this.answerValue != Setting_Activity.DEFAULT_VALUE) {
                    if (Setting_Activity.this.answerValue < 4) {
                        Setting_Activity.this.feedback();
                    } else {
                        try {
                            Setting_Activity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + Setting_Activity.this.getPackageName())));
                        } catch (ActivityNotFoundException unused) {
                            // No app on the device opens the link.
                            Toast.makeText(Setting_Activity.this, "App not found", Toast.LENGTH_SHORT).show();
                        }
                    }
                    dialog.dismiss();
                    return;
                }
                // Reached only while answerValue is still DEFAULT_VALUE, so the dialog stays open.
                Toast.makeText(Setting_Activity.this.getApplicationContext(), "Select Rateing Star", Toast.LENGTH_SHORT).show();
            }
        });
        dialog.findViewById(R.id.tv_notnow).setOnClickListener(new DismissDialogClickListener(dialog));
        dialog.show();
    }
}
