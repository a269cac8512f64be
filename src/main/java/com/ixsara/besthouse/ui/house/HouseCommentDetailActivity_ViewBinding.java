/*
 * Connects HouseCommentDetailActivity's annotated fields and click handler to views under a root
 * view. The reply box, the list and the refresh layout are looked up by id and assigned to the
 * activity, and the finish button calls onViewClicked. unbind reverses this and may run only once.
 */
package com.ixsara.besthouse.ui.house;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zona.besthouse.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HouseCommentDetailActivity_ViewBinding implements Unbinder {
  private HouseCommentDetailActivity target;

  private View wanchengOkView;

  public HouseCommentDetailActivity_ViewBinding(HouseCommentDetailActivity target) {
    // With no root given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public HouseCommentDetailActivity_ViewBinding(final HouseCommentDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.newPwdEditText = Utils.findRequiredViewAsType(source, R.id.newPwd_editText, "field 'newPwdEditText'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSrl'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.wancheng_ok, "method 'onViewClicked'");
    wanchengOkView = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    HouseCommentDetailActivity target = this.target;
    // The target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newPwdEditText = null;
    target.mRecyclerView = null;
    target.mSrl = null;

    wanchengOkView.setOnClickListener(null);
    wanchengOkView = null;
  }
}
