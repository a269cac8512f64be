/*
 * Connects ReleaseSecondHouseFragment's view fields to the views of its layout and sends clicks on
 * six views to the fragment's onViewClicked method. The constructor finds each id under source,
 * casts it to the field type and assigns it into the fragment. For submit and area_layout it only
 * attaches a listener and assigns no field. Each clickable view is also kept here so that unbind,
 * which may run only once, can null the fragment fields and then detach all six listeners.
 */
package com.ixsara.besthouse.ui.house;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zona.besthouse.R;

/**
 * Implementing Unbinder gives the owner one unbind call that releases all of these bindings.
 */
public class ReleaseSecondHouseFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are gone.
   */
  private ReleaseSecondHouseFragment target;

  /**
   * For submitView and areaLayoutView these fields are the only references kept, since the
   * fragment gets no field for those two views.
   */
  private View villageView;

  private View fanganLayout1View;

  private View fanganLayout2View;

  private View layoutLinearView;

  private View submitView;

  private View areaLayoutView;

  /**
   * Every id below must exist under source with a matching widget type; otherwise binding throws,
   * naming the field or method from the description string.
   */
  public ReleaseSecondHouseFragment_ViewBinding(final ReleaseSecondHouseFragment target,
      View source) {
    this.target = target;

    View view;
    // Binding starts at commissionBargainingTv; this class makes no rent_type_rv,
    // payment_method_rv, main_layout or rent_linear lookups.
    target.commissionBargainingTv = Utils.findRequiredViewAsType(source, R.id.commissionBargaining_tv, "field 'commissionBargainingTv'", CheckBox.class);
    target.resourcesTv = Utils.findRequiredViewAsType(source, R.id.resources_tv, "field 'resourcesTv'", CheckBox.class);
    target.commissionMethodCb1 = Utils.findRequiredViewAsType(source, R.id.commission_method_cb1, "field 'commissionMethodCb1'", TextView.class);
    target.commissionMethodEdit1 = Utils.findRequiredViewAsType(source, R.id.commission_method_edit1, "field 'commissionMethodEdit1'", EditText.class);
    target.commissionMethodCb2 = Utils.findRequiredViewAsType(source, R.id.commission_method_cb2, "field 'commissionMethodCb2'", TextView.class);
    target.commissionMethodEdit2 = Utils.findRequiredViewAsType(source, R.id.commission_method_edit2, "field 'commissionMethodEdit2'", EditText.class);
    target.areaTv = Utils.findRequiredViewAsType(source, R.id.area_tv, "field 'areaTv'", TextView.class);
    // Found first as a plain View so the same reference can be cast for the field, stored for
    // unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.village_tv, "field 'villageTv' and method 'onViewClicked'");
    target.villageTv = Utils.castView(view, R.id.village_tv, "field 'villageTv'", TextView.class);
    villageView = view;
    // Rapid repeat clicks are filtered out before reaching onViewClicked. Because all six views
    // share this one handler, the fragment must switch on the id of v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls the captured constructor parameter, so the click still reaches the fragment
        // regardless of this.target; only removing the listener stops it.
        target.onViewClicked(v);
      }
    });
    target.qiEt = Utils.findRequiredViewAsType(source, R.id.qi_et, "field 'qiEt'", EditText.class);
    target.dongEt = Utils.findRequiredViewAsType(source, R.id.dong_et, "field 'dongEt'", EditText.class);
    target.louEt = Utils.findRequiredViewAsType(source, R.id.lou_et, "field 'louEt'", EditText.class);
    target.haoEt = Utils.findRequiredViewAsType(source, R.id.hao_et, "field 'haoEt'", EditText.class);
    target.shiEt = Utils.findRequiredViewAsType(source, R.id.shi_et, "field 'shiEt'", EditText.class);
    target.tingEt = Utils.findRequiredViewAsType(source, R.id.ting_et, "field 'tingEt'", EditText.class);
    target.weiEt = Utils.findRequiredViewAsType(source, R.id.wei_et, "field 'weiEt'", EditText.class);
    target.builtAreaSizeEt = Utils.findRequiredViewAsType(source, R.id.built_area_size_et, "field 'builtAreaSizeEt'", EditText.class);
    target.innerAreaSizeEt = Utils.findRequiredViewAsType(source, R.id.inner_area_size_et, "field 'innerAreaSizeEt'", EditText.class);
    target.priceEt = Utils.findRequiredViewAsType(source, R.id.price_et, "field 'priceEt'", EditText.class);
    // The layout id is decorate_typ_rv even though the field is decorateTypeRv; the lookup follows
    // the id.
    target.decorateTypeRv = Utils.findRequiredViewAsType(source, R.id.decorate_typ_rv, "field 'decorateTypeRv'", RecyclerView.class);
    target.houseFeatureRv = Utils.findRequiredViewAsType(source, R.id.house_feature_rv, "field 'houseFeatureRv'", RecyclerView.class);
    target.supportingFacilitiesRv = Utils.findRequiredViewAsType(source, R.id.supporting_facilities_rv, "field 'supportingFacilitiesRv'", RecyclerView.class);
    target.orientationsRv = Utils.findRequiredViewAsType(source, R.id.orientations_rv, "field 'orientationsRv'", RecyclerView.class);
    target.houseTitleEt = Utils.findRequiredViewAsType(source, R.id.house_title_et, "field 'houseTitleEt'", EditText.class);
    target.houseTitleIndexTv = Utils.findRequiredViewAsType(source, R.id.house_title_index_tv, "field 'houseTitleIndexTv'", TextView.class);
    target.houseDesEt = Utils.findRequiredViewAsType(source, R.id.house_des_et, "field 'houseDesEt'", EditText.class);
    target.houseDesIndexTv = Utils.findRequiredViewAsType(source, R.id.house_des_index_tv, "field 'houseDesIndexTv'", TextView.class);
    target.picRv = Utils.findRequiredViewAsType(source, R.id.pic_rv, "field 'picRv'", RecyclerView.class);
    // Both fangan layouts follow the same pattern as villageTv: cast to LinearLayout, kept for
    // unbind, routed to the shared handler.
    view = Utils.findRequiredView(source, R.id.fangan_layout1, "field 'fanganLayout1' and method 'onViewClicked'");
    target.fanganLayout1 = Utils.castView(view, R.id.fangan_layout1, "field 'fanganLayout1'", LinearLayout.class);
    fanganLayout1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fangan_layout2, "field 'fanganLayout2' and method 'onViewClicked'");
    target.fanganLayout2 = Utils.castView(view, R.id.fangan_layout2, "field 'fanganLayout2'", LinearLayout.class);
    fanganLayout2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.houseTypeRv = Utils.findRequiredViewAsType(source, R.id.house_type_rv, "field 'houseTypeRv'", RecyclerView.class);
    target.floorEt = Utils.findRequiredViewAsType(source, R.id.floor_et, "field 'floorEt'", EditText.class);
    target.layoutTv = Utils.findRequiredViewAsType(source, R.id.layout_tv, "field 'layoutTv'", TextView.class);
    // layoutLinear is clickable while layoutTv just above it is only a field, so clicks on the
    // text reach onViewClicked only if the layout passes them to layoutLinear.
    view = Utils.findRequiredView(source, R.id.layout_linear, "field 'layoutLinear' and method 'onViewClicked'");
    target.layoutLinear = Utils.castView(view, R.id.layout_linear, "field 'layoutLinear'", LinearLayout.class);
    layoutLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.picRv2 = Utils.findRequiredViewAsType(source, R.id.pic_rv2, "field 'picRv2'", RecyclerView.class);
    target.xiaoquNameTv = Utils.findRequiredViewAsType(source, R.id.xiaoqu_name_tv, "field 'xiaoquNameTv'", TextView.class);
    // The description names only the method, and no cast follows, so any View type under the
    // submit id is accepted and the fragment gets no field for it.
    view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // area_layout is bound like submit, with a listener only; in this class the fragment holds no
    // areaLayout field.
    view = Utils.findRequiredView(source, R.id.area_layout, "method 'onViewClicked'");
    areaLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ReleaseSecondHouseFragment target = this.target;
    // A second unbind finds null here and throws, because this.target was cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fields assigned in the constructor are nulled; submit and area_layout have none, so
    // their release happens only in the listener removal below.
    target.commissionBargainingTv = null;
    target.resourcesTv = null;
    target.commissionMethodCb1 = null;
    target.commissionMethodEdit1 = null;
    target.commissionMethodCb2 = null;
    target.commissionMethodEdit2 = null;
    target.areaTv = null;
    target.villageTv = null;
    target.qiEt = null;
    target.dongEt = null;
    target.louEt = null;
    target.haoEt = null;
    target.shiEt = null;
    target.tingEt = null;
    target.weiEt = null;
    target.builtAreaSizeEt = null;
    target.innerAreaSizeEt = null;
    target.priceEt = null;
    target.decorateTypeRv = null;
    target.houseFeatureRv = null;
    target.supportingFacilitiesRv = null;
    target.orientationsRv = null;
    target.houseTitleEt = null;
    target.houseTitleIndexTv = null;
    target.houseDesEt = null;
    target.houseDesIndexTv = null;
    target.picRv = null;
    target.fanganLayout1 = null;
    target.fanganLayout2 = null;
    target.houseTypeRv = null;
    target.floorEt = null;
    target.layoutTv = null;
    target.layoutLinear = null;
    target.picRv2 = null;
    target.xiaoquNameTv = null;

    // Listeners go last, through the kept views, since the fragment's fields are already null; the
    // submit and area_layout listeners can only be removed this way.
    villageView.setOnClickListener(null);
    villageView = null;
    fanganLayout1View.setOnClickListener(null);
    fanganLayout1View = null;
    fanganLayout2View.setOnClickListener(null);
    fanganLayout2View = null;
    layoutLinearView.setOnClickListener(null);
    layoutLinearView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    areaLayoutView.setOnClickListener(null);
    areaLayoutView = null;
  }
}
