package com.rent.zona.baselib.utils.lsy;

import android.util.Log;

/**
 * Logcat output filtered by a minimum level (android.util.Log priorities); in debug mode every
 * level is written.
 */
public class LogUtil {

    private static boolean sDebug = true;
    private static String sTag = "LogUtil";
    private static int sLevel = Log.VERBOSE;

    public static void init(boolean debug, String tag, int level) {
        sDebug = debug;
        sTag = tag;
        sLevel = level;
    }

    public static void d(String msg) {
        d(sTag, msg);
    }

    public static void d(String tag, String msg) {
        if (sDebug || Log.DEBUG >= sLevel) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (sDebug || Log.ERROR >= sLevel) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
