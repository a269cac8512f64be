/*
 * Shows the current user's projects as a paged pull-to-refresh list, filtered by three state
 * fields: a review status picked from three tabs, a second-hand or rent house type picked from two
 * toggle layouts, and a property type picked from a popup. A filter change leads to a refresh,
 * which is loadMore at page 0. loadMore sends the myProject request with the current filters and
 * turns the returned villages and their houses into one list of group and child rows. The inner
 * adapter draws villages as headers and houses as collapsible children whose isShow flag is set by
 * tapping their header. View fields are bound in onCreateView and unbound in onDestroyView, so
 * they are usable only between those two calls.
 */
package com.ixsara.besthouse.activities.station;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.station.bean.HouseListItem;
import com.ixsara.besthouse.activities.station.bean.StationMyProjectInfo;
import com.ixsara.besthouse.activities.station.bean.VillageListItem;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.manager.CommonManager;
import com.ixsara.besthouse.manager.ParamsManager;
import com.ixsara.besthouse.net.CommonServiceFactory;
import com.ixsara.besthouse.ui.house.HouseDetailsActivity_second;
import com.google.android.material.tabs.TabLayout;
import com.rent.zona.baselib.network.httpbean.TResponse;
import com.rent.zona.commponent.Itemdecoration.UniversalItemDecoration;
import com.rent.zona.commponent.base.pullrefresh.Adapter.PullToRefreshRecycleAdapter;
import com.rent.zona.commponent.base.pullrefresh.RefreshRecycleViewFragment;
import com.rent.zona.commponent.base.pullrefresh.bean.PageListDto;
import com.rent.zona.commponent.other.OnTabSelectedCusListener;
import com.rent.zona.commponent.popup.ConditionBean;
import com.rent.zona.commponent.popup.ConditionSinglePopup;
import com.rent.zona.commponent.popup.PopupUtil;
import com.rent.zona.commponent.popup.StrConditionBean;
import com.rent.zona.commponent.views.AppTitleBar;
import com.rent.zona.commponent.views.CommonButton;
import com.rent.zona.commponent.views.CommonEmptyView;
import com.rent.zona.commponent.views.CusSmartRefreshLayout;
import com.rent.zona.commponent.views.EmptyRecyclerView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Items are typed Object because the list mixes VillageListItem headers and HouseListItem
 * children.
 */
public class MyProjectFragment extends RefreshRecycleViewFragment<Object> {
    /**
     * Status codes sent as the type parameter of the request; tab positions 0, 1 and 2 map to "1",
     * "3" and "4".
     */
    public static final String TYPE_WAITTING_REVIEW = "1";//待审核
    public static final String TYPE_ON_SALE = "3";//在售
    public static final String TYPE_LOWER_FRAME = "4";//下架
    /**
     * Values sent as the house type parameter, chosen by the two toggle layouts.
     */
    public static final String HOUSE_TYPE_SECOND = "1";//二手
    public static final String HOUSE_TYPE_RENT = "2";//租房
    /**
     * Null is the starting property filter and is passed to the request unchanged; no popup entry
     * maps back to it.
     */
    public static final String PROPERTY_TYPE_SUOYOU = null;//所有
    public static final String PROPERTY_TYPE_ZHUCHAI = "1";//住宅
    public static final String PROPERTY_TYPE_BIESHU = "2";//别墅
    public static final String PROPERTY_TYPE_XIEZILOU = "3";//  写字楼
    public static final String PROPERTY_TYPE_SHANGPU = "4";//商铺
    public static final String PROPERTY_TYPE_SHANGYEJIE = "5";//商业街
    public static final String PROPERTY_TYPE_GONGYU = "6";// 公寓

