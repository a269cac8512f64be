/*
 * Binds PosterMakeActivity's view fields to views found under a root view and sends clicks from
 * five views to the activity's onViewClicked. The constructor looks up each view by id, and a
 * required lookup that finds nothing throws. Each clickable view is also kept in a private field
 * so unbind can detach its listener. The one-argument constructor searches the window's decor
 * view, so the layout must already be set. unbind may run only once, and it nulls every activity
 * field the constructor filled.
 */
package com.ixsara.besthouse.ui.house.poster;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zona.besthouse.R;

public class PosterMakeActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; it becomes null in unbind, which is how a repeated unbind is
   * detected.
   */
  private PosterMakeActivity target;

  /**
   * Views that got a click listener, kept only so unbind can remove it; the fl_edit and fl_change
   * views have no activity field, so these references are the only handle on them.
   */
  private View view7f09005d;

  private View view7f0903ab;

  private View view7f0904a1;

  private View view7f0901a6;

  private View view7f0901a2;

  public PosterMakeActivity_ViewBinding(PosterMakeActivity target) {
    // The decor view is the search root, so setContentView must have run first or every required
    // lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public PosterMakeActivity_ViewBinding(final PosterMakeActivity target, View source) {
    this.target = target;

    View view;
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    // The description names both the field and the click method, so an error from a failed lookup
    // points at everything that needed this view.
    view = Utils.findRequiredView(source, R.id.back_frameLayout, "field 'backFrameLayout' and method 'onViewClicked'");
    target.backFrameLayout = Utils.castView(view, R.id.back_frameLayout, "field 'backFrameLayout'", FrameLayout.class);
    view7f09005d = view;
    // Each listener passes the clicked view itself to onViewClicked, which then has to tell the
    // sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok_iv, "field 'okIv' and method 'onViewClicked'");
    target.okIv = Utils.castView(view, R.id.ok_iv, "field 'okIv'", ImageView.class);
    view7f0903ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This toolbar id comes from the picture library's R class rather than the app's, so the
    // layout must use that library's id.
    target.toolbar = Utils.findRequiredViewAsType(source, com.luck.picture.lib.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.posterChangeLinear = Utils.findRequiredViewAsType(source, R.id.poster_change_linear, "field 'posterChangeLinear'", LinearLayout.class);
    target.posterChangeRv = Utils.findRequiredViewAsType(source, R.id.poster_change_rv, "field 'posterChangeRv'", RecyclerView.class);
    target.posterChange_rl = Utils.findRequiredViewAsType(source, R.id.posterChange_rl, "field 'posterChange_rl'", RelativeLayout.class);
    target.choose_linear = Utils.findRequiredViewAsType(source, R.id.choose_linear, "field 'choose_linear'", LinearLayout.class);
    target.posterEditTv = Utils.findRequiredViewAsType(source, R.id.poster_edit_tv, "field 'posterEditTv'", TextView.class);
    target.posterChangeTv = Utils.findRequiredViewAsType(source, R.id.poster_change_tv, "field 'posterChangeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onViewClicked'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", TextView.class);
    view7f0904a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view only needs a listener, so it is neither cast nor stored on the activity.
    view = Utils.findRequiredView(source, R.id.fl_edit, "method 'onViewClicked'");
    view7f0901a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_change, "method 'onViewClicked'");
    view7f0901a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PosterMakeActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the views means any later unbind fails fast even if the rest of this
    // method were interrupted.
    this.target = null;

    target.backIv = null;
    target.backFrameLayout = null;
    target.okIv = null;
    target.toolbar = null;
    target.posterChangeLinear = null;
    target.posterChangeRv = null;
    target.posterChange_rl = null;
    target.choose_linear = null;
    target.posterEditTv = null;
    target.posterChangeTv = null;
    target.save = null;

    // Removing the listeners stops the views from holding anonymous classes that capture the
    // activity.
    view7f09005d.setOnClickListener(null);
    view7f09005d = null;
    view7f0903ab.setOnClickListener(null);
    view7f0903ab = null;
    view7f0904a1.setOnClickListener(null);
    view7f0904a1 = null;
    view7f0901a6.setOnClickListener(null);
    view7f0901a6 = null;
    view7f0901a2.setOnClickListener(null);
    view7f0901a2 = null;
  }
}
