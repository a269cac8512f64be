/*
 * Shows one commission entry and lets the user apply for or cancel its settlement. init picks the
 * entry from SaveCommand's per-tab lists using the "position" and "typeId" intent extras, fills
 * the text views, marks the four-step progress bar from the numeric status and lists any audit
 * logs. widgetClick handles the back, apply and cancel buttons; each request button opens a
 * confirm dialog and then POSTs appid, user id, preparation rule id and a sign. Both click paths
 * read commissionUser, so init must set it first. The "sqjy" preference file ties the two flows
 * together: apply writes the rule id into it, cancel removes it, and init reads it to grey out the
 * apply button.
 */
package com.ixsara.besthouse.activities.abouthome.commission;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.collection.SimpleArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.mylibrary.http.HttpOK;
import com.example.mylibrary.utils.Gson.GsonUtils;
import com.example.mylibrary.utils.ShareUtil;
import com.example.mylibrary.utils.ToastUtil.ToastUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.adapter.abouthome.newhouse.CommissionDetailAdapter;
import com.ixsara.besthouse.bean.SaveCommand;
import com.ixsara.besthouse.bean.mine.MyCommissionResultCode;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.manager.CommonManager;
import com.ixsara.besthouse.manager.ParamsManager;
import com.ixsara.besthouse.ui.base.BaseHouseActivity;
import com.ixsara.besthouse.ui.base.ViewInjectLayout;
import com.ixsara.besthouse.utils.ToolbarHelper;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

@ViewInjectLayout(value = R.layout.activity_commission_detail)
public class CommissionDetailActivityBase extends BaseHouseActivity {

    private Toolbar toolbar;
    private FrameLayout backFrameLayout;
    private TextView customerName;
    private TextView customerGender;
    private TextView house_type;
    private TextView jindu;
    private TextView phoneNumber;

    private TextView houseName;
    private TextView money_tv;
    private TextView houseTitle_tv;

    /**
     * Icons of the four progress steps, in order. Each step's icon, its label in the matching *_tv
     * field and the line leading out of it are selected together in init's switch.
     */
    private ImageView buy_iv;
    private ImageView sign_iv;
    private ImageView sqjy_iv;
    private ImageView yjy_iv;

    private  TextView buy_tv;
    private TextView sign_tv;
    private TextView sqjy_tv;
    private TextView yjy_tv;

    /**
     * Connectors between consecutive steps. Three lines join four steps, so the last step has no
     * line after it.
     */
    private View buy_line;
    private View sign_line;
    private View sqjy_line;
    private Button cancel_bt;
    private Button sure_bt;
    private RecyclerView status_rv;
    /**
     * The entry shown on this screen, set once in init. Both request dialogs read its preparation
     * rule id, and that id is also the key in the "sqjy" preference file.
     */
    private MyCommissionResultCode.DataBean.UserListBean commissionUser;

