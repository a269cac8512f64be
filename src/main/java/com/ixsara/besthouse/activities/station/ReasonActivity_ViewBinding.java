/*
 * Binds a ReasonActivity's reason field, title bar and confirm button to its fields, and routes
 * confirm clicks to onViewClicked. The one-argument constructor searches the activity's decor
 * view, so it must run after the content view is set. Each required lookup throws if its id is
 * missing. unbind undoes all of this and may run only once.
 */
package com.ixsara.besthouse.activities.station;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zona.besthouse.R;
import com.rent.zona.commponent.views.AppTitleBar;
import com.rent.zona.commponent.views.CommonButton;

public class ReasonActivity_ViewBinding implements Unbinder {
  private ReasonActivity target;

  private View view7f0902c1;

  public ReasonActivity_ViewBinding(ReasonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReasonActivity_ViewBinding(final ReasonActivity target, View source) {
    this.target = target;

    View view;
    target.reasonEt = Utils.findRequiredViewAsType(source, R.id.reason_et, "field 'reasonEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
    target.sure = Utils.castView(view, R.id.sure, "field 'sure'", CommonButton.class);
    view7f0902c1 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // first, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.appTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'appTitleBar'", AppTitleBar.class);
  }

  @Override
  public void unbind() {
    ReasonActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind throws here instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reasonEt = null;
    target.sure = null;
    target.appTitleBar = null;

    view7f0902c1.setOnClickListener(null);
    view7f0902c1 = null;
  }
}
