/*
 * Shared helpers: fixed save directories under external storage, folder creation, a network check,
 * a centered toast and a loose emptiness test. The directory paths are computed once in static
 * initializers from the external storage root. The String forms end with a slash so file names can
 * be appended, while the File forms name the same folders without it. Only isNetworkAvailable
 * needs an instance, built around a Context.
 */
package video.downloader.facebook.download.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.Gravity;
import android.widget.Toast;

import java.io.File;

public class Utils {

    public Context context;
    public static boolean download_data;
    public static boolean checkfb;
    public static String path;
    public static String RootDirectoryFacebook = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/VideoDownloaderfb/Facebook_Saver/";
    public static String RootDirectoryInsta = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/VideoDownloaderfb/Insta_Saver/";
    public static File RootDirectoryFacebookShow = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/VideoDownloaderfb/Facebook_Saver");
    public static File RootDirectoryInstaShow = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/VideoDownloaderfb/Insta_Saver");
    public static File RootDirectoryWhatsappShow = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/VideoDownloaderfb/Whatsapp_Saver");

    public Utils(Context context) {
        this.context = context;
    }

    /**
     * Creates each of the three folders if it is missing, and mkdirs also builds missing parents.
     * Any exception is swallowed, so callers get no signal that creation failed.
     */
    public static void createFileFolder(Context context) {
        try {

            if (!RootDirectoryFacebookShow.exists()) {
                RootDirectoryFacebookShow.mkdirs();
            }
            if (!RootDirectoryInstaShow.exists()) {
                RootDirectoryInstaShow.mkdirs();
            }
            if (!RootDirectoryWhatsappShow.exists()) {
                RootDirectoryWhatsappShow.mkdirs();
            }
        } catch (Exception e) {

        }
    }

    // method to check whether internet is available or not.
    public boolean isNetworkAvailable() {
        // getActiveNetworkInfo returns null when there is no default network, and the null check
        // turns that into false.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    // Method to set toast as a centre notification.

    public static void setToast(Context context, String msg) {
        Toast mToast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
    }

    // method returns true if the passed string is null, empty, "null" or "0"
    public static boolean isNullOrEmpty(String str) {
        // For example, "NULL" and "0" give true, while " " and "00" give false, because no
        // trimming or numeric parsing is done.
        return (str == null) || str.length() == 0 || str.equalsIgnoreCase("null") || str.equalsIgnoreCase("0");
    }
}
