/*
 * Collects bank card details, validates them and posts them with a signature to the add-card
 * endpoint. On a "y" status it makes a second signed request carrying the device id, stores the
 * returned user data and closes the screen, going first to the pay password screen when
 * payPassword is 0. init checks the logged-in user's group title and, for the first listed title
 * with no name, offers real-name verification; either answer closes this screen. initWidget also
 * starts the phone state permission request that getImeiCode depends on.
 */
package com.ixsara.besthouse.activities.aboutmine;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.collection.SimpleArrayMap;

import com.alibaba.fastjson.JSON;
import com.example.mylibrary.http.HttpOK;
import com.example.mylibrary.utils.Gson.GsonUtils;
import com.example.mylibrary.utils.StringUtil;
import com.example.mylibrary.utils.ToastUtil.ToastUtil;
import com.example.mylibrary.weidgt.dialog.AlertDialogWait;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.bean.user.ResultCode;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.entity.UserEntity;
import com.ixsara.besthouse.manager.CommonManager;
import com.ixsara.besthouse.manager.ParamsManager;
import com.ixsara.besthouse.ui.base.BaseHouseActivity;
import com.ixsara.besthouse.ui.base.ViewInjectLayout;
import com.ixsara.besthouse.ui.user.RealNameActivity;
import com.ixsara.besthouse.utils.ToolbarHelper;
import com.ixsara.besthouse.utils.permission.MPermissionUtils;
import com.ixsara.besthouse.widget.WelcomeSkipButton;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加银行卡
 */
@ViewInjectLayout(R.layout.activity_add_card)
public class AddCardActivityBase extends BaseHouseActivity {

    private Toolbar toolbar;
    private FrameLayout backFrameLayout;
    /**
     * Shows the user's stored name, and init makes it read-only for the first group title.
     */
    private EditText realName_et;
    private EditText cardNumber_et;//银行卡号
    private EditText cardType_et;//开户银行
    private EditText phone_et;//银行预留手机号
    private EditText code_et;//验证码
    /**
     * 验证码倒计时按钮
     */
    private WelcomeSkipButton yzm_bt;
    private Button sure_bt;

    /**
     * 输入的卡号
     */
    private String cardNumber;
    /**
     * Entered bank name, read and trimmed with the other inputs on every click.
     */
    private String cardType;
    /**
     * 输入的手机号
     */
    private String phone;
    /**
     * 输入的验证码
     */
    private String codeString;
    /**
     * Device id written by the granted permission callback; it stays null until that callback
     * runs.
     */
    private String szImei;
    /**
     * 支付密码状态，为0时添加成功后跳转设置支付密码
     */
    private int payPassword;


