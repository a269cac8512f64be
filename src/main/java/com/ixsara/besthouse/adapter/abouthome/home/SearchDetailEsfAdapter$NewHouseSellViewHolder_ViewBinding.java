/*
 * Binds four fields of a SearchDetailEsfAdapter.NewHouseSellViewHolder to views found by resource
 * id under a source view, and releases them again. The constructor fills the fields; unbind then
 * clears them and may run only once per binding.
 */
package com.ixsara.besthouse.adapter.abouthome.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zona.besthouse.R;

public class SearchDetailEsfAdapter$NewHouseSellViewHolder_ViewBinding implements Unbinder {
  private SearchDetailEsfAdapter.NewHouseSellViewHolder target;

  public SearchDetailEsfAdapter$NewHouseSellViewHolder_ViewBinding(
      SearchDetailEsfAdapter.NewHouseSellViewHolder target, View source) {
    this.target = target;

    // Each lookup goes through ButterKnife's required-view helper, which fails at once if the id
    // is absent from the source view and names the field in the message.
    target.iconTv02 = Utils.findRequiredViewAsType(source, R.id.icon_tv02, "field 'iconTv02'", TextView.class);
    target.houseNameTextView02 = Utils.findRequiredViewAsType(source, R.id.houseName_textView02, "field 'houseNameTextView02'", TextView.class);
    target.iconTv0101 = Utils.findRequiredViewAsType(source, R.id.icon_tv0101, "field 'iconTv0101'", TextView.class);
    target.zfTraitLinear = Utils.findRequiredViewAsType(source, R.id.zf_trait_linear, "field 'zfTraitLinear'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SearchDetailEsfAdapter.NewHouseSellViewHolder target = this.target;
    // This check is why a second unbind call fails. Target is cleared before the fields so that
    // the binding no longer points at the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconTv02 = null;
    target.houseNameTextView02 = null;
    target.iconTv0101 = null;
    target.zfTraitLinear = null;
  }
}
