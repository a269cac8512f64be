/*
 * Activity the WeChat SDK opens to deliver requests and responses. It passes each one to a single
 * static Callback and then closes at once. The handler is shared by all instances and replaced by
 * whoever sets it; WXLoginManager sets it when it is given a callback.
 */
package com.brivirix.login.wx;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.brivirix.login.ThirdConstant;

public class BaseWXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Static, so it outlives each short-lived activity; while it is null, events are dropped.
     */
    protected static Callback mCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IWXAPI mIWXAPI = WXAPIFactory.createWXAPI(this, ThirdConstant.wechatAppId, false);
        mIWXAPI.handleIntent(getIntent(), this);
        // Closed right after handling, as it sets no layout.
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
        if (mCallback != null) mCallback.onReq(baseReq);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (mCallback != null) mCallback.onResp(baseResp);
    }

    public interface Callback {
        void onReq(BaseReq baseReq);

        void onResp(BaseResp baseResp);
    }
}
