/*
 * Binds the three views of a ChoosePop.ViewHolder from the inflated popup layout and clears them
 * again on unbind.
 */
package com.ixsara.besthouse.widget;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zona.besthouse.R;

public class ChoosePop$ViewHolder_ViewBinding implements Unbinder {
  private ChoosePop.ViewHolder target;

  public ChoosePop$ViewHolder_ViewBinding(ChoosePop.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, so a layout
    // mismatch fails here at construction.
    target.customer_choose_recyclerView = Utils.findRequiredViewAsType(source, R.id.customer_choose_recyclerView, "field 'customer_choose_recyclerView'", RecyclerView.class);
    target.popup_clear_button = Utils.findRequiredViewAsType(source, R.id.popup_clear_button, "field 'popup_clear_button'", Button.class);
    target.popup_sure_button = Utils.findRequiredViewAsType(source, R.id.popup_sure_button, "field 'popup_sure_button'", Button.class);
  }

  @Override
  public void unbind() {
    ChoosePop.ViewHolder target = this.target;
    // A second unbind throws, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customer_choose_recyclerView = null;
    target.popup_clear_button = null;
    target.popup_sure_button = null;
  }
}
