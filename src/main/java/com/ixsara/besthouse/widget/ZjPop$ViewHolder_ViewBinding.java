/*
 * Binds the views of a ZjPop.ViewHolder. The constructor looks up each required view by id inside
 * the given root view and stores it in the matching holder field. The holder keeps those views
 * until unbind() drops them, and unbind() may succeed only once per binding.
 */
package com.ixsara.besthouse.widget;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zona.besthouse.R;

public class ZjPop$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind() sets it to null so that a second call can be detected.
   */
  private ZjPop.ViewHolder target;

  /**
   * Utils.findRequiredViewAsType throws an IllegalStateException naming the quoted field if an id
   * is absent from source or holds a view of another type, so a layout lacking any of these
   * fourteen ids fails here, at construction.
   */
  public ZjPop$ViewHolder_ViewBinding(ZjPop.ViewHolder target, View source) {
    this.target = target;

    target.cb01 = Utils.findRequiredViewAsType(source, R.id.cb_01, "field 'cb01'", CheckBox.class);
    target.cb02 = Utils.findRequiredViewAsType(source, R.id.cb_02, "field 'cb02'", CheckBox.class);
    target.cb03 = Utils.findRequiredViewAsType(source, R.id.cb_03, "field 'cb03'", CheckBox.class);
    target.cb04 = Utils.findRequiredViewAsType(source, R.id.cb_04, "field 'cb04'", CheckBox.class);
    target.cb05 = Utils.findRequiredViewAsType(source, R.id.cb_05, "field 'cb05'", CheckBox.class);
    target.cb06 = Utils.findRequiredViewAsType(source, R.id.cb_06, "field 'cb06'", CheckBox.class);
    target.cb07 = Utils.findRequiredViewAsType(source, R.id.cb_07, "field 'cb07'", CheckBox.class);
    target.cb08 = Utils.findRequiredViewAsType(source, R.id.cb_08, "field 'cb08'", CheckBox.class);
    target.popupTitleName = Utils.findRequiredViewAsType(source, R.id.popup_title_name, "field 'popupTitleName'", TextView.class);
    target.minPriceEt = Utils.findRequiredViewAsType(source, R.id.minPrice_et, "field 'minPriceEt'", EditText.class);
    target.maxPriceEt = Utils.findRequiredViewAsType(source, R.id.maxPrice_et, "field 'maxPriceEt'", EditText.class);
    target.popupLinearLayout = Utils.findRequiredViewAsType(source, R.id.popup_linearLayout, "field 'popupLinearLayout'", LinearLayout.class);
    target.popupClearButton = Utils.findRequiredViewAsType(source, R.id.popup_clear_button, "field 'popupClearButton'", Button.class);
    target.popupSureButton = Utils.findRequiredViewAsType(source, R.id.popup_sure_button, "field 'popupSureButton'", Button.class);
  }

  @Override
  public void unbind() {
    ZjPop.ViewHolder target = this.target;
    // this.target is cleared before the fields are nulled, so a repeated unbind() hits this check
    // and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cb01 = null;
    target.cb02 = null;
    target.cb03 = null;
    target.cb04 = null;
    target.cb05 = null;
    target.cb06 = null;
    target.cb07 = null;
    target.cb08 = null;
    target.popupTitleName = null;
    target.minPriceEt = null;
    target.maxPriceEt = null;
    target.popupLinearLayout = null;
    target.popupClearButton = null;
    target.popupSureButton = null;
  }
}
