/*
 * Answers connectivity questions from the active network that ConnectivityManager reports, fetched
 * afresh by activeInfo on each call. A missing manager or no active network counts as not
 * connected, so each check returns false rather than throwing.
 */
package com.ixsara.besthouse.receiver.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

/**
 * 网络状态查询
 */
public class NetUtil {

    private static NetworkInfo activeInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getSystemService may return null; treating that as "no network" keeps the null handling
        // in one place for all three checks.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /**
     * 是否有可用的网络连接
     */
    public static boolean isNETConnected(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean isWIFIConnectivity(Context context) {
        NetworkInfo info = activeInfo(context);
        // Requires both connected and the WIFI type, so a WIFI network that is still connecting
        // gives false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isMobleConnectivity(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * WIFI 的 DHCP 信息（地址、网关等），无 WIFI 时为空串
     */
    public static String getDHCP(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wm == null || !isWIFIConnectivity(context)) {
            return "";
        }
        // String.valueOf gives the DhcpInfo's text form; a null DhcpInfo would give the text
        // "null", not "".
        return String.valueOf(wm.getDhcpInfo());
    }
}
