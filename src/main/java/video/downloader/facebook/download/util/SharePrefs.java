/*
 * Wraps the private preferences file "insta_prefs" in typed get and put calls, keyed by the public
 * constants. Each getInstance call builds a new wrapper. The platform hands every wrapper the same
 * underlying SharedPreferences object for that file name, so a value put through one wrapper is
 * read back through any other.
 */
package video.downloader.facebook.download.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The Instagram sign-in values. A missing string reads as "" and a missing flag as false.
 */
public class SharePrefs {
    public static final String COOKIES = "Cookies";
    public static final String CSRF = "csrf";
    public static final String SESSIONID = "session_id";
    public static final String USERID = "user_id";
    public static final String ISINSTALOGIN = "IsInstaLogin";
    /**
     * The key constants above are the names used in this file; any other string works as a key
     * too.
     */
    private final SharedPreferences sharedPreferences;

    private SharePrefs(Context context) {
        sharedPreferences = context.getSharedPreferences("insta_prefs", Context.MODE_PRIVATE);
    }

    /**
     * Reads the preferences through the given context on each call, so no stale copy is kept.
     */
    public static SharePrefs getInstance(Context context) {
        return new SharePrefs(context);
    }

    public void putString(String key, String val) {
        // apply() updates the in-memory map at once and writes to disk in the background, so a
        // getString right after this call already sees the new value.
        sharedPreferences.edit().putString(key, val).apply();
    }

    public String getString(String key) {
        return sharedPreferences.getString(key, "");
    }

    /**
     * val is a boxed Boolean, so a null argument unboxes into a NullPointerException before
     * anything is stored.
     */
    public void putBoolean(String key, Boolean val) {
        sharedPreferences.edit().putBoolean(key, val).apply();
    }

    public boolean getBoolean(String key) {
        return sharedPreferences.getBoolean(key, false);
    }
}
