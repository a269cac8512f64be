/*
 * Confirms a payment password. A PIN typed on the 12-key pad must be 6 characters long and equal
 * the "pwd" extra from the Intent. When it is, the app id, PIN and user id are signed and posted
 * to the set-pay-password endpoint. Success closes the screen silently, and any other status shows
 * a fixed failure message.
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

import org.json.JSONObject;

@ViewInjectLayout(R.layout.activity_confirm_pay_pwd)
public class ConfirmPayPwdActivityBase extends BaseHouseActivity {
    private Toolbar toolbar;
    private FrameLayout backFrameLayout;


    /**
     * Positions 0–8 are digits 1–9, 9 is backspace, 10 is "0" and 11 is done; onKeyClick relies on
     * this order.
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
                if (position < 11 && position != 9) {   //点击0~9按钮
                    payEditText.add(value);

                } else {
                    if (position == 9) {  //点击退格键
                        payEditText.remove();

                    } else {
                        if (position == 11) { //点击完成按钮
                            // The done key passes the raw text on, and initData does the length
                            // check.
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

    private void initData(String pin2) {
        // Length is checked before the comparison. For example, "1234" gets the 6-digit toast even
        // if the extra also holds "1234".
        if(pin2.length() != 6){
            ToastUtil.showToast(context,"请输入6位的密码！");
            return;
        }
        // The Intent must carry extras with "pwd". That first PIN is the value signed and sent.
        String pin = getIntent().getExtras().getString("pwd");
        if(!pin.equals(pin2)){
            ToastUtil.showToast(context,"两次输入密码不一致，请重新输入！");
            return;
        }
        // The signed fields match the posted ones except "sign", which is added only to the sent
        // map.
        HashMap<String,String> hashMap = new HashMap<>();
        hashMap.put("appid",Config.appid);
        hashMap.put("payPassword",pin);
        hashMap.put("user_id",""+ParamsManager.getInstance().getUser().getUser_id());
        String sign = CommonManager.getSign(hashMap);

        SimpleArrayMap map = new SimpleArrayMap<>();
        map.put("appid",Config.appid);
        map.put("payPassword",pin);
        map.put("user_id",""+ParamsManager.getInstance().getUser().getUser_id());
        map.put("sign",sign);

        AlertDialogWait.showWait(context,"设置中...");
        // This posts to Config.setPayPwd, not the changePayPwd endpoint used by
        // ChangePwd2ActivityBase.
        HttpOK.postHttpMap(Config.setPayPwd, new HttpOK.HttpOkCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                AlertDialogWait.dismiss();
                ToastUtil.showToast(context,"网络请求错误，请检查！");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
// All response handling runs inside runOnUiThread, including reading the body and parsing it.
runOnUiThread(new Runnable() {
    @Override
    public void run() {
        AlertDialogWait.dismiss();
        if(response.code() == 200){
            try {
                JSONObject jsonObject = GsonUtils.toJsonObject(response.body().string().toString());

                    String status = (String)jsonObject.get("status");
                    String info = (String)jsonObject.get("info");
                    // Status "y" closes the screen without a toast. Any other status shows the
                    // fixed "设置失败，请重试!" message instead of the server's text.
                    if(status.equals("y")){
                       finish();
                    }else {
                        ToastUtil.showToast(context,"设置失败，请重试!");
                    }
            } catch (Exception e) {
                // Any failure while reading, parsing or casting is only logged, and the user sees
                // no message.
                e.printStackTrace();
            }
        }else {
            // This already runs on the main thread, so this post only queues the toast to run
            // after the current block.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showToast(context,"服务器响应"+response.code());
                }
            });

        }
    }
});
            }

            @Override
            public void setHeader(Request.Builder builder) {

            }
        },map);

    }
}
