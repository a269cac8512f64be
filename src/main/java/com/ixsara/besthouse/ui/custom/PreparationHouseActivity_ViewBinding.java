/*
 * Fills the six annotated view fields of PreparationHouseActivity from its view tree and clears
 * them again on unbind. Each lookup goes through Utils.findRequiredViewAsType, which throws an
 * error naming the field if the id is missing or the view has another type, so the layout must
 * contain all six ids with matching types.
 */
package com.ixsara.besthouse.ui.custom;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zona.besthouse.R;
import com.rent.zona.commponent.views.AppTitleBar;
import com.rent.zona.commponent.views.ClearableEditText;
import com.rent.zona.commponent.views.EmptyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PreparationHouseActivity_ViewBinding implements Unbinder {
  private PreparationHouseActivity target;

  @UiThread
  public PreparationHouseActivity_ViewBinding(PreparationHouseActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set when this constructor is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreparationHouseActivity_ViewBinding(PreparationHouseActivity target, View source) {
    this.target = target;

    target.appTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'appTitleBar'", AppTitleBar.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", ClearableEditText.class);
    target.contentRv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'contentRv'", EmptyRecyclerView.class);
    target.contentRoot = Utils.findRequiredViewAsType(source, R.id.content_root, "field 'contentRoot'", FrameLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.save = Utils.findRequiredViewAsType(source, R.id.save, "field 'save'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreparationHouseActivity target = this.target;
    // Unbinding works only once: target is cleared before the fields, so a second call throws
    // instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.appTitleBar = null;
    target.searchEt = null;
    target.contentRv = null;
    target.contentRoot = null;
    target.smartRefreshLayout = null;
    target.save = null;
  }
}
