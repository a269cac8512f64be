/*
 * Shows one category's paged team houses inside HouseListActivity. Scope and category come from
 * the fragment arguments set by the activity. The time range is copied from the activity when the
 * view is created, and setTimeType later changes it and starts a refresh. refresh and loadMore
 * send one teamHouseList request per page and hand the rows to the base class, and each view
 * holder renders photo, title, subtitle, commission, layout, area, price and up to three trait
 * labels.
 */
package com.ixsara.besthouse.activities.team;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.team.bean.TeamHouseItem;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.manager.ParamsManager;
import com.ixsara.besthouse.net.CommonServiceFactory;
import com.rent.zona.commponent.Itemdecoration.UniversalItemDecoration;
import com.rent.zona.commponent.base.pullrefresh.Adapter.PullToRefreshRecycleAdapter;
import com.rent.zona.commponent.base.pullrefresh.RefreshRecycleViewFragment;
import com.rent.zona.commponent.base.pullrefresh.bean.PageListDto;
import com.rent.zona.commponent.views.CommonButton;

import java.util.ArrayList;

public class HouseListFragment extends RefreshRecycleViewFragment<TeamHouseItem> {
    /**
     * Scope, category and range sent with each request; the first two are overwritten from the
     * arguments in onViewCreated.
     */
    int type = 1;
    int timeType = 0;
    int houseType = 0;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bundle.getInt returns 0 for a missing key, so a fragment built without these arguments
        // requests with scope 0 and category 0, not the field defaults.
        type = getArguments().getInt(HouseListActivity.EXTRA_TYPE);
        houseType = getArguments().getInt(EXTRA_HOUSE_TYPE);
        // A tab first shown after a range was chosen starts with that range.
        if (getActivity() instanceof HouseListActivity) {
            timeType = ((HouseListActivity) getActivity()).timeType;
        }
    }

    /**
     * Called by the activity for each created tab; the new range takes effect on the refresh
     * started here.
     */
    public void setTimeType(int timeType) {
        this.timeType = timeType;
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    protected PullToRefreshRecycleAdapter onCreateAdapter(Context context) {
        return new HouseListAdapter();
    }

    @Override
    protected void refresh(int pageSize) {
        // Page 0, so the offset sent is 0.
        loadMore(0, pageSize);
    }

    @Override
    protected void loadMore(int page, int pageSize) {
        // Same paging as the guest list: page size, then an offset of page times page size, so
        // page 3 with size 20 starts at offset 60; the category sits between the range and the
        // paging values.
        sendRequest(CommonServiceFactory.getInstance().commonService().teamHouseList(ParamsManager.getInstance().getUser().getUser_id(), type, timeType, houseType, pageSize, page * pageSize),
                response -> {
                    PageListDto listDto = obtainPageListDto();
                    listDto.dataList = (ArrayList) response.data;
                    onLoadSuccess(listDto);
                }, e -> onLoadFailed(e));
    }

    /**
     * Same string as HouseListActivity.EXTRA_TYPE, which is the constant onViewCreated reads.
     */
    public static final String EXTRA_TYPE = "extra_type";

    /**
     * Key for the category value that HouseListActivity.createArgument puts into the arguments.
     */
    public static final String EXTRA_HOUSE_TYPE = "extra_house_type";

    @Override
    protected RecyclerView.LayoutManager forLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    protected RecyclerView.ItemDecoration forItemDecoration() {
        return new UniversalItemDecoration() {
            @Override
            public Decoration getItemOffsets(int position) {
                ColorDecoration decoration = new ColorDecoration();
                //底部偏移1px
                decoration.bottom = 1;
                decoration.decorationColor = Color.TRANSPARENT;
                return decoration;
            }
        };
    }

    private class HouseListAdapter extends PullToRefreshRecycleAdapter<TeamHouseItem> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(HouseListFragment.this.getActivity()).inflate(R.layout.item_activity_house_list, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.bind(position);
        }


        class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            int position;

            ImageView houseIv; //房屋的图片
            TextView titleTv; //房屋的描述
            TextView addrTv;//地址信息
            TextView commisionTv; //佣金
            TextView priceTv; //价格
            TextView houstTypeSizeTv; //房屋的 几室几厅 面积
            CommonButton lableTv1; //标签1
            CommonButton lableTv2; //标签2
            CommonButton lableTv3; //标签3
            /**
             * Item from the latest bind.
             */
            TeamHouseItem bean;

            public ViewHolder(View itemView) {
                super(itemView);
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

            public void bind(int position) {
                this.position = position;
                bean = getItem(position);
                //展示图片
                Glide.with(HouseListFragment.this).load(Config.imgUrl + bean.getPhoto()).apply(new RequestOptions().placeholder(R.mipmap.ic_launcher)).into(houseIv);
                titleTv.setText(bean.getTitle());
                // Both branches set visibility because holders are reused; a null or empty
                // subtitle hides the address line.
                if (TextUtils.isEmpty(bean.getSubtitle())) {
                    addrTv.setVisibility(View.GONE);
                } else {
                    addrTv.setText(bean.getSubtitle());
                    addrTv.setVisibility(View.VISIBLE);
                }
                // The plan count is appended only when above one: a count of 2 gives the
                // commission followed by "  (2个方案)", while 0 or 1 shows the commission alone.
                commisionTv.setText(bean.getCommission() + (bean.getCommissionCount() > 1 ? ("  (" + bean.getCommissionCount() + "个方案)") : ""));
                // Layout and area are joined by two spaces with ㎡ after the area; the price gets
                // the 万 unit.
                houstTypeSizeTv.setText(bean.getLayout() + "  " + bean.getArea() + "㎡");
                priceTv.setText(bean.getPrice() + "万");
                //标签置为Gone
                lableTv1.setVisibility(View.GONE);
                lableTv2.setVisibility(View.GONE);
                lableTv3.setVisibility(View.GONE);
                // Shows one label per trait, capped at three: with two traits, labels 1 and 2
                // become visible and label 3 stays hidden from the reset above; with no traits all
                // three stay hidden.
                for (int i = 0; i < 3 && i < bean.getTraitSize(); i++) {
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

            @Override
            public void onClick(View v) {
                // A tap only shows the row position as a toast.
                getActivityHelper().toast(position + "", getActivity());
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_house_list;
    }


}
