/*
 * Shows the agent's review list as a paged pull-to-refresh list filtered by review state, with
 * four main tabs and, under the approved tab, five sub-tabs. Both tab rows write the shared mType
 * filter. On every tab change the request in flight is disposed and a refresh is started. The base
 * class then drives refresh and loadMore, which fetch one page for the current user and mType and
 * pass the result to onLoadSuccess or onLoadFailed. DataAdapter binds each LookReviewItem into a
 * card, and tapping a card opens StationLookDetailActivity with that item.
 */
package com.ixsara.besthouse.activities.station;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.station.bean.LookReviewItem;
import com.ixsara.besthouse.manager.ParamsManager;
import com.ixsara.besthouse.net.CommonServiceFactory;
import com.google.android.material.tabs.TabLayout;
import com.rent.zona.commponent.Itemdecoration.UniversalItemDecoration;
import com.rent.zona.commponent.base.pullrefresh.Adapter.PullToRefreshRecycleAdapter;
import com.rent.zona.commponent.base.pullrefresh.RefreshRecycleViewFragment;
import com.rent.zona.commponent.base.pullrefresh.bean.PageListDto;
import com.rent.zona.commponent.other.OnTabSelectedCusListener;
import com.rent.zona.commponent.utils.DensityUtils;
import com.rent.zona.commponent.views.AppTitleBar;
import com.rent.zona.commponent.views.CommonButton;
import com.rent.zona.commponent.views.CommonEmptyView;
import com.rent.zona.commponent.views.CusSmartRefreshLayout;
import com.rent.zona.commponent.views.EmptyRecyclerView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * 带看审核
 */
public class LookReviewFragment extends RefreshRecycleViewFragment<LookReviewItem> {

