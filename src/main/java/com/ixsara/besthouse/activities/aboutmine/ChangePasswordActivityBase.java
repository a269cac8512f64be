/*
 * Lets the signed-in user change the login password. widgetClick reads and trims the three fields,
 * and rejects empty input or a new password that differs from its confirmation. It then posts a
 * signed request with the phone number and user id from ParamsManager while a wait dialog is
 * shown. The reply's info text is shown as a toast whatever the status, and the activity closes
 * when the status is "y".
 */
package com.ixsara.besthouse.activities.aboutmine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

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

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 修改登录密码
 */
@ViewInjectLayout(R.layout.activity_change_password)
public class ChangePasswordActivityBase extends BaseHouseActivity {

    private FrameLayout backFrameLayout;
    private Toolbar toolbar;
    private EditText oldPwd_editText;
    private EditText newPwd_editText;
    private EditText confirmPwd_editText;
    private Button changePwd_sure_button;
    /**
     * Filled from the fields only when the confirm button is pressed.
     */
    private String oldPwd;
    private String newPwd;
    private String confirmPwd;

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_frameLayout:
                this.finish();
                break;
            case R.id.changePwd_sure_button:
                //确认修改按钮
                oldPwd = oldPwd_editText.getText().toString().trim();
                newPwd = newPwd_editText.getText().toString().trim();
                confirmPwd = confirmPwd_editText.getText().toString().trim();
                if (StringUtil.isEmpty(oldPwd) || StringUtil.isEmpty(newPwd) || StringUtil.isEmpty(confirmPwd)) {
                    ToastUtil.showToast(context, "请将信息填写完整！");
                    return;
                }
                // The comparison is exact and case-sensitive after trimming. The old password is
                // not checked locally, only sent along in the request.
                if (!newPwd.equals(confirmPwd)) {
                    ToastUtil.showToast(context, "两次密码输入不一样，请重新输入！");
                    return;
                }
                // parmaMap feeds CommonManager.getSign, and params is what is posted with the sign
                // appended. The five fields must therefore be identical in both maps.
                final HashMap<String, Object> parmaMap = new HashMap<>();
                parmaMap.put("appid", Config.appid);
                parmaMap.put("phoneNumber", ParamsManager.getInstance().getUser().getPhone());
                parmaMap.put("password", newPwd);
                parmaMap.put("oldPassword", oldPwd);
                parmaMap.put("user_id", "" + ParamsManager.getInstance().getUser().getUser_id());
                String sign = CommonManager.getSign(parmaMap);
                SimpleArrayMap<String, String> params = new SimpleArrayMap<>();
                params.put("appid", Config.appid);
                params.put("phoneNumber", ParamsManager.getInstance().getUser().getPhone());
                params.put("password", newPwd);
                params.put("oldPassword", oldPwd);
                params.put("user_id", "" + ParamsManager.getInstance().getUser().getUser_id());
                params.put("sign", sign);
                // The wait dialog is shown before the call and dismissed at the start of both
                // onFailure and onResponse, so every finished request closes it.
                AlertDialogWait.showWait(context, "修改中...");
                HttpOK.postHttpMap(Config.changePass, new HttpOK.HttpOkCallback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        AlertDialogWait.dismiss();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showToast(context, "网络请求失败，请检查！");
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        AlertDialogWait.dismiss();
                        if (response.code() == 200) {
                            ResultCode resultCode = null;
                            try {
                                String data = response.body().string().toString();
                                resultCode = GsonUtils.toObject(data, ResultCode.class);
                                final String string = resultCode.getInfo();
                                // On "y" the screen is finished and the toast is still posted, so
                                // the server's message appears as the screen closes. On any other
                                // status the screen stays open with that message.
                                if (resultCode.getStatus().equals("y")) {
                                    finish();
                                }
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showToast(context, string);
                                    }
                                });
                            } catch (IOException e) {
                                e.printStackTrace();
                                showChangeFailed();
                            } catch (Exception e) {
                                e.printStackTrace();
                                showChangeFailed();
                            }
                        } else {
                            // Non-200 codes show the code number, e.g. "服务器响应404", and leave the
                            // entered text in place for another try.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showToast(context, "服务器响应" + response.code());
                                }
                            });
                        }
                    }

                    @Override
                    public void setHeader(Request.Builder builder) {

                    }
                }, params);
                break;
        }
    }

    @Override
    public void initView() {
        toolbar = (Toolbar) $(com.luck.picture.lib.R.id.toolbar);
        backFrameLayout = (FrameLayout) $(R.id.back_frameLayout);
        oldPwd_editText = (EditText) $(R.id.oldPwd_editText);
        newPwd_editText = (EditText) $(R.id.newPwd_editText);
        confirmPwd_editText = (EditText) $(R.id.confirmPwd_editText);
        changePwd_sure_button = (Button) $(R.id.changePwd_sure_button);
    }

    @Override
    public void init() {
        ToolbarHelper.addMiddleTitle(context, "修改密码", toolbar);
    }

    private void showChangeFailed() {
        ToastUtil.showToast(context, "修改失败，请重试！");
    }


    @Override
    public void initWidget() {
        backFrameLayout.setOnClickListener(this);
        changePwd_sure_button.setOnClickListener(this);
    }

}
