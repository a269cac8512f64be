/*
 * Connects AddPreparationCustomerActivity's view fields to views found under a source view and
 * sends clicks on four of them to its onViewClicked. The one-argument constructor searches the
 * activity's window decor view. unbind may run only once: it clears every bound field and detaches
 * the four click listeners, and a second call throws.
 */
package com.ixsara.besthouse.ui.custom;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zona.besthouse.R;
import com.rent.zona.commponent.views.AppTitleBar;
import com.rent.zona.commponent.views.ClearableEditText;
import com.rent.zona.commponent.views.CommonButton;

public class AddPreparationCustomerActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private AddPreparationCustomerActivity target;

  /**
   * This field and the three below each keep one clickable view, so unbind can remove its listener
   * later.
   */
  private View view2131297571;

  private View view2131296526;

  private View view2131297637;

  private View view2131297071;

  public AddPreparationCustomerActivity_ViewBinding(AddPreparationCustomerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddPreparationCustomerActivity_ViewBinding(final AddPreparationCustomerActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the view is missing or of another type; the description
    // string names the field for that error.
    target.baobeiLoupanTv = Utils.findRequiredViewAsType(source, R.id.baobei_loupan_tv, "field 'baobeiLoupanTv'", TextView.class);
    target.daikanTimeTv = Utils.findRequiredViewAsType(source, R.id.daikan_time_tv, "field 'daikanTimeTv'", TextView.class);
    target.customerNameEt = Utils.findRequiredViewAsType(source, R.id.customer_name_et, "field 'customerNameEt'", ClearableEditText.class);
    // A clickable view is found once, cast to the field's type, and then stored so its listener
    // can be detached in unbind.
    view = Utils.findRequiredView(source, R.id.daoru_kehu_layout, "field 'daoruKehuLayout' and method 'onViewClicked'");
    target.daoruKehuLayout = Utils.castView(view, R.id.daoru_kehu_layout, "field 'daoruKehuLayout'", LinearLayout.class);
    view2131297571 = view;
    // Clicks go through the library's debouncing listener before reaching onViewClicked; the same
    // wiring repeats for each clickable view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.customerPhoneEt = Utils.findRequiredViewAsType(source, R.id.customer_phone_et, "field 'customerPhoneEt'", ClearableEditText.class);
    target.viewPhone = Utils.findRequiredViewAsType(source, R.id.view_phone, "field 'viewPhone'", CheckBox.class);
    target.sexNan = Utils.findRequiredViewAsType(source, R.id.sex_nan, "field 'sexNan'", RadioButton.class);
    target.sexNv = Utils.findRequiredViewAsType(source, R.id.sex_nv, "field 'sexNv'", RadioButton.class);
    target.doNameEt = Utils.findRequiredViewAsType(source, R.id.do_name_et, "field 'doNameEt'", ClearableEditText.class);
    target.doPhoneEt = Utils.findRequiredViewAsType(source, R.id.do_phone_et, "field 'doPhoneEt'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
    target.sure = Utils.castView(view, R.id.sure, "field 'sure'", CommonButton.class);
    view2131296526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loupan_layout, "field 'loupanLayout' and method 'onViewClicked'");
    target.loupanLayout = Utils.castView(view, R.id.loupan_layout, "field 'loupanLayout'", LinearLayout.class);
    view2131297637 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_layout, "field 'timeLayout' and method 'onViewClicked'");
    target.timeLayout = Utils.castView(view, R.id.time_layout, "field 'timeLayout'", LinearLayout.class);
    view2131297071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last two fields are plain lookups with no click handling.
    target.sexRg = Utils.findRequiredViewAsType(source, R.id.sex_rg, "field 'sexRg'", RadioGroup.class);
    target.appTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'appTitleBar'", AppTitleBar.class);
  }

  @Override
  public void unbind() {
    AddPreparationCustomerActivity target = this.target;
    // A repeated call fails at once instead of nulling fields and listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer refers to its views.
    target.baobeiLoupanTv = null;
    target.daikanTimeTv = null;
    target.customerNameEt = null;
    target.daoruKehuLayout = null;
    target.customerPhoneEt = null;
    target.viewPhone = null;
    target.sexNan = null;
    target.sexNv = null;
    target.doNameEt = null;
    target.doPhoneEt = null;
    target.sure = null;
    target.loupanLayout = null;
    target.timeLayout = null;
    target.sexRg = null;
    target.appTitleBar = null;

    // Removing the listeners drops the views' references back to the activity through the click
    // handlers.
    view2131297571.setOnClickListener(null);
    view2131297571 = null;
    view2131296526.setOnClickListener(null);
    view2131296526 = null;
    view2131297637.setOnClickListener(null);
    view2131297637 = null;
    view2131297071.setOnClickListener(null);
    view2131297071 = null;
  }
}
