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
        // Without WeChat installed, only a toast is shown and no callback fires.
        if (!instance.api.isWXAppInstalled()) {
            ToastUtil.showToast(context, "请先安装微信应用");
        } else {
            instance.api.sendReq(req);
        }
    }

    /**
     * WeChat results arrive through BaseWXEntryActivity, not here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    protected void addCallback(final LoginCallBack callBack) {
        super.addCallback(callBack);
        // Replaces the shared static handler, so only the latest listener is notified.
        BaseWXEntryActivity.mCallback = new BaseWXEntryActivity.Callback() {
            @Override
            public void onReq(BaseReq baseReq) {

            }

            @Override
            public void onResp(BaseResp baseResp) {
                if (callBack == null) return;
                switch (baseResp.errCode) {
                    case BaseResp.ErrCode.ERR_OK:
                        // Only a login answer carries a code; a share answer (SendMessageToWX.Resp)
                        // is not passed on. The code is passed on as the first argument.
                        if (!(baseResp instanceof SendAuth.Resp)) break;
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
