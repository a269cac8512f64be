/*
 * Binds each widget field of GdPop.ViewHolder to a view found in an inflated layout, and clears
 * those fields again on unbind. ButterKnife.bind finds this class by the holder's class name
 * followed by _ViewBinding and calls its (target, View) constructor, which writes straight into
 * the holder's package-private fields. The only state kept is the holder reference, so a binding
 * can be undone once and never again.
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

public class GdPop$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled and later cleared; unbind sets it to null, which is how a
   * second unbind is detected.
   */
  private GdPop.ViewHolder target;

  /**
   * Each lookup searches source for the id and casts the result. If the id is absent or the view
   * has another class, ButterKnife throws with the quoted field name in its message, so
   * construction fails rather than leaving a field null. All 29 lookups must succeed, because
   * GdPop's constructor attaches listeners to 25 of these views right away.
   */
  public GdPop$ViewHolder_ViewBinding(GdPop.ViewHolder target, View source) {
    this.target = target;

    // The 23 check boxes come first, in five groups of three, five, four, three and eight; GdPop
    // lets only one box per group stay ticked.
    target.zxCb01 = Utils.findRequiredViewAsType(source, R.id.zx_cb_01, "field 'zxCb01'", CheckBox.class);
    target.zxCb02 = Utils.findRequiredViewAsType(source, R.id.zx_cb_02, "field 'zxCb02'", CheckBox.class);
    target.zxCb03 = Utils.findRequiredViewAsType(source, R.id.zx_cb_03, "field 'zxCb03'", CheckBox.class);
    target.cxCb01 = Utils.findRequiredViewAsType(source, R.id.cx_cb_01, "field 'cxCb01'", CheckBox.class);
    target.cxCb02 = Utils.findRequiredViewAsType(source, R.id.cx_cb_02, "field 'cxCb02'", CheckBox.class);
    target.cxCb03 = Utils.findRequiredViewAsType(source, R.id.cx_cb_03, "field 'cxCb03'", CheckBox.class);
    target.cxCb04 = Utils.findRequiredViewAsType(source, R.id.cx_cb_04, "field 'cxCb04'", CheckBox.class);
    target.cxCb05 = Utils.findRequiredViewAsType(source, R.id.cx_cb_05, "field 'cxCb05'", CheckBox.class);
    target.flCb01 = Utils.findRequiredViewAsType(source, R.id.fl_cb_01, "field 'flCb01'", CheckBox.class);
    target.flCb02 = Utils.findRequiredViewAsType(source, R.id.fl_cb_02, "field 'flCb02'", CheckBox.class);
    target.flCb03 = Utils.findRequiredViewAsType(source, R.id.fl_cb_03, "field 'flCb03'", CheckBox.class);
    target.flCb04 = Utils.findRequiredViewAsType(source, R.id.fl_cb_04, "field 'flCb04'", CheckBox.class);
    target.lcCb01 = Utils.findRequiredViewAsType(source, R.id.lc_cb_01, "field 'lcCb01'", CheckBox.class);
    target.lcCb02 = Utils.findRequiredViewAsType(source, R.id.lc_cb_02, "field 'lcCb02'", CheckBox.class);
    target.lcCb03 = Utils.findRequiredViewAsType(source, R.id.lc_cb_03, "field 'lcCb03'", CheckBox.class);
    target.cb01 = Utils.findRequiredViewAsType(source, R.id.cb_01, "field 'cb01'", CheckBox.class);
    target.cb02 = Utils.findRequiredViewAsType(source, R.id.cb_02, "field 'cb02'", CheckBox.class);
    target.cb03 = Utils.findRequiredViewAsType(source, R.id.cb_03, "field 'cb03'", CheckBox.class);
    target.cb04 = Utils.findRequiredViewAsType(source, R.id.cb_04, "field 'cb04'", CheckBox.class);
    target.cb05 = Utils.findRequiredViewAsType(source, R.id.cb_05, "field 'cb05'", CheckBox.class);
    target.cb06 = Utils.findRequiredViewAsType(source, R.id.cb_06, "field 'cb06'", CheckBox.class);
    target.cb07 = Utils.findRequiredViewAsType(source, R.id.cb_07, "field 'cb07'", CheckBox.class);
    target.cb08 = Utils.findRequiredViewAsType(source, R.id.cb_08, "field 'cb08'", CheckBox.class);
    // The title, the two text inputs, a container and the two action buttons complete the set;
    // GdPop reads the inputs when its confirm button is pressed.
    target.popupTitleName = Utils.findRequiredViewAsType(source, R.id.popup_title_name, "field 'popupTitleName'", TextView.class);
    target.minPriceEt = Utils.findRequiredViewAsType(source, R.id.minPrice_et, "field 'minPriceEt'", EditText.class);
    target.maxPriceEt = Utils.findRequiredViewAsType(source, R.id.maxPrice_et, "field 'maxPriceEt'", EditText.class);
    target.popupLinearLayout = Utils.findRequiredViewAsType(source, R.id.popup_linearLayout, "field 'popupLinearLayout'", LinearLayout.class);
    target.popupClearButton = Utils.findRequiredViewAsType(source, R.id.popup_clear_button, "field 'popupClearButton'", Button.class);
    target.popupSureButton = Utils.findRequiredViewAsType(source, R.id.popup_sure_button, "field 'popupSureButton'", Button.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the shared reference can be cleared before the holder's fields are.
    GdPop.ViewHolder target = this.target;
    // A repeated call finds null here and throws, because the first call already cleared the
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field drops the holder's hold on the view tree; any listener that later
    // reads one of these fields gets null.
    target.zxCb01 = null;
    target.zxCb02 = null;
    target.zxCb03 = null;
    target.cxCb01 = null;
    target.cxCb02 = null;
    target.cxCb03 = null;
    target.cxCb04 = null;
    target.cxCb05 = null;
    target.flCb01 = null;
    target.flCb02 = null;
    target.flCb03 = null;
    target.flCb04 = null;
    target.lcCb01 = null;
    target.lcCb02 = null;
    target.lcCb03 = null;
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
