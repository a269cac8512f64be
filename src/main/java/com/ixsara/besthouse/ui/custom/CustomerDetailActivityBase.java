/*
 * Shows one customer's record from SaveCommand's in-memory customer list, picked by the list
 * position passed in the "key" extra, and offers edit, call and delete actions on it. init reads
 * that position and calls initCustomerDetailRecyclerView, which fills the header views and the
 * detail grid and keeps the record's tel, name and id in fields. widgetClick later relies on those
 * fields: the id goes to the edit screen and into the delete request, and the tel goes into the
 * call intent. Deleting posts a signed form to Config.delCstomer and closes the screen when the
 * reply's status is "y". init and initWidget both use views that initView must already have bound.
 */
package com.ixsara.besthouse.ui.custom;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.collection.SimpleArrayMap;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.mylibrary.http.HttpOK;
import com.example.mylibrary.utils.Gson.GsonUtils;
import com.example.mylibrary.utils.StringUtil;
import com.example.mylibrary.utils.ToastUtil.ToastUtil;
import com.example.mylibrary.weidgt.dialog.AlertDialogWait;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.adapter.aboutcustomer.CustomerDetailAdapter;
import com.ixsara.besthouse.adapter.aboutcustomer.CustomerDetailBean;
import com.ixsara.besthouse.adapter.aboutcustomer.CustomerFollowAdapter;
import com.ixsara.besthouse.adapter.aboutcustomer.CustomerFollowBean;
import com.ixsara.besthouse.bean.SaveCommand;
import com.ixsara.besthouse.bean.customer.customerResultCode;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.entity.UserEntity;
import com.ixsara.besthouse.manager.CommonManager;
import com.ixsara.besthouse.manager.ParamsManager;
import com.ixsara.besthouse.ui.base.BaseHouseActivity;
import com.ixsara.besthouse.ui.base.ViewInjectLayout;
import com.ixsara.besthouse.utils.ToolbarHelper;
import com.ixsara.besthouse.utils.permission.MPermissionUtils;
import com.ixsara.besthouse.widget.MenDianDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

@ViewInjectLayout(R.layout.activity_customer_detail)
public class CustomerDetailActivityBase extends BaseHouseActivity {


    private RecyclerView customer_detail_recyclerView;
    private RelativeLayout call_relative;
    private TextView delete;
    /**
     * groupTitle and name start empty so that, when ParamsManager has no user, follow_time shows
     * blanks instead of the text null.
     */
    private String groupTitle="";
    private String name="";
    /**
     * phone, customer_name and follow are filled from the selected record in
     * initCustomerDetailRecyclerView and stay null if that entry is null.
     */
    private String phone;
    private String customer_name;
    private RecyclerView customer_follow_recyclerView;
    private FrameLayout backFrameLayout;
    private FrameLayout edit_fl;
    private TextView wantArea_tv;
    private TextView level_tv;
    private TextView houseType_tv;
    private TextView userName_tv;
    private TextView userName_tv2;
    private TextView userNumber_tv;
    private TextView follow_info;
    private TextView follow_time;
    private Toolbar toolbar;
    private String follow;

