/*
 * Binds TakeLookActivity's four view fields and routes clicks on the submit button and the time
 * row to its onViewClicked. The constructor looks up each required view in the given root, casts
 * it and assigns the field, attaching a DebouncingOnClickListener to the two clickable views. The
 * single-argument form uses the window's decor view as the root. unbind clears the same fields and
 * listeners.
 */
package com.ixsara.besthouse.activities.abouthome.reportandseeing;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zona.besthouse.R;

public class TakeLookActivity_ViewBinding implements Unbinder {
  private TakeLookActivity target;

  /**
   * Kept so unbind can detach the listeners after the activity's fields are cleared.
   */
  private View submitBtView;
  private View timeRlView;

  @UiThread
  public TakeLookActivity_ViewBinding(TakeLookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakeLookActivity_ViewBinding(final TakeLookActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing, so the layout must
    // contain every bound id.
    view = Utils.findRequiredView(source, R.id.submit_bt, "field 'submitBt' and method 'onViewClicked'");
    target.submitBt = Utils.castView(view, R.id.submit_bt, "field 'submitBt'", Button.class);
    submitBtView = view;
    // ButterKnife's debouncing ignores a tap that arrives while a previous one is still pending,
    // so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_rl, "field 'timeRl' and method 'onViewClicked'");
    target.timeRl = Utils.castView(view, R.id.time_rl, "field 'timeRl'", RelativeLayout.class);
    timeRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.picRv = Utils.findRequiredViewAsType(source, R.id.pic_rv, "field 'picRv'", RecyclerView.class);
    target.time_tv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'time_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    TakeLookActivity target = this.target;
    // A second call to unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.submitBt = null;
    target.timeRl = null;
    target.picRv = null;
    target.time_tv = null;

    submitBtView.setOnClickListener(null);
    submitBtView = null;
    timeRlView.setOnClickListener(null);
    timeRlView = null;
  }
}
