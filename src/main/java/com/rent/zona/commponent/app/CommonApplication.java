package com.rent.zona.commponent.app;

import android.app.Application;

import com.rent.zona.baselib.utils.lsy.LogUtil;
import com.rent.zona.baselib.utils.lsy.Utils;

import io.reactivex.plugins.RxJavaPlugins;

/**
 * Base application of the libraries.
 */
public class CommonApplication extends Application {

    /**
     * Library set-up, called by the subclass once its own start-up is done. Errors that RxJava can
     * no longer deliver (a request that fails after its screen was closed) are logged instead of
     * ending the process.
     */
    protected void init() {
        Utils.getInstance().init(this);
        RxJavaPlugins.setErrorHandler(e -> LogUtil.e("CommonApplication", "undeliverable: " + e));
    }
}
