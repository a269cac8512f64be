/*
 * Fragment that shows the team's current-month figures for new houses: achievement, order count,
 * receipts and counts of customers, viewings, follow-ups and houses. Each refresh sends a
 * myTeamCommission request for the logged-in user and writes the returned TeamInfo into the bound
 * views, then reports success or failure to the pull-to-refresh base class. Views are bound in
 * onCreateView and unbound in onDestroyView, so they may only be touched between those two calls.
 * The buttons open lists for customers, viewing records and houses.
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

public class NewHouseTeamFragment extends PllToRefreshBaseFragment<Object> {

    Unbinder unbinder;
    @BindView(R.id.cur_month_achievement_layout)
    LinearLayout curMonthAchievementLayout;
    @BindView(R.id.cur_month_achievement_cv)
    CompletedView curMonthAchievementCv;
    @BindView(R.id.cur_month_order_layout)
    LinearLayout curMonthOrderLayout;
    @BindView(R.id.cur_month_order_cv)
    CompletedView curMonthOrderCv;
    @BindView(R.id.cur_month_receive_layout)
    LinearLayout curMonthReceiveLayout;
    @BindView(R.id.cur_month_receive_cv)
    CompletedView curMonthReceiveCv;
    @BindView(R.id.empty)
    CommonEmptyView empty;
    @BindView(R.id.content_root)
    FrameLayout contentRoot;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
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
    @BindView(R.id.new_house_layout)
    RelativeLayout newHouseLayout;
    @BindView(R.id.new_house_tv)
    TextView newHouseTv;


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_newhouse_team;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // INVISIBLE hides the new-house block but keeps the space it takes in the layout.
        newHouseLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void refresh() {

        sendRequest(CommonServiceFactory.getInstance().commonService()
                .myTeamCommission(ParamsManager.getInstance().getUser().getUser_id(),1), response -> {

            TeamInfo teamInfo = response.data;

            // Only the unit label changes here: a value of 10000 or more is labeled 万 and a
            // smaller one 元, so 25000 gets 万 and 9999 gets 元. This method passes the raw amount to
            // setProgress either way.
            if (teamInfo.getAchievementPrice()>=10000) {
                curMonthAchievementCv.setTextUnit("万");
            }else {
                curMonthAchievementCv.setTextUnit("元");
            }
            curMonthAchievementCv.setProgress(teamInfo.getAchievementPrice());
            curMonthOrderCv.setProgress(teamInfo.getOrderCount());
            // The receipts figure uses the same 10000 threshold as the achievement figure.
            if (teamInfo.getAchievementReceiptsPrice()>=10000) {
                curMonthReceiveCv.setTextUnit("万");
            }else {
                curMonthReceiveCv.setTextUnit("元");
            }
            curMonthReceiveCv.setProgress(teamInfo.getAchievementReceiptsPrice());
            // Each count is concatenated with an empty string so that setText receives text.
            guestSourceTv.setText(teamInfo.getSonUserCustomerCount()+"");
            lookNumTv.setText(teamInfo.getPreparationRuleCount()+"");
            followNumTv.setText(teamInfo.getPreparationFollowUpCount()+"");
            newHouseTv.setText(teamInfo.getHouseCount()+"");
            // This screen has no list, so success is reported with null rather than page data.
            onLoadSuccess(null);
        }, e -> {
            // Any request error goes to the base class's failure handling, and the views keep
            // their last values.
            onLoadFailed(e);
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs on the view created by the base class; the Unbinder is stored for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields once the view is destroyed, so a response that arrives later
        // must not touch them.
        unbinder.unbind();
    }

    @OnClick({R.id.guest_source_btn, R.id.look_record_btn, R.id.follow_btn, R.id.house_source_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Each handled button passes 1 to its list screen; follow_btn does nothing here.
            case R.id.guest_source_btn:
                GuestListActivity.launch(getActivity(), 1);
                break;
            case R.id.look_record_btn:
                LookRecordListActivity.launch(getActivity(), 1);
                break;
            case R.id.follow_btn:
                break;
            case R.id.house_source_btn:
                HouseListActivity.launch(getActivity(), 1);
                break;
        }
    }

    @Override
    public int getContentView() {
        // Returns -1 as the content view value for the base class.
        return -1;
    }
}
