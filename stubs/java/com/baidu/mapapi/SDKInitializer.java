// Stand-in for Baidu Map SDK's com.baidu.mapapi.SDKInitializer (the real SDK is native and not served here).
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static Context sContext;

    public static void initialize(Context context) {
        sContext = context.getApplicationContext();
    }
}
