/*
 * Reads and writes SharedPreferences files named by the caller, in private mode. Writes store
 * every value as a string, while reads return whatever type is stored.
 */
package com.example.mylibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.collection.SimpleArrayMap;

import java.util.Map;

/** SharedPreferences kept by file name (the old version's storage). */
public class ShareUtil {

    public static Object GetData(Context context, String file, String key) {
        // Going through getAll returns any stored type as Object, and gives null when the key is
        // absent.
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getAll().get(key);
    }

    public static Map<String, ?> GetDataAll(Context context, String file) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getAll();
    }

    public static void SaveData(Context context, String file, SimpleArrayMap<String, String> data) {
        SharedPreferences.Editor editor = context.getSharedPreferences(file, Context.MODE_PRIVATE).edit();
        for (int i = 0; i < data.size(); i++) {
            editor.putString(data.keyAt(i), data.valueAt(i));
        }
        // apply writes to disk in the background, but a later read in this process already sees
        // the new values.
        editor.apply();
    }
}
