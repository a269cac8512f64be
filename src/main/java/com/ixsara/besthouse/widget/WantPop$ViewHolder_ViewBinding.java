/*
 * Binds the clear and confirm buttons of WantPop.ViewHolder to views in the popup layout, failing
 * through ButterKnife's Utils if an id is absent or not a Button. unbind nulls both fields and the
 * stored target, so a second unbind throws IllegalStateException.
 */
package com.ixsara.besthouse.widget;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zona.besthouse.R;

public class WantPop$ViewHolder_ViewBinding implements Unbinder {
  private WantPop.ViewHolder target;

  public WantPop$ViewHolder_ViewBinding(WantPop.ViewHolder target, View source) {
    this.target = target;

    target.popup_clear_button = Utils.findRequiredViewAsType(source, R.id.popup_clear_button, "field 'popup_clear_button'", Button.class);
    target.popup_sure_button = Utils.findRequiredViewAsType(source, R.id.popup_sure_button, "field 'popup_sure_button'", Button.class);
  }

  @Override
  public void unbind() {
    WantPop.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.popup_clear_button = null;
    target.popup_sure_button = null;
  }
}
