/*
 * Shows one team member's results: three progress views for the response's achievement price,
 * achievement receipts price and order count, above a paged list of that member's customers split
 * across three tabs. Every load sends one request with the member's son_user_id, the type from the
 * selected tab and the paging values. The response fills both the progress views and the list, so
 * switching tab, refreshing and loading more all update the figures. The Member must come in the
 * launch intent, because onCreate and every request read it. Tapping a customer opens its detail
 * screen.
 */
package com.ixsara.besthouse.activities.team;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.team.bean.Customer;
import com.ixsara.besthouse.activities.team.bean.Member;
import com.ixsara.besthouse.activities.team.bean.MemberAchiInfo;
import com.ixsara.besthouse.net.CommonServiceFactory;
import com.google.android.material.tabs.TabLayout;
import com.rent.zona.commponent.Itemdecoration.UniversalItemDecoration;
import com.rent.zona.commponent.base.pullrefresh.Adapter.PullToRefreshRecycleAdapter;
import com.rent.zona.commponent.base.pullrefresh.RefreshRecycleViewActivity;
import com.rent.zona.commponent.base.pullrefresh.bean.PageListDto;
import com.rent.zona.commponent.other.OnTabSelectedCusListener;
import com.rent.zona.commponent.utils.DensityUtils;
import com.rent.zona.commponent.views.AppTitleBar;
import com.rent.zona.commponent.views.CompletedView;
import com.rent.zona.commponent.views.EmptyRecyclerView;
import com.rent.zona.commponent.views.OnBackStackListener;

import java.util.ArrayList;

public class MemberAchievementActivity extends RefreshRecycleViewActivity<Customer> {
    /**
     * Request type codes that getType chooses from according to the selected tab.
     */
    private static final int TYPE_NEW = 1;
    private static final int TYPE_SECONT = 2;
    private static final int TYPE_RENT = 3;
    Member mMember;
    @BindView(R.id.cur_month_achievement_cv)
    CompletedView curMonthAchievementCv;
    @BindView(R.id.cur_month_receive_cv)
    CompletedView curMonthReceiveCv;
    @BindView(R.id.cur_month_order_cv)
    CompletedView curMonthOrderCv;
    @BindView(R.id.typetab_layout)
    TabLayout typetabLayout;
    @BindView(R.id.content_rv)
    EmptyRecyclerView contentRv;
    @BindView(R.id.titlebar)
    AppTitleBar appTitleBar;
    @BindView(R.id.top_view)
    View topView;
    @BindView(com.jkb.slidemenu.R.id.scrollView)
    NestedScrollView scrollView;

