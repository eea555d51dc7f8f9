/*
 * Reads and writes strings in the app's default SharedPreferences, which are looked up from the
 * given context on every call. getString and readString return the same value.
 */
package com.qualetro.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's settings, which the sign-in stores; a key never stored reads as "".
 */
public class PrefUtil {

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static String getString(String key, Context context) {
        return prefs(context).getString(key, "");
    }

    public static String readString(String key, Context context) {
        return getString(key, context);
    }

    public static void putString(String key, String value, Context context) {
        // apply updates the in-memory value at once, so an immediate getString sees it, and it
        // writes to disk in the background.
        prefs(context).edit().putString(key, value).apply();
    }
}
