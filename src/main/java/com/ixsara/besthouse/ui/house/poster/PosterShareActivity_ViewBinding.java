/*
 * Binds back_frameLayout and toolbar onto PosterShareActivity and gives the back view and the
 * three share views debounced click listeners. Each listener forwards the view to onViewClicked,
 * whose switch picks the action by view id. The four clickable views are kept privately so unbind
 * can detach their listeners. unbind clears the activity fields and may run only once.
 */
package com.ixsara.besthouse.ui.house.poster;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zona.besthouse.R;

public class PosterShareActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a second unbind throw.
   */
  private PosterShareActivity target;

  private View view7f09005d;

  private View view7f0904e7;

  private View view7f0904e9;

  private View view7f0904e8;

  public PosterShareActivity_ViewBinding(PosterShareActivity target) {
    // Searches the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PosterShareActivity_ViewBinding(final PosterShareActivity target, View source) {
    this.target = target;

    View view;
    // The back view is both stored on the activity and given a click listener, so its lookup text
    // names the field and the method.
    view = Utils.findRequiredView(source, R.id.back_frameLayout, "field 'backFrameLayout' and method 'onViewClicked'");
    target.backFrameLayout = Utils.castView(view, R.id.back_frameLayout, "field 'backFrameLayout'", FrameLayout.class);
    view7f09005d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, com.luck.picture.lib.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The share views only get listeners; these private fields are their only reference here.
    view = Utils.findRequiredView(source, R.id.share_pyq, "method 'onViewClicked'");
    view7f0904e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_wx, "method 'onViewClicked'");
    view7f0904e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_qq, "method 'onViewClicked'");
    view7f0904e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PosterShareActivity target = this.target;
    // A repeated unbind throws rather than being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backFrameLayout = null;
    target.toolbar = null;

    // Detaching each listener drops the anonymous classes that capture the activity.
    view7f09005d.setOnClickListener(null);
    view7f09005d = null;
    view7f0904e7.setOnClickListener(null);
    view7f0904e7 = null;
    view7f0904e9.setOnClickListener(null);
    view7f0904e9 = null;
    view7f0904e8.setOnClickListener(null);
    view7f0904e8 = null;
  }
}
