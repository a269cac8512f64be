/*
 * Binds the title, clear button, confirm button and grid list of TsPop's view holder from an
 * inflated popup layout, and clears those references again on unbind.
 */
package com.ixsara.besthouse.widget;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zona.besthouse.R;

public class TsPop$ViewHolder_ViewBinding implements Unbinder {
  private TsPop.ViewHolder target;

  /**
   * Each view is looked up by id under source and cast to its field type; ButterKnife's required
   * lookup throws if a view is absent or of another type.
   */
  public TsPop$ViewHolder_ViewBinding(TsPop.ViewHolder target, View source) {
    this.target = target;

    target.popupTitleName = Utils.findRequiredViewAsType(source, R.id.popup_title_name, "field 'popupTitleName'", TextView.class);
    target.popupClearButton = Utils.findRequiredViewAsType(source, R.id.popup_clear_button, "field 'popupClearButton'", Button.class);
    target.popupSureButton = Utils.findRequiredViewAsType(source, R.id.popup_sure_button, "field 'popupSureButton'", Button.class);
    target.popupRv = Utils.findRequiredViewAsType(source, R.id.personal_type_recyclerView, "field 'popupRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TsPop.ViewHolder target = this.target;
    // Because target is nulled just below, a second unbind call lands here and throws, so unbind
    // may run only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.popupTitleName = null;
    target.popupClearButton = null;
    target.popupSureButton = null;
    target.popupRv = null;
  }
}
