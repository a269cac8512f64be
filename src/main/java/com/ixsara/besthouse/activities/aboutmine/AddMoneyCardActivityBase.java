/*
 * Shows the signed-in user's bank cards and, when opened with the extra "what" set to
 * "putForward", lets a tap on a card hand that card back to the caller. init reads the card list
 * cached on the user held by ParamsManager. Each onResume posts a signed request for the user's
 * data, merges the returned user into that cached user and re-reads the bank list. Only then does
 * it build the RecyclerView on the UI thread. The card list is a static field that both the
 * adapter and the click handler use, and the handler reads it at click time. Tapping the add text
 * opens AddCardActivityBase.
 */
package com.ixsara.besthouse.activities.aboutmine;

import android.Manifest;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.collection.SimpleArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.example.mylibrary.http.HttpOK;
import com.example.mylibrary.utils.Gson.GsonUtils;
import com.example.mylibrary.utils.ShareUtil;
import com.example.mylibrary.utils.ToastUtil.ToastUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.adapter.aboutmine.MoneyCardItemAdapter;
import com.ixsara.besthouse.bean.user.ResultCode;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.entity.UserEntity;
import com.ixsara.besthouse.manager.CommonManager;
import com.ixsara.besthouse.manager.ParamsManager;
import com.ixsara.besthouse.ui.base.BaseHouseActivity;
import com.ixsara.besthouse.ui.base.ViewInjectLayout;
import com.ixsara.besthouse.utils.ToolbarHelper;
import com.ixsara.besthouse.utils.permission.MPermissionUtils;
import com.ixsara.besthouse.widget.adapter.BaseRecyclerViewAdapter;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 我的银行卡  选择银行卡界面
 */
@ViewInjectLayout(R.layout.activity_add_money_card)
public class AddMoneyCardActivityBase extends BaseHouseActivity {

