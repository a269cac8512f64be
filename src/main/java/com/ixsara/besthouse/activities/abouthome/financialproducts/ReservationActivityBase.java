/*
 * Collects an appointment request for a financial product and posts it to Config.financialApply.
 * initView finds the views that init and initWidget then use, so it has to run before them. init
 * fills a three-column grid of product types from SaveCommand.getProducts(), and widgetClick
 * handles the back button, the submit button and the reply-time picker. The grid click handler
 * sets the flags in list and the picker sets selectInfo. Submit reads both, checks name, phone,
 * product and reply time in that order, and stops at the first failure with a toast. It then sends
 * a signed parameter map and reacts to the server's status.
 */
package com.ixsara.besthouse.activities.abouthome.financialproducts;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.collection.SimpleArrayMap;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.example.mylibrary.http.HttpOK;
import com.example.mylibrary.suspension.SuspensionWindow;
import com.example.mylibrary.utils.Gson.GsonUtils;
import com.example.mylibrary.utils.StringUtil;
import com.example.mylibrary.utils.ToastUtil.ToastUtil;
import com.example.mylibrary.weidgt.dialog.AlertDialogWait;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.adapter.abouthome.financialProducts.ProductsTypeChooseAdapter;
import com.ixsara.besthouse.adapter.abouthome.financialProducts.ProductsTypeChooseBean;
import com.ixsara.besthouse.bean.SaveCommand;
import com.ixsara.besthouse.bean.home.FinancialProductsType;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.manager.CommonManager;
import com.ixsara.besthouse.manager.ParamsManager;
import com.ixsara.besthouse.ui.base.BaseHouseActivity;
import com.ixsara.besthouse.ui.base.ViewInjectLayout;
import com.ixsara.besthouse.utils.ToolbarHelper;
import com.ixsara.besthouse.widget.adapter.BaseRecyclerViewAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

@ViewInjectLayout(R.layout.activity_reservation)
public class ReservationActivityBase extends BaseHouseActivity{
    private FrameLayout backFrameLayout;
    private Toolbar toolbar;
    private RecyclerView products_rv;
    private Button sure_bt;
    private ProductsTypeChooseAdapter adpter;
    /**
     * One bean per product from SaveCommand.getProducts(), in the same order, holding its title, a
     * selected flag and its id as a string; the grid click handler keeps at most one flag true.
     */
    private List<ProductsTypeChooseBean> list;
    private EditText realName_tv;
    private RelativeLayout answerTime_rl;
    private TextView answerTime_tv;
    private EditText phone_et;
    /**
     * Reply time last confirmed in the picker, sent as reply_time; it stays null until the first
     * confirm.
     */
    private String selectInfo;

    @Override
    public void initView() {
        backFrameLayout = (FrameLayout) $(R.id.back_frameLayout);
        toolbar = (Toolbar) $(R.id.toolbar);
        products_rv = (RecyclerView) $(R.id.products_rv);
        sure_bt = (Button) $(R.id.sure_bt);
        realName_tv = (EditText) $(R.id.realName_tv);
        answerTime_rl = (RelativeLayout) $(R.id.answerTime_rl);
        answerTime_tv = (TextView) $(R.id.answerTime_tv);
        phone_et = (EditText) $(R.id.phone_et);
    }

    @Override
    public void init() {
        ToolbarHelper.addMiddleTitle(context, "预约申请", toolbar);
        initProductsRv();
    }

    private void initProductsRv() {
        products_rv.setLayoutManager(new GridLayoutManager(context,3));
        adpter = new ProductsTypeChooseAdapter(context);
        list = new ArrayList<>();

        // Each product becomes an unselected bean whose id is turned into a string with +"", so an
        // id of 7 becomes "7"; with no products the grid is empty and submit always stops at the
        // product-type check.
        List<FinancialProductsType.DataBean> products = SaveCommand.getProducts();
        for (int i = 0; i < products.size(); i++) {
            list.add(new ProductsTypeChooseBean(products.get(i).getTitle(),false,products.get(i).getId()+""));
        }

        adpter.setList(list);
        products_rv.setAdapter(adpter);
        adpter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Clearing every other flag before toggling the clicked one keeps the choice
                // single: with A selected, a click on B clears A and sets B, and a second click on
                // B clears it, leaving nothing chosen.
                for (int i = 0; i < list.size(); i++) {
                    if (i!=position){
                        list.get(i).setFlag(false);
                    }
                }
                list.get(position).setFlag(!list.get(position).getFlag());
                adpter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initWidget() {
        backFrameLayout.setOnClickListener(this);
        sure_bt.setOnClickListener(this);
        answerTime_rl.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()){
            case R.id.back_frameLayout:
                finish();
                break;

            case R.id.sure_bt:
                // The name is trimmed, so input of only spaces counts as empty.
                String name = realName_tv.getText().toString().trim();
                if (StringUtil.isEmpty(name)){
                    ToastUtil.showToast(context,"请输入您的姓名！");
                    return;
                }
                String phone = phone_et.getText().toString().trim();
                // The phone must be non-empty and must also pass CommonManager.matchNumber.
                if (StringUtil.isEmpty(phone)||!CommonManager.matchNumber(phone)){
                    ToastUtil.showToast(context,"请输入正确的电话号码！");
                    return;
                }

                String id = "";
                if (list!=null){
                    // The last flagged bean would win, but the click handler leaves at most one
                    // flagged, so id is the chosen product's id or stays "" when none is chosen,
                    // which the next check rejects.
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getFlag()){
                            id = list.get(i).getId().toString();
                        }
                    }
                }
                if (StringUtil.isEmpty(id)){
                    ToastUtil.showToast(context,"请选择产品类型！");
                    return;
                }

