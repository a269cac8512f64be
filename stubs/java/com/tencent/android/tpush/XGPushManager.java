// Stand-in for Tencent XG push's com.tencent.android.tpush.XGPushManager. registerPush gives the
// device a token (made once, then kept in the app's preferences) and hands it back on the main
// thread through XGIOperateCallback.onSuccess, then tells the app's receivers with the SDK's
// FEEDBACK broadcast (XGPushBaseReceiver.onRegisterResult).
package com.tencent.android.tpush;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class XGPushManager {
    private static final String PREFS = "xg_push_stand_in";

    public static void registerPush(Context context, final XGIOperateCallback callback) {
        final Context app = context.getApplicationContext();
        SharedPreferences prefs = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String saved = prefs.getString("token", null);
        if (saved == null) {
            saved = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("token", saved).apply();
        }
        final String token = saved;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.onSuccess(token, 0);
            }
            Intent feedback = new Intent(XGPushBaseReceiver.ACTION_FEEDBACK).setPackage(app.getPackageName());
            feedback.putExtra(XGPushBaseReceiver.EXTRA_FEEDBACK_TYPE, XGPushBaseReceiver.FEEDBACK_REGISTER);
            feedback.putExtra(XGPushBaseReceiver.EXTRA_ERROR_CODE, XGPushBaseReceiver.SUCCESS);
            feedback.putExtra(XGPushBaseReceiver.EXTRA_TOKEN, token);
            app.sendBroadcast(feedback);
        });
    }
}
