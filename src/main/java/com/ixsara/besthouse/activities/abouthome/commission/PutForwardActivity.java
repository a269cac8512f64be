/*
 * Runs the withdrawal screen: it shows the account balance and a target bank card, creates a
 * withdrawal order from the typed amount, then asks for a pay password and confirms that order.
 * initBank picks the card. It uses the extras returned by the card picker, or else the first saved
 * card, and asks the user to add a card when none exist. The confirm button posts a signed order
 * request. On success the order id is kept and a PayFragment is shown, which calls back into
 * onInputFinish with the password. onInputFinish posts a second signed request with that order id,
 * then shows the server message and closes the screen.
 */
package com.ixsara.besthouse.activities.abouthome.commission;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.collection.SimpleArrayMap;

import com.example.mylibrary.http.HttpOK;
import com.example.mylibrary.utils.Gson.GsonUtils;
import com.example.mylibrary.utils.ToastUtil.ToastUtil;
import com.example.mylibrary.weidgt.dialog.AlertDialogWait;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.aboutmine.AddCardActivityBase;
import com.ixsara.besthouse.activities.aboutmine.AddMoneyCardActivityBase;
import com.ixsara.besthouse.bean.SaveCommand;
import com.ixsara.besthouse.bean.mine.OrderWithResultCode;
import com.ixsara.besthouse.bean.user.ResultCode;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.manager.CommonManager;
import com.ixsara.besthouse.manager.ParamsManager;
import com.ixsara.besthouse.ui.base.BaseFragmentActivity;
import com.ixsara.besthouse.ui.base.ViewInjectLayout;
import com.ixsara.besthouse.utils.ToolbarHelper;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/*
 * 提现
 * */
@ViewInjectLayout(R.layout.activity_put_forward)
public class PutForwardActivity extends BaseFragmentActivity implements PayPwdView.InputCallBack, View.OnClickListener {

    private Toolbar toolbar;
    private FrameLayout backFrameLayout;
    private LinearLayout card_linear;
    private TextView allTx_tv;
    private Button sure_bt;
    private TextView card_name_tv;
    private TextView card_weihao_tv;
    private TextView balance_tv;
    private EditText tx_number_et;
    /**
     * Result Intent from the card picker (request code 0); once set, initBank reads the card from
     * its extras instead of from the user's saved cards.
     */
    private Intent intent;
    /**
     * Built once in initView and reused by initBank for the "no bank card" prompt, including its
     * two button handlers.
     */
    private AlertDialog.Builder addBuilder;
    /**
     * The password dialog shown after an order is created; onInputFinish dismisses it once the
     * confirmation reply arrives.
     */
    private PayFragment fragment;
    /**
     * Order id from the create-order reply; onInputFinish confirms this id, so the create step has
     * to succeed first.
     */
    private String orderId;
    /** The card the money goes to: the picked one, else the first saved card. */
    private int bankId;
    @Override
    public void initView() {
        toolbar = (Toolbar) $(com.luck.picture.lib.R.id.toolbar);
        backFrameLayout = (FrameLayout) $(R.id.back_frameLayout);
        card_linear = (LinearLayout) $(R.id.card_linear);
        allTx_tv = (TextView) $(R.id.allTx_tv);
        sure_bt = (Button) $(R.id.sure_bt);
        card_name_tv = (TextView) $(R.id.card_name_tv);
        card_weihao_tv = (TextView) $(R.id.card_weihao_tv);
        balance_tv = (TextView) $(R.id.balance_tv);
        tx_number_et = (EditText) $(R.id.tx_number_et);

        addBuilder = new AlertDialog.Builder(this);

    }

    @Override
    public void init() {

        ToolbarHelper.addMiddleTitle(context, "提现",toolbar);

        // Runs after initView, so the card views and the dialog builder already exist when
        // initBank fills them.
        initBank();

    }

