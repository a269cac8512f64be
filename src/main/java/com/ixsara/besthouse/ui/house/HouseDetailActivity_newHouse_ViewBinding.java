/*
 * Connects HouseDetailActivity_newHouse to its layout through ButterKnife's Unbinder contract. The
 * constructor looks up each required id in the source view and casts it into the matching activity
 * field. For each of the eleven clickable views, it also installs a debounced listener that passes
 * the clicked view to target.onViewClicked, and it keeps that view in its own field. unbind()
 * reverses this: it nulls the activity's fields, then removes the eleven listeners. It may be
 * called only once per binding.
 */
package com.ixsara.besthouse.ui.house;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zona.besthouse.R;
import com.google.android.material.tabs.TabLayout;
import com.ixsara.besthouse.widget.MyScrollView;
import com.youth.banner.Banner;

/**
 * Binds the views of HouseDetailActivity_newHouse's layout into the activity's fields and wires
 * their clicks to onViewClicked. unbind() undoes both.
 */
public class HouseDetailActivity_newHouse_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind() sets it to null and uses that null to refuse a second call.
   */
  private HouseDetailActivity_newHouse target;

  /**
   * Each of these eleven fields keeps one clicked view only so that unbind() can remove its
   * listener. The activity's own fields are nulled before that happens.
   */
  private View backFrameLayoutView;

  /**
   * fl_star is bound to the click method alone, so this field is the binding's only reference to
   * it.
   */
  private View flStarView;

  private View houseInfoLinearView;

  private View shareFlView;

  private View newHouseNewsLinearView;

  private View makePosterTvView;

  private View newHouseMapLinearView;

  private View phoneTvView;

  private View tvOnlinechatView;

  private View newHouseYongjinLinearView;

  private View reportHouseButtonView;

  /**
   * Binds against the window's decor view, so the activity's layout must already be set when this
   * runs; the lookups search that whole view tree.
   */
  public HouseDetailActivity_newHouse_ViewBinding(HouseDetailActivity_newHouse target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any source view, which must contain every id below. target is final so the
   * anonymous listeners can call it.
   */
  public HouseDetailActivity_newHouse_ViewBinding(final HouseDetailActivity_newHouse target,
      View source) {
    this.target = target;

    // Reused for each clickable view: found once, cast into the activity's field, stored in its
    // keeper field, then given the listener.
    View view;
    // findRequiredView throws an IllegalStateException carrying this description when the id is
    // absent from source. A layout missing any of these ids therefore fails at bind time, not at
    // first use.
    view = Utils.findRequiredView(source, R.id.back_frameLayout, "field 'back_frameLayout' and method 'onViewClicked'");
    // castView checks the found view against FrameLayout and throws, naming the field, if the type
    // does not match.
    target.back_frameLayout = Utils.castView(view, R.id.back_frameLayout, "field 'back_frameLayout'", FrameLayout.class);
    backFrameLayoutView = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks before doClick runs, so a
    // quick double tap does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view goes to the same onViewClicked with the clicked view as its
        // argument, so that method must tell the views apart itself.
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one call; the description string names the
    // field in the error message.
    target.new_house_detail_banner = Utils.findRequiredViewAsType(source, R.id.new_house_detail_banner, "field 'new_house_detail_banner'", Banner.class);
    target.banner_title_tv = Utils.findRequiredViewAsType(source, R.id.banner_title_tv, "field 'banner_title_tv'", TextView.class);
    target.newHouseDetailTitleTextview = Utils.findRequiredViewAsType(source, R.id.new_house_detail_title_textview, "field 'newHouseDetailTitleTextview'", TextView.class);
    target.housePrice_tv = Utils.findRequiredViewAsType(source, R.id.housePrice_tv, "field 'housePrice_tv'", TextView.class);
    target.houseType_tv = Utils.findRequiredViewAsType(source, R.id.houseType_tv, "field 'houseType_tv'", TextView.class);
    target.isSeal_tv = Utils.findRequiredViewAsType(source, R.id.isSeal_tv, "field 'isSeal_tv'", TextView.class);
    target.renovation_tv = Utils.findRequiredViewAsType(source, R.id.renovation_tv, "field 'renovation_tv'", TextView.class);
    target.commission_name = Utils.findRequiredViewAsType(source, R.id.commission_name, "field 'commission_name'", TextView.class);
    target.commission_pid = Utils.findRequiredViewAsType(source, R.id.commission_pid, "field 'commission_pid'", TextView.class);
    target.commission_tv = Utils.findRequiredViewAsType(source, R.id.commission_tv, "field 'commission_tv'", TextView.class);
    target.address_tv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'address_tv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.startTime_tv = Utils.findRequiredViewAsType(source, R.id.startTime_tv, "field 'startTime_tv'", TextView.class);
    target.dealTime_tv = Utils.findRequiredViewAsType(source, R.id.dealTime_tv, "field 'dealTime_tv'", TextView.class);
    target.commissionCount_tv = Utils.findRequiredViewAsType(source, R.id.commissionCount_tv, "field 'commissionCount_tv'", TextView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.trait_linear = Utils.findRequiredViewAsType(source, R.id.trait_linear, "field 'trait_linear'", LinearLayout.class);
    target.commision_linear = Utils.findRequiredViewAsType(source, R.id.commision_linear, "field 'commision_linear'", LinearLayout.class);
    // The house info row is both a field and a click target, bound in the same three steps as the
    // back button.
    view = Utils.findRequiredView(source, R.id.house_info_linear, "field 'houseInfoLinear' and method 'onViewClicked'");
    target.houseInfoLinear = Utils.castView(view, R.id.house_info_linear, "field 'houseInfoLinear'", LinearLayout.class);
    houseInfoLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.image_iv = Utils.findRequiredViewAsType(source, R.id.image_iv, "field 'image_iv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.new_house_news_linear, "field 'new_house_news_linear' and method 'onViewClicked'");
    target.new_house_news_linear = Utils.castView(view, R.id.new_house_news_linear, "field 'new_house_news_linear'", LinearLayout.class);
    newHouseNewsLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_house_map_linear, "field 'new_house_map_linear' and method 'onViewClicked'");
    target.new_house_map_linear = Utils.castView(view, R.id.new_house_map_linear, "field 'new_house_map_linear'", LinearLayout.class);
    newHouseMapLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_house_yongjin_linear, "field 'new_house_yongjin_linear' and method 'onViewClicked'");
    target.new_house_yongjin_linear = Utils.castView(view, R.id.new_house_yongjin_linear, "field 'new_house_yongjin_linear'", LinearLayout.class);
    newHouseYongjinLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Recycler views are only bound here; nothing in this class sets their layout manager or
    // adapter.
    target.newHouseSellRecycler = Utils.findRequiredViewAsType(source, R.id.new_house_sell_recycler, "field 'newHouseSellRecycler'", RecyclerView.class);
    target.content_tv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'content_tv'", TextView.class);
    target.loupandt_tv = Utils.findRequiredViewAsType(source, R.id.loupandt_tv, "field 'loupandt_tv'", TextView.class);
    target.detailBottomLinear = Utils.findRequiredViewAsType(source, R.id.detail_bottom_linear, "field 'detailBottomLinear'", LinearLayout.class);
    target.newHouseDetailTab = Utils.findRequiredViewAsType(source, R.id.new_house_detail_tab, "field 'newHouseDetailTab'", TabLayout.class);
    // tab_scrollView is cast to the app's MyScrollView class, so the layout must declare that
    // class under this id or the cast throws.
    target.tab_scrollView = Utils.findRequiredViewAsType(source, R.id.tab_scrollView, "field 'tab_scrollView'", MyScrollView.class);
    // linear1 to linear4 and linear are bound only as fields, with no listener.
    target.linear1 = Utils.findRequiredViewAsType(source, R.id.linear1, "field 'linear1'", LinearLayout.class);
    target.linear2 = Utils.findRequiredViewAsType(source, R.id.linear2, "field 'linear2'", LinearLayout.class);
    target.linear3 = Utils.findRequiredViewAsType(source, R.id.linear3, "field 'linear3'", LinearLayout.class);
    target.linear4 = Utils.findRequiredViewAsType(source, R.id.linear4, "field 'linear4'", LinearLayout.class);
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
    target.imgUrlImageView = Utils.findRequiredViewAsType(source, R.id.imgUrl_imageView, "field 'imgUrlImageView'", ImageView.class);
    target.housePoint_tv = Utils.findRequiredViewAsType(source, R.id.housePoint_tv, "field 'housePoint_tv'", TextView.class);
    // The report button is cast to Button; a different widget type under this id throws at bind
    // time.
    view = Utils.findRequiredView(source, R.id.reportHouse_button, "field 'reportHouse_button' and method 'onViewClicked'");
    target.reportHouse_button = Utils.castView(view, R.id.reportHouse_button, "field 'reportHouse_button'", Button.class);
    reportHouseButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.guanzhu_imageView = Utils.findRequiredViewAsType(source, R.id.guanzhu_imageView, "field 'guanzhu_imageView'", ImageView.class);
    target.sellPointRecyclerView = Utils.findRequiredViewAsType(source, R.id.sell_point_recyclerView, "field 'sellPointRecyclerView'", RecyclerView.class);
    // Online chat, share, poster and phone below follow the same pattern: field, keeper field,
    // then debounced listener.
    view = Utils.findRequiredView(source, R.id.tv_onlinechat, "field 'tv_onlinechat' and method 'onViewClicked'");
    target.tv_onlinechat = Utils.castView(view, R.id.tv_onlinechat, "field 'tv_onlinechat'", TextView.class);
    tvOnlinechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_fl, "field 'share_fl' and method 'onViewClicked'");
    target.share_fl = Utils.castView(view, R.id.share_fl, "field 'share_fl'", FrameLayout.class);
    shareFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.make_poster_tv, "field 'make_poster_tv' and method 'onViewClicked'");
    target.make_poster_tv = Utils.castView(view, R.id.make_poster_tv, "field 'make_poster_tv'", TextView.class);
    makePosterTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_tv, "field 'phone_tv' and method 'onViewClicked'");
    target.phone_tv = Utils.castView(view, R.id.phone_tv, "field 'phone_tv'", TextView.class);
    phoneTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two rows, textView7 and customerRules_tv, are plain fields without listeners.
    target.louapanxiaojiangLl = Utils.findRequiredViewAsType(source, R.id.louapanxiaojiang_ll, "field 'louapanxiaojiangLl'", LinearLayout.class);
    target.louapanxiaojiangLl01 = Utils.findRequiredViewAsType(source, R.id.louapanxiaojiang_ll01, "field 'louapanxiaojiangLl01'", LinearLayout.class);
    target.textView7 = Utils.findRequiredViewAsType(source, R.id.textView7, "field 'textView7'", TextView.class);
    target.customerRules_tv = Utils.findRequiredViewAsType(source, R.id.customerRules_tv, "field 'customerRules_tv'", TextView.class);
    // Found without castView because no activity field receives it; only its listener and
    // flStarView refer to it.
    view = Utils.findRequiredView(source, R.id.fl_star, "method 'onViewClicked'");
    flStarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Undoes the constructor in two passes: the activity's fields first, then the listeners on the
   * eleven kept views.
   */
  @Override
  public void unbind() {
    // Read into a local because the field is cleared two lines further on.
    HouseDetailActivity_newHouse target = this.target;
    // A second unbind() finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before anything else, so the binding drops the activity even while the remaining
    // fields are being cleared.
    this.target = null;

    // After this, the activity sees null in every bound field, so code that runs after unbind()
    // must not touch these views.
    target.back_frameLayout = null;
    target.new_house_detail_banner = null;
    target.banner_title_tv = null;
    target.newHouseDetailTitleTextview = null;
    target.housePrice_tv = null;
    target.houseType_tv = null;
    target.isSeal_tv = null;
    target.renovation_tv = null;
    target.commission_name = null;
    target.commission_pid = null;
    target.commission_tv = null;
    target.address_tv = null;
    target.timeTv = null;
    target.startTime_tv = null;
    target.dealTime_tv = null;
    target.commissionCount_tv = null;
    target.title_tv = null;
    target.trait_linear = null;
    target.commision_linear = null;
    target.houseInfoLinear = null;
    target.image_iv = null;
    target.new_house_news_linear = null;
    target.new_house_map_linear = null;
    target.new_house_yongjin_linear = null;
    target.newHouseSellRecycler = null;
    target.content_tv = null;
    target.loupandt_tv = null;
    target.detailBottomLinear = null;
    target.newHouseDetailTab = null;
    target.tab_scrollView = null;
    target.linear1 = null;
    target.linear2 = null;
    target.linear3 = null;
    target.linear4 = null;
    target.linear = null;
    target.imgUrlImageView = null;
    target.housePoint_tv = null;
    target.reportHouse_button = null;
    target.guanzhu_imageView = null;
    target.sellPointRecyclerView = null;
    target.tv_onlinechat = null;
    target.share_fl = null;
    target.make_poster_tv = null;
    target.phone_tv = null;
    target.louapanxiaojiangLl = null;
    target.louapanxiaojiangLl01 = null;
    target.textView7 = null;
    target.customerRules_tv = null;

    // Removing the listeners drops the anonymous classes that capture target, so these views no
    // longer reach the activity through them.
    backFrameLayoutView.setOnClickListener(null);
    backFrameLayoutView = null;
    flStarView.setOnClickListener(null);
    flStarView = null;
    houseInfoLinearView.setOnClickListener(null);
    houseInfoLinearView = null;
    shareFlView.setOnClickListener(null);
    shareFlView = null;
    newHouseNewsLinearView.setOnClickListener(null);
    newHouseNewsLinearView = null;
    makePosterTvView.setOnClickListener(null);
    makePosterTvView = null;
    newHouseMapLinearView.setOnClickListener(null);
    newHouseMapLinearView = null;
    phoneTvView.setOnClickListener(null);
    phoneTvView = null;
    tvOnlinechatView.setOnClickListener(null);
    tvOnlinechatView = null;
    newHouseYongjinLinearView.setOnClickListener(null);
    newHouseYongjinLinearView = null;
    // The last of the eleven; after this the binding holds no views and no activity.
    reportHouseButtonView.setOnClickListener(null);
    reportHouseButtonView = null;
  }
}
