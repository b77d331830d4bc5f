/*
 * Creates the app-open ad manager at startup and keeps a private preferences file holding ad unit
 * ids and an integer ad setting, read and written through static accessors. The static preferences
 * and editor are set only in onCreate, so these accessors work only after the application has been
 * created. Each setter commits synchronously.
 */
package video.downloader.facebook.download.util;

import android.app.Application;
import android.content.SharedPreferences;

public class MyApplication extends Application {
    public static SharedPreferences sharedPreferences;
    public static AppOpenManager appOpenManager;
    public static SharedPreferences.Editor editor;

    @Override
    public void onCreate() {
        super.onCreate();
        // This runs before the preferences are set, which works because AppOpenManager reads the
        // id only later, when a load runs.
        appOpenManager = new AppOpenManager(MyApplication.this);
        sharedPreferences = getSharedPreferences("ps", MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    public static void set_Admob_open_Id(String val) {
        editor.putString("Admob_open_Id", val).commit();

    }

    public static String get_Admob_open_Id() {
        return sharedPreferences.getString("Admob_open_Id", "");
    }

    public static void set_Admob_interstitial_Id(String val) {
        editor.putString("Admob_interstitial_Id", val).commit();

    }

    public static String get_Admob_interstitial_Id() {
        return sharedPreferences.getString("Admob_interstitial_Id", "");
    }

    public static void set_Admob_native_Id(String val) {
        editor.putString("Admob_native_Id", val).commit();

    }

    public static String get_Admob_native_Id() {
        return sharedPreferences.getString("Admob_native_Id", "");
    }
	
	 public static void set_AdsInt(int val) {
        editor.putInt("adsInt", val).commit();

    }

    public static int get_AdsInt() {
        // Returns 3 when no value has been saved.
        return sharedPreferences.getInt("adsInt", 3);
    }
	
}
