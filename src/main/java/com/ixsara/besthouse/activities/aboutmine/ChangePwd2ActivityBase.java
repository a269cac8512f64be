/*
 * Second step of the payment-password change. The user re-enters the PIN on the same key layout,
 * and it is compared with the "pwd" extra from the first step. On a match, the app id, PIN and
 * user id are signed and posted to the change-pay-password endpoint. A reply with status "y"
 * closes the screen, and the server's info text is toasted either way.
 */
package com.ixsara.besthouse.activities.aboutmine;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.collection.SimpleArrayMap;

import com.example.mylibrary.http.HttpOK;
import com.example.mylibrary.utils.Gson.GsonUtils;
import com.example.mylibrary.utils.ToastUtil.ToastUtil;
import com.example.mylibrary.weidgt.dialog.AlertDialogWait;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.manager.CommonManager;
import com.ixsara.besthouse.manager.ParamsManager;
import com.ixsara.besthouse.ui.base.BaseHouseActivity;
import com.ixsara.besthouse.ui.base.ViewInjectLayout;
import com.ixsara.besthouse.utils.ToolbarHelper;
import com.ixsara.besthouse.widget.Keyboard;
import com.ixsara.besthouse.widget.PayEditText;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

@ViewInjectLayout(R.layout.activity_change_pwd2)
public class ChangePwd2ActivityBase extends BaseHouseActivity {
    private Toolbar toolbar;
    private FrameLayout backFrameLayout;

    /**
     * Same layout as the first step: positions 0–8 are digits 1–9, 9 is backspace, 10 is "0" and
     * 11 is done.
     */
    private static final String[] KEY = {
            "1", "2", "3",
            "4", "5", "6",
            "7", "8", "9",
            "<<", "0", "完成"
    };

    private PayEditText payEditText;
    private Keyboard keyboard;
    @Override
    public void widgetClick(View v) {
        switch (v.getId()){
            case R.id.back_frameLayout:
                finish();
                break;
        }
    }

    @Override
    public void initView() {
        toolbar = (Toolbar) $(com.luck.picture.lib.R.id.toolbar);
        backFrameLayout = (FrameLayout) $(R.id.back_frameLayout);
        payEditText = (PayEditText) $(R.id.PayEditText_pay);
        keyboard = (Keyboard) $(R.id.KeyboardView_pay);
        keyboard.setKeyboardKeys(KEY);
        initEvent();
    }

    @Override
    public void init() {
        ToolbarHelper.addMiddleTitle(context,"设置支付密码",toolbar);
    }

    @Override
    public void initWidget() {
        backFrameLayout.setOnClickListener(this);
    }

    private void initEvent() {
        keyboard.setOnClickKeyboardListener(new Keyboard.OnClickKeyboardListener() {
            @Override
            public void onKeyClick(int position, String value) {
                // Position 10 ("0") also counts as a digit here, because only 9 and 11 are
                // excluded.
                if (position < 11 && position != 9) {   //点击0~9按钮
                    payEditText.add(value);

                } else {
                    if (position == 9) {  //点击退格键
                        payEditText.remove();

                    } else {
                        if (position == 11) { //点击完成按钮
                            // Unlike the first step, the text is not trimmed and its length is not
                            // checked. Equality with the first PIN is the only test before
                            // sending.
                            String text = payEditText.getText();
                            initData(text);
                        }
                    }
                }
            }
        });
        payEditText.setOnInputFinishedListener(new PayEditText.OnInputFinishedListener() {
            @Override
            public void onInputFinished(String pin) {
                initData(pin);
            }
        });

    }

    private void initData(final String pin2) {
        // The activity must be started with extras holding "pwd", as ChangePwd1ActivityBase does.
        // The first PIN is the value that gets sent.
        String pin = getIntent().getExtras().getString("pwd");
        if(!pin.equals(pin2)){
            ToastUtil.showToast(context,"两次输入密码不一致，请重新输入！");
            return;
        }
        // The signature covers app id, PIN and user id. "sign" is added only to the posted map, so
        // both maps must list the same fields.
        HashMap<String,String> hashMap = new HashMap<>();
        hashMap.put("appid",Config.appid);
        hashMap.put("payPassword",pin);
        hashMap.put("user_id",""+ ParamsManager.getInstance().getUser().getUser_id());
        String sign = CommonManager.getSign(hashMap);

        SimpleArrayMap map = new SimpleArrayMap<>();
        map.put("appid",Config.appid);
        map.put("payPassword",pin);
        map.put("user_id",""+ParamsManager.getInstance().getUser().getUser_id());
        map.put("sign",sign);

        // Both callbacks dismiss this dialog first, so every outcome of the request closes it.
        AlertDialogWait.showWait(context,"设置中...");
        HttpOK.postHttpMap(Config.changePayPwd, new HttpOK.HttpOkCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                AlertDialogWait.dismiss();
                ToastUtil.showToast(context,"网络请求错误，请检查！");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                AlertDialogWait.dismiss();
                if(response.code() == 200){
                    // The body is turned into an org.json JSONObject. get throws JSONException
                    // when a key is absent, and the String casts expect text values.
                    JSONObject jsonObject = GsonUtils.toJsonObject(response.body().string().toString());
                    try {
                        String status = (String)jsonObject.get("status");
                        final String info = (String)jsonObject.get("info");
                        // Success closes the screen; the info toast below is posted in both cases.
                        if(status.equals("y")){
                            finish();
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showToast(context,info);
                            }
                        });

                    } catch (JSONException e) {
                        // A missing status or info is only logged, and the user gets no message.
                        e.printStackTrace();
                    }
                }else {
                    // A non-200 reply is shown as "服务器响应" plus the code, for example 服务器响应404.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(context,"服务器响应"+response.code());
                        }
                    });

                }


            }

            @Override
            public void setHeader(Request.Builder builder) {

            }
        },map);
    }
}
