/*
 * Connects the activity's annotated view fields to the views with matching ids under a root view,
 * and sends submit-button clicks to onViewClicked. unbind reverses this by clearing the fields and
 * the listener, and works once per binding.
 */
package com.ixsara.besthouse.ui.house;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zona.besthouse.R;

public class PropertyPreachActivity_ViewBinding implements Unbinder {
  private PropertyPreachActivity target;

  /**
   * Kept so unbind can detach the click listener after the target's button field has been cleared.
   */
  private View btnTjView;

  public PropertyPreachActivity_ViewBinding(PropertyPreachActivity target) {
    // Without an explicit root, lookups search the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PropertyPreachActivity_ViewBinding(final PropertyPreachActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted field name if the id is missing or the view has the wrong
    // type.
    target.houseTitleEt = Utils.findRequiredViewAsType(source, R.id.house_title_et, "field 'houseTitleEt'", EditText.class);
    target.houseTitleIndexTv = Utils.findRequiredViewAsType(source, R.id.house_title_index_tv, "field 'houseTitleIndexTv'", TextView.class);
    target.houseDesEt = Utils.findRequiredViewAsType(source, R.id.house_des_et, "field 'houseDesEt'", EditText.class);
    target.houseDesIndexTv = Utils.findRequiredViewAsType(source, R.id.house_des_index_tv, "field 'houseDesIndexTv'", TextView.class);
    target.picRv = Utils.findRequiredViewAsType(source, R.id.pic_rv, "field 'picRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_tj, "field 'btnTj' and method 'onViewClicked'");
    target.btnTj = Utils.castView(view, R.id.btn_tj, "field 'btnTj'", Button.class);
    btnTjView = view;
    // The debouncing listener drops repeated clicks arriving in quick succession, so one tap
    // starts one submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PropertyPreachActivity target = this.target;
    // A second call throws, because target has already been set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.houseTitleEt = null;
    target.houseTitleIndexTv = null;
    target.houseDesEt = null;
    target.houseDesIndexTv = null;
    target.picRv = null;
    target.btnTj = null;

    // The listener holds the activity through the captured target, so removing it stops the button
    // from keeping the activity reachable.
    btnTjView.setOnClickListener(null);
    btnTjView = null;
  }
}
