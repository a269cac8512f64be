/*
 * Connects HouseCommentListActivity to its layout. It finds the recycler, refresh layout and empty
 * view by id and stores them in the activity's fields, and it wires the btn_ok button to
 * onViewClicked. unbind reverses all of this and may run only once.
 */
package com.ixsara.besthouse.ui.house;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.widget.CommonEmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HouseCommentListActivity_ViewBinding implements Unbinder {
  private HouseCommentListActivity target;

  /**
   * Kept so unbind can take the click listener off btn_ok again.
   */
  private View view7f090090;

  /**
   * Uses the activity's decor view as the root for the view lookups.
   */
  public HouseCommentListActivity_ViewBinding(HouseCommentListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HouseCommentListActivity_ViewBinding(final HouseCommentListActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the view is absent or has the wrong type, naming the field
    // in the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSrl'", SmartRefreshLayout.class);
    target.mEmpty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmpty'", CommonEmptyView.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
    view7f090090 = view;
    // The debouncing listener drops a second click that comes right after the first, so rapid taps
    // open the review form only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    HouseCommentListActivity target = this.target;
    // A second unbind is rejected because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSrl = null;
    target.mEmpty = null;

    // Removing the listener drops its reference to the activity held by the button.
    view7f090090.setOnClickListener(null);
    view7f090090 = null;
  }
}
