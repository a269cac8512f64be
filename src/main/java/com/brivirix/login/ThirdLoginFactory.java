/*
 * Singleton facade that forwards login and activity results to one provider chosen by init. The
 * callback is kept on the facade itself, so a later init hands it to the new provider, and
 * addCallback also forwards it to the current one. Calls made before init reach no provider and
 * are dropped.
 */
package com.brivirix.login;

import android.content.Context;
import android.content.Intent;

import com.brivirix.login.tx.TXLoginManager;
import com.brivirix.login.wx.WXLoginManager;

public class ThirdLoginFactory extends ThirdLogin {
    /**
     * The provider picked by the last init; null until init runs.
     */
    private ThirdLogin mInstance;//handler

    @Override
    public void login(Context context) {
        if (mInstance != null)
            mInstance.login(context);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mInstance != null)
            mInstance.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void addCallback(LoginCallBack callBack) {
        super.addCallback(callBack);
        if (mInstance != null)
            mInstance.addCallback(callBack);
    }

    private static class Instance {
        static ThirdLoginFactory mInstance = new ThirdLoginFactory();
    }

    public static ThirdLoginFactory getInstance() {
        return Instance.mInstance;
    }

    public ThirdLoginFactory init(ThirdType type) {
        switch (type) {
            case WeChat:
                // Each init builds a fresh manager, so the previous provider is discarded.
                mInstance = new WXLoginManager();
                break;
            case Tencent:
                mInstance = new TXLoginManager();
                break;
        }
        // Passes on the stored callback, which is still null if addCallback has not run yet.
        mInstance.addCallback(mCallback);
        return Instance.mInstance;
    }
}
