/*
 * Connects ReleaseRentHouseFragment's view fields to the views of its layout and routes clicks on
 * six of those views to the fragment's single onViewClicked method. The constructor looks up each
 * id under source, casts the result to the field's declared widget type and assigns it straight
 * into the fragment. For each clickable view it also keeps its own reference and attaches a
 * listener. unbind must run at most once; it nulls every fragment field the constructor set and
 * then detaches the listeners through the kept references, so the fragment must not use these
 * views afterwards.
 */
package com.ixsara.besthouse.ui.house;

import android.view.View;
import android.widget.Button;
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
 * Implementing Unbinder lets the owner keep this object and release every binding with one unbind
 * call when the fragment's view goes away.
 */
public class ReleaseRentHouseFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind; unbind treats null as "already
   * cleared".
   */
  private ReleaseRentHouseFragment target;

  /**
   * The six View fields keep each click-bound view past the constructor, because unbind needs them
   * to remove listeners after the fragment's own fields are already null.
   */
  private View villageView;

  private View fanganLayout1View;

  private View fanganLayout2View;

  private View areaLayoutView;

  private View submitView;

  private View layoutLinearView;

  /**
   * source must contain every id below. If an id is missing or holds a different widget type,
   * binding stops with an exception whose message quotes the description string, for example field
   * 'rentTypeRv'.
   */
  public ReleaseRentHouseFragment_ViewBinding(final ReleaseRentHouseFragment target,
      View source) {
    this.target = target;

    // Reused for each click-bound id: the view is first found as a plain View so the same
    // reference can be stored and given a listener, then cast for the fragment field.
    View view;
    target.rentTypeRv = Utils.findRequiredViewAsType(source, R.id.rent_type_rv, "field 'rentTypeRv'", RecyclerView.class);
    target.commissionBargainingTv = Utils.findRequiredViewAsType(source, R.id.commissionBargaining_tv, "field 'commissionBargainingTv'", CheckBox.class);
    target.resourcesTv = Utils.findRequiredViewAsType(source, R.id.resources_tv, "field 'resourcesTv'", CheckBox.class);
    target.commissionMethodCb1 = Utils.findRequiredViewAsType(source, R.id.commission_method_cb1, "field 'commissionMethodCb1'", TextView.class);
    target.commissionMethodEdit1 = Utils.findRequiredViewAsType(source, R.id.commission_method_edit1, "field 'commissionMethodEdit1'", EditText.class);
    target.commissionMethodCb2 = Utils.findRequiredViewAsType(source, R.id.commission_method_cb2, "field 'commissionMethodCb2'", TextView.class);
    target.commissionMethodEdit2 = Utils.findRequiredViewAsType(source, R.id.commission_method_edit2, "field 'commissionMethodEdit2'", EditText.class);
    target.areaTv = Utils.findRequiredViewAsType(source, R.id.area_tv, "field 'areaTv'", TextView.class);
    // The description names both the field and the handler, so an error for village_tv points at
    // both bindings.
    view = Utils.findRequiredView(source, R.id.village_tv, "field 'villageTv' and method 'onViewClicked'");
    target.villageTv = Utils.castView(view, R.id.village_tv, "field 'villageTv'", TextView.class);
    villageView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap
    // reaches onViewClicked once. All six clickable views share one handler, so the fragment tells
    // them apart by the id of v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Uses the captured constructor parameter rather than this.target, so the listener does
        // not depend on the binding's field; unbind stops it by removing the listener itself.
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
    // The lookup uses the id decorate_typ_rv, which is spelled differently from the field name. A
    // layout id change must be matched here, not in the field name.
    target.decorateTypeRv = Utils.findRequiredViewAsType(source, R.id.decorate_typ_rv, "field 'decorateTypeRv'", RecyclerView.class);
    target.houseFeatureRv = Utils.findRequiredViewAsType(source, R.id.house_feature_rv, "field 'houseFeatureRv'", RecyclerView.class);
    target.supportingFacilitiesRv = Utils.findRequiredViewAsType(source, R.id.supporting_facilities_rv, "field 'supportingFacilitiesRv'", RecyclerView.class);
    target.orientationsRv = Utils.findRequiredViewAsType(source, R.id.orientations_rv, "field 'orientationsRv'", RecyclerView.class);
    target.houseTitleEt = Utils.findRequiredViewAsType(source, R.id.house_title_et, "field 'houseTitleEt'", EditText.class);
    target.houseTitleIndexTv = Utils.findRequiredViewAsType(source, R.id.house_title_index_tv, "field 'houseTitleIndexTv'", TextView.class);
    target.houseDesEt = Utils.findRequiredViewAsType(source, R.id.house_des_et, "field 'houseDesEt'", EditText.class);
    target.houseDesIndexTv = Utils.findRequiredViewAsType(source, R.id.house_des_index_tv, "field 'houseDesIndexTv'", TextView.class);
    target.picRv = Utils.findRequiredViewAsType(source, R.id.pic_rv, "field 'picRv'", RecyclerView.class);
    // The two fangan layouts are bound like villageTv: found as a View, cast to LinearLayout, kept
    // for unbind and wired to the shared handler.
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
    view = Utils.findRequiredView(source, R.id.area_layout, "field 'areaLayout' and method 'onViewClicked'");
    target.areaLayout = Utils.castView(view, R.id.area_layout, "field 'areaLayout'", LinearLayout.class);
    areaLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.paymentMethodRv = Utils.findRequiredViewAsType(source, R.id.payment_method_rv, "field 'paymentMethodRv'", RecyclerView.class);
    // The cast to Button happens here, so a non-Button widget under the submit id fails when the
    // fragment binds, not on the first click.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", LinearLayout.class);
    target.layoutTv = Utils.findRequiredViewAsType(source, R.id.layout_tv, "field 'layoutTv'", TextView.class);
    // This is the last of the six click bindings; layoutTv above it is a plain field with no
    // listener.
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
    // rentLinear is the last lookup, so any earlier failure leaves the fragment partly assigned.
    target.rentLinear = Utils.findRequiredViewAsType(source, R.id.rent_linear, "field 'rentLinear'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ReleaseRentHouseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every fragment field set in the constructor is nulled here, including the click-bound ones,
    // so any later access from the fragment gives a NullPointerException.
    target.rentTypeRv = null;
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
    target.areaLayout = null;
    target.paymentMethodRv = null;
    target.submit = null;
    target.mainLayout = null;
    target.layoutTv = null;
    target.layoutLinear = null;
    target.picRv2 = null;
    target.xiaoquNameTv = null;
    target.rentLinear = null;

    // Listeners are removed through the kept references because the fragment fields are already
    // null by this point. Skipping this would leave the views holding listeners that refer to the
    // fragment.
    villageView.setOnClickListener(null);
    villageView = null;
    fanganLayout1View.setOnClickListener(null);
    fanganLayout1View = null;
    fanganLayout2View.setOnClickListener(null);
    fanganLayout2View = null;
    areaLayoutView.setOnClickListener(null);
    areaLayoutView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    layoutLinearView.setOnClickListener(null);
    layoutLinearView = null;
  }
}
