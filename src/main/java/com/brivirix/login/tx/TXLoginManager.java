/*
 * Runs a Tencent login through the SDK, acting as its own listener. login creates the SDK client
 * and starts the login. The hosting activity must forward its onActivityResult here so the SDK can
 * deliver the answer to onComplete, onError or onCancel, which each report to the callback.
 */
package com.brivirix.login.tx;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixsara.besthouse.App;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.brivirix.login.ThirdConstant;
import com.brivirix.login.ThirdLogin;
import com.brivirix.login.ThirdType;

public class TXLoginManager extends ThirdLogin implements IUiListener {
    private Tencent mTencent;

    @Override
    protected void login(Context context) {
        // A new client is created on every login, so the openid and token set later live on this
        // latest client.
        mTencent = Tencent.createInstance(ThirdConstant.tencentAppId, App.getInstance());
        // Login starts only from an Activity context; any other context does nothing and no
        // callback fires.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            mTencent.login(activity, "all", this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Tencent.onActivityResultData(requestCode, resultCode, data, this);
        if (requestCode == 10100 && resultCode == 11101) {
            Tencent.handleResultData(data, this);
            mTencent.getOpenId();
            mTencent.getAccessToken();

        }
    }

    @Override
    public void onComplete(Object o) {
        // The SDK's response is read as JSON; a missing or empty openid counts as a failed login.
        JSONObject jsonObject = JSON.parseObject(o.toString());
        String openid = jsonObject.getString("openid");
        if (TextUtils.isEmpty(openid)) {
            mCallback.onError("登录失败");
        } else {
            // The openid and token are stored on the client before the openid goes to the
            // callback.
            mTencent.setOpenId(openid);
            mTencent.setAccessToken(jsonObject.getString("access_token"),jsonObject.getString("expires_in"));
            mCallback.onGetThirdCode(openid, ThirdType.Tencent);
        }
    }

    @Override
    public void onError(UiError uiError) {
        mCallback.onError("登录失败");
    }

    @Override
    public void onCancel() {
        mCallback.onCancel();
    }
}