    @Override
    public void widgetClick(View v) {
        // Each case matches a view whose click listener initWidget sets; any other id is ignored.
        switch (v.getId()){
            case R.id.edit_fl:
                // The edit screen gets the customer's record id under "userId", not the list
                // position this screen was opened with.
                Intent intent=new Intent(context,AddCustomerActivityBase.class);
                Bundle bundle=new Bundle();
                bundle.putInt("userId",id);
                intent.putExtras(bundle);
                startActivity(intent,bundle);
                break;
            case R.id.back_frameLayout:
                finish();
                break;
            case R.id.call_relative:
               // The call is made only after the user confirms in this dialog; the prompt joins
               // the name and number with no separator between them.
               final  MenDianDialog callDialog=new MenDianDialog(this);

                callDialog.show();

                callDialog.setCanceledOnTouchOutside(true);

                callDialog.setTitleText("拨打电话");
                callDialog.setINfoText("是否联系:"+customer_name+phone);
                callDialog.setLeftButton("否", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callDialog.dismiss();
                    }
                });
                callDialog.setRightButton("是", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Request code 1 asks for CALL_PHONE; on a grant the number is called
                        // directly with ACTION_CALL rather than opened in the dialer.
                        MPermissionUtils.requestPermissionsResult(CustomerDetailActivityBase.this, 1, new String[]{"android.permission.CALL_PHONE",},
                                new MPermissionUtils.OnPermissionListener() {
                                    @Override
                                    public void onPermissionGranted() {
                                        Intent localIntent = new Intent();
                                        localIntent.setAction("android.intent.action.CALL");
                                        localIntent.setData(Uri.parse("tel:" + phone));
                                        startActivity(localIntent);
                                        // The dialog closes only after the call intent is started;
                                        // on a denial it stays open behind the tips dialog.
                                        callDialog.dismiss();
                                    }

                                    @Override
                                    public void onPermissionDenied() {
                                        MPermissionUtils.showTipsDialog(CustomerDetailActivityBase.this);
                                    }
                                });
                    }
                });

                break;
            case R.id.delete:
               final MenDianDialog deleteDialog=new MenDianDialog(this);
                deleteDialog.show();

                deleteDialog.setCanceledOnTouchOutside(true);

                deleteDialog.setTitleText("确认删除");
                deleteDialog.setINfoText("是否确认删除？");
                deleteDialog.setLeftButton("否", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteDialog.dismiss();
                    }
                });
                deleteDialog.setRightButton("是", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The sign is computed from exactly the appid and id entries, and the same
                        // two values are sent again beside it, so both maps must carry identical
                        // values.
                        Map<String, Object> key = new HashMap();
                        key.put("appid", Config.appid);
                        // The int id is sent as text, e.g. 42 becomes "42".
                        key.put("id", id+"");
                        String sign = CommonManager.getSign(key);
                        SimpleArrayMap<String, Object> keyValuesMap = new SimpleArrayMap<>();
                        keyValuesMap.put("appid", Config.appid);
                        keyValuesMap.put("id", id + "");
                        keyValuesMap.put("sign", sign);
                        // The wait dialog is shown before the request; the failure path and every
                        // response dismiss it on the UI thread.
                        AlertDialogWait.showWait(context, "删除中...");
                        HttpOK.postHttpMap(Config.delCstomer, new HttpOK.HttpOkCallback() {
                            @Override
                            public void setHeader(Request.Builder builder) {
                            }

                            @Override
                            public void onFailure(Call call, IOException e) {
                                // UI work in these callbacks is posted with runOnUiThread rather
                                // than done in place.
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

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        AlertDialogWait.dismiss();
                                    }
                                });
                                // Only an HTTP 200 reply has its body parsed; any other code just
                                // shows that code in a toast.
                                if(response.code()==200) {
                                    customerResultCode resultCode=null;

                                    // The body text is read once here and handed to Gson as a
                                    // customerResultCode.
                                    resultCode = GsonUtils.toObject(response.body().string().toString(),customerResultCode.class);
                                    // If parsing yields null or the status field is missing, the
                                    // exception is only printed and no toast is shown.
                                    try {
                                        String status = resultCode.getStatus();
                                        resultCode.getInfo();
                                        // Only the exact status "y" counts as success; any other
                                        // value shows the delete-failed toast.
                                        if(status.equals("y")){
                                           runOnUiThread(new Runnable() {
                                               @Override
                                               public void run() {
                                                   ToastUtil.showToast(context,"删除成功");
                                               }
                                           });
                                           // After a successful delete the detail screen closes
                                           // and returns to whatever screen opened it.
                                           finish();
                                        }else{
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ToastUtil.showToast(context,"删除失败");
                                                }
                                            });
                                        }
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                }else{
                                   runOnUiThread(new Runnable() {
                                       @Override
                                       public void run() {
                                           // For example, a 500 reply shows "服务器响应500".
                                           ToastUtil.showToast(context,"服务器响应"+response.code());
                                       }
                                   });
                                }

                            }
                        }, keyValuesMap);
                    }


                });
                break;
            default:
                break;
        }
    }

    @Override
    public void initView() {
        // $ looks views up in the layout set by @ViewInjectLayout, so each cast must match that
        // view's type in the layout.
        toolbar = (Toolbar) $(R.id.toolbar);
        delete = (TextView) $(R.id.delete);
        customer_detail_recyclerView=(RecyclerView) $(R.id.customer_detail_recyclerView);
        customer_follow_recyclerView=(RecyclerView) $(R.id.customer_follow_recyclerView);
        edit_fl=(FrameLayout) $(R.id.edit_fl);
        backFrameLayout=(FrameLayout) $(R.id.back_frameLayout);
        wantArea_tv = (TextView) $(R.id.wantArea_tv);
        level_tv = (TextView) $(R.id.level_tv);
        houseType_tv = (TextView) $(R.id.houseType_tv);
        userName_tv= (TextView) $(R.id.userName_tv);
        userName_tv2= (TextView) $(R.id.userName_tv2);
        userNumber_tv= (TextView) $(R.id.userNumber_tv);
        call_relative=(RelativeLayout) $(R.id.call_relative);
        follow_info=(TextView) $(R.id.follow_info);
        follow_time=(TextView) $(R.id.follow_time);
    }
    /**
     * Record id used by the edit and delete actions; it stays 0 if the selected entry is null.
     */
    private int id;
    /**
     * Index into SaveCommand.getCustomerCommandList(), not a customer id.
     */
    private int prosition;
    @Override
    public void init() {
        // The extras bundle must be present; a missing "key" reads as 0, the first record.
        prosition=getIntent().getExtras().getInt("key");
        ToolbarHelper.addMiddleTitle(context,"客户详情",toolbar);
        delete.setVisibility(View.VISIBLE);
         initCustomerDetailRecyclerView(prosition);

    }

    private void initCustomerFollowRecyclerView() {
        CustomerFollowAdapter customerFollowAdapter=new CustomerFollowAdapter(context);
        customer_follow_recyclerView.setLayoutManager(new LinearLayoutManager(context));
        List<CustomerFollowBean> customerFollowBeans=new ArrayList();
        customerFollowBeans.add(new CustomerFollowBean("2018-04-11 09:55:55 ","独立经纪人","张三","报备带看"));
        customerFollowBeans.add(new CustomerFollowBean("2018-04-11 09:55:55 ","独立经纪人","张三","录入客户"));
        customerFollowAdapter.setList(customerFollowBeans);
        customer_follow_recyclerView.setAdapter(customerFollowAdapter);
        customer_follow_recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Copies one record into the header views and builds the seven-row detail list from it.
     */
    private void initCustomerDetailRecyclerView(int position) {
        // An index outside the list throws here; a null entry returns early and leaves every view
        // as the layout defines it.
        customerResultCode.data.CustomerCommand customerCommand= SaveCommand.getCustomerCommandList().get(position);
        if(customerCommand==null)return;
        phone=customerCommand.getTel();
        customer_name=customerCommand.getCustomer_name();
        id=customerCommand.getId();
        follow=customerCommand.getSource();
        String type=customerCommand.getType();
        if(!StringUtil.isEmpty(type)){
            // New-home, rental and second-hand types each get their own background and text
            // colour; any other type keeps the layout's default look.
            switch (type){
                case "新房":
                    houseType_tv.setBackgroundColor(Color.parseColor("#200db6e0"));
                    houseType_tv.setTextColor(context.getResources().getColor(R.color.blue));
                    break;
                case "租房":
                    houseType_tv.setBackgroundColor(Color.parseColor("#20f35d14"));
                    houseType_tv.setTextColor(context.getResources().getColor(R.color.orange1));
                    break;
                case "二手房":
                    houseType_tv.setBackgroundColor(Color.parseColor("#2020cf94"));
                    houseType_tv.setTextColor(context.getResources().getColor(R.color.green));
                    break;
            }
        }
        // Values are joined with "" before display, so a null field appears as the text null.
        userName_tv.setText(""+customer_name);
        userName_tv2.setText(""+customer_name);
        wantArea_tv.setText(""+ customerCommand.getRegion());
        level_tv.setText(""+ customerCommand.getGrade());
        // The three grades reuse the same three colour pairs as the house types; an unknown grade
        // keeps the default style.
        if(!StringUtil.isEmpty(customerCommand.getGrade())) {
            switch (customerCommand.getGrade()) {
                case "C级(低价值)":
                    level_tv.setBackgroundColor(Color.parseColor("#20f35d14"));
                    level_tv.setTextColor(context.getResources().getColor(R.color.orange1));
                    break;
                case "B级(一般)":
                    level_tv.setBackgroundColor(Color.parseColor("#2020cf94"));
                    level_tv.setTextColor(context.getResources().getColor(R.color.green));
                    break;
                case "A级(重要)":
                    level_tv.setBackgroundColor(Color.parseColor("#200db6e0"));
                    level_tv.setTextColor(context.getResources().getColor(R.color.blue));
                    break;
            }

        }
        houseType_tv.setText(""+type);
        userNumber_tv.setText(""+customerCommand.getCustomer_tel());
        follow_info.setText(""+follow);
        UserEntity user= ParamsManager.getInstance().getUser();
        if(user!=null){
            groupTitle=user.getGroupTitle();
            name=user.getName();
        }
        // The follow-up line pairs the record's time with the group title and name of the current
        // ParamsManager user.
        follow_time.setText(customerCommand.getTime()+" "+groupTitle+" "+name);
        // Detail items are laid out two per row.
        customer_detail_recyclerView.setLayoutManager(new GridLayoutManager(context,2));
        CustomerDetailAdapter customerDetailAdapter=new CustomerDetailAdapter(context);
        List<CustomerDetailBean> customerDetailBeans=new ArrayList();
          String budget = customerCommand.getBudget();   //1.00-2.00
        // A budget without a "-" and text on both sides is shown as it was stored.
        String  bude=budget == null ? "" : budget;
        String[] split = bude.split("-");
        // For example, "1.00-2.00" splits into "1.00" and "2.00", each is cut at the first dot to
        // "1" and "2", and the result is "1万-2万"; "1.50-3.00" also gives "1万-3万", because the
        // fractions are dropped.
        if (split.length > 1) {
            // The dot is escaped because split takes a regular expression; a bound with no dot is
            // kept whole, so "1-2" gives "1万-2万".
            String[] split1 = split[0].split("\\.");
            String[] split2 = split[1].split("\\.");
            bude=split1[0]+"万-"+split2[0]+"万";
        }

        String area = customerCommand.getArea();
        // The area is expected as "low-high". For example, "80-120" becomes "80㎡-120㎡". An area
        // without a "-" and text on both sides is shown as it was stored.
        String areaf=area == null ? "" : area;
        String[] split3 = areaf.split("-");
        // Only the first two parts are used, so "80-120-150" still gives "80㎡-120㎡".
        if (split3.length > 1) {
            areaf=split3[0]+"㎡"+"-"+split3[1]+"㎡";
        }
        // Rows are always added in this fixed order: number, budget, desired area, layout,
        // orientation, property type and renovation needs.
        customerDetailBeans.add(new CustomerDetailBean("客户编号", ""+customerCommand.getNumber()));
        customerDetailBeans.add(new CustomerDetailBean("购房预算", ""+bude ));
        customerDetailBeans.add(new CustomerDetailBean("意向面积", ""+areaf));
      customerDetailBeans.add(new CustomerDetailBean("意向户型", ""+customerCommand.getLayout()));
      customerDetailBeans.add(new CustomerDetailBean("房屋朝向", ""+customerCommand.getOrientation()));
      customerDetailBeans.add(new CustomerDetailBean("物业类型", ""+customerCommand.getProperty_type()));
      customerDetailBeans.add(new CustomerDetailBean("装修要求", ""+customerCommand.getRenovate()));
       customerDetailAdapter.setList(customerDetailBeans);
        customer_detail_recyclerView.setAdapter(customerDetailAdapter);
    }

    @Override
    public void initWidget() {
        // This activity is the listener for the four views whose ids widgetClick handles.
        edit_fl.setOnClickListener(this);
        backFrameLayout.setOnClickListener(this);
        call_relative.setOnClickListener(this);
        delete.setOnClickListener(this);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
