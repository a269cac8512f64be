/*
 * Attaches the views of one house-list row to the fields of a `HouseListAdapter.ViewHolder` and
 * can later detach them. The constructor looks up every view by id in the row's root view and
 * assigns it to the matching holder field. `unbind` nulls those same fields and drops the holder
 * reference, so the binding can be used once. The holder's constructor sets this up through
 * `ButterKnife.bind`, so every field is filled before the adapter first binds data.
 */
package com.ixsara.besthouse.ui.house.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zona.besthouse.R;

/**
 * Holds the bound holder until `unbind` runs; the fields it fills must be reachable from this
 * package, so they are package-private in the holder.
 */
public class HouseListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; `unbind` sets it to null, and the null then marks the binding as
   * cleared.
   */
  private HouseListAdapter.ViewHolder target;

  /**
   * Each lookup searches `source` for the id and casts the result to the given class, failing at
   * once if the view is absent or of another type; the quoted field name is only used in that
   * error message.
   */
  public HouseListAdapter$ViewHolder_ViewBinding(HouseListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mLlRoot'", LinearLayout.class);
    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mIvCover'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mLlForB = Utils.findRequiredViewAsType(source, R.id.ll_for_b, "field 'mLlForB'", LinearLayout.class);
    target.mLlCharacteristicB = Utils.findRequiredViewAsType(source, R.id.ll_characteristic_b, "field 'mLlCharacteristicB'", LinearLayout.class);
    target.mTvChaCharacteristic1 = Utils.findRequiredViewAsType(source, R.id.tv_characteristic_1, "field 'mTvChaCharacteristic1'", TextView.class);
    target.mTvChaCharacteristic2 = Utils.findRequiredViewAsType(source, R.id.tv_characteristic_2, "field 'mTvChaCharacteristic2'", TextView.class);
    target.mTvChaCharacteristic3 = Utils.findRequiredViewAsType(source, R.id.tv_characteristic_3, "field 'mTvChaCharacteristic3'", TextView.class);
    target.mTvCommissionRate = Utils.findRequiredViewAsType(source, R.id.tv_commission_rate, "field 'mTvCommissionRate'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'mTvIntroduce'", TextView.class);
    target.mLlForC = Utils.findRequiredViewAsType(source, R.id.ll_for_c, "field 'mLlForC'", LinearLayout.class);
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTvLocation'", TextView.class);
    target.mTvPriceC = Utils.findRequiredViewAsType(source, R.id.tv_price_c, "field 'mTvPriceC'", TextView.class);
    target.mTvIntroduceC = Utils.findRequiredViewAsType(source, R.id.tv_introduce_c, "field 'mTvIntroduceC'", TextView.class);
    target.mLlCharacteristicC = Utils.findRequiredViewAsType(source, R.id.ll_characteristic_c, "field 'mLlCharacteristicC'", LinearLayout.class);
    target.mTvChaCharacteristicC1 = Utils.findRequiredViewAsType(source, R.id.tv_characteristic_c_1, "field 'mTvChaCharacteristicC1'", TextView.class);
    target.mTvChaCharacteristicC2 = Utils.findRequiredViewAsType(source, R.id.tv_characteristic_c_2, "field 'mTvChaCharacteristicC2'", TextView.class);
    target.mTvChaCharacteristicC3 = Utils.findRequiredViewAsType(source, R.id.tv_characteristic_c_3, "field 'mTvChaCharacteristicC3'", TextView.class);
  }

  @Override
  public void unbind() {
    HouseListAdapter.ViewHolder target = this.target;
    // A second `unbind` call lands here and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so that the binding counts as cleared from this
    // point on.
    this.target = null;

    // Nulls every field the constructor set, in the same order, so the holder keeps no view
    // references after unbinding.
    target.mLlRoot = null;
    target.mIvCover = null;
    target.mTvTitle = null;
    target.mLlForB = null;
    target.mLlCharacteristicB = null;
    target.mTvChaCharacteristic1 = null;
    target.mTvChaCharacteristic2 = null;
    target.mTvChaCharacteristic3 = null;
    target.mTvCommissionRate = null;
    target.mTvPrice = null;
    target.mTvIntroduce = null;
    target.mLlForC = null;
    target.mTvLocation = null;
    target.mTvPriceC = null;
    target.mTvIntroduceC = null;
    target.mLlCharacteristicC = null;
    target.mTvChaCharacteristicC1 = null;
    target.mTvChaCharacteristicC2 = null;
    target.mTvChaCharacteristicC3 = null;
  }
}
