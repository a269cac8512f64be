// Stand-in for QQ connect's com.tencent.tauth.Tencent. There is no QQ app on this machine, so
// login and shareToQQ report that through the listener's onError on the main thread, and no
// activity result ever carries a QQ answer. The session setters and getters keep their values.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class Tencent {
    /** The SDK's error code for "QQ is not installed / not usable". */
    private static final int ERROR_NO_QQ = -6;

    private final String appId;
    private String openId;
    private String accessToken;
    private String expiresIn;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        reportNoQQ(listener);
        return 0;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        reportNoQQ(listener);
    }

    /** Returns false: no result of a QQ request can arrive here. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public static void handleResultData(Intent data, IUiListener listener) {
    }

    public String getOpenId() {
        return openId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setAccessToken(String token, String expiresIn) {
        this.accessToken = token;
        this.expiresIn = expiresIn;
    }

    private static void reportNoQQ(final IUiListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() ->
                    listener.onError(new UiError(ERROR_NO_QQ, "未安装QQ", "QQ is not installed on this device")));
        }
    }
}
