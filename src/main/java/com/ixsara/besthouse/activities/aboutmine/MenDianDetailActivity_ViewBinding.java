/*
 * Connects MenDianDetailActivity's @BindView fields to views found by id under a root view, and
 * routes clicks on the submit button to onViewClicked. The constructor fills every field and fails
 * if a view is missing or has the wrong type. unbind clears the fields and detaches the click
 * listener, and may run only once.
 */
package com.ixsara.besthouse.activities.aboutmine;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zona.besthouse.R;
import com.rent.zona.commponent.views.AppTitleBar;

public class MenDianDetailActivity_ViewBinding implements Unbinder {
  private MenDianDetailActivity target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View submitView;

  public MenDianDetailActivity_ViewBinding(MenDianDetailActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public MenDianDetailActivity_ViewBinding(final MenDianDetailActivity target, View source) {
    this.target = target;

    target.appTitleBar1 = Utils.findRequiredViewAsType(source, R.id.titlebar1, "field 'appTitleBar1'", AppTitleBar.class);
    target.appTitleBar2 = Utils.findRequiredViewAsType(source, R.id.titlebar2, "field 'appTitleBar2'", AppTitleBar.class);
    target.mdmTv = Utils.findRequiredViewAsType(source, R.id.mdm_tv, "field 'mdmTv'", TextView.class);
    target.ssgsTv = Utils.findRequiredViewAsType(source, R.id.ssgs_tv, "field 'ssgsTv'", TextView.class);
    target.numberTv = Utils.findRequiredViewAsType(source, R.id.number_tv, "field 'numberTv'", TextView.class);
    target.dzTv = Utils.findRequiredViewAsType(source, R.id.dz_tv, "field 'dzTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    // The description text only appears in the exception thrown when the view is missing.
    View view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    submitView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a burst of taps
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.submitLinear = Utils.findRequiredViewAsType(source, R.id.submit_linear, "field 'submitLinear'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    MenDianDetailActivity target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appTitleBar1 = null;
    target.appTitleBar2 = null;
    target.mdmTv = null;
    target.ssgsTv = null;
    target.numberTv = null;
    target.dzTv = null;
    target.phoneTv = null;
    target.submit = null;
    target.submitLinear = null;
    target.titleTv = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
