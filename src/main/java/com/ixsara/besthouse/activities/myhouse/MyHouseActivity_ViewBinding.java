/*
 * Connects MyHouseActivity's annotated fields and its click method to views in the layout. The
 * constructor finds each view by id in a source view and assigns it to the activity's field. It
 * registers onViewClicked as the click handler on the two house-type layouts. unbind clears those
 * fields and listeners, and it may only be called once.
 */
package com.ixsara.besthouse.activities.myhouse;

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

public class MyHouseActivity_ViewBinding implements Unbinder {
  private MyHouseActivity target;

  /**
   * Kept so unbind can detach the click listeners it registered on these two layouts.
   */
  private View houseTypeSecondView;
  private View houseTypeRentView;

  public MyHouseActivity_ViewBinding(MyHouseActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public MyHouseActivity_ViewBinding(final MyHouseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when the id is missing or the view is not
    // of the given class.
    target.appTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'appTitleBar'", AppTitleBar.class);
    target.typetabLayout = Utils.findRequiredViewAsType(source, R.id.typetab_layout, "field 'typetabLayout'", TabLayout.class);
    target.houseTypeTv = Utils.findRequiredViewAsType(source, R.id.house_type_tv, "field 'houseTypeTv'", TextView.class);
    target.propertyTypeTv = Utils.findRequiredViewAsType(source, R.id.property_type_tv, "field 'propertyTypeTv'", TextView.class);
    target.contentRv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'contentRv'", EmptyRecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", CommonEmptyView.class);
    target.contentRoot = Utils.findRequiredViewAsType(source, R.id.content_root, "field 'contentRoot'", FrameLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", CusSmartRefreshLayout.class);
    // This view fills a field and also receives clicks; DebouncingOnClickListener drops rapid
    // repeated taps before forwarding to onViewClicked.
    view = Utils.findRequiredView(source, R.id.house_type_second_layout, "field 'houseTypeSecondLayout' and method 'onViewClicked'");
    target.houseTypeSecondLayout = Utils.castView(view, R.id.house_type_second_layout, "field 'houseTypeSecondLayout'", LinearLayout.class);
    houseTypeSecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.house_type_rent_layout, "field 'houseTypeRentLayout' and method 'onViewClicked'");
    target.houseTypeRentLayout = Utils.castView(view, R.id.house_type_rent_layout, "field 'houseTypeRentLayout'", LinearLayout.class);
    houseTypeRentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.houseTypeTabLayout = Utils.findRequiredViewAsType(source, R.id.house_type_tab_layout, "field 'houseTypeTabLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyHouseActivity target = this.target;
    // A second call throws, because target is cleared on the first call.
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

    // Removing the listeners stops these views from calling back into the destroyed activity.
    houseTypeSecondView.setOnClickListener(null);
    houseTypeSecondView = null;
    houseTypeRentView.setOnClickListener(null);
    houseTypeRentView = null;
  }
}
