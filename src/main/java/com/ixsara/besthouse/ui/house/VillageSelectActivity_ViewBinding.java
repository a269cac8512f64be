/*
 * Binds six views of the village selection screen (title bar, search field, list, empty view,
 * content frame and refresh layout) to fields of VillageSelectActivity by resource id, and clears
 * them again on unbind. The one-argument constructor searches the window's decor view and hands
 * off to the two-argument one. unbind can run only once per binding, because it nulls the stored
 * target and a second call then throws.
 */
package com.ixsara.besthouse.ui.house;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zona.besthouse.R;
import com.rent.zona.commponent.views.AppTitleBar;
import com.rent.zona.commponent.views.ClearableEditText;
import com.rent.zona.commponent.views.CommonEmptyView;
import com.rent.zona.commponent.views.EmptyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VillageSelectActivity_ViewBinding implements Unbinder {
  private VillageSelectActivity target;

  public VillageSelectActivity_ViewBinding(VillageSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VillageSelectActivity_ViewBinding(VillageSelectActivity target, View source) {
    this.target = target;

    // Each lookup throws if no view with that id exists under source, or if it is not of the
    // requested class, so a layout without any of these six ids fails here.
    target.appTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'appTitleBar'", AppTitleBar.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", ClearableEditText.class);
    target.contentRv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'contentRv'", EmptyRecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", CommonEmptyView.class);
    target.contentRoot = Utils.findRequiredViewAsType(source, R.id.content_root, "field 'contentRoot'", FrameLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    VillageSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind call hits the check above
    // rather than touching the activity again.
    this.target = null;

    target.appTitleBar = null;
    target.searchEt = null;
    target.contentRv = null;
    target.empty = null;
    target.contentRoot = null;
    target.smartRefreshLayout = null;
  }
}