    private RecyclerView moneyCard_recyclerView;
    /**
     * Static, so it outlives this activity instance and is shared with any other instance. It is
     * assigned in init from the cached user and replaced after each successful refresh.
     */
    private static List<ResultCode.Data.BankCommand> bankCommandList;
    private Toolbar toolbar;
    private TextView add_moneyCard_textView;
    private FrameLayout backFrameLayout;

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_frameLayout:
                this.finish();
                break;
            case R.id.add_moneyCard_textView:
                //添加新的银行卡
                activityTo(AddCardActivityBase.class);
                break;
        }
    }

    @Override
    public void initView() {
        moneyCard_recyclerView = (RecyclerView) $(R.id.moneyCard_recyclerView);
        toolbar = (Toolbar) $(com.luck.picture.lib.R.id.toolbar);
        add_moneyCard_textView = (TextView) $(R.id.add_moneyCard_textView);
        backFrameLayout = (FrameLayout) $(R.id.back_frameLayout);
    }

    @Override
    public void init() {
        ToolbarHelper.addMiddleTitle(context, "我的银行卡", toolbar);
        // Fills the list from the cached user before any network reply arrives. Nothing is shown
        // until initMoneyCardRecyclerView runs.
        bankCommandList = ParamsManager.getInstance().getUser().getBank();
    }

    /**
     * Builds the request twice. The HashMap feeds CommonManager.getSign, and the SimpleArrayMap is
     * what gets posted. Both must carry the same appid, device_sn, type and user_id values, or the
     * sign will not match the posted fields. type is fixed at "1".
     */
    private void initData() {
        final HashMap<String, Object> parmaMap = new HashMap<>();
        parmaMap.put("appid", Config.appid);
        // getImeiCode is called once for each map, and each call goes through the permission
        // request again. The "" + prefix makes the value a String even when the id is null.
        parmaMap.put("device_sn", "" + getImeiCode());
        parmaMap.put("type", "1");
        parmaMap.put("user_id", "" + ParamsManager.getInstance().getUser().getUser_id());
        String sign = CommonManager.getSign(parmaMap);
        SimpleArrayMap<String, String> params = new SimpleArrayMap<>();
        params.put("appid", Config.appid);
        params.put("device_sn", "" + getImeiCode());
        params.put("type", "1");
        params.put("user_id", "" + ParamsManager.getInstance().getUser().getUser_id());
        params.put("sign", sign);
        HttpOK.postHttpMap(Config.savaData, new HttpOK.HttpOkCallback() {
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
                // Only HTTP 200 is parsed. Any other code is shown as a toast with the number,
                // e.g. "服务器响应500".
                if (response.code() == 200) {
                    try {
                        String data = response.body().string().toString();
                        ResultCode resultCode = null;
                        resultCode = GsonUtils.toObject(data, ResultCode.class);
                        final String string = resultCode.getInfo();
                        // Views are refreshed only when status is "y". Any other status, or an
                        // exception caught below, leaves the screen unchanged with no message.
                        if (resultCode.getStatus().equals("y")) {
                            //跟新用户的数据
                            String dataJson = JSON.toJSONString(resultCode.getData());
                            UserEntity user = JSON.parseObject(dataJson, UserEntity.class);
                            ParamsManager.getInstance().getUser().updateUser(user);
                            ParamsManager.getInstance().updateAndSaveUser(null);
                            bankCommandList = ParamsManager.getInstance().getUser().getBank();
                            // The RecyclerView is touched only through runOnUiThread, and it is
                            // rebuilt from scratch on every successful reply.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    initMoneyCardRecyclerView();
                                }
                            });
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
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
    }

    //初始化 RecyclerView
    private void initMoneyCardRecyclerView() {
        // Each call creates a new layout manager and adapter, so the adapter holds the list
        // assigned just before. The item click listener is attached only when the launching intent
        // has "what" equal to "putForward". For other callers, taps on a card do nothing here.
        moneyCard_recyclerView.setLayoutManager(new LinearLayoutManager(context));
        MoneyCardItemAdapter mAdapter = new MoneyCardItemAdapter(context);
        mAdapter.setList(bankCommandList);
        moneyCard_recyclerView.setAdapter(mAdapter);
        Intent intent = getIntent();
        String what = intent.getStringExtra("what");
        if (what != null) {
            if (what.equals("putForward")) {
                //提现
                mAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        ResultCode.Data.BankCommand bankCommand = bankCommandList.get(position);
                        String bank_title = bankCommand.getBank_title();
                        String bank_number = bankCommand.getBank_number();
                        Intent intent = new Intent();
                        intent.putExtra("name", bank_title);
                        // Passes the last four characters of the card number, together with the
                        // title, the fixed logo text "weikong" and the card id. For example,
                        // "6222021234567890" has length 16, so substring(12, 16) gives "7890".
                        intent.putExtra("weihao", bank_number.substring(bank_number.length() - 4, bank_number.length()));
                        intent.putExtra("logo", "weikong");
                        intent.putExtra("bank_id", bankCommand.getId());
                        // The card is handed back with result code 0 and the activity closes, so
                        // the caller receives it as this activity's result.
                        setResult(0, intent);
                        finish();
                    }
                });
            }
        }
    }


    @Override
    public void initWidget() {
        backFrameLayout.setOnClickListener(this);
        add_moneyCard_textView.setOnClickListener(this);
    }

    private String szImei;

    /**
     * Asks for READ_PHONE_STATE through MPermissionUtils and returns the current value of szImei.
     * The field is set only inside onPermissionGranted. The result is whatever that callback has
     * stored by the time this method returns, or null if it has never run.
     */
    public String getImeiCode() {
        String[] needPermissions = {Manifest.permission.READ_PHONE_STATE};
        MPermissionUtils.requestPermissionsResult(this, 1, needPermissions, new MPermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                TelephonyManager TelephonyMgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
                szImei = TelephonyMgr.getDeviceId();
            }

            @Override
            public void onPermissionDenied() {
                MPermissionUtils.showTipsDialog(AddMoneyCardActivityBase.this);
            }
        });
        return szImei;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Refreshing here means the card list is re-fetched each time the screen comes back, for
     * example after adding a card in AddCardActivityBase.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }
}
