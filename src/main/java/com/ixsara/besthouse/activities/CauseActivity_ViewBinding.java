/*
 * Binds CauseActivity's title bar, edit text and button by id, and forwards button clicks to
 * onViewClicked through a debouncing listener. The one-argument constructor searches the window's
 * decor view. unbind clears every bound field and the click listener. A second call to unbind
 * throws IllegalStateException because target is already null.
 */
package com.ixsara.besthouse.activities;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zona.besthouse.R;
import com.rent.zona.commponent.views.AppTitleBar;
import com.rent.zona.commponent.views.ClearableEditText;

public class CauseActivity_ViewBinding implements Unbinder {
  private CauseActivity target;

  /**
   * Kept so that unbind can detach the click listener from the same view.
   */
  private View causerBtnView;

  @UiThread
  public CauseActivity_ViewBinding(CauseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CauseActivity_ViewBinding(final CauseActivity target, View source) {
    this.target = target;

    View view;
    target.causerEt = Utils.findRequiredViewAsType(source, R.id.causer_et, "field 'causerEt'", ClearableEditText.class);
    // Required lookups throw when the id is absent from the layout, so a layout without causer_btn
    // fails at bind time.
    view = Utils.findRequiredView(source, R.id.causer_btn, "field 'causerBtn' and method 'onViewClicked'");
    target.causerBtn = Utils.castView(view, R.id.causer_btn, "field 'causerBtn'", Button.class);
    causerBtnView = view;
    // The debouncing listener drops rapid repeated clicks, which limits duplicate Audit requests
    // from one tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mAppTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mAppTitleBar'", AppTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CauseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind fail at the null check above.
    this.target = null;

    target.causerEt = null;
    target.causerBtn = null;
    target.mAppTitleBar = null;

    causerBtnView.setOnClickListener(null);
    causerBtnView = null;
  }
}
