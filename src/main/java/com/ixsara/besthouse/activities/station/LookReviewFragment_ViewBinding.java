/*
 * Connects LookReviewFragment's annotated fields to the views in its layout, and later disconnects
 * them. Each required view is looked up by id and cast to its field's type. unbind nulls every
 * field and can only be called once.
 */
package com.ixsara.besthouse.activities.station;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zona.besthouse.R;
import com.google.android.material.tabs.TabLayout;
import com.rent.zona.commponent.views.AppTitleBar;
import com.rent.zona.commponent.views.CommonEmptyView;
import com.rent.zona.commponent.views.CusSmartRefreshLayout;
import com.rent.zona.commponent.views.EmptyRecyclerView;

/**
 * The fragment's ButterKnife.bind call creates this class and returns it as the Unbinder that
 * onDestroyView calls.
 */
public class LookReviewFragment_ViewBinding implements Unbinder {
  private LookReviewFragment target;

  /**
   * Every view is required, so a missing id or wrong type fails right away here, with the field
   * name in the error message.
   */
  public LookReviewFragment_ViewBinding(LookReviewFragment target, View source) {
    this.target = target;

    target.typetabLayout = Utils.findRequiredViewAsType(source, R.id.typetab_layout, "field 'typetabLayout'", TabLayout.class);
    target.reviewpassTabLayout = Utils.findRequiredViewAsType(source, R.id.reviewpass_tab_layout, "field 'reviewpassTabLayout'", TabLayout.class);
    target.contentRv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'contentRv'", EmptyRecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", CommonEmptyView.class);
    target.contentRoot = Utils.findRequiredViewAsType(source, R.id.content_root, "field 'contentRoot'", FrameLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", CusSmartRefreshLayout.class);
    target.mAppTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mAppTitleBar'", AppTitleBar.class);
  }

  @Override
  public void unbind() {
    LookReviewFragment target = this.target;
    // A second unbind is refused, because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typetabLayout = null;
    target.reviewpassTabLayout = null;
    target.contentRv = null;
    target.empty = null;
    target.contentRoot = null;
    target.smartRefreshLayout = null;
    target.mAppTitleBar = null;
  }
}