    @Override
    public void widgetClick(View v) {
        // Only the three views registered in initWidget reach this switch; any other id falls
        // through and does nothing.
        switch (v.getId()){
            case R.id.back_frameLayout:
                finish();
                break;
            case R.id.cancel_bt:
                // The cancel request is sent only from the positive button. The negative button
                // has a null listener, so it just closes the dialog.
                final AlertDialog.Builder dialog1 = new AlertDialog.Builder(this);
                dialog1.setNegativeButton("取消", null);
                dialog1.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The same three fields go into two maps. The HashMap only feeds
                        // CommonManager.getSign, while the SimpleArrayMap carries those fields
                        // plus the resulting sign as the POST body. A field added to one map has
                        // to be added to the other so the sign is derived from what is sent.
                        HashMap<String, String> params = new HashMap<>();
                        params.put("appid", Config.appid);
                        params.put("user_id", ((ParamsManager.getInstance().getUser()).getUser_id()) + "");
                        params.put("preparation_rule_id", commissionUser.getPreparation_rule_id() + "");
                        String sign = CommonManager.getSign(params);
                        SimpleArrayMap<String, String> params1 = new SimpleArrayMap<String, String>();
                        params1.put("appid", Config.appid);
                        params1.put("user_id", ((ParamsManager.getInstance().getUser()).getUser_id()) + "");
                        params1.put("preparation_rule_id", commissionUser.getPreparation_rule_id() + "");
                        params1.put("sign", sign);
                        // Toasts and finish are posted with runOnUiThread because the response may
                        // arrive off the main thread.
                        HttpOK.postHttpMap(Config.cancelCommission, new HttpOK.HttpOkCallback() {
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
                                // A non-200 status is dropped with no toast, and the screen stays
                                // open.
                                if (200 == (response.code())) {
                                    String result = response.body().string();
                                    JSONObject jsonObject = GsonUtils.toJsonObject(result.toString());
                                    try {
                                        // "y" marks success and drops this commission's apply
                                        // flag. In either case the runnable below shows the
                                        // server's info text and closes the screen.
                                        if (jsonObject.getString("status").equals("y")) {
                                            getSharedPreferences("sqjy", MODE_PRIVATE).edit().remove(commissionUser.getPreparation_rule_id() + "").apply();
                                            finish();
                                        }
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    ToastUtil.showToast(context, jsonObject.getString("info"));
                                                    finish();
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            // No extra request headers are added; the apply request below does the
                            // same.
                            @Override
                            public void setHeader(Request.Builder builder) {

                            }
                        }, params1);
                    }
                });
                dialog1.setMessage("取消结佣？");
                dialog1.create().show();
                break;
            case R.id.sure_bt:
                // Blocks a second application once the "sqjy" preference file holds this
                // commission's rule id. The check only applies when init loaded the file, which
                // happens only when the entry has audit logs; otherwise sqjy stays null and the
                // dialog opens.
                if(sqjy!=null&&sqjy.containsKey(commissionUser.getPreparation_rule_id() + "")){
                    // Returns silently, with no toast or dialog, once this entry has been marked
                    // as applied.
                    return;
                }
                final AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                dialog.setNegativeButton("取消", null);
                dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Built the same way as the cancel request: a sign over the HashMap, then
                        // the SimpleArrayMap with the sign as the body.
                        HashMap<String, String> params = new HashMap<>();
                        params.put("appid", Config.appid);
                        params.put("user_id", ParamsManager.getInstance().getUser().getUser_id() + "");
                        params.put("preparation_rule_id", commissionUser.getPreparation_rule_id() + "");
                        String sign=CommonManager.getSign(params);
                        SimpleArrayMap<String, String> params1 = new SimpleArrayMap<String, String>();
                        params1.put("appid", Config.appid);
                        params1.put("user_id", ParamsManager.getInstance().getUser().getUser_id() + "");
                        params1.put("preparation_rule_id", commissionUser.getPreparation_rule_id() + "");
                        params1.put("sign",sign);
                        HttpOK.postHttpMap(Config.applyCommission, new HttpOK.HttpOkCallback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showToast(context,"网络请求失败，请检查！");
                                    }
                                });
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                // As with cancel, a non-200 status gives the user no feedback.
                                if(200==(response.code())){
                                    String result = response.body().string();
                                    JSONObject jsonObject =GsonUtils.toJsonObject(result.toString());
                                    try {
                                        // Only a "y" status records the apply flag. Any other
                                        // status still shows the server's info text and closes the
                                        // screen.
                                        if(jsonObject.getString("status").equals("y")){
                                            SimpleArrayMap<String, String> data=new SimpleArrayMap<>();
                                            data.put(commissionUser.getPreparation_rule_id() + "","yes");
                                            // Keyed by the rule id, so only this commission counts
                                            // as applied; see the checks in widgetClick and init.
                                            ShareUtil.SaveData(context,"sqjy",data);
                                            // Greys the button right away. A later visit gets its
                                            // grey styling, a different drawable and text colour,
                                            // from init instead.
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    sure_bt.setBackgroundResource(R.drawable.round_rectangle_gray1_bg);
                                                }
                                            });
                                        }
                                        // Runs whether or not the status was "y", so the screen
                                        // closes after every parsed 200 response.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    ToastUtil.showToast(context,jsonObject.getString("info"));
                                                    finish();
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            @Override
                            public void setHeader(Request.Builder builder) {

                            }
                        },params1);

                    }
                });
                dialog.setMessage("申请结佣？");
                dialog.create().show();
                break;
        }
    }

    /**
     * Only stores view references; values and listeners are set later in init and initWidget,
     * which dereference these fields.
     */
    @Override
    public void initView() {
        toolbar = (Toolbar) $(com.luck.picture.lib.R.id.toolbar);
        backFrameLayout = (FrameLayout) $(R.id.back_frameLayout);
        customerName = (TextView) $(R.id.customerName);
        customerGender = (TextView) $(R.id.customerGender);
        house_type = (TextView) $(R.id.house_type);
        jindu = (TextView) $(R.id.jindu);
        phoneNumber = (TextView) $(R.id.phoneNumber);
        houseName = (TextView) $(R.id.houseName);
        money_tv = (TextView) $(R.id.money_tv);
        houseTitle_tv = (TextView) $(R.id.houseTitle_tv);

        buy_iv = (ImageView) $(R.id.buy_iv);
        sign_iv = (ImageView) $(R.id.sign_iv);
        sqjy_iv = (ImageView) $(R.id.sqjy_iv);
        yjy_iv = (ImageView) $(R.id.yjy_iv);

        buy_tv = (TextView) $(R.id.buy_tv);
        sign_tv = (TextView) $(R.id.sign_tv);
        sqjy_tv = (TextView) $(R.id.sqjy_tv);
        yjy_tv = (TextView) $(R.id.yjy_tv);

        buy_line = $(R.id.buy_line);
        sign_line = $(R.id.sign_line);
        sqjy_line = $(R.id.sqjy_line);
        cancel_bt = (Button) $(R.id.cancel_bt);
        sure_bt = (Button) $(R.id.sure_bt);
        status_rv = (RecyclerView) $(R.id.status_rv);
    }

    /**
     * Contents of the "sqjy" preference file, keyed by preparation rule id as a string. It stays
     * null unless init found audit logs for the entry.
     */
    private Map<String, ?> sqjy;
    @Override
    public void init() {
        ToolbarHelper.addMiddleTitle(context, "佣金详情", toolbar);
        Intent intent = getIntent();
        // A missing extra falls back to index 0. The position indexes the list of the tab given
        // by typeId (0 新房, 1 二手房, 2 租房).
        int position = intent.getIntExtra("position", 0);
        int typeId = intent.getIntExtra("typeId", 0);
        // Any typeId other than 1 or 2 selects the new-house list. position must index an existing
        // element of the chosen list.
        commissionUser = (typeId == 1 ? SaveCommand.getCommissionUserEsfList() : typeId == 2 ? SaveCommand.getCommissionUserZfList() : SaveCommand.getCommissionUserXfList()).get(position);
        String user = commissionUser.getUser();
        String sex = commissionUser.getSex();
        String houseType = commissionUser.getHouseType();
        String status = commissionUser.getStatus();
        String phone = commissionUser.getPhone();
        String houseTitle = commissionUser.getHouseTitle();
        String money = commissionUser.getMoney();
        int numberStatus = commissionUser.getNumberStatus();

        customerName.setText(user);
        customerGender.setText(sex);
        house_type.setText(houseType);
        jindu.setText(status);
        phoneNumber.setText(phone);
        houseName.setText(houseTitle);
        // The amount is shown with a 万 suffix, e.g. a money string "120" becomes "120万".
        money_tv.setText(money + "万");
        houseTitle_tv.setText(houseTitle);

        // Each status selects its own step plus every earlier step and the lines between them. For
        // example, 3 selects the buy, sign and sqjy icons and labels and buy_line and sign_line,
        // but not sqjy_line. A value outside 1 to 4 leaves the whole bar unselected.
        switch (numberStatus){
            case 1:
                buy_iv.setSelected(true);
                buy_tv.setSelected(true);
                break;
            case 2:
                buy_iv.setSelected(true);
                buy_tv.setSelected(true);
                buy_line.setSelected(true);
                sign_iv.setSelected(true);
                sign_tv.setSelected(true);
                break;
            case 3:
                buy_iv.setSelected(true);
                buy_tv.setSelected(true);
                buy_line.setSelected(true);
                sign_iv.setSelected(true);
                sign_tv.setSelected(true);
                sign_line.setSelected(true);
                sign_line.setSelected(true);
                sqjy_iv.setSelected(true);
                sqjy_tv.setSelected(true);
                break;
            case 4:
                buy_iv.setSelected(true);
                buy_tv.setSelected(true);
                buy_line.setSelected(true);
                sign_iv.setSelected(true);
                sign_tv.setSelected(true);
                sign_line.setSelected(true);
                sqjy_iv.setSelected(true);
                sqjy_tv.setSelected(true);
                sqjy_line.setSelected(true);
                yjy_iv.setSelected(true);
                yjy_tv.setSelected(true);
                break;

        }
        // Audit logs decide both whether the status list is shown and whether the apply flag is
        // loaded. A null or empty list hides the RecyclerView and skips reading "sqjy".
        List<MyCommissionResultCode.DataBean.UserListBean.UserAuditLogsBean> userAuditLogs = commissionUser.getUserAuditLogs();
        if(userAuditLogs!=null&&userAuditLogs.size()!=0){
            initRv(userAuditLogs);
            sqjy = ShareUtil.GetDataAll(context, "sqjy");
            // An entry whose rule id is already stored gets the grey background and dark text,
            // matching the check in widgetClick that blocks a second apply.
            if(null!=sqjy&&sqjy.containsKey(commissionUser.getPreparation_rule_id() + "")){
                sure_bt.setBackgroundResource(R.drawable.round_rectangle_gray_bg);
                sure_bt.setTextColor(getResources().getColor(R.color.dark));
            }
        }else {
            status_rv.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the audit logs in a vertical list through CommissionDetailAdapter. It is called only
     * from init, and only with a non-empty list.
     */
    private void initRv(List<MyCommissionResultCode.DataBean.UserListBean.UserAuditLogsBean> userAuditLogs) {
        status_rv.setLayoutManager(new LinearLayoutManager(context));
        CommissionDetailAdapter adapter=new CommissionDetailAdapter(context);
        adapter.setList(userAuditLogs);
        status_rv.setAdapter(adapter);
    }

    /**
     * Routes taps on the back frame and both buttons to widgetClick through this activity as the
     * listener.
     */
    @Override
    public void initWidget() {
        backFrameLayout.setOnClickListener(this);
        sure_bt.setOnClickListener(this);
        cancel_bt.setOnClickListener(this);
    }
}
