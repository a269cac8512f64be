/*
 * Shows one store's details, passed in through launch, and lets the signed-in user join or leave
 * it. onCreate reads the store from the intent. initView then picks one of two layouts by
 * comparing the user's store id with the store's: titlebar1 with the join button, or titlebar2
 * with its leave action. Join and leave each confirm in a MenDianDialog and call boundStore with
 * action 1 or 2. On success they switch the layout, post a signed request to Config.savaData, and
 * merge the returned user data into the cached ParamsManager user. getImeiCode supplies the
 * device_sn parameter.
 */
package com.ixsara.besthouse.activities.aboutmine;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.collection.SimpleArrayMap;

import com.alibaba.fastjson.JSON;
import com.example.mylibrary.http.HttpOK;
import com.example.mylibrary.utils.ShareUtil;
import com.example.mylibrary.utils.Gson.GsonUtils;
import com.example.mylibrary.utils.StatusBarUtil;
import com.example.mylibrary.utils.ToastUtil.ToastUtil;
import com.example.mylibrary.weidgt.dialog.AlertDialogWait;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.bean.mine.storeListBean;
import com.ixsara.besthouse.bean.user.ResultCode;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.entity.UserEntity;
import com.ixsara.besthouse.manager.CommonManager;
import com.ixsara.besthouse.manager.ParamsManager;
import com.ixsara.besthouse.net.CommonServiceFactory;
import com.ixsara.besthouse.utils.permission.MPermissionUtils;
import com.ixsara.besthouse.widget.MenDianDialog;
import com.rent.zona.commponent.base.BaseActivity;
import com.rent.zona.commponent.views.AppTitleBar;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Store detail screen. Two title bars share the top: titlebar1 with the join button when the store
 * is not the user's, and titlebar2 with a "离开门店" action when it is. Only one pair is visible
 * at a time.
 */
public class MenDianDetailActivity extends BaseActivity {


