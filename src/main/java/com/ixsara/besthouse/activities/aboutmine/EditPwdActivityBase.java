/*
 * Checks the user's current six-digit payment password before moving on to change it. Digits typed
 * on the custom Keyboard, whose twelve keys come from KEY, are collected in the PayEditText. Both
 * the keyboard's "完成" key and the field's input-finished callback pass the typed string to
 * initData. initData signs appid, payPassword and user_id with CommonManager.getSign and posts
 * them to Config.editPayPwd. A reply status of "y" opens ChangePwd1ActivityBase and closes this
 * screen; otherwise the server's info or the HTTP code is toasted.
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

@ViewInjectLayout(R.layout.activity_edit_pwd)
public class EditPwdActivityBase extends BaseHouseActivity {
    private Toolbar toolbar;

    private FrameLayout backFrameLayout;


    private PayEditText payEditText;//输入密码显示密码的地方
    private Keyboard keyboard;//自定义键盘

    /**
     * The array index is the position reported by onKeyClick: 0 to 8 hold "1" to "9", 9 is delete,
     * 10 is "0" and 11 is finish, so reordering this array changes how initEvent reads each key.
     */
    private static final String KEY[] = new String[]{//键盘按键内容
            "1", "2", "3", "4", "5", "6", "7", "8", "9", "<<", "0", "完成"
    };

    @Override
    public void widgetClick(View view) {
        switch (view.getId()) {
            case R.id.back_frameLayout://点击返回
                finish();
                break;
        }
    }
    /**
     * initEvent runs last because its listeners use keyboard and payEditText, which are found just
     * above.
     */
    @Override
    public void initView() {
        toolbar = (Toolbar) $(com.luck.picture.lib.R.id.toolbar);
        backFrameLayout = (FrameLayout) $(R.id.back_frameLayout);
        payEditText = (PayEditText) $(R.id.PayEditText_pay);
        keyboard = (Keyboard) $(R.id.KeyboardView_pay);
        keyboard.setKeyboardKeys(KEY);//自定义键盘按键
        initEvent();
    }
    @Override
    public void init() {
        ToolbarHelper.addMiddleTitle(context,"修改支付密码",toolbar);
    }
    @Override
    public void initWidget() {
        backFrameLayout.setOnClickListener(this);

    }
    private void initEvent() {
        keyboard.setOnClickKeyboardListener(new Keyboard.OnClickKeyboardListener() {/////设置监听键盘输入
            @Override
            public void onKeyClick(int position, String value) {
                // Positions 0 to 8 and 10 are digit keys. For example, pressing "0" reports
                // position 10, which passes both tests and appends "0".
                if (position < 11 && position != 9) {//点击数字键
                    payEditText.add(value);
                } else if (position == 9) {//点击了删除
                    payEditText.remove();
                } else if (position == 11) {//点击了完成
                    // The trimmed text goes to initData, which refuses anything that is not
                    // exactly six characters.
                    String finalPwd = payEditText.getText().trim();//取密码
                    initData(finalPwd);
                }
            }
        });
        payEditText.setOnInputFinishedListener(new PayEditText.OnInputFinishedListener() {//监听
            @Override
            public void onInputFinished(String str) {

                initData(str);
            }
        });
    }
    /**
     * str is the password as typed. Any length other than 6 only shows the "支付密码是6位" toast and
     * sends nothing.
     */
    private void initData(final String str){
        if(str.length()==6){
            //先计算签名
            HashMap<String,String> paramsMap=new HashMap<>();
            paramsMap.put("appid", Config.appid);
            paramsMap.put("payPassword",str);
            paramsMap.put("user_id",ParamsManager.getInstance().getUser().getUser_id()+"");
            String sign= CommonManager.getSign(paramsMap);
            // The body repeats the three signed values and adds sign. Its keys and values have to
            // match paramsMap, or the signature covers different data from what is sent.
            SimpleArrayMap<String,String> bodyParams=new SimpleArrayMap<String, String>();
            bodyParams.put("appid", Config.appid);
            bodyParams.put("payPassword",str);
            bodyParams.put("user_id",ParamsManager.getInstance().getUser().getUser_id()+"");
            bodyParams.put("sign",sign);
            // The wait dialog is dismissed first thing in both onFailure and onResponse, so every
            // outcome of the request closes it.
            AlertDialogWait.showWait(context,"验证中...");
            HttpOK.postHttpMap(Config.editPayPwd, new HttpOK.HttpOkCallback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    AlertDialogWait.dismiss();
                    ToastUtil.showToast(context,"网络请求错误，请检查！");
                }

                @Override
                public void onResponse(Call call, final Response response) throws IOException {
                    AlertDialogWait.dismiss();
                    if(response.code()==200){
                        // The body is read once as a string and parsed. status and info are cast
                        // to String, and a JSONException is only printed, with no toast.
                        JSONObject jsonObject= GsonUtils.toJsonObject(response.body().string().toString());
                        try {
                            final String status=(String)jsonObject.get("status");
                            final String info=(String)jsonObject.get("info");
                            if(status.equals("y")){//请求到了，密码正确
                                // finish after activityTo removes this screen from the back stack,
                                // so returning from the next screen skips the password check.
                                activityTo(ChangePwd1ActivityBase.class);
                                finish();
                            }else{//请求不到。密码错误了
                                // The server's info text is shown through runOnUiThread, so the
                                // toast is posted to the UI thread.
                                EditPwdActivityBase.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showToast(context,info);
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }else{
                        EditPwdActivityBase.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Non-200 replies show the status code, e.g. a 500 reply toasts
                                // "服务器响应500".
                                ToastUtil.showToast(context,"服务器响应"+response.code());
                            }
                        });
                    }
                }

                // No extra headers are added to the request.
                @Override
                public void setHeader(Request.Builder builder) {

                }
            },bodyParams);
        }else{
            ToastUtil.showToast(EditPwdActivityBase.this.context,"支付密码是6位，请输入完整！");
        }
    }
}
