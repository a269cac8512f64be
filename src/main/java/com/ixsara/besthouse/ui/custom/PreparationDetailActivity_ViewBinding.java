/*
 * Connects PreparationDetailActivity's bound view fields to views under a root and wires the
 * submit button and phone row to its onViewClicked. The constructor looks up every view and keeps
 * the two clickable ones so unbind() can detach their listeners. unbind() nulls every field and
 * listener and may run only once; a second call throws.
 */
package com.ixsara.besthouse.ui.custom;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zona.besthouse.R;
import com.rent.zona.commponent.views.CommonListItemView;

public class PreparationDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); null marks the binding as released.
   */
  private PreparationDetailActivity target;

  /**
   * Holds the phone row so unbind() can remove its listener.
   */
  private View view7f0903d7;

  /**
   * Holds the submit button for the same reason.
   */
  private View view7f090521;

  /**
   * Searches the window's decor view, so the activity's content must already be set.
   */
  public PreparationDetailActivity_ViewBinding(PreparationDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PreparationDetailActivity_ViewBinding(final PreparationDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type; the quoted text
    // names the field in that error.
    target.nameSexTv = Utils.findRequiredViewAsType(source, R.id.name_sex_tv, "field 'nameSexTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.gradeCiv = Utils.findRequiredViewAsType(source, R.id.grade_civ, "field 'gradeCiv'", CommonListItemView.class);
    target.addrTv = Utils.findRequiredViewAsType(source, R.id.addr_tv, "field 'addrTv'", TextView.class);
    target.lookIv = Utils.findRequiredViewAsType(source, R.id.look_iv, "field 'lookIv'", ImageView.class);
    target.lookTv = Utils.findRequiredViewAsType(source, R.id.look_tv, "field 'lookTv'", TextView.class);
    // Lines are bound as plain View, so no type check applies.
    target.buyLine = Utils.findRequiredView(source, R.id.buy_line, "field 'buyLine'");
    target.buyIv = Utils.findRequiredViewAsType(source, R.id.buy_iv, "field 'buyIv'", ImageView.class);
    target.buyTv = Utils.findRequiredViewAsType(source, R.id.buy_tv, "field 'buyTv'", TextView.class);
    target.signLine = Utils.findRequiredView(source, R.id.sign_line, "field 'signLine'");
    target.signIv = Utils.findRequiredViewAsType(source, R.id.sign_iv, "field 'signIv'", ImageView.class);
    target.signTv = Utils.findRequiredViewAsType(source, R.id.sign_tv, "field 'signTv'", TextView.class);
    target.settlementLine = Utils.findRequiredView(source, R.id.settlement_line, "field 'settlementLine'");
    target.settlementIv = Utils.findRequiredViewAsType(source, R.id.settlement_iv, "field 'settlementIv'", ImageView.class);
    target.settlementTv = Utils.findRequiredViewAsType(source, R.id.settlement_tv, "field 'settlementTv'", TextView.class);
    target.progressLogLayout = Utils.findRequiredViewAsType(source, R.id.progress_log_layout, "field 'progressLogLayout'", LinearLayout.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progressLayout'", LinearLayout.class);
    target.addCustomerDynamic = Utils.findRequiredViewAsType(source, R.id.add_customer_dynamic, "field 'addCustomerDynamic'", CommonListItemView.class);
    target.customerDynamicRv = Utils.findRequiredViewAsType(source, R.id.customer_dynamic_rv, "field 'customerDynamicRv'", RecyclerView.class);
    // One lookup serves both the field and the click target, so the message names both.
    view = Utils.findRequiredView(source, R.id.submit_bt, "field 'submit_bt' and method 'onViewClicked'");
    target.submit_bt = Utils.castView(view, R.id.submit_bt, "field 'submit_bt'", Button.class);
    view7f090521 = view;
    // Drops rapid repeat clicks, then forwards the view to onViewClicked, which switches on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_layout, "field 'phoneLayout' and method 'onViewClicked'");
    target.phoneLayout = Utils.castView(view, R.id.phone_layout, "field 'phoneLayout'", LinearLayout.class);
    view7f0903d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PreparationDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameSexTv = null;
    target.phoneTv = null;
    target.gradeCiv = null;
    target.addrTv = null;
    target.lookIv = null;
    target.lookTv = null;
    target.buyLine = null;
    target.buyIv = null;
    target.buyTv = null;
    target.signLine = null;
    target.signIv = null;
    target.signTv = null;
    target.settlementLine = null;
    target.settlementIv = null;
    target.settlementTv = null;
    target.progressLogLayout = null;
    target.progressLayout = null;
    target.addCustomerDynamic = null;
    target.customerDynamicRv = null;
    target.submit_bt = null;
    target.phoneLayout = null;

    // Removing the listeners stops the views from calling into the activity after unbinding.
    view7f090521.setOnClickListener(null);
    view7f090521 = null;
    view7f0903d7.setOnClickListener(null);
    view7f0903d7 = null;
  }
}