    /**
     * ButterKnife fills these fields in onCreateView and clears them in onDestroyView, so they can
     * only be used while the view exists.
     */
    @BindView(R.id.typetab_layout)
    TabLayout typetabLayout;
    @BindView(R.id.reviewpass_tab_layout)
    TabLayout reviewpassTabLayout;
    @BindView(R.id.content_rv)
    EmptyRecyclerView contentRv;
    @BindView(R.id.empty)
    CommonEmptyView empty;
    @BindView(R.id.content_root)
    FrameLayout contentRoot;
    @BindView(R.id.smart_refresh_layout)
    CusSmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.titlebar)
    AppTitleBar mAppTitleBar;
    /**
     * 1 待审核, 2 审核通过(未带看), 3 审核驳回, 4 无效报备;
     * 审核通过下: 5 已带看, 6 已认购, 7 已签约, 8 已结佣
     */
    int mType = 1;
    /**
     * Holds the request most recently started by loadMore, so a tab change can cancel it before
     * reloading with the new mType.
     */
    Disposable mNetDisposable;
    Unbinder unbinder;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The back button closes the whole hosting activity, not just this fragment.
        mAppTitleBar.setBackListener(() -> {
            getActivity().finish();
            return false;
        });
        mAppTitleBar.setTitle("带看审核");

        // Fixed mode divides the width evenly among the tabs instead of letting them scroll.
        reviewpassTabLayout.setTabMode(TabLayout.MODE_FIXED);
        typetabLayout.setTabMode(TabLayout.MODE_FIXED);
        typetabLayout.addTab(typetabLayout.newTab().setCustomView(R.layout.tab_view_top).setText("待审核"));
        typetabLayout.addTab(typetabLayout.newTab().setCustomView(R.layout.tab_view_top).setText("审核通过"));
        typetabLayout.addTab(typetabLayout.newTab().setCustomView(R.layout.tab_view_top).setText("审核驳回"));
        typetabLayout.addTab(typetabLayout.newTab().setCustomView(R.layout.tab_view_top).setText("无效报备"));
        typetabLayout.addOnTabSelectedListener(new OnTabSelectedCusListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Main tab position p maps to mType p + 1. For example, position 2 gives 3
                // (rejected). The approved tab instead follows its highlighted sub-tab.
                switch (tab.getPosition()) {
                    case 0:
                        mType = 1;
                        break;
                    case 1:
                        // Sub-tab 0 means not yet viewed and maps to 2; any later sub-tab p maps
                        // to p + 4, so sub-tab 3 (signed) gives 7.
                        mType = reviewpassTabLayout.getSelectedTabPosition() > 0
                                ? reviewpassTabLayout.getSelectedTabPosition() + 4 : 2;
                        break;
                    case 2:
                        mType = 3;
                        break;
                    case 3:
                        mType = 4;
                        break;
                }
                // Disposing first keeps a late response for the old filter from landing in the
                // list after the refresh for the new one.
                if (!mNetDisposable.isDisposed()) {
                    mNetDisposable.dispose();
                }
                ((CusSmartRefreshLayout) mSmartRefreshLayout).refresh();

                // The sub-tab row only appears while the approved tab is selected.
                reviewpassTabLayout.setVisibility(tab.getPosition() == 1 ? View.VISIBLE : View.GONE);
            }
        });
        // Sets the starting filter from whichever main tab is already selected; with the first tab
        // selected this gives 1 (pending).
        mType = typetabLayout.getSelectedTabPosition() + 1;
        reviewpassTabLayout.setVisibility(typetabLayout.getSelectedTabPosition() == 1 ? View.VISIBLE : View.GONE);

        reviewpassTabLayout.addTab(reviewpassTabLayout.newTab().setCustomView(R.layout.tab_view_top).setText("未带看"));
        reviewpassTabLayout.addTab(reviewpassTabLayout.newTab().setCustomView(R.layout.tab_view_top).setText("已带看"));
        reviewpassTabLayout.addTab(reviewpassTabLayout.newTab().setCustomView(R.layout.tab_view_top).setText("已认购"));
        reviewpassTabLayout.addTab(reviewpassTabLayout.newTab().setCustomView(R.layout.tab_view_top).setText("已签约"));
        reviewpassTabLayout.addTab(reviewpassTabLayout.newTab().setCustomView(R.layout.tab_view_top).setText("已结佣"));
        // Maps sub-tab positions 0 to 4 onto 2, 5, 6, 7 and 8, the same rule the main listener
        // uses when it reads the selected sub-tab.
        reviewpassTabLayout.addOnTabSelectedListener(new OnTabSelectedCusListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        mType = 2;
                        break;
                    case 1:
                        mType = 5;
                        break;
                    case 2:
                        mType = 6;
                        break;
                    case 3:
                        mType = 7;
                        break;
                    case 4:
                        mType = 8;
                        break;
                }
                // Same cancel-then-refresh order as the main tab row, so a sub-tab change also
                // drops any stale page.
                if (!mNetDisposable.isDisposed()) {
                    mNetDisposable.dispose();
                }
                ((CusSmartRefreshLayout) mSmartRefreshLayout).refresh();
            }
        });

        // Lets the base class call loadMore for further pages when the list is scrolled to the
        // end.
        mSmartRefreshLayout.setEnableLoadMore(true);
    }

    @Override
    protected PullToRefreshRecycleAdapter onCreateAdapter(Context context) {
        return new DataAdapter();
    }

    @Override
    protected void refresh(int pageSize) {
        // A refresh is simply a request for page 0, which gives an offset of 0.
        loadMore(0, pageSize);
    }

    @Override
    protected void loadMore(int pageNo, int pageSize) {
        // The last argument is an item offset, not a page number; for example pageNo 2 with
        // pageSize 20 asks for items starting at 40.
        mNetDisposable = sendRequest(
                CommonServiceFactory.getInstance().commonService().StationedInTheFieldList(
                        ParamsManager.getInstance().getUser().getUser_id(), mType, pageSize, pageNo * pageSize),
                response -> {
                    // The base class supplies the page holder; the response list goes into it
                    // unchanged, and onLoadSuccess decides how it is shown.
                    PageListDto dto = obtainPageListDto();
                    dto.dataList = (ArrayList) response.data;
                    onLoadSuccess(dto);
                }, e -> onLoadFailed(e));
    }

    @Override
    protected RecyclerView.LayoutManager forLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    protected RecyclerView.ItemDecoration forItemDecoration() {
        // Adds a transparent 10 dp gap below every item, whatever its position.
        return new UniversalItemDecoration() {
            @Override
            public Decoration getItemOffsets(int position) {
                UniversalItemDecoration.ColorDecoration decoration = new UniversalItemDecoration.ColorDecoration();
                decoration.bottom = DensityUtils.dip2px(getActivity(), 10);
                decoration.decorationColor = Color.TRANSPARENT;
                return decoration;
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must follow super.onCreateView, which inflates the layout, and must come before
        // onViewCreated, which uses the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields so the destroyed view is no longer referenced; a later bind
        // creates a new unbinder.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests a refresh on every resume, so the list is reloaded after coming back from the
        // detail screen.
        triggerRefresh(true, true);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_look_review;
    }

    /**
     * Builds one card per LookReviewItem that the base adapter holds.
     */
    private class DataAdapter extends PullToRefreshRecycleAdapter<LookReviewItem> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(
                    LayoutInflater.from(getActivity()).inflate(R.layout.item_activity_preparation_look, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((MyViewHolder) holder).bind(position);
        }

        class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            TextView nameSexTv;
            TextView statusTv;
            TextView phoneTv;
            TextView addressTv;
            TextView gradeTv;
            CommonButton markCbtn;

            LookReviewItem bean;
            int position;

            /**
             * The holder looks up its views itself, because ButterKnife is only bound to the
             * fragment; the whole card is the click target.
             */
            public MyViewHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(this);
                nameSexTv = itemView.findViewById(R.id.name_sex_tv);
                statusTv = itemView.findViewById(R.id.status_tv);
                phoneTv = itemView.findViewById(R.id.phone_tv);
                addressTv = itemView.findViewById(R.id.address_tv);
                gradeTv = itemView.findViewById(R.id.grade_tv);
                markCbtn = itemView.findViewById(R.id.mark_tv);
            }

            /**
             * Keeps the item for onClick, so a click always opens the item from the most recent
             * bind.
             */
            public void bind(int position) {
                this.position = position;
                bean = getItem(position);
                nameSexTv.setText(bean.getName() + "  " + bean.getSex());
                statusTv.setText(bean.getStatus());
                phoneTv.setText(bean.getTel());
                addressTv.setText(bean.getTitle());
                gradeTv.setText(bean.getGrade());
                bean.setHouseType(markCbtn);
            }

            @Override
            public void onClick(View v) {
                // Opens the detail screen for the item bound to this card.
                StationLookDetailActivity.launch(getActivity(), bean);
            }
        }
    }
}
