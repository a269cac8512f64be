/*
 * Looks up the widgets of the second-hand house details screen by resource id, stores them in
 * fields of HouseDetailsActivity_second, and attaches click listeners that forward to the
 * activity's onViewClicked or onViewClicked02 handlers. Each constructor does all the lookups and
 * wiring at once, and a missing view or a view of the wrong type stops it with an exception. The
 * clickable views are also kept in private fields of this binding so that unbind can later detach
 * their listeners. unbind clears the activity's view fields and those listeners, and it works only
 * once per binding.
 */
package com.ixsara.besthouse.ui.house;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.widget.ListViewForSV;
import com.youth.banner.Banner;

public class HouseDetailsActivity_second_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets it to null, and a null here is how unbind
   * tells that the bindings are already cleared.
   */
  private HouseDetailsActivity_second target;

  /**
   * Each of these private View fields holds a view that got a click listener, kept only so unbind
   * can remove that listener again.
   */
  private View backView;

  private View shareFlView;

  private View phoneTvView;

  private View xqfyBtnView;

  private View fbfyBtnView;

  private View roomLlBtn01View;

  private View roomLlBtn02View;

  private View daiKanShenQingBtnView;

  private View makePosterTvView;

  private View secondHouseMapLinearView;

  private View secondHouseChatTvView;

  private View sameHouseTitleTvView;

  private View flStarView;

  /**
   * Uses the window's decor view as the search root, so the lookups find views only if the
   * activity's content view is already set when this runs.
   */
  public HouseDetailsActivity_second_ViewBinding(HouseDetailsActivity_second target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any root view; every id below must resolve under source or construction stops
   * partway with an exception.
   */
  public HouseDetailsActivity_second_ViewBinding(final HouseDetailsActivity_second target,
      View source) {
    this.target = target;

    // Scratch reference reused for each view that needs both a field and a click listener, since
    // those views must be looked up once and then cast.
    View view;
    // The quoted text is used only in the exception message when the id is missing or the view is
    // not a Banner.
    target.newHouseDetailBanner = Utils.findRequiredViewAsType(source, R.id.new_house_detail_banner, "field 'newHouseDetailBanner'", Banner.class);
    // Looked up untyped first so the same view object can be cast into the field and also stored
    // for listener removal.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", FrameLayout.class);
    backView = view;
    // The anonymous listener captures the constructor's final target rather than this.target, so
    // it keeps calling the activity even after unbind clears the field; that is why unbind must
    // detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed through so the shared handler can tell the sources apart, for
        // example by their ids.
        target.onViewClicked(clickedView);
      }
    });
    target.guanzhuImageView = Utils.findRequiredViewAsType(source, R.id.guanzhu_imageView, "field 'guanzhuImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.share_fl, "field 'share_fl' and method 'onViewClicked'");
    target.share_fl = Utils.castView(view, R.id.share_fl, "field 'share_fl'", FrameLayout.class);
    shareFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.iconTv01 = Utils.findRequiredViewAsType(source, R.id.icon_tv01, "field 'iconTv01'", TextView.class);
    target.iconTv02 = Utils.findRequiredViewAsType(source, R.id.icon_tv02, "field 'iconTv02'", TextView.class);
    target.iconTv03 = Utils.findRequiredViewAsType(source, R.id.icon_tv03, "field 'iconTv03'", TextView.class);
    view = Utils.findRequiredView(source, R.id.phone_tv, "field 'phoneTv' and method 'onViewClicked'");
    target.phoneTv = Utils.castView(view, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    phoneTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.layoutTv = Utils.findRequiredViewAsType(source, R.id.layout_tv, "field 'layoutTv'", TextView.class);
    target.areaTv = Utils.findRequiredViewAsType(source, R.id.area_tv, "field 'areaTv'", TextView.class);
    target.unitPriceTv = Utils.findRequiredViewAsType(source, R.id.unit_price_tv, "field 'unitPriceTv'", TextView.class);
    target.orientationTv = Utils.findRequiredViewAsType(source, R.id.orientation_tv, "field 'orientationTv'", TextView.class);
    target.stairsRateTv = Utils.findRequiredViewAsType(source, R.id.stairsRate_tv, "field 'stairsRateTv'", TextView.class);
    target.renovateTv = Utils.findRequiredViewAsType(source, R.id.renovate_tv, "field 'renovateTv'", TextView.class);
    target.houseTypeTv = Utils.findRequiredViewAsType(source, R.id.houseType_tv, "field 'houseTypeTv'", TextView.class);
    target.innerAreaTv = Utils.findRequiredViewAsType(source, R.id.innerArea_tv, "field 'innerAreaTv'", TextView.class);
    target.villageTv = Utils.findRequiredViewAsType(source, R.id.village_tv, "field 'villageTv'", TextView.class);
    target.mCkeckBox01 = Utils.findRequiredViewAsType(source, R.id.mCkeckBox_01, "field 'mCkeckBox01'", CheckBox.class);
    target.mCkeckBox02 = Utils.findRequiredViewAsType(source, R.id.mCkeckBox_02, "field 'mCkeckBox02'", CheckBox.class);
    target.mCkeckBox03 = Utils.findRequiredViewAsType(source, R.id.mCkeckBox_03, "field 'mCkeckBox03'", CheckBox.class);
    target.mCkeckBox04 = Utils.findRequiredViewAsType(source, R.id.mCkeckBox_04, "field 'mCkeckBox04'", CheckBox.class);
    target.mCkeckBox05 = Utils.findRequiredViewAsType(source, R.id.mCkeckBox_05, "field 'mCkeckBox05'", CheckBox.class);
    target.mCkeckBox06 = Utils.findRequiredViewAsType(source, R.id.mCkeckBox_06, "field 'mCkeckBox06'", CheckBox.class);
    target.mCkeckBox07 = Utils.findRequiredViewAsType(source, R.id.mCkeckBox_07, "field 'mCkeckBox07'", CheckBox.class);
    target.mCkeckBox08 = Utils.findRequiredViewAsType(source, R.id.mCkeckBox_08, "field 'mCkeckBox08'", CheckBox.class);
    target.commissionTv = Utils.findRequiredViewAsType(source, R.id.commission_tv, "field 'commissionTv'", TextView.class);
    target.houseNumberTv = Utils.findRequiredViewAsType(source, R.id.houseNumber_tv, "field 'houseNumberTv'", TextView.class);
    // The content_tv id must refer to a WebView in the layout, because the typed lookup checks the
    // class and fails otherwise.
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", WebView.class);
    target.villageInfoHlv = Utils.findRequiredViewAsType(source, R.id.villageInfo_hlv, "field 'villageInfoHlv'", RecyclerView.class);
    target.listViewForSV = Utils.findRequiredViewAsType(source, R.id.listViewForSV, "field 'listViewForSV'", ListViewForSV.class);
    // Buttons from here on route to onViewClicked02 instead of onViewClicked, so the activity
    // splits its click handling across two methods.
    view = Utils.findRequiredView(source, R.id.xqfy_btn, "field 'xqfyBtn' and method 'onViewClicked02'");
    target.xqfyBtn = Utils.castView(view, R.id.xqfy_btn, "field 'xqfyBtn'", Button.class);
    xqfyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked02(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fbfy_btn, "field 'fbfyBtn' and method 'onViewClicked02'");
    target.fbfyBtn = Utils.castView(view, R.id.fbfy_btn, "field 'fbfyBtn'", Button.class);
    fbfyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked02(clickedView);
      }
    });
    target.secondHouseLl = Utils.findRequiredViewAsType(source, R.id.second_house_ll, "field 'secondHouseLl'", LinearLayout.class);
    target.roomLl = Utils.findRequiredViewAsType(source, R.id.room_ll, "field 'roomLl'", LinearLayout.class);
    // Both room buttons feed the same onViewClicked02 handler as xqfyBtn and fbfyBtn, so adding a
    // button there means adding a case to that handler.
    view = Utils.findRequiredView(source, R.id.room_ll_btn01, "field 'roomLlBtn01' and method 'onViewClicked02'");
    target.roomLlBtn01 = Utils.castView(view, R.id.room_ll_btn01, "field 'roomLlBtn01'", Button.class);
    roomLlBtn01View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked02(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.room_ll_btn02, "field 'roomLlBtn02' and method 'onViewClicked02'");
    target.roomLlBtn02 = Utils.castView(view, R.id.room_ll_btn02, "field 'roomLlBtn02'", Button.class);
    roomLlBtn02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked02(clickedView);
      }
    });
    target.paymentMethodTv = Utils.findRequiredViewAsType(source, R.id.paymentMethod_tv, "field 'paymentMethodTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dai_kan_shen_qing_btn, "field 'daiKanShenQingBtn' and method 'onViewClicked02'");
    target.daiKanShenQingBtn = Utils.castView(view, R.id.dai_kan_shen_qing_btn, "field 'daiKanShenQingBtn'", Button.class);
    daiKanShenQingBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked02(clickedView);
      }
    });
    target.esfConentLlTn = Utils.findRequiredViewAsType(source, R.id.esf_conent_ll_tn, "field 'esfConentLlTn'", LinearLayout.class);
    target.secondHouseRl = Utils.findRequiredViewAsType(source, R.id.second_house_rl, "field 'secondHouseRl'", LinearLayout.class);
    target.fangYuanDianPingLl = Utils.findRequiredViewAsType(source, R.id.fang_yuan_dian_ping_ll, "field 'fangYuanDianPingLl'", LinearLayout.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.mNestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
    target.txqfy_rl = Utils.findRequiredViewAsType(source, R.id.txqfy_rl, "field 'txqfy_rl'", RelativeLayout.class);
    // This view and the next three go back to the first handler, onViewClicked, even though they
    // sit after the onViewClicked02 buttons.
    view = Utils.findRequiredView(source, R.id.second_house_make_poster_tv, "field 'makePosterTv' and method 'onViewClicked'");
    target.makePosterTv = Utils.castView(view, R.id.second_house_make_poster_tv, "field 'makePosterTv'", TextView.class);
    makePosterTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.second_house_map_linear, "field 'secondHouseMapLinear' and method 'onViewClicked'");
    target.secondHouseMapLinear = Utils.castView(view, R.id.second_house_map_linear, "field 'secondHouseMapLinear'", LinearLayout.class);
    secondHouseMapLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.second_house_chat_tv, "field 'secondHouseChatTv' and method 'onViewClicked'");
    target.secondHouseChatTv = Utils.castView(view, R.id.second_house_chat_tv, "field 'secondHouseChatTv'", TextView.class);
    secondHouseChatTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.sameHouse_title_tv, "field 'sameHouseTitleTv' and method 'onViewClicked'");
    target.sameHouseTitleTv = Utils.castView(view, R.id.sameHouse_title_tv, "field 'sameHouseTitleTv'", TextView.class);
    sameHouseTitleTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.fydpTitleTv = Utils.findRequiredViewAsType(source, R.id.fydp_title_tv, "field 'fydpTitleTv'", TextView.class);
    // fl_star gets a click listener but no activity field; the message names only the method
    // because no field is assigned.
    view = Utils.findRequiredView(source, R.id.fl_star, "method 'onViewClicked'");
    flStarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Reverses the constructor: drops every view reference the activity holds and removes each click
   * listener that was set.
   */
  @Override
  public void unbind() {
    HouseDetailsActivity_second target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below so that any later call is recognised as a repeat.
    this.target = null;

    // Uses the local copy of target, because the field was just set to null.
    target.newHouseDetailBanner = null;
    target.back = null;
    target.guanzhuImageView = null;
    target.share_fl = null;
    target.titleTv = null;
    target.iconTv01 = null;
    target.iconTv02 = null;
    target.iconTv03 = null;
    target.phoneTv = null;
    target.priceTv = null;
    target.layoutTv = null;
    target.areaTv = null;
    target.unitPriceTv = null;
    target.orientationTv = null;
    target.stairsRateTv = null;
    target.renovateTv = null;
    target.houseTypeTv = null;
    target.innerAreaTv = null;
    target.villageTv = null;
    target.mCkeckBox01 = null;
    target.mCkeckBox02 = null;
    target.mCkeckBox03 = null;
    target.mCkeckBox04 = null;
    target.mCkeckBox05 = null;
    target.mCkeckBox06 = null;
    target.mCkeckBox07 = null;
    target.mCkeckBox08 = null;
    target.commissionTv = null;
    target.houseNumberTv = null;
    target.contentTv = null;
    target.villageInfoHlv = null;
    target.listViewForSV = null;
    target.xqfyBtn = null;
    target.fbfyBtn = null;
    target.secondHouseLl = null;
    target.roomLl = null;
    target.roomLlBtn01 = null;
    target.roomLlBtn02 = null;
    target.paymentMethodTv = null;
    target.daiKanShenQingBtn = null;
    target.esfConentLlTn = null;
    target.secondHouseRl = null;
    target.fangYuanDianPingLl = null;
    target.mNestedScrollView = null;
    target.txqfy_rl = null;
    target.makePosterTv = null;
    target.secondHouseMapLinear = null;
    target.secondHouseChatTv = null;
    target.sameHouseTitleTv = null;
    target.fydpTitleTv = null;

    // The stored views are non-null here because the constructor either assigned all of them or
    // threw, and removing each listener stops it from reaching the activity after unbinding.
    backView.setOnClickListener(null);
    backView = null;
    shareFlView.setOnClickListener(null);
    shareFlView = null;
    phoneTvView.setOnClickListener(null);
    phoneTvView = null;
    xqfyBtnView.setOnClickListener(null);
    xqfyBtnView = null;
    fbfyBtnView.setOnClickListener(null);
    fbfyBtnView = null;
    roomLlBtn01View.setOnClickListener(null);
    roomLlBtn01View = null;
    roomLlBtn02View.setOnClickListener(null);
    roomLlBtn02View = null;
    daiKanShenQingBtnView.setOnClickListener(null);
    daiKanShenQingBtnView = null;
    makePosterTvView.setOnClickListener(null);
    makePosterTvView = null;
    secondHouseMapLinearView.setOnClickListener(null);
    secondHouseMapLinearView = null;
    secondHouseChatTvView.setOnClickListener(null);
    secondHouseChatTvView = null;
    sameHouseTitleTvView.setOnClickListener(null);
    sameHouseTitleTvView = null;
    // fl_star is handled like the others even though it has no activity field, since its listener
    // also captured target.
    flStarView.setOnClickListener(null);
    flStarView = null;
  }
}
