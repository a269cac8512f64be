/*
 * Shows one customer's details, which it loads from the server by id on a pull-to-refresh base
 * activity. launch puts the id under "customer_id", and onCreate reads it back, binds the views
 * and sets up the title bar. getCusContentView names the content layout. refresh requests
 * myCustomerDetail for mCustomerId, fills the label chips and each labeled row, then reports
 * onLoadSuccess. On an error it reports onLoadFailed instead.
 */
package com.ixsara.besthouse.activities.team;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.team.bean.CustomerDetailBean;
import com.ixsara.besthouse.net.CommonServiceFactory;
import com.rent.zona.commponent.base.pullrefresh.PullToRefreshBaseActivity;
import com.rent.zona.commponent.views.AppTitleBar;
import com.rent.zona.commponent.views.CommonButton;
import com.rent.zona.commponent.views.OnBackStackListener;

public class CustomerDetailActivity extends PullToRefreshBaseActivity<Object> {

  @BindView(R.id.name_tv) TextView nameTv;
  @BindView(R.id.level_lable_tv) CommonButton levelLableTv;
  @BindView(R.id.type_lable_tv) CommonButton typeLableTv;
  @BindView(R.id.yixiang_area_tv) TextView yixiangAreaTv;
  @BindView(R.id.customer_code_tv) TextView customerCodeTv;
  @BindView(R.id.yixiang_size_tv) TextView yixiangSizeTv;
  @BindView(R.id.house_orientation_tv) TextView houseOrientationTv;
  @BindView(R.id.phone_tv) TextView phoneTv;
  @BindView(R.id.budget_tv) TextView budgetTv;
  @BindView(R.id.house_type_tv) TextView houseTypeTv;
  @BindView(R.id.property_tv) TextView propertyTv;
  @BindView(R.id.request_tv) TextView requestTv;
  @BindView(R.id.agent_name_tv) TextView agentNameTv;
  @BindView(R.id.agent_phone_tv) TextView agentPhoneTv;

  /**
   * Reads as 0 when the Intent has no "customer_id" extra, and that 0 is then sent as the id.
   */
  private int mCustomerId;

  public static void launch(Context mContext, int customerId) {
    Intent intent = new Intent(mContext, CustomerDetailActivity.class);
    intent.putExtra("customer_id", customerId);
    mContext.startActivity(intent);
  }

  @Override protected int getLayoutResId() {
    return -1;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // This binds right after super.onCreate with no setContentView in this class. Every bound id
    // must already be in the view tree when super.onCreate returns, or the binding throws.
    ButterKnife.bind(this);
    mCustomerId = getIntent().getIntExtra("customer_id", 0);

    // The title bar is not a bound field, so it is looked up here directly.
    AppTitleBar titleBar = findViewById(R.id.titlebar);
    titleBar.setTitle("客户详情");
    titleBar.setBackListener(new OnBackStackListener() {
      @Override public boolean onBackStack() {
        finish();
        return false;
      }
    });
  }

  @Override public int getCusContentView() {
    return R.layout.activity_customer_detail_team;
  }

  @Override protected void refresh() {
    sendRequest(CommonServiceFactory.getInstance().commonService().myCustomerDetail(mCustomerId),
        response -> {
          // data must be a CustomerDetailBean, or this line throws ClassCastException.
          CustomerDetailBean customer = response.data;
          nameTv.setText(customer.getName());
          // A null or empty grade hides the label. Otherwise the label is shown again explicitly,
          // so a later refresh that brings a grade undoes an earlier hide.
          if (TextUtils.isEmpty(customer.getGrade())) {
            levelLableTv.setVisibility(View.GONE);
          } else {
            levelLableTv.setText(customer.getGrade());
            levelLableTv.setVisibility(View.VISIBLE);
          }
          typeLableTv.setText(customer.getType());
          // Each row formats the left_gray_right_black string resource with a label as the first
          // argument and the customer's value as the second. Html.fromHtml then turns the markup
          // into styled text, and the remaining rows repeat the same pattern.
          yixiangAreaTv.setText(Html.fromHtml(
              String.format(getResources().getString(R.string.left_gray_right_black), "意向区域",
                  customer.getRegion())));
          phoneTv.setText(Html.fromHtml(
              String.format(getResources().getString(R.string.left_gray_right_black), "联系电话",
                  customer.getCustomer_tel())));
          customerCodeTv.setText(Html.fromHtml(
              String.format(getResources().getString(R.string.left_gray_right_black), "客户编号",
                  customer.getNumber())));
          budgetTv.setText(Html.fromHtml(
              String.format(getResources().getString(R.string.left_gray_right_black), "购房预算",
                  customer.getBudget())));
          yixiangSizeTv.setText(Html.fromHtml(
              String.format(getResources().getString(R.string.left_gray_right_black), "意向面积",
                  customer.getArea())));
          houseTypeTv.setText(Html.fromHtml(
              String.format(getResources().getString(R.string.left_gray_right_black), "意向户型",
                  customer.getLayout())));
          houseOrientationTv.setText(Html.fromHtml(
              String.format(getResources().getString(R.string.left_gray_right_black), "房屋朝向",
                  customer.getOrientation())));
          propertyTv.setText(Html.fromHtml(
              String.format(getResources().getString(R.string.left_gray_right_black), "物业类型",
                  customer.getProperty_type())));
          requestTv.setText(Html.fromHtml(
              String.format(getResources().getString(R.string.left_gray_right_black), "装修要求",
                  customer.getRenovate())));
          agentNameTv.setText(Html.fromHtml(
              String.format(getResources().getString(R.string.left_gray_right_black), "经纪人姓名",
                  customer.getPart_name())));
          agentPhoneTv.setText(Html.fromHtml(
              String.format(getResources().getString(R.string.left_gray_right_black), "经纪人电话",
                  customer.getPart_tel())));

          // The views are filled directly above, so no data is handed to the base class.
          onLoadSuccess(null);
        }, error -> onLoadFailed(error));
  }
}
