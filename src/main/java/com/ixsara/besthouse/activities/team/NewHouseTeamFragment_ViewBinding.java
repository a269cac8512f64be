/*
 * Connects a NewHouseTeamFragment to its inflated layout. The constructor looks up each required
 * view under source by id, casts it to the field's declared type and stores it on the fragment. It
 * also wires four buttons so that their clicks go to the fragment's onViewClicked, and keeps those
 * buttons in fields of its own so unbind can detach their listeners later. Construction happens
 * once per inflated view and unbind once after it; unbind clears target first, so a second call
 * throws IllegalStateException.
 */
package com.ixsara.besthouse.activities.team;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zona.besthouse.R;
import com.rent.zona.commponent.views.CommonButton;
import com.rent.zona.commponent.views.CommonEmptyView;
import com.rent.zona.commponent.views.CompletedView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewHouseTeamFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. It is set in the constructor and nulled by unbind, which treats null as
   * the already-unbound marker.
   */
  private NewHouseTeamFragment target;

  /**
   * view7f0901f3, view7f09032a, view7f0901b6 and view7f090239 hold the guest-source, look-record,
   * follow and house-source buttons, in that order. They exist so unbind can reach the views whose
   * listeners it must remove.
   */
  private View view7f0901f3;

  private View view7f09032a;

  private View view7f0901b6;

  private View view7f090239;

  /**
   * A missing id, or a view of another type, makes the Utils lookups throw, so every id used here
   * must exist in the layout under source. The quoted description strings only feed those error
   * messages.
   */
  public NewHouseTeamFragment_ViewBinding(final NewHouseTeamFragment target, View source) {
    this.target = target;

    View view;
    target.curMonthAchievementCv = Utils.findRequiredViewAsType(source, R.id.cur_month_achievement_cv, "field 'curMonthAchievementCv'", CompletedView.class);
    target.curMonthAchievementLayout = Utils.findRequiredViewAsType(source, R.id.cur_month_achievement_layout, "field 'curMonthAchievementLayout'", LinearLayout.class);
    target.curMonthOrderCv = Utils.findRequiredViewAsType(source, R.id.cur_month_order_cv, "field 'curMonthOrderCv'", CompletedView.class);
    target.curMonthOrderLayout = Utils.findRequiredViewAsType(source, R.id.cur_month_order_layout, "field 'curMonthOrderLayout'", LinearLayout.class);
    target.curMonthReceiveCv = Utils.findRequiredViewAsType(source, R.id.cur_month_receive_cv, "field 'curMonthReceiveCv'", CompletedView.class);
    target.curMonthReceiveLayout = Utils.findRequiredViewAsType(source, R.id.cur_month_receive_layout, "field 'curMonthReceiveLayout'", LinearLayout.class);
    // Each clickable view is found once, then cast for the fragment field and kept here for the
    // listener, so the field and the listener refer to the same view.
    view = Utils.findRequiredView(source, R.id.guest_source_btn, "field 'guestSourceBtn' and method 'onViewClicked'");
    target.guestSourceBtn = Utils.castView(view, R.id.guest_source_btn, "field 'guestSourceBtn'", CommonButton.class);
    view7f0901f3 = view;
    // The debouncing listener drops repeat clicks that come in quick succession, then forwards the
    // view to onViewClicked, which tells the four buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    
    target.guestSourceTv = Utils.findRequiredViewAsType(source, R.id.guest_source_tv, "field 'guestSourceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.look_record_btn, "field 'lookRecordBtn' and method 'onViewClicked'");
    target.lookRecordBtn = Utils.castView(view, R.id.look_record_btn, "field 'lookRecordBtn'", CommonButton.class);
    view7f09032a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    
    target.lookNumTv = Utils.findRequiredViewAsType(source, R.id.look_num_tv, "field 'lookNumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.follow_btn, "field 'followBtn' and method 'onViewClicked'");
    target.followBtn = Utils.castView(view, R.id.follow_btn, "field 'followBtn'", CommonButton.class);
    view7f0901b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    
    target.followNumTv = Utils.findRequiredViewAsType(source, R.id.follow_num_tv, "field 'followNumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.house_source_btn, "field 'houseSourceBtn' and method 'onViewClicked'");
    target.houseSourceBtn = Utils.castView(view, R.id.house_source_btn, "field 'houseSourceBtn'", CommonButton.class);
    view7f090239 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    
    target.newHouseTv = Utils.findRequiredViewAsType(source, R.id.new_house_tv, "field 'newHouseTv'", TextView.class);
    // The remaining views are bound for the fragment's use only; no listener is attached to them,
    // so unbind just nulls them.
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", CommonEmptyView.class);
    target.contentRoot = Utils.findRequiredViewAsType(source, R.id.content_root, "field 'contentRoot'", FrameLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.newHouseLayout = Utils.findRequiredViewAsType(source, R.id.new_house_layout, "field 'newHouseLayout'", RelativeLayout.class);
  }

  /**
   * Target is read and cleared before anything else. That way a repeated call fails fast with
   * IllegalStateException instead of a NullPointerException on the already-nulled button fields
   * below.
   */
  @Override
  public void unbind() {
    NewHouseTeamFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.curMonthAchievementCv = null;
    target.curMonthAchievementLayout = null;
    target.curMonthOrderCv = null;
    target.curMonthOrderLayout = null;
    target.curMonthReceiveCv = null;
    target.curMonthReceiveLayout = null;
    target.guestSourceBtn = null;
    target.guestSourceTv = null;
    target.lookRecordBtn = null;
    target.lookNumTv = null;
    target.followBtn = null;
    target.followNumTv = null;
    target.houseSourceBtn = null;
    target.newHouseTv = null;
    target.empty = null;
    target.contentRoot = null;
    target.smartRefreshLayout = null;
    target.newHouseLayout = null;

    // Removing each listener drops the anonymous listener, which captures target, so the button no
    // longer refers to the fragment once it is unbound.
    view7f0901f3.setOnClickListener(null);
    view7f0901f3 = null;
    view7f09032a.setOnClickListener(null);
    view7f09032a = null;
    view7f0901b6.setOnClickListener(null);
    view7f0901b6 = null;
    view7f090239.setOnClickListener(null);
    view7f090239 = null;
  }
}
