/*
 * Pay password management screen that shows either a set-password entry or the edit and forget
 * entries, depending on the cached user's payPassword flag. init draws the screen from the cached
 * user. Each onResume then posts the user id, device IMEI and a signature to Config.savaData; if
 * the status is y, it merges the returned user into ParamsManager and redraws on the UI thread.
 * widgetClick opens the matching screen for each of the three entries, and the back frame closes
 * the activity.
 */
package com.ixsara.besthouse.activities.aboutmine;

import android.Manifest;
import android.annotation.SuppressLint;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.collection.SimpleArrayMap;

import com.alibaba.fastjson.JSON;
import com.example.mylibrary.http.HttpOK;
import com.example.mylibrary.utils.Gson.GsonUtils;
import com.example.mylibrary.utils.ShareUtil;
import com.example.mylibrary.utils.ToastUtil.ToastUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.bean.user.ResultCode;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.entity.UserEntity;
import com.ixsara.besthouse.manager.CommonManager;
import com.ixsara.besthouse.manager.ParamsManager;
import com.ixsara.besthouse.ui.base.BaseHouseActivity;
import com.ixsara.besthouse.ui.base.ViewInjectLayout;
import com.ixsara.besthouse.utils.ToolbarHelper;
import com.ixsara.besthouse.utils.permission.MPermissionUtils;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

@ViewInjectLayout(R.layout.activity_pay_manager)
public class PayManagerActivityBase extends BaseHouseActivity {


    private Toolbar toolbar;
    private FrameLayout backFrameLayout;
    private LinearLayout editpwd_linear;
    private LinearLayout forgetpwd_linear;
    private LinearLayout setpwd_linear;

    /**
     * Only the four views registered in initWidget are handled here; any other id is ignored.
     */
    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.editpwd_linear:
                activityTo(EditPwdActivityBase.class);
                break;
            case R.id.forgetpwd_linear:
                activityTo(ForgetPwdActivityBase.class);
                break;
            case R.id.setpwd_linear:
                activityTo(SetPwdActivityBase.class);
                break;
            case R.id.back_frameLayout:
                finish();
                break;
        }
    }

    @Override
    public void initView() {
        // The toolbar id comes from the picture library's R class, not from the app's.
        toolbar = (Toolbar) $(com.luck.picture.lib.R.id.toolbar);
        backFrameLayout = (FrameLayout) $(R.id.back_frameLayout);
        editpwd_linear = (LinearLayout) $(R.id.editpwd_linear);
        forgetpwd_linear = (LinearLayout) $(R.id.forgetpwd_linear);
        setpwd_linear = (LinearLayout) $(R.id.setpwd_linear);
    }

    @Override
    public void init() {
        ToolbarHelper.addMiddleTitle(context, "支付管理", toolbar);
        initDataView();
    }

    /**
     * The sign is computed over the params without sign, then sent along with it. Both maps must
     * hold the same values or the sign will not match. A null IMEI is sent as the text "null".
     */
    private void initData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("appid", Config.appid);
        params.put("device_sn", "" + getImeiCode());
        params.put("type", "1");
        params.put("user_id", "" + ParamsManager.getInstance().getUser().getUser_id());
        String sign = CommonManager.getSign(params);
        // This second map is the one that gets posted; it repeats params and adds sign.
        SimpleArrayMap arrayMap = new SimpleArrayMap();
        arrayMap.put("appid", Config.appid);
        arrayMap.put("device_sn", "" + getImeiCode());
        arrayMap.put("type","1");
        arrayMap.put("user_id", "" + ParamsManager.getInstance().getUser().getUser_id());
        arrayMap.put("sign", sign);
        HttpOK.postHttpMap(Config.savaData, new HttpOK.HttpOkCallback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // The failure callback may run off the main thread, so the toast is posted to it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(context,"网络请求失败，请检查！");
                    }
                });
            }
            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // Only HTTP 200 is parsed; any other code shows a toast with that code.
                if (response.code()==200){
                    try {
                        ResultCode user = GsonUtils.toObject(response.body().string().toString(), ResultCode.class);
                        user.getInfo();
                        String status = user.getStatus();
                        // Any status other than y does nothing; a null status throws and is caught
                        // below.
                        if (status.equals("y")){
                            // The payload goes through JSON text and back to turn the untyped data
                            // into a UserEntity.
                            UserEntity resentUser =
                                    JSON.parseObject(JSON.toJSONString(user.getData()), UserEntity.class);
                            ParamsManager.getInstance().getUser().updateUser(resentUser);
                            ParamsManager.getInstance().updateAndSaveUser(null);
                            // Redraws on the main thread once the cached user has been updated.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    initDataView();
                                }
                            });
                        }
                    }catch (IOException e) {
                        e.printStackTrace();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }else{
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
        }, arrayMap);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches again on every return to this screen, so changes made in the password screens
        // can show once they close.
        initData();
    }

    public void initDataView(){
        UserEntity entity = ParamsManager.getInstance().getUser();
        if (entity!=null){
            // A payPassword of 1 shows edit and forget and hides set; any other value, or a null
            // user, shows only set.
            if (entity.getPayPassword()==1){
                setpwd_linear.setVisibility(View.GONE);
                editpwd_linear.setVisibility(View.VISIBLE);
                forgetpwd_linear.setVisibility(View.VISIBLE);
            }else{
                setpwd_linear.setVisibility(View.VISIBLE);
                editpwd_linear.setVisibility(View.GONE);
                forgetpwd_linear.setVisibility(View.GONE);
            }
        }else{
            setpwd_linear.setVisibility(View.VISIBLE);
            editpwd_linear.setVisibility(View.GONE);
            forgetpwd_linear.setVisibility(View.GONE);
        }
    }


    @Override
    public void initWidget() {
        // Registers this activity as the listener so taps reach its click handling.
        backFrameLayout.setOnClickListener(this);
        editpwd_linear.setOnClickListener(this);
        forgetpwd_linear.setOnClickListener(this);
        setpwd_linear.setOnClickListener(this);
    }



    /**
     * Only the permission grant callback fills this.
     */
    private String szImei;

    public String getImeiCode() {
        // Asks for READ_PHONE_STATE with request code 1 each time it runs; initData calls it twice
        // per request.
        MPermissionUtils.requestPermissionsResult(this, 1,
                new String[]{Manifest.permission.READ_PHONE_STATE},
                new MPermissionUtils.OnPermissionListener() {
                    @SuppressLint("HardwareIds")
                    @Override
                    public void onPermissionGranted() {
                        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
                        szImei = telephonyManager.getDeviceId();
                        return;
                    }

                    @Override
                    public void onPermissionDenied() {
                        MPermissionUtils.showTipsDialog(PayManagerActivityBase.this);
                    }
                });

        // Returns szImei as it stands when the request call returns, which may be null if no grant
        // has stored it yet.
        return szImei;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