    /**
     * Refreshes the balance and card display; it is called from init and again from
     * onActivityResult after the user picks or adds a card.
     */
    private void initBank() {

        balance_tv.setText("账户余额：" + SaveCommand.getBalance() + "元");

        if (intent != null) {
            String banktitle = intent.getStringExtra("name").toString();
            String num = intent.getStringExtra("weihao").toString();
            intent.getStringExtra("logo").toString();
            // Falls back to 0 when the picker result carries no bank_id extra.
            bankId = intent.getIntExtra("bank_id", 0);
            card_name_tv.setText(banktitle);
            card_weihao_tv.setText("尾号" + num + "储蓄卡");
        } else {

            //默认显示用户使用的卡信息
            List<ResultCode.Data.BankCommand> bank = ParamsManager.getInstance().getUser().getBank();
            // With no saved card there is nothing to withdraw to: "否" closes the screen and "是"
            // opens the add-card screen, whose return runs this method again.
            if (bank == null || bank.size() == 0) {
                addBuilder.setTitle("您还未添加银行卡，是否添加？");
                addBuilder.setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        addBuilder.create().dismiss();
                        finish();
                    }
                });
                addBuilder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        addBuilder.create().dismiss();
                        Intent intent = new Intent(PutForwardActivity.this, AddCardActivityBase.class);
                        // Request code 1 makes onActivityResult call initBank again, which
                        // re-reads the saved card list.
                        startActivityForResult(intent, 1);
                    }
                });

                addBuilder.create().show();
            } else {
                ResultCode.Data.BankCommand bankCommand = bank.get(0);
                String banktitle = bankCommand.getBank_title();
                String bankNumber = bankCommand.getBank_number();
                bankId = bankCommand.getId();
                // Keeps the last four digits for display, e.g. bank number 6222020012345678 gives
                // 5678; the number needs at least four characters.
                String num = bankNumber.substring(bankNumber.length() - 4, bankNumber.length());

                card_name_tv.setText(banktitle);
                card_weihao_tv.setText("尾号" + num + "储蓄卡");
            }
        }
    }

    @Override
    public void initWidget() {
        backFrameLayout.setOnClickListener(this);
        card_linear.setOnClickListener(this);
        allTx_tv.setOnClickListener(this);
        sure_bt.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {

            case R.id.back_frameLayout:
                finish();
                break;
            //更换银行卡
            case R.id.card_linear:
                Intent intent = new Intent(this, AddMoneyCardActivityBase.class);
                intent.putExtra("what", "putForward");
                // Request code 0 routes the picker's result into the intent field through
                // onActivityResult.
                startActivityForResult(intent, 0);
                break;
            //全部提现
            case R.id.allTx_tv:
                // Fills the amount field with the whole stored balance, the same value shown in
                // balance_tv.
                tx_number_et.setText(SaveCommand.getBalance());
                break;
            //申请提交订单
            case R.id.sure_bt:

                // The amount is sent as typed; this method does no range or empty check of its
                // own.
                final String money = tx_number_et.getText().toString();
                HashMap<String, String> map = new HashMap<>();
                map.put("appid", Config.appid);
                map.put("user_id", ParamsManager.getInstance().getUser().getUser_id() + "");
                map.put("money", money);
                map.put("bank_id", bankId + "");
                // The sign covers appid, user_id, money and bank_id. The posted map must carry the
                // same values plus the sign, so both maps have to change together.
                String sign = CommonManager.getSign(map);

                SimpleArrayMap<String, String> arrayMap = new SimpleArrayMap<>();
                arrayMap.put("appid", Config.appid);
                arrayMap.put("user_id", ParamsManager.getInstance().getUser().getUser_id() + "");
                arrayMap.put("money", money);
                arrayMap.put("bank_id", bankId + "");
                arrayMap.put("sign", sign);
                // The wait dialog is dismissed in both callbacks below.
                AlertDialogWait.showWait(context, "加载中...");

                HttpOK.postHttpMap(Config.orderWith, new HttpOK.HttpOkCallback() {
                    @Override
                    public void onFailure(final Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                AlertDialogWait.dismiss();
                                ToastUtil.showToast(context, "网络请求失败，请检查！");
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        AlertDialogWait.dismiss();
                        // A non-200 reply only dismisses the wait dialog, and the user sees no
                        // message.
                        if (response.code() == 200) {
                            String s = response.body().string().toString();

                            final OrderWithResultCode code = GsonUtils.toObject(s, OrderWithResultCode.class);
                            try {
                                String status = code.getStatus();
                                code.getInfo();
                                // Only status "y" moves on to the password step; any other status
                                // shows a failure toast.
                                if (status.equals("y")) {
                                    final OrderWithResultCode.Data data = code.getData();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // If the reply has no data, the orderId from any
                                            // earlier order stays in place.
                                            if (data != null) {
                                                orderId = data.getOrder_id();
                                            }
                                            Bundle args = new Bundle();
                                            args.putString("extra_content", "提现：¥ " + money);
                                            fragment = new PayFragment();
                                            fragment.setArguments(args);
                                            // Registers this activity, so the password the user
                                            // enters in the fragment ends up in onInputFinish.
                                            fragment.setPaySuccessCallBack(PutForwardActivity.this);
                                            fragment.show(getSupportFragmentManager(), "Pay");

                                        }
                                    });
                                } else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            ToastUtil.showToast(context, "提现失败，请重试！");
                                        }
                                    });
                                }


                            } catch (Exception e) {
                                // A null parse result or status throws here; it is logged and the
                                // user is shown a failure message.
                                e.printStackTrace();
                                ToastUtil.showToast(context, "提现失败，请重试！");
                            }
                        }
                    }

                    @Override
                    public void setHeader(Request.Builder builder) {

                    }
                }, arrayMap);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request 0 is the card picker and request 1 is the add-card screen.
        switch (requestCode) {

            case 0:
                // Only result code 0 with data replaces the chosen card; any other result keeps
                // the current display.
                if (resultCode == 0) {
                    if (data != null) {
                        intent = data;
                        initBank();
                    }
                }
                break;
            case 1:
                // Runs initBank whatever the result, so a card list that is still empty brings the
                // add-card prompt back.
                initBank();
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Called by PayFragment with the entered pay password; it confirms the order created in
     * widgetClick, signing the same four fields it posts, as the create step does.
     */
    @Override
    public void onInputFinish(String password) {

        HashMap<String, String> map = new HashMap<>();
        map.put("appid", Config.appid);
        map.put("user_id", ParamsManager.getInstance().getUser().getUser_id() + "");
        // Uses the id stored by the create-order callback.
        map.put("order_id", orderId);
        map.put("payPassword", password);
        String sign = CommonManager.getSign(map);

        SimpleArrayMap<String, String> arrayMap = new SimpleArrayMap<>();
        arrayMap.put("appid", Config.appid);
        arrayMap.put("user_id",ParamsManager.getInstance().getUser().getUser_id() + "");
        arrayMap.put("order_id", orderId);
        arrayMap.put("payPassword", password);
        arrayMap.put("sign", sign);

        AlertDialogWait.showWait(context, "提现中...");
        HttpOK.postHttpMap(Config.sureWithOrder, new HttpOK.HttpOkCallback() {
            @Override
            public void onFailure(final Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AlertDialogWait.dismiss();
                        ToastUtil.showToast(context, "提现失败，请重试！");
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                AlertDialogWait.dismiss();
                // A non-200 reply only dismisses the wait dialog and leaves the password dialog
                // open.
                if (response.code() == 200) {
                    String s = response.body().string().toString();

                    final OrderWithResultCode code = GsonUtils.toObject(s, OrderWithResultCode.class);
                    try {
                        String status = code.getStatus();
                        final String info = code.getInfo();

                        if (status.equals("y")) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                }
                            });
                        }

                        // Runs for every parsed status, not only "y": it shows the server's info
                        // text, closes the password dialog and finishes the screen.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showToast(context, info);
                                fragment.dismiss();
                                finish();
                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void setHeader(Request.Builder builder) {

            }
        }, arrayMap);
    }
}
