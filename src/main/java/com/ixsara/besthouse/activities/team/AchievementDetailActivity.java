/*
 * Shows the details of one Customer that arrives as a Parcelable in the launching Intent. launch
 * stores the customer under "extra_customer", and onCreate inflates the layout, binds the view
 * fields and reads the customer back. initView then copies the customer's fields into the text
 * views, rebuilds the audit-log list and highlights the progress steps. mCustomer is the only
 * shared state, and it is set before initView reads it.
 */
package com.ixsara.besthouse.activities.team;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.team.bean.Customer;
import com.rent.zona.commponent.base.BaseActivity;
import com.rent.zona.commponent.views.AppTitleBar;
import com.rent.zona.commponent.views.CommonButton;
import com.rent.zona.commponent.views.OnBackStackListener;

import java.util.List;

public class AchievementDetailActivity extends BaseActivity {

  @BindView(R.id.name_sex_tv) TextView nameSexTv;
  @BindView(R.id.lable_tv) CommonButton lableTv;
  @BindView(R.id.status_tv) TextView statusTv;
  @BindView(R.id.phone_tv) TextView phoneTv;
  @BindView(R.id.housr_attr) TextView housrAttr;
  @BindView(R.id.addr_tv) TextView addrTv;
  @BindView(R.id.progress_log_layout) LinearLayout progressLogLayout;
  @BindView(R.id.progress_layout) LinearLayout progressLayout;
  @BindView(R.id.titlebar) AppTitleBar appTitleBar;
  @BindView(R.id.progress_iv1) ImageView progressIv1;
  @BindView(R.id.progress_tv1) TextView progressTv1;
  @BindView(R.id.line2) View line2;
  @BindView(R.id.progress_iv2) ImageView progressIv2;
  @BindView(R.id.progress_tv2) TextView progressTv2;
  @BindView(R.id.line3) View line3;
  @BindView(R.id.progress_iv3) ImageView progressIv3;
  @BindView(R.id.progress_tv3) TextView progressTv3;
  @BindView(R.id.line4) View line4;
  @BindView(R.id.progress_iv4) ImageView progressIv4;
  @BindView(R.id.progress_tv4) TextView progressTv4;

  /**
   * Set once in onCreate from the Intent extra. initView dereferences it without a null check, so
   * starting the activity without "extra_customer" makes initView throw a NullPointerException.
   */
  Customer mCustomer;

  /**
   * The key must match the one onCreate reads. Because onCreate uses getParcelableExtra, Customer
   * has to be Parcelable for the value to come back.
   */
  public static void launch(Context mContext, Customer customer) {
    Intent intent = new Intent(mContext, AchievementDetailActivity.class);
    intent.putExtra("extra_customer", customer);
    mContext.startActivity(intent);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_achievement_detail);
    // Binding has to follow setContentView, because the views are looked up in the inflated
    // layout. Until this call every @BindView field is null.
    ButterKnife.bind(this);

    mCustomer = getIntent().getParcelableExtra("extra_customer");
    initView();
  }

  private void initView() {
    appTitleBar.setBackListener(new OnBackStackListener() {
      @Override public boolean onBackStack() {
        finish();
        return false;
      }
    });
    appTitleBar.setTitle("业绩详情");
    nameSexTv.setText(mCustomer.getUser() + "  " + mCustomer.getSex());
    lableTv.setText(mCustomer.getHouseType());
    phoneTv.setText(mCustomer.getPhone());
    housrAttr.setText(mCustomer.getHouseTitle());
    statusTv.setText(mCustomer.getStatus());
    addrTv.setText(mCustomer.getHouseTitle());
    initProgressLogView(mCustomer.getUserAuditLogs());
    // Falls through so that every step up to the current one is marked
    switch (mCustomer.getNumberStatus()) {
      case 4:
        line4.setSelected(true);
        progressIv4.setSelected(true);
        progressTv4.setSelected(true);
      case 3:
        line3.setSelected(true);
        progressIv3.setSelected(true);
        progressTv3.setSelected(true);
      case 2:
        line2.setSelected(true);
        progressIv2.setSelected(true);
        progressTv2.setSelected(true);
      // The first step has no connecting line before it, so only its icon and text are selected.
      case 1:
        progressIv1.setSelected(true);
        progressTv1.setSelected(true);
    }
  }

  private void initProgressLogView(List<Customer.UserAuditLogsBean> beans) {
    // Clearing first means a repeated call replaces the rows instead of appending a second copy of
    // them.
    progressLogLayout.removeAllViews();
    // A null or empty log list leaves the layout with no rows.
    if (beans == null || beans.isEmpty()) {
      return;
    }
    for (int i = 0; i < beans.size(); i++) {
      Customer.UserAuditLogsBean bean = beans.get(i);
      // Each log entry becomes one TextView that shows its time, three spaces, then its audit
      // status. The color is opaque ARGB gray.
      TextView textView = new TextView(this);
      textView.setTextColor(0xff666666);
      textView.setText(bean.getTime() + "   " + bean.getAuditStatus());
      progressLogLayout.addView(textView);
    }
  }
}
