/*
 * Lets the signed-in user rebind the account to a new phone number. A verification code is first
 * requested for the phone already stored for the shared user. The new number, its confirmation and
 * the code are then checked on the device and posted, with a signature, to the change-phone
 * endpoint. The base class drives setup: initView binds views, init sets the title and shows the
 * current number, and initWidget routes clicks to widgetClick. A reply with status "y" updates and
 * saves the shared user from ParamsManager, then closes the screen.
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
import com.ixsara.besthouse.bean.user.ResultCode;
import com.ixsara.besthouse.config.Config;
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

@ViewInjectLayout(R.layout.activity_change_phone_number)
public class ChangePhoneNumberActivityBase extends BaseHouseActivity {
    private Toolbar toolbar;

    private FrameLayout backFrameLayout;

    private EditText new_number_editText,confirm_number_editText,getcode_editText;
    private TextView oldNumber_tv;
    private WelcomeSkipButton setting_getCode;
    private Button setting_sure_button;

    private String newNumber;
    private String confirmNumber;
    private String getCode;
    @Override
    public void widgetClick(View v) {
        switch (v.getId()){
            case R.id.back_frameLayout:
                finish();
                break;
            case R.id.setting_getCode:
                // The code goes to the number already on file, not the new one, so the request is
                // refused when no phone is stored for the user.
                if(StringUtil.isEmpty(ParamsManager.getInstance().getUser().getPhone())){
                    ToastUtil.showToast(context,"没有获取到用户的手机号码，请检查！");
                    return;
                }
                CommonManager.getCode(ParamsManager.getInstance().getUser().getPhone(),setting_getCode,this);
                break;
            case R.id.setting_sure_button:
                // Inputs are trimmed first, so a field holding only spaces counts as empty.
                // newNumber is kept in a field because onResponse reads it later to update the
                // user.
                newNumber = new_number_editText.getText().toString().trim();
                confirmNumber = confirm_number_editText.getText().toString().trim();
                getCode = getcode_editText.getText().toString().trim();
                if(StringUtil.isEmpty(newNumber) || StringUtil.isEmpty(confirmNumber) || StringUtil.isEmpty(getCode)){
                    ToastUtil.showToast(context,"请将信息输入完整！");
                    return;
                }

                // Only the new number gets the format check, since the next step requires the
                // confirmation to equal it exactly.
                if(!CommonManager.matchNumber(newNumber)){
                    ToastUtil.showToast(context,"请输入正确的手机号！");
                    return;
                }

                if(!confirmNumber.equals(newNumber)){
                    ToastUtil.showToast(context,"两次输入手机号码不相同！");return;
                }

                // The signature covers the same five fields that are posted. "sign" itself is left
                // out of the signed set and added only to the sent map, so both maps must change
                // together or the server will see fields that were not signed.
                HashMap<String,String> hashMap = new HashMap<>();
                hashMap.put("appid", Config.appid);
                hashMap.put("user_id",""+ ParamsManager.getInstance().getUser().getUser_id());
                hashMap.put("phoneNumber",ParamsManager.getInstance().getUser().getPhone());
                hashMap.put("phone",newNumber);
                hashMap.put("code",getCode);

                String sign = CommonManager.getSign(hashMap);

                // HttpOK.postHttpMap takes the form fields as a SimpleArrayMap, so the values are
                // copied into one alongside the signature.
                SimpleArrayMap<String,String> map = new SimpleArrayMap<>();
                map.put("appid",Config.appid);
                map.put("phoneNumber",ParamsManager.getInstance().getUser().getPhone());
                map.put("phone",newNumber);
                map.put("code",getCode);
                map.put("user_id",""+ParamsManager.getInstance().getUser().getUser_id());
                map.put("sign",sign);

                // Both callbacks dismiss this dialog as their first step, so every outcome of the
                // request closes it.
                AlertDialogWait.showWait(context,"修改中...");
                HttpOK.postHttpMap(Config.changePhone, new HttpOK.HttpOkCallback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        AlertDialogWait.dismiss();
                        // The toast is posted through runOnUiThread so it is shown on the main
                        // thread, whatever thread delivers the callback.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showToast(context,"网络请求失败，请检查！");
                            }
                        });


                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        AlertDialogWait.dismiss();
                        // Only HTTP 200 is parsed. Any other code is shown to the user as "服务器响应"
                        // followed by the number, for example 服务器响应500.
                        if(response.code() == 200){
                            try {
                                String json = response.body().string().toString();
                                ResultCode resultCode = GsonUtils.toObject(json,ResultCode.class);
                                final String info = resultCode.getInfo();
                                String status = resultCode.getStatus();
                                // On status "y", the stored phone is replaced with newNumber and
                                // the user is saved before the screen closes. The server's info
                                // text is toasted whether or not the change succeeded.
                                if(status.equals("y")){
                                    ParamsManager.getInstance().getUser().setPhone(newNumber);
                                    ParamsManager.getInstance().updateAndSaveUser(null);
                                    finish();
                                }
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showToast(context,info);
                                    }
                                });


                            } catch (IOException e) {
                                e.printStackTrace();
                                // If the body cannot be read, the status is unknown, so the user
                                // is told to check rather than shown success or failure.
                                ToastUtil.showToast(context,"服务器返回数据异常，修改结果未知，请检查！");
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtil.showToast(context,"服务器返回数据异常，修改结果未知，请检查！");
                            }


                        }else {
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

                break;
        }
    }

    @Override
    public void initView() {
        // The toolbar id is taken from the picture library's R class, not the app's own R.
        toolbar = (Toolbar) $(com.luck.picture.lib.R.id.toolbar);
        backFrameLayout = (FrameLayout) $(R.id.back_frameLayout);
        setting_getCode = (WelcomeSkipButton) $(R.id.setting_getCode);
        new_number_editText = (EditText) $(R.id.new_number_editText);
        oldNumber_tv = (TextView) $(R.id.oldNumber_tv);
        confirm_number_editText = (EditText) $(R.id.confirm_number_editText);
        getcode_editText = (EditText) $(R.id.getcode_editText);
        setting_sure_button = (Button) $(R.id.setting_sure_button);
    }

    @Override
    public void init() {
        ToolbarHelper.addMiddleTitle(context,"修改绑定手机",toolbar);
        // Shows the number currently bound, so the user can see which phone will receive the code.
        oldNumber_tv.setText(ParamsManager.getInstance().getUser().getPhone());
    }

    @Override
    public void initWidget() {
        setting_getCode.setOnClickListener(this);
        setting_sure_button.setOnClickListener(this);
        backFrameLayout.setOnClickListener(this);
    }
}
