// Stand-in for Tencent X5's com.tencent.smtt.sdk.QbSdk. The X5 core is downloaded by the real SDK
// and cannot be had here, so initialisation finishes at once on the main thread with the system
// WebView: onCoreInitFinished(), then onViewInitFinished(false).
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class QbSdk {
    public static void initX5Environment(Context context, final PreInitCallback callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                callback.onCoreInitFinished();
                callback.onViewInitFinished(false);
            });
        }
    }

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }
}