    @BindView(R.id.titlebar1)
    AppTitleBar appTitleBar1;
    @BindView(R.id.titlebar2)
    AppTitleBar appTitleBar2;
    @BindView(R.id.mdm_tv)
    TextView mdmTv;
    @BindView(R.id.ssgs_tv)
    TextView ssgsTv;
    @BindView(R.id.number_tv)
    TextView numberTv;
    @BindView(R.id.dz_tv)
    TextView dzTv;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.submit_linear)
    LinearLayout submitLinear;
    /**
     * Store shown on this screen. It is set once in onCreate from the intent extra and read by
     * initView and both dialogs, so it must be set before initView runs.
     */
    storeListBean.InfoBean mBean;
    @BindView(R.id.title_tv)
    TextView titleTv;

    /**
     * Starts the screen for one store. The extra key must match the one onCreate reads with
     * getParcelableExtra.
     */
    public static void launch(Context mContext, storeListBean.InfoBean mBean) {
        Intent intent = new Intent(mContext, MenDianDetailActivity.class);
        intent.putExtra("extra_infoBean", mBean);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_men_dian_detail);
        // Binding must come before any use of the @BindView fields, which initView and the title
        // bar setup below depend on.
        ButterKnife.bind(this);
        StatusBarUtil.setImmersiveStyle(this);
        // mBean is read before initView, which dereferences it; a launch without the extra leaves
        // it null.
        mBean = getIntent().getParcelableExtra("extra_infoBean");
        // Runs before the title bars are configured; the titles and back listeners below are set
        // on both bars, whichever one initView left visible.
        initView();
        appTitleBar1.setBackListener(() -> {
            finish();
            return false;
        });
        appTitleBar1.setTitle("门店详情");
        appTitleBar2.setBackListener(() -> {
            finish();
            return false;
        });
        appTitleBar2.setTitle("门店详情");
        // Only titlebar2 gets the leave action, and that bar is shown only for the user's own store.
        appTitleBar2.setRightBar("离开门店", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is shown before its texts and buttons are set, and the store title is
                // wrapped in an HTML font tag to color it.
                MenDianDialog dialog = new MenDianDialog(MenDianDetailActivity.this);
                dialog.show();
                dialog.setCanceledOnTouchOutside(true);
                dialog.setTitleText("离开门店");
                dialog.setINfoText("是否确定离开<font color='#f35d14'>" + mBean.getTitle()+"</font> ？离开门店后，您发布的房源、录入的客户均会被留在公司，请慎重。");
                dialog.setLeftButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setRightButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Action 2 asks to leave the store. The user id comes from ParamsManager,
                        // so this expects a signed-in user. The success lambda switches the layout
                        // and refreshes user data; failure only shows a toast.
                        sendRequest(CommonServiceFactory.getInstance().commonService().boundStore(ParamsManager.getInstance().getUser().getUser_id(), mBean.getStore_id(), 2), response -> {
                            ToastUtil.showToast(MenDianDetailActivity.this, "成功离开门店");
                            // On success this switches to the same layout initView picks for
                            // another store.
                            appTitleBar1.setVisibility(View.VISIBLE);
                            appTitleBar2.setVisibility(View.GONE);
                            submitLinear.setVisibility(View.VISIBLE);
                            // Signing input holds the four request parameters without the sign
                            // itself. getSign computes the signature from it, and map1 repeats the
                            // same four entries plus sign; map1 is what gets posted.
                            Map<String, String> map = new HashMap<>();
                            map.put("appid", Config.appid);
                            map.put("device_sn", "" + getImeiCode());
                            map.put("type", "1");
                            map.put("user_id", ParamsManager.getInstance().getUser().getUser_id()+"");
                            String sign = CommonManager.getSign(map);
                            SimpleArrayMap<String, String> map1 = new SimpleArrayMap<>();
                            map1.put("appid", Config.appid);
                            map1.put("device_sn", "" + getImeiCode());
                            map1.put("type", "1");
                            map1.put("user_id", ParamsManager.getInstance().getUser().getUser_id()+"");
                            map1.put("sign", sign);
                            // The wait dialog stays up until onFailure or onResponse dismisses it,
                            // and each of them does so first thing.
                            AlertDialogWait.showWait(MenDianDetailActivity.this, "加载中...");
                            HttpOK.postHttpMap(Config.savaData, new HttpOK.HttpOkCallback() {
                                @Override
                                public void onFailure(Call call, IOException e) {
                                    AlertDialogWait.dismiss();
                                    // The toast is posted through runOnUiThread so it is shown
                                    // from the UI thread, whatever thread HttpOK calls back on.
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            ToastUtil.showToast(MenDianDetailActivity.this, "网络请求失败，请检查！");
                                        }
                                    });
                                }

                                @Override
                                public void onResponse(Call call, Response response) throws IOException {
                                    AlertDialogWait.dismiss();
                                    // Only HTTP 200 is parsed; any other code shows its number,
                                    // e.g. a 500 response toasts 服务器响应500.
                                    if (response.code() == 200) {
                                        try {
                                            // The body is read once as a string and parsed into
                                            // ResultCode with Gson.
                                            ResultCode item = GsonUtils.toObject(response.body().string().toString(), ResultCode.class);
                                            item.getInfo();
                                            String status = item.getStatus();
                                            // A null status throws here and lands in the generic
                                            // catch, which shows the retry toast; any status other
                                            // than "y" leaves the cached user untouched.
                                            if (status.equals("y")) {
                                                // data is round-tripped through fastjson text to
                                                // turn the object Gson produced into a UserEntity.
                                                // That entity is merged into the cached user before
                                                // updateAndSaveUser is called.
                                                UserEntity userbean = JSON.parseObject(JSON.toJSONString(item.getData()), UserEntity.class);
                                                ParamsManager.getInstance().getUser().updateUser(userbean);
                                                ParamsManager.getInstance().updateAndSaveUser(null);
                                            }
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                            ToastUtil.showToast(MenDianDetailActivity.this, "用户信息更新失败，请重试！");
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            ToastUtil.showToast(MenDianDetailActivity.this, "用户信息更新失败，请重试！");
                                        }
                                    } else {
                                        runOnUiThread(new Runnable() {
                                            public void run() {
                                                ToastUtil.showToast(MenDianDetailActivity.this, "服务器响应" + response.code());
                                            }
                                        });
                                    }
                                }

                                @Override
                                public void setHeader(Request.Builder builder) {
                                }
                            }, map1);
                        }, e -> ToastUtil.showToast(MenDianDetailActivity.this, "离开门店失败，请重试！"));
                        // The dialog closes right after sendRequest is called; the outcome is
                        // reported only by the toasts in its callbacks.
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Picks the layout from whether the shown store is the user's own and fills the store fields. With no user it
     * returns before setting any text.
     */
    private void initView() {
        UserEntity user = ParamsManager.getInstance().getUser();
        // With no user nothing below runs, so the text fields keep their layout values.
        if (user == null) return;
        // The leave action is offered only for the user's own store; any other store shows join.
        if (user.getStore_id() != mBean.getStore_id()) {
            appTitleBar1.setVisibility(View.VISIBLE);
            appTitleBar2.setVisibility(View.GONE);
            submitLinear.setVisibility(View.VISIBLE);
        } else {
            appTitleBar1.setVisibility(View.GONE);
            appTitleBar2.setVisibility(View.VISIBLE);
            submitLinear.setVisibility(View.GONE);
        }
        // Appending "" makes each value a String, so a numeric value goes to setText(CharSequence)
        // rather than setText(int), which would treat it as a string resource id.
        titleTv.setText(mBean.getTitle() + "");
        mdmTv.setText(mBean.getNumber() + "");
        ssgsTv.setText(mBean.getCompany() + "");
        numberTv.setText(mBean.getNumberOfPeople() + "");
        dzTv.setText(mBean.getShopkeeper() + "");
        phoneTv.setText(mBean.getPhone() + "");
    }

    /**
     * Join flow for a store that is not the user's own; the submit button is visible only in that
     * layout.
     */
    @OnClick(R.id.submit)
    public void onViewClicked() {
        MenDianDialog dialog = new MenDianDialog(MenDianDetailActivity.this);
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setTitleText("加入门店");
        // Same dialog setup as the leave flow, with the store title colored through HTML.
        dialog.setINfoText("是否申请加入<font color='#f35d14'>" + mBean.getTitle() + "</font> ?");
        dialog.setLeftButton("再看下", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setRightButton("申请加入", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Action 1 asks to bind the user to this store; the user id again comes from
                // ParamsManager.
                sendRequest(CommonServiceFactory.getInstance().commonService().boundStore(ParamsManager.getInstance().getUser().getUser_id(), mBean.getStore_id(), 1), response -> {
                    ToastUtil.showToast(MenDianDetailActivity.this, "绑定成功");
                    // On success this switches to the in-store layout, the same one initView picks
                    // for the user's own store.
                    appTitleBar1.setVisibility(View.GONE);
                    appTitleBar2.setVisibility(View.VISIBLE);
                    submitLinear.setVisibility(View.GONE);
                    // Same signed refresh as the leave flow: sign is computed over appid,
                    // device_sn, type 1 and user_id, then posted with those values in map1.
                    Map<String, String> map = new HashMap<>();
                    map.put("appid", Config.appid);
                    // device_sn is whatever getImeiCode returns at this moment, turned into text
                    // by the "" prefix.
                    map.put("device_sn", "" + getImeiCode());
                    map.put("type", "1");
                    map.put("user_id", ParamsManager.getInstance().getUser().getUser_id()+"");
                    String sign = CommonManager.getSign(map);
                    SimpleArrayMap<String, String> map1 = new SimpleArrayMap<>();
                    map1.put("appid", Config.appid);
                    map1.put("device_sn", "" + getImeiCode());
                    map1.put("type", "1");
                    map1.put("user_id", ParamsManager.getInstance().getUser().getUser_id()+"");
                    map1.put("sign", sign);
                    AlertDialogWait.showWait(MenDianDetailActivity.this, "加载中...");
                    HttpOK.postHttpMap(Config.savaData, new HttpOK.HttpOkCallback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            AlertDialogWait.dismiss();
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    ToastUtil.showToast(MenDianDetailActivity.this, "网络请求失败，请检查！");
                                }
                            });
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            AlertDialogWait.dismiss();
                            if (response.code() == 200) {
                                try {
                                    ResultCode item = GsonUtils.toObject(response.body().string().toString(), ResultCode.class);
                                    item.getInfo();
                                    String status = item.getStatus();
                                    if (status.equals("y")) {
                                        UserEntity userbean = JSON.parseObject(JSON.toJSONString(item.getData()), UserEntity.class);
                                        ParamsManager.getInstance().getUser().updateUser(userbean);
                                        ParamsManager.getInstance().updateAndSaveUser(null);
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    ToastUtil.showToast(MenDianDetailActivity.this, "用户信息更新失败，请重试！");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    ToastUtil.showToast(MenDianDetailActivity.this, "用户信息更新失败，请重试！");
                                }
                            } else {
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        ToastUtil.showToast(MenDianDetailActivity.this, "服务器响应" + response.code());
                                    }
                                });
                            }
                        }

                        @Override
                        public void setHeader(Request.Builder builder) {
                        }
                    }, map1);

                }, e -> {
                    // Failure keeps the join layout, since the visibility switch happens only in
                    // the success lambda.
                    ToastUtil.showToast(MenDianDetailActivity.this, "绑定失败，请联系管理员");
                });
                // Dismissed without waiting for the request result.
                dialog.dismiss();
            }
        });
    }

    /**
     * Set only by onPermissionGranted in getImeiCode and returned by it; null until a grant has
     * run.
     */
    private String szImei;

    /**
     * 获取imeicode
     */
    public String getImeiCode() {
        // 检测运行时权限，拒绝时弹出提示
        String[] permissions = {Manifest.permission.READ_PHONE_STATE};
        // Asks for READ_PHONE_STATE with request code 1. The method returns szImei as it stands
        // after this call, so it holds the fresh value only if the grant listener has already run.
        // Otherwise it is the previous value, or null the first time.
        MPermissionUtils.requestPermissionsResult(this, 1, permissions, new MPermissionUtils.OnPermissionListener() {
            @SuppressLint("MissingPermission")
            @Override
            public void onPermissionGranted() {
                // 获取IMEI码
                TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                // getDeviceId needs READ_PHONE_STATE, so it is read only inside the grant
                // callback, where the MissingPermission lint check is suppressed.
                szImei = tm.getDeviceId();


            }

            @Override
            public void onPermissionDenied() {
                // On denial szImei keeps its previous value and a tips dialog is shown.
                MPermissionUtils.showTipsDialog(MenDianDetailActivity.this);
            }
        });
        return szImei;
    }

}
