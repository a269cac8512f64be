/*
 * Finds the four views that the activity marks with @BindView inside a root view and stores them
 * into its fields, and unbind sets those fields back to null.
 */
package com.ixsara.besthouse.ui.custom;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zona.besthouse.R;
import com.google.android.material.tabs.TabLayout;
import com.rent.zona.commponent.views.AppTitleBar;
import com.rent.zona.commponent.views.ClearableEditText;

public class PreparationLookActivity_ViewBinding implements Unbinder {
  private PreparationLookActivity target;

  public PreparationLookActivity_ViewBinding(PreparationLookActivity target) {
    // With no root given, the lookup searches the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PreparationLookActivity_ViewBinding(PreparationLookActivity target, View source) {
    this.target = target;

    // A required lookup fails with an exception naming the field if the id is missing or the view
    // has another type.
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", ClearableEditText.class);
    target.mAppTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mAppTitleBar'", AppTitleBar.class);
    target.typetabLayout = Utils.findRequiredViewAsType(source, R.id.typetab_layout, "field 'typetabLayout'", TabLayout.class);
    target.reviewpassTabLayout = Utils.findRequiredViewAsType(source, R.id.reviewpass_tab_layout, "field 'reviewpassTabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    PreparationLookActivity target = this.target;
    // The target is cleared on the first call, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEt = null;
    target.mAppTitleBar = null;
    target.typetabLayout = null;
    target.reviewpassTabLayout = null;
  }
}