    @BindView(R.id.titlebar)
    AppTitleBar appTitleBar;
    @BindView(R.id.typetab_layout)
    TabLayout typetabLayout;
    @BindView(R.id.house_type_tv)
    TextView houseTypeTv;
    @BindView(R.id.property_type_tv)
    TextView propertyTypeTv;
    @BindView(R.id.content_rv)
    EmptyRecyclerView contentRv;
    @BindView(R.id.empty)
    CommonEmptyView empty;
    @BindView(R.id.content_root)
    FrameLayout contentRoot;
    @BindView(R.id.smart_refresh_layout)
    CusSmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.house_type_second_layout)
    LinearLayout houseTypeSecondLayout;
    @BindView(R.id.house_type_rent_layout)
    LinearLayout houseTypeRentLayout;
    @BindView(R.id.house_type_tab_layout)
    LinearLayout houseTypeTabLayout;

    /**
     * Current filters, read by loadMore on every request; they start as pending review,
     * second-hand and all property types.
     */
    String type = TYPE_WAITTING_REVIEW;
    String houseType = HOUSE_TYPE_SECOND;
    String propertyType = PROPERTY_TYPE_SUOYOU;

    /**
     * Handle of the latest request, assigned in loadMore and disposed on a tab change so a late
     * reply for the old tab cannot fill the new list.
     */
    Disposable mNetDisposable;

    /**
     * Built once in onViewCreated and shown after each tap on a house-type layout.
     */
    ConditionSinglePopup propertyTypePopup;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must follow super.onCreateView because the base class inflates the view the
        // fields point into; the Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The back button finishes the hosting activity.
        appTitleBar.setBackListener(() -> {
            getActivity().finish();
            return false;
        });
        appTitleBar.setTitle("我的项目");

        // Each tab uses tab_view_top, which holds the tip_text badge that setTipCount fills.
        typetabLayout.setTabMode(TabLayout.MODE_FIXED);
        typetabLayout.addTab(typetabLayout.newTab().setCustomView(R.layout.tab_view_top).setText("待审核"));
        typetabLayout.addTab(typetabLayout.newTab().setCustomView(R.layout.tab_view_top).setText("在售"));
        typetabLayout.addTab(typetabLayout.newTab().setCustomView(R.layout.tab_view_top).setText("下架"));

        typetabLayout.addOnTabSelectedListener(new OnTabSelectedCusListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Positions follow the order the tabs were added above.
                switch (tab.getPosition()) {
                    case 0:
                        type = TYPE_WAITTING_REVIEW;
                        break;
                    case 1:
                        type = TYPE_ON_SALE;
                        break;
                    case 2:
                        type = TYPE_LOWER_FRAME;
                        break;
                }
                // The old request is cancelled before the refresh so its reply cannot arrive after
                // the new one.
                if (!mNetDisposable.isDisposed()) {
                    mNetDisposable.dispose();
                }
                ((CusSmartRefreshLayout) mSmartRefreshLayout).refresh();
            }

        });

        propertyTypePopup = new ConditionSinglePopup(getActivity(), -1, -1);

        // The callback maps back by label text, so a renamed label here needs the matching case in
        // result; choosing 别墅, for example, sets propertyType to "2".
        List<StrConditionBean> list = new ArrayList<>();
        list.add(new StrConditionBean("住宅"));
        list.add(new StrConditionBean("别墅"));
        list.add(new StrConditionBean("写字楼"));
        list.add(new StrConditionBean("商铺"));
        list.add(new StrConditionBean("商业街"));
        list.add(new StrConditionBean("公寓"));
        propertyTypePopup.setDataSource(list);

        propertyTypePopup.setCallBack(new ConditionSinglePopup.CallBack() {
            @Override
            public void result(ConditionBean showCondition) {
                // A label with no matching case leaves propertyType as it was but still refreshes.
                switch (showCondition.getShowCondition()) {
                    case "住宅":
                        propertyType = PROPERTY_TYPE_ZHUCHAI;
                        break;
                    case "别墅":
                        propertyType = PROPERTY_TYPE_BIESHU;
                        break;
                    case "写字楼":
                        propertyType = PROPERTY_TYPE_XIEZILOU;
                        break;
                    case "商铺":
                        propertyType = PROPERTY_TYPE_SHANGPU;
                        break;
                    case "商业街":
                        propertyType = PROPERTY_TYPE_SHANGYEJIE;
                        break;
                    case "公寓":
                        propertyType = PROPERTY_TYPE_GONGYU;
                        break;
                }
                mSmartRefreshLayout.autoRefresh();
            }
        });

        // Matches the starting houseType of HOUSE_TYPE_SECOND.
        houseTypeSecondLayout.setSelected(true);

    }

    /**
     * Keeps exactly one layout selected and sets houseType, then opens the property popup under
     * houseTypeTabLayout. No request is sent here; the new houseType is used by the next refresh,
     * such as the one the popup's callback starts.
     */
    @OnClick({R.id.house_type_second_layout, R.id.house_type_rent_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.house_type_second_layout:
                houseTypeSecondLayout.setSelected(true);
                houseTypeRentLayout.setSelected(false);
                houseType = HOUSE_TYPE_SECOND;
                break;
            case R.id.house_type_rent_layout:
                houseTypeSecondLayout.setSelected(false);
                houseTypeRentLayout.setSelected(true);
                houseType = HOUSE_TYPE_RENT;
                break;
        }
        PopupUtil.showPopup(getActivity(), propertyTypePopup, houseTypeTabLayout, 0, 0);
    }


    /**
     * The list reloads on every resume, so returning from a detail screen shows current data.
     */
    @Override
    public void onResume() {
        super.onResume();
        triggerRefresh(true, true);

    }

    @Override
    protected PullToRefreshRecycleAdapter onCreateAdapter(Context activity) {
        return new DataAdapter();
    }

    /**
     * A refresh is a load of page 0, which replaces the list.
     */
    @Override
    protected void refresh(int pageSize) {
        loadMore(0, pageSize);
    }

    @Override
    protected void loadMore(int currentPage, int pageSize) {
        // The offset is currentPage times pageSize, passed after the size; page 2 with size 10
        // asks for rows from offset 20.
        mNetDisposable = sendRequest(CommonServiceFactory.getInstance().commonService().myProject(ParamsManager.getInstance().getUser().getUser_id(),
                type, houseType, propertyType, pageSize, currentPage * pageSize), (TResponse<StationMyProjectInfo> response) -> {
            StationMyProjectInfo data = response.data;
            // The selected tab's badge shows the total house count from the reply.
            setTipCount(typetabLayout.getSelectedTabPosition(), data.getHouseCount());
            PageListDto pageListDto = obtainPageListDto();

            // Flatten villages and their houses into one list: group item followed by its children
            List<Object> lists = new ArrayList<>();
            // A null or empty village list gives an empty page.
            if (data.getVillageList() != null && data.getVillageList().size() > 0) {
                for (VillageListItem temp : data.getVillageList()) {
                    // The header is a new item with only title, id and count, and the village's
                    // houses follow it; villages A with houses a1, a2 and B with none give [A, a1,
                    // a2, B].
                    VillageListItem cur = new VillageListItem(temp.getTitle(), temp.getId(), temp.getHouseCount());
                    lists.add(cur);
                    if (temp.getHouseList() != null) {
                        for (HouseListItem cur2 : temp.getHouseList()) {
                            lists.add(cur2);
                        }
                    }
                }
            }

            pageListDto.dataList = lists;
            onLoadSuccess(pageListDto);
        }, error -> {

            // Failures go to the base class's handling.
            onLoadFailed(error);
        });
    }

    /**
     * Shows houseCount on the tab's badge when it is above 0 and hides it otherwise. selectPos
     * should be a valid tab index whose custom view contains tip_text.
     */
    public void setTipCount(int selectPos, int houseCount) {
        View view = typetabLayout.getTabAt(selectPos).getCustomView();
        TextView newsTv = view.findViewById(R.id.tip_text);
        if (selectPos >= 0 && selectPos < typetabLayout.getTabCount() && houseCount > 0) {
            newsTv.setVisibility(View.VISIBLE);
            // The count is made a string because setText with an int would look it up as a
            // resource id.
            newsTv.setText(houseCount + "");
        } else {
            newsTv.setVisibility(View.GONE);
        }
    }

    @Override
    protected RecyclerView.LayoutManager forLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    protected RecyclerView.ItemDecoration forItemDecoration() {
        // Gives a 1-pixel bottom divider to every header and every shown house; hidden houses get
        // null, so a collapsed group draws no lines for its children.
        return new UniversalItemDecoration() {
            @Override
            public Decoration getItemOffsets(int position) {
                ColorDecoration decoration = null;
                if (mAdapter.getItem(position) instanceof VillageListItem ||
                        (mAdapter.getItem(position) instanceof HouseListItem && ((HouseListItem) mAdapter.getItem(position)).isShow())) {
                    decoration = new ColorDecoration();
                    decoration.bottom = 1;
                    decoration.decorationColor = ContextCompat.getColor(getActivity(), R.color.common_divider_color);
                }
                return decoration;
            }
        };

    }

    /**
     * Maps the flat list to two row types: VillageListItem becomes a group header, and every other
     * item is bound as a house.
     */
    private class DataAdapter extends PullToRefreshRecycleAdapter<Object> {

        public static final int TYPE_GROUP = 1;
        public static final int TYPE_CHILD = 2;

        /**
         * Any item that is not a village is treated as a child, so the list must hold only the two
         * bean types.
         */
        @Override
        public int getItemViewType(int position) {
            if (getItem(position) instanceof VillageListItem) {
                return TYPE_GROUP;
            } else {
                return TYPE_CHILD;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            if (viewType == TYPE_GROUP) {
                // Headers use the group layout; houses reuse the layout of the house list screen.
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_fragment_my_project_group, parent, false);
                return new GroupHolder(view);

            } else {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_activity_house_list, parent, false);
                return new ChildHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof GroupHolder) {
                ((GroupHolder) holder).bind(position);
            } else {
                ((ChildHolder) holder).bind(position);
            }
        }

        /**
         * Keeps the position and item from its last bind, which onClick uses to find the house
         * rows below it.
         */
        class GroupHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView titleTv;
            TextView newsTv;
            View itemView;
            VillageListItem item;
            int position;

            public GroupHolder(View itemView) {
                super(itemView);
                titleTv = (TextView) itemView.findViewById(R.id.title_tv);
                newsTv = (TextView) itemView.findViewById(R.id.tip_text);
                this.itemView = itemView;
            }

            private void bind(int pos) {
                itemView.setOnClickListener(this);
                position = pos;
                item = (VillageListItem) getItem(position);
                // The header shows as selected (expanded) when the next row is a shown house, so
                // rebinding after notifyDataSetChanged keeps it in step; a header at 3 followed by
                // a shown house at 4 is selected.
                itemView.setSelected(position + 1 < getItemCount() && getItem(position + 1) instanceof HouseListItem
                        && ((HouseListItem) getItem(position + 1)).isShow());
                titleTv.setText(item.getTitle());
                // A count of zero or less hides the badge.
                if (item.getHouseCount() <= 0) {
                    newsTv.setVisibility(View.GONE);
                } else {
                    newsTv.setVisibility(View.VISIBLE);
                    newsTv.setText(item.getHouseCount() + "");
                }

            }

            @Override
            public void onClick(View v) {
                // Toggles the header, then sets every following house to the new state until the
                // next non-house row; in [A, a1, a2, B], tapping A changes a1 and a2 and stops at
                // B.
                v.setSelected(!v.isSelected());
                boolean isSelected = v.isSelected();
                // Expand or collapse the house items that follow this group
                for (int i = position + 1; i < getItemCount(); i++) {
                    if (getItem(i) instanceof HouseListItem) {
                        ((HouseListItem) getItem(i)).setShow(isSelected);

                    } else {
                        break;
                    }
                }
                // A full rebind is needed so each child applies its new size and each header
                // recomputes its selected state.
                notifyDataSetChanged();

            }
        }

        /**
         * Binds one house row; its isShow flag decides whether the row takes any space.
         */
        public class ChildHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            HouseListItem bean;

            int position;
            ImageView houseIv;
            TextView titleTv;
            TextView addrTv;
            TextView commisionTv;
            TextView priceTv;
            TextView houstTypeSizeTv;
            CommonButton lableTv1;
            CommonButton lableTv2;
            CommonButton lableTv3;


            public ChildHolder(View itemView) {
                super(itemView);
                // The listener is set once; bean is replaced on each bind, so a click opens the
                // house last bound to this holder.
                itemView.setOnClickListener(this);
                houseIv = itemView.findViewById(R.id.image_iv);
                titleTv = itemView.findViewById(R.id.title_tv);
                addrTv = itemView.findViewById(R.id.addr_tv);
                commisionTv = itemView.findViewById(R.id.commision_tv);
                priceTv = itemView.findViewById(R.id.money_tv);
                houstTypeSizeTv = itemView.findViewById(R.id.house_type_size_tv);
                lableTv1 = itemView.findViewById(R.id.lable_tv1);
                lableTv2 = itemView.findViewById(R.id.lable_tv2);
                lableTv3 = itemView.findViewById(R.id.lable_tv3);

            }

            public void bind(int pos) {
                position = pos;
                bean = (HouseListItem) getItem(position);

                // Visibility is applied first, from the flag the group header sets.
                setVisibility(bean.isShow());

                // The photo path is appended to Config.imgUrl; the placeholder shows until the
                // image loads.
                Glide.with(MyProjectFragment.this).load(Config.imgUrl + bean.getPhoto())
                        .apply(new RequestOptions().placeholder(R.mipmap.ic_launcher).centerCrop())
                        .into(houseIv);

                titleTv.setText(bean.getTitle());
                // An empty or null subtitle hides the address line.
                if (TextUtils.isEmpty(bean.getSubtitle())) {
                    addrTv.setVisibility(View.GONE);
                } else {
                    addrTv.setText(bean.getSubtitle());
                    addrTv.setVisibility(View.VISIBLE);
                }
                commisionTv.setText(bean.getCommission());

                // Layout and area are joined by two spaces with a ㎡ suffix; layout L and area 89
                // give "L  89㎡".
                String house_type_amount_tv = bean.getLayout() + "  " + bean.getArea() + "㎡";
                houstTypeSizeTv.setText(house_type_amount_tv);

                priceTv.setText(CommonManager.priceHanding(bean.getPrice(), 2));

                // All three labels are hidden first because holders are reused. At most three
                // traits show, and any more are ignored; two traits show the first two labels and
                // leave the third hidden.
                lableTv1.setVisibility(View.GONE);
                lableTv2.setVisibility(View.GONE);
                lableTv3.setVisibility(View.GONE);
                if (bean.getTrait() != null) {
                    for (int i = 0; i < 3 && i < bean.getTrait().size(); i++) {
                        switch (i) {
                            case 0:
                                lableTv1.setVisibility(View.VISIBLE);
                                lableTv1.setText(bean.getTrait().get(i));
                                break;
                            case 1:
                                lableTv2.setVisibility(View.VISIBLE);
                                lableTv2.setText(bean.getTrait().get(i));
                                break;
                            case 2:
                                lableTv3.setVisibility(View.VISIBLE);
                                lableTv3.setText(bean.getTrait().get(i));
                                break;
                        }
                    }
                }
            }

            /**
             * Sets both the visibility and the layout size, so a hidden row is zero by zero and
             * takes no space; a shown row spans the width and wraps its height.
             */
            public void setVisibility(boolean isShow) {
                RecyclerView.LayoutParams params =
                        (RecyclerView.LayoutParams) itemView.getLayoutParams();
                if (isShow) {
                    params.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                    params.width = RecyclerView.LayoutParams.MATCH_PARENT;
                    itemView.setVisibility(View.VISIBLE);
                } else {
                    itemView.setVisibility(View.GONE);
                    params.height = 0;
                    params.width = 0;
                }
                // Reapplying the params makes the new size take effect.
                itemView.setLayoutParams(params);
            }

            @Override
            public void onClick(View v) {
                // The detail screen gets the house id and a tag naming this fragment as the
                // caller.
                Intent intent = new Intent(getActivity(), HouseDetailsActivity_second.class);
                intent.putExtra("house_id", bean.getId());
                intent.putExtra("tag_activity", "MyProjectFragment");
                startActivity(intent);
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null, so no view may be touched until the view is
        // created again.
        unbinder.unbind();
    }

    @Override
    protected int getLayoutResId() {
        // The layout the base class inflates in onCreateView.
        return R.layout.fragment_my_project;
    }


}
