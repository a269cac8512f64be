// Stand-in for Tencent IM SDK (old TIM API, com.tencent.imsdk:imsdk): process check; the stand-in runs in the app's one process.
package com.tencent.imsdk.session;

import android.content.Context;

public class SessionWrapper {
    public static boolean isMainProcess(Context context) {
        return true;
    }
}
