/*
 * Shows the current user's team figures for request code 3 on a pull-to-refresh screen and opens
 * related list screens from four buttons. Each refresh calls myTeamCommission with the user's id
 * and 3, fills three CompletedView gauges and four count labels from the returned TeamInfo, then
 * reports success, or reports failure with the error. Bound views exist only between onCreateView
 * and onDestroyView. The fragment reuses the fragment_newhouse_team layout, so every bound id must
 * be present there.
 */
package com.ixsara.besthouse.activities.team;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.team.bean.TeamInfo;
import com.ixsara.besthouse.manager.ParamsManager;
import com.ixsara.besthouse.net.CommonServiceFactory;
import com.rent.zona.commponent.base.pullrefresh.PllToRefreshBaseFragment;
import com.rent.zona.commponent.views.CommonButton;
import com.rent.zona.commponent.views.CommonEmptyView;
import com.rent.zona.commponent.views.CompletedView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RentHouseTeamFragment extends PllToRefreshBaseFragment<Object> {


    /**
     * Handle returned by ButterKnife.bind in onCreateView. onDestroyView uses it to clear the
     * bound fields and listeners.
     */
    Unbinder unbinder;
    @BindView(R.id.cur_month_achievement_cv)
    CompletedView curMonthAchievementCv;
    @BindView(R.id.cur_month_achievement_layout)
    LinearLayout curMonthAchievementLayout;
    @BindView(R.id.cur_month_order_cv)
    CompletedView curMonthOrderCv;
    @BindView(R.id.cur_month_order_layout)
    LinearLayout curMonthOrderLayout;
    @BindView(R.id.cur_month_receive_cv)
    CompletedView curMonthReceiveCv;
    @BindView(R.id.cur_month_receive_layout)
    LinearLayout curMonthReceiveLayout;
    @BindView(R.id.guest_source_btn)
    CommonButton guestSourceBtn;
    @BindView(R.id.guest_source_tv)
    TextView guestSourceTv;
    @BindView(R.id.look_record_btn)
    CommonButton lookRecordBtn;
    @BindView(R.id.look_num_tv)
    TextView lookNumTv;
    @BindView(R.id.follow_btn)
    CommonButton followBtn;
    @BindView(R.id.follow_num_tv)
    TextView followNumTv;
    @BindView(R.id.house_source_btn)
    CommonButton houseSourceBtn;
    @BindView(R.id.empty)
    CommonEmptyView empty;
    @BindView(R.id.content_root)
    FrameLayout contentRoot;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.new_house_tv)
    TextView newHouseTv;
    @BindView(R.id.new_house_layout)
    RelativeLayout newHouseLayout;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void refresh() {
        // The user id is read from ParamsManager at the moment of each refresh, so getUser() must
        // return a user here or the call throws before any request is sent.
        sendRequest(CommonServiceFactory.getInstance().commonService()
                        .myTeamCommission(ParamsManager.getInstance().getUser().getUser_id(), 3),
                object -> {
                    // The payload is taken as a TeamInfo without a check, so any other data type
                    // fails here with ClassCastException.
                    TeamInfo teamInfo = object.data;

                    // The unit label switches at 10000. An achievement price of 12000 gets 万 and
                    // 9999 gets 元, while exactly 10000 takes the 万 branch. In both cases the raw
                    // amount is passed to setProgress unchanged.
                    if (teamInfo.getAchievementPrice() >= 10000) {
                        curMonthAchievementCv.setTextUnit("万");
                    } else {
                        curMonthAchievementCv.setTextUnit("元");
                    }
                    curMonthAchievementCv.setProgress(teamInfo.getAchievementPrice());


                    // The order count gets no unit label; only the two price gauges choose one.
                    curMonthOrderCv.setProgress(teamInfo.getOrderCount());

                    // The receipts gauge follows the same 10000 threshold as the achievement
                    // gauge, but judged on its own amount, so the two can show different units.
                    if (teamInfo.getAchievementReceiptsPrice() >= 10000) {
                        curMonthReceiveCv.setTextUnit("万");
                    } else {
                        curMonthReceiveCv.setTextUnit("元");
                    }
                    curMonthReceiveCv.setProgress(teamInfo.getAchievementReceiptsPrice());

                    // Appending an empty string turns each count into text. Passing a bare int to
                    // setText would instead be read as a string resource id.
                    guestSourceTv.setText(teamInfo.getSonUserCustomerCount() + "");
                    lookNumTv.setText(teamInfo.getPreparationRuleCount() + "");
                    followNumTv.setText(teamInfo.getPreparationFollowUpCount() + "");
                    newHouseTv.setText(teamInfo.getHouseCount() + "");

                    // Success is reported only after every view is filled, with null as the data
                    // item. A request error goes to onLoadFailed and leaves the views showing
                    // their previous values.
                    onLoadSuccess(null);
                }, e -> onLoadFailed(e));
    }

    @Override
    public int getContentView() {
        return View.NO_ID;
    }

    @Override
    protected int getLayoutResId() {
        // This is the same layout SecondHouseTeamFragment inflates, so both screens share one set
        // of view ids.
        return R.layout.fragment_newhouse_team;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding runs after super.onCreateView has produced v, because ButterKnife searches for
        // the ids inside that view.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    /**
     * All four buttons share this handler and are told apart by view id. The guest and look-record
     * screens get code 3, while the house list gets 2.
     */
    @OnClick({R.id.guest_source_btn, R.id.look_record_btn, R.id.follow_btn, R.id.house_source_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.guest_source_btn:
                GuestListActivity.launch(getActivity(), 3);
                break;
            case R.id.look_record_btn:
                LookRecordListActivity.launch(getActivity(), 3);
                break;
            case R.id.follow_btn:
                break;
            case R.id.house_source_btn:
                HouseListActivity.launch(getActivity(), 2);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Unbinding clears every bound field and button listener through
        // RentHouseTeamFragment_ViewBinding. It relies on onCreateView having set unbinder, and a
        // second unbind would throw.
        super.onDestroyView();
        unbinder.unbind();
    }
}
