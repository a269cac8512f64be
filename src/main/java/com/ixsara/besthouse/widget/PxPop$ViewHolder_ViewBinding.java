/*
 * Binds the five sort-option TextViews of PxPop.ViewHolder from a view tree and clears them again
 * in unbind. ButterKnife.bind, called in the holder's constructor, finds this class by its name.
 */
package com.ixsara.besthouse.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zona.besthouse.R;

public class PxPop$ViewHolder_ViewBinding implements Unbinder {
  private PxPop.ViewHolder target;

  public PxPop$ViewHolder_ViewBinding(PxPop.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView, so the layout must
    // hold all five ids.
    target.lowToHigh_tv = Utils.findRequiredViewAsType(source, R.id.lowToHigh_tv, "field 'lowToHigh_tv'", TextView.class);
    target.higtToLow_tv = Utils.findRequiredViewAsType(source, R.id.higtToLow_tv, "field 'higtToLow_tv'", TextView.class);
    target.ceeateTime_tv = Utils.findRequiredViewAsType(source, R.id.ceeateTime_tv, "field 'ceeateTime_tv'", TextView.class);
    target.default_tv = Utils.findRequiredViewAsType(source, R.id.default_tv, "field 'default_tv'", TextView.class);
    target.orderByTime_tv = Utils.findRequiredViewAsType(source, R.id.orderByTime_tv, "field 'orderByTime_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    PxPop.ViewHolder target = this.target;
    // target doubles as the bound flag: it becomes null after the first unbind, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lowToHigh_tv = null;
    target.higtToLow_tv = null;
    target.ceeateTime_tv = null;
    target.default_tv = null;
    target.orderByTime_tv = null;
  }
}
