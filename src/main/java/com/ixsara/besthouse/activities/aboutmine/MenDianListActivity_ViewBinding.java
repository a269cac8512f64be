/*
 * Binds MenDianListActivity's view fields to the views in its layout and routes clicks on the back
 * frame to onViewClicked. The one-argument constructor searches the window's decor view. unbind
 * nulls every field and detaches the click listener, and it may be called only once.
 */
package com.ixsara.besthouse.activities.aboutmine;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zona.besthouse.R;
import com.rent.zona.commponent.views.CommonEmptyView;
import com.rent.zona.commponent.views.EmptyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MenDianListActivity_ViewBinding implements Unbinder {
  private MenDianListActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View backFrameLayoutView;

  public MenDianListActivity_ViewBinding(MenDianListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MenDianListActivity_ViewBinding(final MenDianListActivity target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the click handler, so the error text names both; a
    // missing view fails here.
    view = Utils.findRequiredView(source, R.id.back_frameLayout, "field 'backFrameLayout' and method 'onViewClicked'");
    target.backFrameLayout = Utils.castView(view, R.id.back_frameLayout, "field 'backFrameLayout'", FrameLayout.class);
    backFrameLayoutView = view;
    // DebouncingOnClickListener ignores clicks that arrive too close together, so a quick double
    // tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", EditText.class);
    target.myToolbar2 = Utils.findRequiredViewAsType(source, R.id.myToolbar2, "field 'myToolbar2'", Toolbar.class);
    target.contentRv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'contentRv'", EmptyRecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", CommonEmptyView.class);
    target.contentRoot = Utils.findRequiredViewAsType(source, R.id.content_root, "field 'contentRoot'", FrameLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MenDianListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backFrameLayout = null;
    target.searchEt = null;
    target.myToolbar2 = null;
    target.contentRv = null;
    target.empty = null;
    target.contentRoot = null;
    target.smartRefreshLayout = null;

    // Removing the listener drops its reference to target.
    backFrameLayoutView.setOnClickListener(null);
    backFrameLayoutView = null;
  }
}