    @Override
    public void widgetClick(View v) {
        // All four inputs are re-read and trimmed on every click, before the id switch, so both
        // the verify-code and confirm branches see the current text.
        cardNumber = cardNumber_et.getText().toString().trim();
        cardType = cardType_et.getText().toString().trim();
        phone = phone_et.getText().toString().trim();
        codeString = code_et.getText().toString().trim();
        int id = v.getId();
        switch (id) {
            case R.id.back_frameLayout:
                finish();
                break;
            case R.id.sure_bt:
                // Checks run in this order and stop at the first failure: any empty field, then
                // the phone format, then the card length; e.g. a 15-digit card number is rejected
                // and a 16-digit one passes.
                if (StringUtil.isEmpty(cardNumber) || StringUtil.isEmpty(cardType) || StringUtil.isEmpty(phone) || StringUtil.isEmpty(codeString)) {
                    ToastUtil.showToast(context, "请将信息输入完整！");
                    return;
                }
                if (!CommonManager.matchNumber(phone)) {
                    ToastUtil.showToast(context, "请输入正确的手机号！");
                    return;
                }
                if (cardNumber.length() < 16) {
                    ToastUtil.showToast(context, "请输入正确的银行卡号！");
                    return;
                }
                // The sign is computed from this HashMap only, and the same six pairs are then
                // copied into the map that is sent with it, so a field added or changed must be
                // changed in both.
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("appid", Config.appid);
                hashMap.put("phoneNumber", phone);
                hashMap.put("cardType",cardType);
                hashMap.put("bankNumber", cardNumber);
                hashMap.put("user_id", "" + ParamsManager.getInstance().getUser().getUser_id());
                hashMap.put("code", codeString);
                // 生成签名
                String sign = CommonManager.getSign(hashMap);
                SimpleArrayMap<String, String> parms = new SimpleArrayMap<>();
                parms.put("appid", Config.appid);
                parms.put("phoneNumber", phone);
                parms.put("cardType", cardType);
                parms.put("bankNumber", cardNumber);
                parms.put("user_id", "" + ParamsManager.getInstance().getUser().getUser_id());
                parms.put("code", codeString);
                parms.put("sign", sign);
                // The wait dialog is closed in both callbacks, on failure and on any response.
                AlertDialogWait.showWait(context, "添加中...");
                HttpOK.postHttpMap(Config.addCard, new HttpOK.HttpOkCallback() {
                    @Override
                    public void setHeader(Request.Builder builder) {

                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        AlertDialogWait.dismiss();
                        ToastUtil.showToast(context, "网络请求错误，请检查！");
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        AlertDialogWait.dismiss();
                        if (response.code() == 200) {
                            //请求接口成功
                            JSONObject jsonObject = GsonUtils.toJsonObject(response.body().string().toString());
                            try {
                                // status and info are cast to String. A "y" status triggers the
                                // save request, and info is toasted on the UI thread whatever the
                                // status is.
                                String status = (String) jsonObject.get("status");
                                final String info = (String) jsonObject.get("info");
                                if (status.equals("y")) {
                                    //保存数据
                                    requestData();
                                }
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showToast(context, info);
                                    }
                                });
                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToastUtil.showToast(context, "服务器数据异常！");
                            }
                        } else {
                            // Any HTTP code other than 200 is shown with the code appended, e.g.
                            // 500 gives "服务器响应500".
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showToast(context, "服务器响应" + response.code());
                                }
                            });
                        }
                    }
                }, parms);
                break;
            case R.id.yzm_tv:
                // Only emptiness is checked here; the phone format check applies only on confirm.
                if (StringUtil.isEmpty(phone)) {
                    ToastUtil.showToast(context, "手机号不能为空！");
                    return;
                }
                CommonManager.getCode(phone, yzm_bt, AddCardActivityBase.this);
                break;

        }
    }

    @Override
    public void initView() {
        // Fills the view fields; the countdown button is found under the yzm_tv id, which
        // widgetClick also uses for the verify-code case.
        toolbar = (Toolbar) $(com.luck.picture.lib.R.id.toolbar);
        backFrameLayout = (FrameLayout) $(R.id.back_frameLayout);
        realName_et = (EditText) $(R.id.realName_et);
        yzm_bt = (WelcomeSkipButton) $(R.id.yzm_tv);
        cardNumber_et = (EditText) $(R.id.cardNumber_et);
        phone_et = (EditText) $(R.id.phone_et);
        code_et = (EditText) $(R.id.code_et);
        sure_bt = (Button) $(R.id.sure_bt);
        cardType_et = (EditText) $(R.id.cardType_et);
    }

    @Override
    public void init() {
        ToolbarHelper.addMiddleTitle(context, "添加银行卡", toolbar);
        // The user is fetched before the login check, whose early return leaves the name field and
        // payPassword untouched.
        UserEntity user = ParamsManager.getInstance().getUser();
        if (!ParamsManager.getInstance().isLogin()) {
            return;
        }
        String groupTitle = user.getGroupTitle();
        String name = user.getName();
        int title = -1;
        // Maps the four known group titles to 0 to 3; any other title leaves -1.
        switch (groupTitle) {
            case "独立经纪人":
                title = 0;
                break;
            case "案场管理员":
                title = 1;
                break;
            case "驻场管理员":
                title = 2;
                break;
            case "团队管理":
                title = 3;
                break;
        }
        // Only title 0 has a case, so titles 1 to 3 and -1 keep the name field editable.
        switch (title) {
            case 0:
                editTextable(realName_et, false);
                // For title 0 with a null or empty name, the dialog's two buttons both close this
                // screen, and the positive one first opens RealNameActivity.
                if (name == null || name.equals("")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("实名认证？");
                    builder.setMessage("添加银行卡之前需要实名制");
                    builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                    builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            activityTo(RealNameActivity.class);
                            finish();
                        }
                    });
                    builder.create().show();
                }
                break;
        }
        // Kept for requestData, which picks the next screen from it after a successful save; it
        // stays 0 if init returned early.
        payPassword = user.getPayPassword();
        // 获取当前姓名
        realName_et.setText(name);
    }

    @Override
    public void initWidget() {
        // Only these three views get the click listener; the other inputs are plain fields.
        backFrameLayout.setOnClickListener(this);
        yzm_bt.setOnClickListener(this);
        sure_bt.setOnClickListener(this);
        // Asked when the screen opens, so that a grant has come back before a card is saved.
        getImeiCode();
    }

    /**
     * 添加成功后 直接请求接口 进行数据保存
     */
    private void requestData() {
        // Signed the same way as the add-card request: the sign comes from this HashMap and is
        // sent beside the same four pairs in the SimpleArrayMap.
        HashMap<String, String> stringMap = new HashMap<>();
        stringMap.put("appid", Config.appid);
        // getImeiCode is called once for each map and returns szImei as it is held at that moment;
        // if it is still null, the concatenation gives the text "null".
        stringMap.put("device_sn", "" + getImeiCode());
        stringMap.put("type", "1");
        stringMap.put("user_id", "" + ParamsManager.getInstance().getUser().getUser_id());
        String sign = CommonManager.getSign(stringMap);
        SimpleArrayMap<String, String> map = new SimpleArrayMap<>();
        map.put("appid", Config.appid);
        map.put("device_sn", "" + getImeiCode());
        map.put("type", "1");
        map.put("user_id", "" + ParamsManager.getInstance().getUser().getUser_id());
        map.put("sign", sign);
        HttpOK.postHttpMap(Config.savaData, new HttpOK.HttpOkCallback() {
            @Override
            public void setHeader(Request.Builder builder) {

            }

            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(context, "网络请求失败，请检查！");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.code() == 200) {
                    try {
                        // This body is parsed into ResultCode, and both parse failures and a
                        // missing status fall to the catch blocks.
                        ResultCode resultCode = GsonUtils.toObject(response.body().string(), ResultCode.class);
                        final String info = resultCode.getInfo();
                        if (resultCode.getStatus().equals("y")) {
                            Object data = resultCode.getData();
                            // The data object is written back to JSON text with fastjson and
                            // parsed again, turning whatever type it arrived as into a UserEntity.
                            UserEntity userEntity = JSON.parseObject(JSON.toJSONString(data), UserEntity.class);
                            ParamsManager.getInstance().getUser().updateUser(userEntity);
                            ParamsManager.getInstance().updateAndSaveUser(null);
                            // payPassword 0 opens SetPwdActivityBase before this screen closes;
                            // any other value only closes it.
                            if (payPassword == 0) {
                                //要设置支付密码
                                activityTo(SetPwdActivityBase.class);
                                finish();
                            } else {
                                //关闭当前页面
                                finish();
                            }
                        } else {
                            // A status other than "y" shows the server's info text and keeps the
                            // screen open.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showToast(context, info);

                                }
                            });
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        ToastUtil.showToast(context, "服务器数据异常！");
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showToast(context, "服务器数据异常！");
                    }
                } else {
                    // Non-200 codes are handled as in the add-card request.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(context, "服务器响应" + response.code());
                        }
                    });
                }
            }
        }, map);

    }

    /**
     * 获取手机IMEI
     */

    public String getImeiCode() {
        //获取申请的权限名称
        String[] permission = {Manifest.permission.READ_PHONE_STATE};
        //判断是否需要动态的申请权限
        MPermissionUtils.requestPermissionsResult(this, 1,
                permission, new MPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        // Runs only with the permission granted; getDeviceId's value is stored in
                        // szImei for later calls to return.
                        TelephonyManager tm = (TelephonyManager) AddCardActivityBase.this.getSystemService(Context.TELEPHONY_SERVICE);
                        szImei = tm.getDeviceId();
                    }

                    // On denial szImei is not assigned, so getImeiCode keeps returning its
                    // previous value, or null if the permission was never granted.
                    @Override
                    public void onPermissionDenied() {
                        //当拒绝了权限的申请之后，弹出一个对话框提供到应用的设置界面开启权限
                        MPermissionUtils.showTipsDialog(AddCardActivityBase.this);
                    }
                });
        // This returns szImei as it stands when requestPermissionsResult returns. Only the granted
        // callback assigns it, at once when the permission is held already.
        return szImei;
    }

    /**
     * 权限申请的回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only forwards to the superclass; nothing here reacts to the result of request code 1.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 设置EditText是否可编辑
     */
    private void editTextable(EditText editText, boolean boo) {
        // Turns focus, touch focus and clicks off together or on together; init calls it only with
        // false, leaving the field display-only.
        if (!boo) {
            editText.setFocusable(false);
            editText.setFocusableInTouchMode(false);
            editText.setClickable(false);
        } else {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.setClickable(true);
        }
    }
}
