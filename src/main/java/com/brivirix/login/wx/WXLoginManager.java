/*
 * Starts a WeChat authorization request and turns the answer into LoginCallBack calls. login sends
 * the request through a shared API holder. The answer arrives later in BaseWXEntryActivity,
 * through the static handler that addCallback installs, so addCallback must run before the answer
 * comes back. ERR_OK maps to the code, a user cancel maps to onCancel, and any other error code
 * maps to onError.
 */
package com.brivirix.login.wx;

import android.content.Context;
import android.content.Intent;

import com.example.mylibrary.utils.ToastUtil.ToastUtil;
import com.ixsara.besthouse.utils.WeChatShareUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.brivirix.login.LoginCallBack;
import com.brivirix.login.ThirdLogin;
import com.brivirix.login.ThirdType;

public class WXLoginManager extends ThirdLogin {
    @Override
    protected void login(Context context) {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "none";
        WeChatShareUtil instance = WeChatShareUtil.getInstance(context);
        // If WeChat is not installed, only a toast is shown and no callback fires.
        if (!instance.api.isWXAppInstalled()) {
            ToastUtil.showToast(context, "请先安装微信应用");
        } else {
            instance.api.sendReq(req);
        }
    }

    /**
     * Empty because the result comes through BaseWXEntryActivity, not through onActivityResult.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    protected void addCallback(final LoginCallBack callBack) {
        super.addCallback(callBack);
        // Replaces any handler set earlier, so only the latest manager's callback gets answers.
        BaseWXEntryActivity.mCallback = new BaseWXEntryActivity.Callback() {
            @Override
            public void onReq(BaseReq baseReq) {

            }

            @Override
            public void onResp(BaseResp baseResp) {
                // Only a login answer is passed on; a share answer (SendMessageToWX.Resp) is not.
                if (callBack == null || !(baseResp instanceof SendAuth.Resp)) return;
                // For example, ERR_USER_CANCEL goes to onCancel, while any code other than OK and
                // cancel falls to the default branch and reports an error.
                switch (baseResp.errCode) {
                    case BaseResp.ErrCode.ERR_OK:
                        // The code is passed on as the first argument.
                        String code = ((SendAuth.Resp) baseResp).code;
                        callBack.onGetThirdCode(code, ThirdType.WeChat);
                        break;
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        callBack.onCancel();
                        break;
                    default:
                        callBack.onError("登录失败");
                        break;
                }
            }
        };
    }
}
