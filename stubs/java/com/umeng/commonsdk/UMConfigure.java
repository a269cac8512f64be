// Stand-in for Umeng's com.umeng.commonsdk.UMConfigure (the served SDK fails JVM verification and
// reports to Umeng's servers). It keeps its settings only.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    private static String sAppKey;
    private static String sChannel;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        sAppKey = appKey;
        sChannel = channel;
    }
}
