/*
 * Connects PropertyInfoEditActivity's annotated fields and its click handler to views in its
 * layout. The constructor finds each required view by id in the source view, by default the
 * window's decor view, casts it to the field's type and stores it on the target. It gives the back
 * area and the save button debouncing listeners that call onViewClicked. unbind reverses this and
 * clears the fields and both listeners; it can only run once, and a second call throws.
 */
package com.ixsara.besthouse.ui.house;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zona.besthouse.R;

public class PropertyInfoEditActivity_ViewBinding implements Unbinder {
  private PropertyInfoEditActivity target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners.
   */
  private View backFrameLayoutView;

  private View posterEditSaveBtView;

  public PropertyInfoEditActivity_ViewBinding(PropertyInfoEditActivity target) {
    // The decor view covers the whole window, so every id in the activity's layout can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  public PropertyInfoEditActivity_ViewBinding(final PropertyInfoEditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, using the description text, if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.back_frameLayout, "field 'backFrameLayout' and method 'onViewClicked'");
    target.backFrameLayout = Utils.castView(view, R.id.back_frameLayout, "field 'backFrameLayout'", FrameLayout.class);
    backFrameLayoutView = view;
    // The debouncing listener ignores a click that comes right after another one, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, com.luck.picture.lib.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.timeEt = Utils.findRequiredViewAsType(source, R.id.time_et, "field 'timeEt'", TextView.class);
    target.areaEt = Utils.findRequiredViewAsType(source, R.id.area_et, "field 'areaEt'", EditText.class);
    target.priceEt = Utils.findRequiredViewAsType(source, R.id.price_et, "field 'priceEt'", EditText.class);
    target.huxingEt = Utils.findRequiredViewAsType(source, R.id.huxing_et, "field 'huxingEt'", EditText.class);
    target.mianjiEt = Utils.findRequiredViewAsType(source, R.id.mianji_et, "field 'mianjiEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.posterEditSave_bt, "field 'posterEditSaveBt' and method 'onViewClicked'");
    target.posterEditSaveBt = Utils.castView(view, R.id.posterEditSave_bt, "field 'posterEditSaveBt'", Button.class);
    posterEditSaveBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PropertyInfoEditActivity target = this.target;
    // Clearing target first means a second unbind call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backFrameLayout = null;
    target.toolbar = null;
    target.timeEt = null;
    target.areaEt = null;
    target.priceEt = null;
    target.huxingEt = null;
    target.mianjiEt = null;
    target.posterEditSaveBt = null;

    // Removing the listeners stops further clicks from reaching the released activity.
    backFrameLayoutView.setOnClickListener(null);
    backFrameLayoutView = null;
    posterEditSaveBtView.setOnClickListener(null);
    posterEditSaveBtView = null;
  }
}
