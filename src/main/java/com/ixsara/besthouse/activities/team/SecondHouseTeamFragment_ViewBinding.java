/*
 * Connects a SecondHouseTeamFragment to its inflated layout. The constructor looks up each
 * required view by id under source, casts it to the field's type and stores it on the fragment. It
 * also attaches debounced click listeners to four buttons, and all of them call the fragment's
 * single onViewClicked. Those four button views are kept here so unbind can later detach their
 * listeners. Construction must come first; unbind clears everything once and throws if called
 * again.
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

public class SecondHouseTeamFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private SecondHouseTeamFragment target;

    /**
     * Held only so unbind can remove the listener, because the fragment's own field for this
     * button is nulled before the listeners are cleared.
     */
    private View guestSourceBtnListenerView;
    private View lookRecordBtnListenerView;
    private View followBtnListenerView;
    private View houseSourceBtnListenerView;

    public SecondHouseTeamFragment_ViewBinding(final SecondHouseTeamFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent under source or the view is not of the
        // given class; the quoted text names the field in that error.
        target.curMonthAchievementCv = Utils.findRequiredViewAsType(source, R.id.cur_month_achievement_cv, "field 'curMonthAchievementCv'", CompletedView.class);
        target.curMonthAchievementLayout = Utils.findRequiredViewAsType(source, R.id.cur_month_achievement_layout, "field 'curMonthAchievementLayout'", LinearLayout.class);
        target.curMonthOrderCv = Utils.findRequiredViewAsType(source, R.id.cur_month_order_cv, "field 'curMonthOrderCv'", CompletedView.class);
        target.curMonthOrderLayout = Utils.findRequiredViewAsType(source, R.id.cur_month_order_layout, "field 'curMonthOrderLayout'", LinearLayout.class);
        target.curMonthReceiveCv = Utils.findRequiredViewAsType(source, R.id.cur_month_receive_cv, "field 'curMonthReceiveCv'", CompletedView.class);
        target.curMonthReceiveLayout = Utils.findRequiredViewAsType(source, R.id.cur_month_receive_layout, "field 'curMonthReceiveLayout'", LinearLayout.class);
        View view;
        // The uncast View is kept in view so it can both be cast for the field and receive the
        // listener; the message names both the field and the method for error reporting.
        view = Utils.findRequiredView(source, R.id.guest_source_btn, "field 'guestSourceBtn' and method 'onViewClicked'");
        target.guestSourceBtn = Utils.castView(view, R.id.guest_source_btn, "field 'guestSourceBtn'", CommonButton.class);
        guestSourceBtnListenerView = view;
        // DebouncingOnClickListener ignores clicks that come too soon after an accepted one, so
        // rapid taps reach onViewClicked once. The clicked view is passed on because all four
        // buttons share onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.guestSourceTv = Utils.findRequiredViewAsType(source, R.id.guest_source_tv, "field 'guestSourceTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.look_record_btn, "field 'lookRecordBtn' and method 'onViewClicked'");
        target.lookRecordBtn = Utils.castView(view, R.id.look_record_btn, "field 'lookRecordBtn'", CommonButton.class);
        lookRecordBtnListenerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.lookNumTv = Utils.findRequiredViewAsType(source, R.id.look_num_tv, "field 'lookNumTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.follow_btn, "field 'followBtn' and method 'onViewClicked'");
        target.followBtn = Utils.castView(view, R.id.follow_btn, "field 'followBtn'", CommonButton.class);
        followBtnListenerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.followNumTv = Utils.findRequiredViewAsType(source, R.id.follow_num_tv, "field 'followNumTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.house_source_btn, "field 'houseSourceBtn' and method 'onViewClicked'");
        target.houseSourceBtn = Utils.castView(view, R.id.house_source_btn, "field 'houseSourceBtn'", CommonButton.class);
        houseSourceBtnListenerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.newHouseTv = Utils.findRequiredViewAsType(source, R.id.new_house_tv, "field 'newHouseTv'", TextView.class);
        target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", CommonEmptyView.class);
        target.contentRoot = Utils.findRequiredViewAsType(source, R.id.content_root, "field 'contentRoot'", FrameLayout.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.newHouseLayout = Utils.findRequiredViewAsType(source, R.id.new_house_layout, "field 'newHouseLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so the fragment's fields can still be reached after the member is
        // cleared.
        SecondHouseTeamFragment target = this.target;
        // A second unbind finds null here and throws instead of touching released views.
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

        // The anonymous listeners capture target, so removing them stops the views from keeping
        // the fragment reachable.
        guestSourceBtnListenerView.setOnClickListener(null);
        guestSourceBtnListenerView = null;
        lookRecordBtnListenerView.setOnClickListener(null);
        lookRecordBtnListenerView = null;
        followBtnListenerView.setOnClickListener(null);
        followBtnListenerView = null;
        houseSourceBtnListenerView.setOnClickListener(null);
        houseSourceBtnListenerView = null;
    }
}
