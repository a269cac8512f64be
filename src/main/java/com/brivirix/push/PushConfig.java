/*
 * Sets up the Tencent push SDK with its vendor push channels and registers the device. init must
 * run first, since it stores the Application that register uses. On success the device token is
 * saved and posted on the app bus; a failure is only logged.
 */
package com.brivirix.push;

import android.app.Application;

import com.ixsara.besthouse.bus.AppBus;
import com.ixsara.besthouse.bus.AppEvent;
import com.ixsara.besthouse.config.AppEventType;
import com.rent.zona.baselib.utils.lsy.LogUtil;
import com.rent.zona.baselib.utils.lsy.storage.SPUtil;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;

public class PushConfig {

    /**
     * Set by init and read by register; it stays null until init is called.
     */
    private static Application mApp;

    public static void init(Application app, boolean isDebug) {
        mApp = app;
        //1.开启logcat
        XGPushConfig.enableDebug(mApp, isDebug);
        //2.开启第三方推送
        XGPushConfig.enableOtherPush(mApp, true);
        //3.信鸽推送 设置华为推送调试开关
        XGPushConfig.setHuaweiDebug(true);
        //4.设置小米推送id
        XGPushConfig.setMiPushAppId(mApp, "YOUR_MIPUSH_APP_ID");
        //5.设置小米pushappkey
        XGPushConfig.setMiPushAppKey(mApp, "YOUR_MIPUSH_APP_KEY");
        //6.设置魅族推送AppId
        XGPushConfig.setMzPushAppId(mApp, "YOUR_MZPUSH_APP_ID");
        //7.设置魅族pushAppKey
        XGPushConfig.setMzPushAppKey(mApp, "YOUR_MZPUSH_APP_KEY");
        //8.设置完成注册
        register();
    }

    /**
     * Called only from init, after mApp is set, as the last setup step.
     */
    private static void register(){
        XGPushManager.registerPush(mApp, new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                LogUtil.d("TPush", "注册成功，设备token为：" + data);
                // Saves the token through SPUtil.putPub, then announces it to listeners as a
                // PUSH_TOKEN event.
                SPUtil.putPub("5",data.toString());
                AppBus.post(new AppEvent(AppEventType.PUSH_TOKEN,data));
            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
                // A failure is only logged; no retry or event follows.
                LogUtil.d("TPush", "注册失败，错误码：" + errCode + ",错误信息：" + msg);
            }
        });
    }
}
