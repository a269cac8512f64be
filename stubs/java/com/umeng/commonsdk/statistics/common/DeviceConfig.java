// Stand-in for Umeng's com.umeng.commonsdk.statistics.common.DeviceConfig: the device id is the
// system's ANDROID_ID; the MAC is the fixed value Android gives apps since 6.0.
package com.umeng.commonsdk.statistics.common;

import android.content.Context;
import android.provider.Settings;

public class DeviceConfig {
    public static String getDeviceIdForGeneral(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getMac(Context context) {
        return "02:00:00:00:00:00";
    }
}
