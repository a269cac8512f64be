/*
 * First step of resetting the payment password: it verifies an SMS code sent to the logged-in
 * user's phone. init sets the title and calls initData, which copies the phone number from
 * ParamsManager's user into phone and shows it masked in phone_tv. The yzm_bt click hands that
 * number to CommonManager.getCode. The next button reads code_et, signs appid, phoneNumber,
 * user_id, code and port_type, and posts them to Config.forgetPayPwd. On status "y" it opens
 * SetPwdActivityBase and closes this screen, and the server's info is toasted in every parsed
 * reply.
 */
package com.ixsara.besthouse.activities.aboutmine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.collection.SimpleArrayMap;

import com.example.mylibrary.http.HttpOK;
import com.example.mylibrary.utils.Gson.GsonUtils;
import com.example.mylibrary.utils.StringUtil;
import com.example.mylibrary.utils.ToastUtil.ToastUtil;
import com.example.mylibrary.weidgt.dialog.AlertDialogWait;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.entity.UserEntity;
import com.ixsara.besthouse.manager.CommonManager;
import com.ixsara.besthouse.manager.ParamsManager;
import com.ixsara.besthouse.ui.base.BaseHouseActivity;
import com.ixsara.besthouse.ui.base.ViewInjectLayout;
import com.ixsara.besthouse.utils.ToolbarHelper;
import com.ixsara.besthouse.widget.WelcomeSkipButton;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

@ViewInjectLayout(R.layout.activity_forget_pwd)
public class ForgetPwdActivityBase extends BaseHouseActivity {
    private Toolbar toolbar;
    private FrameLayout backFrameLayout;
    private Button next_button;
    /**
     * Assigned only in initData, and only when a user exists. Both the send-code and verify clicks
     * read it.
     */
    private String phone;
    private TextView phone_tv;//手机号码
    private WelcomeSkipButton yzm_bt;
    private EditText code_et;
    /**
     * Overwritten with the trimmed code_et text on every next-button click.
     */
    private String codeString;
    @Override
    public void widgetClick(View view) {
        switch (view.getId()){
            case R.id.back_frameLayout:
                finish();
                break;
            case R.id.next_button:
                // Trimming means a code of only spaces counts as empty, so the click stops here
                // before any request is made.
                codeString=code_et.getText().toString().trim();
                if(StringUtil.isEmpty(codeString)){
                    ToastUtil.showToast(context,"请输入验证码！");
                    return;
                }
                // The user is fetched again here for user_id, but the phone number sent comes from
                // the phone field set in initData.
                UserEntity user=ParamsManager.getInstance().getUser();
                if(user==null){
                    ToastUtil.showToast(context,"没有获取到手机号码");
                    return;
                }
                HashMap<String,String> paramsMap=new HashMap<>();
                paramsMap.put("appid", Config.appid);
                paramsMap.put("phoneNumber",phone);
                paramsMap.put("user_id",user.getUser_id()+"");
                paramsMap.put("code",codeString);
                paramsMap.put("port_type","1");
                String sign= CommonManager.getSign(paramsMap);
                // The body carries the same five signed pairs plus sign. A field added to one map
                // has to be added to the other so the signature matches the body.
                SimpleArrayMap<String,String> bodyParams=new SimpleArrayMap<String, String>();
                bodyParams.put("appid", Config.appid);
                bodyParams.put("phoneNumber",phone);
                bodyParams.put("user_id",user.getUser_id()+"");
                bodyParams.put("code",codeString);
                bodyParams.put("port_type","1");
                bodyParams.put("sign",sign);
                // Both onFailure and onResponse dismiss this dialog before doing anything else.
                AlertDialogWait.showWait(context,"验证中...");
                HttpOK.postHttpMap(Config.forgetPayPwd, new HttpOK.HttpOkCallback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        AlertDialogWait.dismiss();
                        ToastUtil.showToast(context,"网络请求错误，请检查！");
                    }

                    @Override
                    public void onResponse(Call call, final Response response) throws IOException {
                        AlertDialogWait.dismiss();
                        if(response.code()==200){
                            // The body is parsed once. A JSONException is only printed, so a
                            // malformed reply leaves the screen with no message.
                            JSONObject jsonObject= GsonUtils.toJsonObject(response.body().string().toString());
                            try {
                                final String status=(String)jsonObject.get("status");
                                final String info=(String)jsonObject.get("info");
                                // On "y" the next screen is opened and this one finished before
                                // the info toast below is posted.
                                if(status.equals("y")){//验证通过
                                    activityTo(SetPwdActivityBase.class);
                                    finish();
                                }
                                // This toast sits outside the status check, so info is shown for
                                // both a passed and a failed verification.
                                ForgetPwdActivityBase.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showToast(context,info);
                                    }
                                });
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }else{
                            ForgetPwdActivityBase.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Non-200 replies toast the HTTP code, e.g. 404 shows
                                    // "服务器响应404".
                                    ToastUtil.showToast(context,"服务器响应"+response.code());
                                }
                            });
                        }
                    }

                    @Override
                    public void setHeader(Request.Builder builder) {

                    }
                },bodyParams);

                break;

            case R.id.yzm_bt://点击获取验证码
                // phone comes from initData, so this checks the number loaded when the screen
                // opened, not anything the user typed.
                if(StringUtil.isEmpty(phone)){
                    ToastUtil.showToast(context,"未获取到手机号码，不能发送验证码");
                    return;
                }
                // The button is passed along with the number and this activity.
                CommonManager.getCode(phone,yzm_bt,this);
                break;
        }
    }

    @Override
    public void initView() {
        toolbar = (Toolbar) $(com.luck.picture.lib.R.id.toolbar);
        backFrameLayout = (FrameLayout) $(R.id.back_frameLayout);
        next_button = (Button) $(R.id.next_button);
        phone_tv = (TextView) $(R.id.phone_tv);
        yzm_bt = (WelcomeSkipButton) $(R.id.yzm_bt);
        code_et=(EditText) $(R.id.code_et);
    }

    @Override
    public void init() {
        ToolbarHelper.addMiddleTitle(context,"忘记支付密码",toolbar);
        initData();
    }
    /**
     * There are three outcomes: with no user, or a user with an empty phone, phone_tv says no
     * number was found; otherwise it asks for the code sent to the masked number from
     * CommonManager.yinCangNumber.
     */
    private void initData(){
        UserEntity userEntity=ParamsManager.getInstance().getUser();
        if(userEntity!=null){
            phone=userEntity.getPhone();
            if(StringUtil.isEmpty(phone)){
                phone_tv.setText("没有获取到手机号码");
            }else{
                phone_tv.setText("请输入"+CommonManager.yinCangNumber(phone)+"收到的短信验证码");
            }
        }else{
            phone_tv.setText("没有获取到手机号码");
        }
    }
    /**
     * Registers the three views that widgetClick switches on by id.
     */
    @Override
    public void initWidget() {
        backFrameLayout.setOnClickListener(this);
        next_button.setOnClickListener(this);
        yzm_bt.setOnClickListener(this);
    }
}
