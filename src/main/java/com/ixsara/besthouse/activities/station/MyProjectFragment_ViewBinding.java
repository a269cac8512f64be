/*
 * Binds MyProjectFragment's view fields to views found by id under the given root and sends clicks
 * on the two house-type layouts to onViewClicked. Each lookup throws if the id is missing or the
 * view has the wrong type, so the layout must contain all eleven views. The two clickable views
 * are kept so unbind can remove their listeners. unbind nulls every field and can run only once; a
 * second call throws IllegalStateException.
 */
package com.ixsara.besthouse.activities.station;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zona.besthouse.R;
import com.google.android.material.tabs.TabLayout;
import com.rent.zona.commponent.views.AppTitleBar;
import com.rent.zona.commponent.views.CommonEmptyView;
import com.rent.zona.commponent.views.CusSmartRefreshLayout;
import com.rent.zona.commponent.views.EmptyRecyclerView;

public class MyProjectFragment_ViewBinding implements Unbinder {
  private MyProjectFragment target;

  /**
   * The second-hand layout, kept so unbind can clear its click listener.
   */
  private View view7f09023f;

  /**
   * The rent layout, kept for the same reason.
   */
  private View view7f09023d;

  public MyProjectFragment_ViewBinding(final MyProjectFragment target, View source) {
    this.target = target;

    View view;
    target.appTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'appTitleBar'", AppTitleBar.class);
    target.typetabLayout = Utils.findRequiredViewAsType(source, R.id.typetab_layout, "field 'typetabLayout'", TabLayout.class);
    target.houseTypeTv = Utils.findRequiredViewAsType(source, R.id.house_type_tv, "field 'houseTypeTv'", TextView.class);
    target.propertyTypeTv = Utils.findRequiredViewAsType(source, R.id.property_type_tv, "field 'propertyTypeTv'", TextView.class);
    target.contentRv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'contentRv'", EmptyRecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", CommonEmptyView.class);
    target.contentRoot = Utils.findRequiredViewAsType(source, R.id.content_root, "field 'contentRoot'", FrameLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", CusSmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.house_type_second_layout, "field 'houseTypeSecondLayout' and method 'onViewClicked'");
    target.houseTypeSecondLayout = Utils.castView(view, R.id.house_type_second_layout, "field 'houseTypeSecondLayout'", LinearLayout.class);
    view7f09023f = view;
    // DebouncingOnClickListener drops repeated clicks that come too close together before passing
    // the view on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.house_type_rent_layout, "field 'houseTypeRentLayout' and method 'onViewClicked'");
    target.houseTypeRentLayout = Utils.castView(view, R.id.house_type_rent_layout, "field 'houseTypeRentLayout'", LinearLayout.class);
    view7f09023d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a field is bound here; this layout is the popup's anchor and has no click handler.
    target.houseTypeTabLayout = Utils.findRequiredViewAsType(source, R.id.house_type_tab_layout, "field 'houseTypeTabLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyProjectFragment target = this.target;
    // Clearing target first makes any later call fail here instead of binding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appTitleBar = null;
    target.typetabLayout = null;
    target.houseTypeTv = null;
    target.propertyTypeTv = null;
    target.contentRv = null;
    target.empty = null;
    target.contentRoot = null;
    target.smartRefreshLayout = null;
    target.houseTypeSecondLayout = null;
    target.houseTypeRentLayout = null;
    target.houseTypeTabLayout = null;

    // Removing the listeners stops the views from holding a reference to the fragment through
    // them.
    view7f09023f.setOnClickListener(null);
    view7f09023f = null;
    view7f09023d.setOnClickListener(null);
    view7f09023d = null;
  }
}
