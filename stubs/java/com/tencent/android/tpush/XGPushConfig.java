// Stand-in for Tencent XG push's com.tencent.android.tpush.XGPushConfig: settings are only kept,
// there are no vendor push channels here.
package com.tencent.android.tpush;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class XGPushConfig {
    private static final Map<String, Object> SETTINGS = new HashMap<>();

    public static synchronized void enableDebug(Context context, boolean debug) {
        SETTINGS.put("debug", debug);
    }

    public static synchronized void enableOtherPush(Context context, boolean enable) {
        SETTINGS.put("otherPush", enable);
    }

    public static synchronized void setHuaweiDebug(boolean debug) {
        SETTINGS.put("huaweiDebug", debug);
    }

    public static synchronized void setMiPushAppId(Context context, String appId) {
        SETTINGS.put("miPushAppId", appId);
    }

    public static synchronized void setMiPushAppKey(Context context, String appKey) {
        SETTINGS.put("miPushAppKey", appKey);
    }

    public static synchronized void setMzPushAppId(Context context, String appId) {
        SETTINGS.put("mzPushAppId", appId);
    }

    public static synchronized void setMzPushAppKey(Context context, String appKey) {
        SETTINGS.put("mzPushAppKey", appKey);
    }
}