    /**
     * Sent as a Parcelable under "member", the key onCreate reads back.
     */
    public static void launch(Context context, Member member) {
        Intent i = new Intent(context, MemberAchievementActivity.class);
        i.putExtra("member", member);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The member extra is required; without it the title line below throws a
        // NullPointerException.
        this.mMember = getIntent().getParcelableExtra("member");

         appTitleBar.setTitle(mMember.getName() + "的业绩");

         appTitleBar.setBackListener(new OnBackStackListener() {
            @Override
            public boolean onBackStack() {
                finish();
                return false;
            }
        });
        // Tabs are added in the order getType expects, at positions 0, 1 and 2.
        typetabLayout.setTabMode(TabLayout.MODE_FIXED);
        typetabLayout.addTab(typetabLayout.newTab().setCustomView(R.layout.tab_view_top).setText("新房"));
        typetabLayout.addTab(typetabLayout.newTab().setCustomView(R.layout.tab_view_top).setText("二手房"));
        typetabLayout.addTab(typetabLayout.newTab().setCustomView(R.layout.tab_view_top).setText("租房"));
        // Any tab selection triggers a refresh, and that request reads the new tab through
        // getType.
        typetabLayout.addOnTabSelectedListener(new OnTabSelectedCusListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mSmartRefreshLayout.autoRefresh();
            }
        });
        // With nested scrolling off, the list passes no nested scroll events to scrolling parents
        // such as scrollView.
        mContentRv.setHasFixedSize(true);
        mContentRv.setNestedScrollingEnabled(false);
    }


    /**
     * Position 0 gives TYPE_NEW and position 1 gives TYPE_SECONT. Every other position gives
     * TYPE_RENT, including -1 when no tab is selected.
     */
    private int getType() {
        int type = TYPE_NEW;
        switch (typetabLayout.getSelectedTabPosition()) {
            case 0:
                type = TYPE_NEW;
                break;
            case 1:
                type = TYPE_SECONT;
                break;
            default:
                type = TYPE_RENT;
        }
        return type;
    }

    @Override
    protected PullToRefreshRecycleAdapter onCreateAdapter(Context context) {
        return new AchievementAdapter();
    }

    @Override
    protected void refresh(int minid) {
        loadMore(0, minid);
    }

    @Override
    protected void loadMore(int pageNum, int minid) {

        sendRequest(CommonServiceFactory.getInstance().commonService()
                .sonUserCommission(mMember.getSon_user_id(), getType(), minid, pageNum * minid), response -> {
            MemberAchiInfo memberAchiInfo = response.data;
            // The unit label switches at 10000, so 9999 shows 元 and 10000 shows 万. The value
            // itself goes to setProgress unchanged.
            if (memberAchiInfo.getAchievementPrice() >= 10000) {
                curMonthAchievementCv.setTextUnit("万");
            } else {
                curMonthAchievementCv.setTextUnit("元");
            }
            curMonthAchievementCv.setProgress(memberAchiInfo.getAchievementPrice());
            if (memberAchiInfo.getAchievementReceiptsPrice() >= 10000) {
                curMonthReceiveCv.setTextUnit("万");
            } else {
                curMonthReceiveCv.setTextUnit("元");
            }
            curMonthReceiveCv.setProgress(memberAchiInfo.getAchievementReceiptsPrice());
            // The order count has no unit switch.
            curMonthOrderCv.setProgress(memberAchiInfo.getOrderCount());
            PageListDto dto = obtainPageListDto();
            // Only the customer list goes to the base class. The figures above are rewritten on
            // every page load, not only on the first.
            dto.dataList = (ArrayList) memberAchiInfo.getUserList();
            onLoadSuccess(dto);
        }, e -> {
            // On failure the progress views keep their last values.
            onLoadFailed(e);
        });

    }

    @Override
    protected RecyclerView.LayoutManager forLayoutManager() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        return linearLayoutManager;
    }

    @Override
    protected RecyclerView.ItemDecoration forItemDecoration() {
        return new UniversalItemDecoration() {
            @Override
            public Decoration getItemOffsets(int position) {
                ColorDecoration decoration = new ColorDecoration();
                // Bottom gap of 10 dp, converted to pixels for this screen's density.
                decoration.bottom = DensityUtils.dip2px(MemberAchievementActivity.this, 10);
                decoration.decorationColor = 0;
                return decoration;
            }
        };
    }

    private class AchievementAdapter extends PullToRefreshRecycleAdapter<Customer> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(MemberAchievementActivity.this).inflate(R.layout.item_activity_member_achievement, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.bind(position);
        }


        /**
         * Keeps the bound Customer so that a click opens the row the holder currently shows.
         */
        class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView phoneTv;
            TextView statusTv;
            TextView nameSexTv;
            TextView addressTv;
            int position;
            Customer bean;

            public ViewHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(this);
                nameSexTv = itemView.findViewById(R.id.name_tv);
                statusTv = itemView.findViewById(R.id.status_tv);
                phoneTv = itemView.findViewById(R.id.phone_tv);
                // The title_tv view shows the house title.
                addressTv = itemView.findViewById(R.id.title_tv);
            }

            public void bind(int position) {
                this.position = position;
                bean = getItem(position);
                nameSexTv.setText(bean.getUser() + "  " + bean.getSex());
                statusTv.setText(bean.getStatus());
                phoneTv.setText(bean.getPhone());
                addressTv.setText(bean.getHouseTitle());
            }


            @Override
            public void onClick(View v) {
                AchievementDetailActivity.launch(MemberAchievementActivity.this, bean);
            }
        }


    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_member_achievement;
    }
}