                // selectInfo is set only when a reply time is confirmed in the picker; opening
                // and cancelling it leaves it empty.
                if (StringUtil.isEmpty(selectInfo)){
                    ToastUtil.showToast(context,"请选择希望回复时间！");
                    return;
                }

                // params is used only to compute the sign; signSP repeats the same six entries and
                // adds that sign, so a field added to one map has to be added to the other as
                // well.
                HashMap<String,String> params = new HashMap<>();
                params.put("appid", Config.appid);
                params.put("user_id",ParamsManager.getInstance().getUser().getUser_id()+"");
                params.put("names",name);
                params.put("photo",phone);
                params.put("finance_type_id",id);
                params.put("reply_time",selectInfo);

                String sign = CommonManager.getSign(params);
                SimpleArrayMap signSP = new SimpleArrayMap();
                signSP.put("appid", Config.appid);
                signSP.put("user_id",ParamsManager.getInstance().getUser().getUser_id()+"");
                signSP.put("names",name);
                signSP.put("photo",phone);
                signSP.put("finance_type_id",id);
                signSP.put("reply_time",selectInfo);
                signSP.put("sign",sign);

                // The wait dialog opened here is dismissed at the start of both onFailure and
                // onResponse.
                AlertDialogWait.showWait(context,"申请中...");
                HttpOK.postHttpMap(Config.financialApply, new HttpOK.HttpOkCallback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        AlertDialogWait.dismiss();
                        ToastUtil.showToast(context, "网络异常，申请未提交，请重试！");
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        AlertDialogWait.dismiss();
                        // Only an HTTP 200 body is parsed; any other code is shown in a toast
                        // after the server-response text, so a 500 shows that text followed by
                        // 500.
                        if (response.code() == 200) {
                            JSONObject bean = GsonUtils.toJsonObject(response.body().string().toString());
                            try {
                                // JSONObject.get throws on a missing key, and the casts fail if
                                // the values are not strings; the catch then prints the trace and
                                // no toast appears.
                                String status = (String) bean.get("status");
                                String info = (String) bean.get("info");
                                // Status "y" closes the screen, and any other status keeps it open
                                // so the user can retry; info is toasted in both cases.
                                if (status.equals("y")){
                                    finish();
                                }

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showToast(context,info);
                                    }
                                });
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
                },signSP);

                break;

            case R.id.answerTime_rl:
                // Each tap builds a new window and a new wheel holding three fixed options, shown
                // in list order without wrapping around.
                SuspensionWindow suspensionWindow = new SuspensionWindow(context);
                suspensionWindow.createWindow(0,0,-1,-1);
                View pLayoutView = suspensionWindow.setView(R.layout.popup_answer_time);
                WheelView answerTime_wheelview = pLayoutView.findViewById(R.id.answerTime_wheelview);
                List<String> optionsItems = new ArrayList<>();
                optionsItems.add("尽快");
                optionsItems.add("周一至周五");
                optionsItems.add("周末");
                answerTime_wheelview.setCyclic(false);
                answerTime_wheelview.setTextSize(11);
                answerTime_wheelview.setAdapter(new ArrayWheelAdapter<String>(optionsItems));
                // Opening the picker preselects the first option. selectInfo and the visible label
                // only change on confirm.
                String[] pending = {optionsItems.get(0)};
                answerTime_wheelview.setOnItemSelectedListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int index) {
                        // The wheel reports a zero-based index, so stopping on index 2 makes the
                        // third option pending.
                        pending[0] = optionsItems.get(index);
                    }
                });
                suspensionWindow.PopupWindow();
                pLayoutView.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel only hides the window; selectInfo and the label keep their
                        // previous values.
                        suspensionWindow.hidePopupWindow();
                    }
                });
                pLayoutView.findViewById(R.id.sure_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        suspensionWindow.hidePopupWindow();
                        // Copying pending into both selectInfo and the label means submit sends
                        // exactly the text the user sees.
                        selectInfo = pending[0];
                        answerTime_tv.setText(selectInfo);
                    }
                });
                break;
        }
    }
}
