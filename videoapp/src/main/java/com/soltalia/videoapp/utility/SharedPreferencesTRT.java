/*
 * Persists app settings in the app's default SharedPreferences file: one token string plus boolean
 * flags keyed "permission", "search", "add", "list", "wifi", "lock", "tutorial" and "timer". Each
 * save method opens an editor, writes one key and commits it. Each get method reads that key back,
 * with a fixed default for when it was never written. Every method goes through the application
 * context's default preferences, so the Context overloads for the list and wifi flags read the
 * same file as the Activity methods. Code that has no Activity, such as a broadcast receiver, can
 * use those overloads.
 */
package com.soltalia.videoapp.utility;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.soltalia.videoapp.R;

public class SharedPreferencesTRT {

    /**
     * The key comes from the R.string.token resource, so saving and reading must both go through
     * that resource id. commit blocks until the write is stored, unlike apply, which writes in the
     * background.
     */
    public static void saveToken(Activity activity, String token) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(activity.getString(R.string.token), token);
        editor.commit();
    }

    /**
     * Returns null when no token has been saved yet, so callers must handle a missing token.
     */
    public static String getToken(Activity activity) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
        return preferences.getString(activity.getString(R.string.token), null);
    }

    /**
     * The flags below use literal keys, so each save and get pair must spell its key exactly
     * alike, or the get silently returns its default.
     */
    public static void savePermissionRequest(Activity activity, boolean isRequest) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("permission", isRequest);
        editor.commit();
    }

    /**
     * Stays false until savePermissionRequest has written the key.
     */
    public static boolean getPermissionRequest(Activity activity) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
        return preferences.getBoolean("permission", false);
    }

    public static void saveSearchOption(Activity activity, boolean isRequest) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("search", isRequest);
        editor.commit();
    }

    /**
     * Defaults to true, so search counts as on before anything is saved; the add flag below
     * follows the same rule.
     */
    public static boolean getSearchOption(Activity activity) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
        return preferences.getBoolean("search", true);
    }

    public static void saveAddOption(Activity activity, boolean isRequest) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("add", isRequest);
        editor.commit();
    }

    public static boolean getAddOption(Activity activity) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
        return preferences.getBoolean("add", true);
    }

    public static void saveListOption(Activity activity, boolean isRequest) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("list", isRequest);
        editor.commit();
    }

    /**
     * Passes the application context to the Context overload, which reads the same file
     * saveListOption writes; an unset key means false.
     */
    public static boolean getListOption(Activity activity) {
        return getListOption(activity.getApplicationContext());
    }

    public static boolean getListOption(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getBoolean("list",false);
    }

    public static void saveWifiOption(Activity activity, boolean isRequest) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("wifi", isRequest);
        editor.commit();
    }

    /**
     * An unset key means true here, matching the Context overload below.
     */
    public static boolean getWifiOption(Activity activity) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
        return preferences.getBoolean("wifi",true);
    }

    /**
     * WIFIStatusListener calls this overload, since a receiver has only a Context. Its default
     * must stay true like the Activity overload, or the two readers would disagree on an unset
     * key.
     */
    public static boolean getWifiOption(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getBoolean("wifi",true);
    }

    public static void saveLockOption(Activity activity, boolean isRequest) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("lock", isRequest);
        editor.commit();
    }

    /**
     * The lock, tutorial and timer flags all default to false until saved.
     */
    public static boolean getLockOption(Activity activity) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
        return preferences.getBoolean("lock",false);
    }

    public static void saveTutorialOption(Activity activity, boolean isRequest) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("tutorial", isRequest);
        editor.commit();
    }

    public static boolean getTutorialOption(Activity activity) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
        return preferences.getBoolean("tutorial",false);
    }

    public static void saveTimerOption(Activity activity, boolean isRequest) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("timer", isRequest);
        editor.commit();
    }

    public static boolean getTimerOption(Activity activity) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
        return preferences.getBoolean("timer",false);
    }
}
