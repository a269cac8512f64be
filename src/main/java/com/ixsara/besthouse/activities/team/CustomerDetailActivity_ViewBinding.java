/*
 * Binds the fourteen views of CustomerDetailActivity to their ids and clears them again in unbind.
 * The title bar is not among them; the activity finds it itself with findViewById. The
 * one-argument constructor searches the window's decor view. The two-argument form searches any
 * given root.
 */
package com.ixsara.besthouse.activities.team;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zona.besthouse.R;
import com.rent.zona.commponent.views.CommonButton;

public class CustomerDetailActivity_ViewBinding implements Unbinder {
  private CustomerDetailActivity target;

  public CustomerDetailActivity_ViewBinding(CustomerDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. A missing id, or a view of a different class, throws an
   * IllegalStateException that names the field, so the layout must provide all fourteen ids.
   */
  public CustomerDetailActivity_ViewBinding(CustomerDetailActivity target, View source) {
    this.target = target;

    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    // Both the level and type labels must be CommonButton views in the layout, or this cast check
    // fails.
    target.levelLableTv = Utils.findRequiredViewAsType(source, R.id.level_lable_tv, "field 'levelLableTv'", CommonButton.class);
    target.typeLableTv = Utils.findRequiredViewAsType(source, R.id.type_lable_tv, "field 'typeLableTv'", CommonButton.class);
    target.yixiangAreaTv = Utils.findRequiredViewAsType(source, R.id.yixiang_area_tv, "field 'yixiangAreaTv'", TextView.class);
    target.customerCodeTv = Utils.findRequiredViewAsType(source, R.id.customer_code_tv, "field 'customerCodeTv'", TextView.class);
    target.yixiangSizeTv = Utils.findRequiredViewAsType(source, R.id.yixiang_size_tv, "field 'yixiangSizeTv'", TextView.class);
    target.houseOrientationTv = Utils.findRequiredViewAsType(source, R.id.house_orientation_tv, "field 'houseOrientationTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.budgetTv = Utils.findRequiredViewAsType(source, R.id.budget_tv, "field 'budgetTv'", TextView.class);
    target.houseTypeTv = Utils.findRequiredViewAsType(source, R.id.house_type_tv, "field 'houseTypeTv'", TextView.class);
    target.propertyTv = Utils.findRequiredViewAsType(source, R.id.property_tv, "field 'propertyTv'", TextView.class);
    target.requestTv = Utils.findRequiredViewAsType(source, R.id.request_tv, "field 'requestTv'", TextView.class);
    target.agentNameTv = Utils.findRequiredViewAsType(source, R.id.agent_name_tv, "field 'agentNameTv'", TextView.class);
    target.agentPhoneTv = Utils.findRequiredViewAsType(source, R.id.agent_phone_tv, "field 'agentPhoneTv'", TextView.class);
  }

  @Override
  public void unbind() {
    // unbind works only once. target is cleared before the views, so a second call throws, and
    // afterwards the activity's fields are all null.
    CustomerDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.levelLableTv = null;
    target.typeLableTv = null;
    target.yixiangAreaTv = null;
    target.customerCodeTv = null;
    target.yixiangSizeTv = null;
    target.houseOrientationTv = null;
    target.phoneTv = null;
    target.budgetTv = null;
    target.houseTypeTv = null;
    target.propertyTv = null;
    target.requestTv = null;
    target.agentNameTv = null;
    target.agentPhoneTv = null;
  }
}
