/*
 * ButterKnife binding for AddCustomerFollowActivity. The constructor looks up each required view
 * by id under the given root, which by default is the window's decor view, and assigns it to the
 * matching field. unbind clears those fields again.
 */
package com.ixsara.besthouse.ui.custom;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zona.besthouse.R;
import com.rent.zona.commponent.views.AppTitleBar;
import com.rent.zona.commponent.views.CommonButton;
import com.rent.zona.commponent.views.CommonListItemView;

public class AddCustomerFollowActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a second unbind finds it null and throws.
   */
  private AddCustomerFollowActivity target;

  public AddCustomerFollowActivity_ViewBinding(AddCustomerFollowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType fails if a view is missing or has another type; the quoted field name
   * is used in that error.
   */
  public AddCustomerFollowActivity_ViewBinding(AddCustomerFollowActivity target, View source) {
    this.target = target;

    target.dateCiv = Utils.findRequiredViewAsType(source, R.id.date_civ, "field 'dateCiv'", CommonListItemView.class);
    target.edittext = Utils.findRequiredViewAsType(source, R.id.edittext, "field 'edittext'", EditText.class);
    target.sure = Utils.findRequiredViewAsType(source, R.id.sure, "field 'sure'", CommonButton.class);
    target.appTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'appTitleBar'", AppTitleBar.class);
  }

  @Override
  public void unbind() {
    AddCustomerFollowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateCiv = null;
    target.edittext = null;
    target.sure = null;
    target.appTitleBar = null;
  }
}
