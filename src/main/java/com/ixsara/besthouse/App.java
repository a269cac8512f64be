/*
 * Application subclass that runs process-wide setup once, in onCreate. It first stores itself in a
 * static field that getInstance and getContext return, then registers screen adaptation and
 * installs MultiDex. Next it sets up local utilities and storage through initUtils, then the
 * external SDKs through initThird, then ParamsManager and the inherited init. Last, it registers a
 * NetReceiver for connectivity-change broadcasts.
 */
package com.ixsara.besthouse;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.baidu.mapapi.SDKInitializer;
import com.ixsara.besthouse.manager.ParamsManager;
import com.ixsara.besthouse.manager.StorageManager;
import com.ixsara.besthouse.manager.im.IMManager;
import com.ixsara.besthouse.manager.im.IMStorageManager;
import com.ixsara.besthouse.receiver.net.NetReceiver;
import com.rent.zona.baselib.utils.lsy.LogUtil;
import com.rent.zona.baselib.utils.lsy.Utils;
import com.rent.zona.baselib.utils.lsy.storage.SPUtil;
import com.rent.zona.commponent.app.CommonApplication;
import com.tencent.smtt.sdk.QbSdk;
import com.tendcloud.tenddata.TCAgent;
import com.brivirix.push.PushConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class App extends  CommonApplication {

    /**
     * Set only in onCreate, so getInstance and getContext return null if they are called before
     * the application has been created.
     */
    private static App mApp;

    public static App getInstance() {
        return mApp;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any other setup so that code reached from the steps below can already
        // get the app through getInstance or getContext.
        mApp=this;
        // 720 by 1280 are the reference width and height handed to ScreenAdaptation.
        new ScreenAdaptation(this,720f,1280).register();
        MultiDex.install(this);
        initUtils();
        initThird();
        ParamsManager.getInstance().init();

        init();

        // Registered in code at runtime, so connectivity changes reach NetReceiver only while this
        // process is running.
        NetReceiver receiver = new NetReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(receiver, intentFilter);
    }
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    public static Context getContext() {
        return  mApp;
    }

    private void initUtils(){
        Utils.getInstance().init(this);//初始化Utils
        LogUtil.init(false,"com.ixsara.besthouse", Log.INFO);
        SPUtil.initKey();
        // The IM storage manager is set up before initThird, which starts IMManager.
        IMStorageManager.getInstance().init(this);
        StorageManager.getInstance().init(this);
    }

    private void initThird(){
        // Both callbacks are empty, so the outcome of the X5 environment setup is not acted on
        // here.
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean arg0) {
            }

            @Override
            public void onCoreInitFinished() {

            }
        };
        QbSdk.initX5Environment(getApplicationContext(), cb);
        SDKInitializer.initialize(getApplicationContext());
        // The IM data directory is an "im" subfolder under the storage cache path that
        // ParamsManager reports.
        IMManager.getInstance().init(this,false,ParamsManager.getInstance().getStorageCache().getPath()+"/im/");
        PushConfig.init(this,false);

        // TalkingData logging is switched on before init, and uncaught exceptions are reported
        // after it.
        TCAgent.LOG_ON = true;
        TCAgent.init(this);
        TCAgent.setReportUncaughtExceptions(true);
        // Umeng is configured with an app key, a channel name and the phone device type, and null
        // is passed as the last argument.
        UMConfigure.init(this,"YOUR_UMENG_APP_KEY"
                ,"JinRiTouTiao", UMConfigure.DEVICE_TYPE_PHONE,null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }
}
