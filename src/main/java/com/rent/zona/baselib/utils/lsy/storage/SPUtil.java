package com.rent.zona.baselib.utils.lsy.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.rent.zona.baselib.utils.lsy.Utils;

/**
 * Two SharedPreferences stores: a public one, and one per user whose key is switched with
 * changeUser and remembered in the public store. Needs Utils to be initialised.
 */
public class SPUtil {

    private static final String PUB_FILE = "sp_pub";
    private static final String USER_FILE_PREFIX = "sp_user_";
    private static final String KEY_CURRENT_USER = "sp_current_user";

    private static String sUserKey = "";

    /** Restores the user store that was current when the app last ran. */
    public static void initKey() {
        sUserKey = pub().getString(KEY_CURRENT_USER, "");
    }

    /** Switches the per-user store to the given user; later puts and gets use that user's file. */
    public static void changeUser(String userId) {
        sUserKey = userId == null ? "" : userId;
        pub().edit().putString(KEY_CURRENT_USER, sUserKey).apply();
    }

    public static void put(String key, String value) {
        user().edit().putString(key, value).apply();
    }

    public static String getString(String key, String def) {
        return user().getString(key, def);
    }

    /** Empties the current user's store. */
    public static void clear() {
        user().edit().clear().apply();
    }

    public static void putPub(String key, String value) {
        pub().edit().putString(key, value).apply();
    }

    public static void putPub(String key, boolean value) {
        pub().edit().putBoolean(key, value).apply();
    }

    public static String getStringPub(String key, String def) {
        return pub().getString(key, def);
    }

    public static boolean getBooleanPub(String key, boolean def) {
        return pub().getBoolean(key, def);
    }

    private static SharedPreferences pub() {
        return prefs(PUB_FILE);
    }

    private static SharedPreferences user() {
        return prefs(USER_FILE_PREFIX + sUserKey);
    }

    private static SharedPreferences prefs(String name) {
        return Utils.getInstance().getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
