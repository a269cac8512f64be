/*
 * Shows the signed-in user's balance by posting a signed request with the app id and user id to
 * the balance endpoint and writing the returned figure into balance_tv. The figure is also stored
 * through SaveCommand. init starts the first load with a wait dialog, and onResume reloads
 * silently each time the screen comes back. Taps open the detail list, open the withdrawal screen
 * or close the page. The HTTP callbacks post every view change through runOnUiThread.
 */
package com.ixsara.besthouse.activities.abouthome.commission;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.collection.SimpleArrayMap;

import com.example.mylibrary.http.HttpOK;
import com.example.mylibrary.utils.Gson.GsonUtils;
import com.example.mylibrary.utils.ToastUtil.ToastUtil;
import com.example.mylibrary.weidgt.dialog.AlertDialogWait;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.bean.SaveCommand;
import com.ixsara.besthouse.bean.mine.BalanceResultCode;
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

@ViewInjectLayout(R.layout.activity_balance)
public class BalanceActivityBase extends BaseHouseActivity {

    private Toolbar toolbar;
    private FrameLayout mx_frame;
    private FrameLayout back_frameLayout;
    private LinearLayout tx_linear;
    private TextView balance_tv;




    /**
     * Fills the view fields that initWidget and the request callback use later, so it has to run
     * before either of them touches those fields.
     */
    @Override
    public void initView() {
        toolbar = (Toolbar) $(R.id.toolbar1);
        mx_frame = (FrameLayout) $(R.id.mx_frame);
        back_frameLayout = (FrameLayout) $(R.id.back_frameLayout);
        tx_linear = (LinearLayout) $(R.id.tx_linear);
        balance_tv = (TextView) $(R.id.balance_tv);
    }

    @Override
    public void init() {
        ToolbarHelper.addMiddleTitle(context,"我的余额",toolbar, com.luck.picture.lib.R.color.white);

        requestData(true);

    }


    /**
     * 请求我的余额
     */
    private void requestData(final boolean alertShow) {

        //准备数据
        HashMap<String,String> map=new HashMap<String, String>();
        map.put("appid", Config.appid);
        map.put("user_id",""+ ParamsManager.getInstance().getUser().getUser_id());

        // The sign is computed over exactly the appid and user_id entries, and only then added to
        // the posted map.
        String sign = CommonManager.getSign(map);

        // The posted map repeats the signed values and adds the sign, so any new parameter has to
        // go into both maps with the same value.
        SimpleArrayMap<String,String> map1=new SimpleArrayMap<String, String>();
        map1.put("appid", Config.appid);
        map1.put("user_id",""+ParamsManager.getInstance().getUser().getUser_id());
        map1.put("sign",sign);
        // The dialog is shown only for the first load from init, and the callbacks dismiss it only
        // under the same flag.
        if (alertShow){
            AlertDialogWait.showWait(context,"加载中...");
        }

        HttpOK.postHttpMap(Config.balance, new HttpOK.HttpOkCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The failure path dismisses the dialog and shows a network-error toast on the
                // main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (alertShow){
                            AlertDialogWait.dismiss();
                        }
                        ToastUtil.showToast(context,"网络请求失败，请检查！");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (alertShow){
                    AlertDialogWait.dismiss();
                }
                // Any status other than 200 dismisses the dialog and shows nothing else, so the
                // previous balance text stays on screen.
                if (response.code()==200){

                    BalanceResultCode balanceResultCode = GsonUtils.toObject(response.body().string().toString(), BalanceResultCode.class);
                    // A null parsed result or a null status throws inside this try, and the
                    // exception is only printed, so no toast appears in that case.
                    try {
                        String status = balanceResultCode.getStatus();
                        balanceResultCode.getInfo();
                        // Only the status "y" counts as success, and every other value shows the
                        // "no balance" toast.
                        if (status.equals("y")){//成功
                            final BalanceResultCode.Data data = balanceResultCode.getData();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A success reply without data leaves both the stored balance
                                    // and the text unchanged.
                                    if (data != null){
                                        String balance = data.getBalance();
                                        SaveCommand.setBalance(balance);
                                        balance_tv.setText(balance);
                                    }
                                }
                            });

                        }else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showToast(context,"抱歉，未获取到余额");
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void setHeader(Request.Builder builder) {

            }
        },map1);
    }

    @Override
    public void initWidget() {
        mx_frame.setOnClickListener(this);
        tx_linear.setOnClickListener(this);
        back_frameLayout.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        // Each case ends with break, so a tap triggers exactly one action.
        switch (v.getId()){
            case R.id.mx_frame:{//明细
                activityTo(BalanceDetailActivityBase.class);
            }
            break;

            case R.id.tx_linear:{//提现
                activityTo(PutForwardActivity.class);
            }
            break;
            case R.id.back_frameLayout:{//返回
                finish();
            }
            break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Calls with false, so coming back from the withdrawal or detail screen refreshes the
        // figure without a dialog.
        requestData(false);
    }
}
