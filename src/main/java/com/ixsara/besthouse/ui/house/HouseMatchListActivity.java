/*
 * Shows a paged list of houses that match the criteria passed in as Intent extras, fetched 20 at a
 * time from the matching service. onCreate copies the extras into fields, sets up the list, title
 * bar, refresh layout and empty view, then calls getInfo for the first page. Refresh and the empty
 * view's retry restart at page 0, while load-more continues from mPageIndex. Each successful
 * response updates mData, which the inner adapter reads directly. Tapping a row opens the detail
 * screen for that row's house id.
 */
package com.ixsara.besthouse.ui.house;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.mylibrary.utils.StatusBarUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.roommatch.HouseMatchBean;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.manager.CommonManager;
import com.ixsara.besthouse.manager.ParamsManager;
import com.ixsara.besthouse.net.CommonServiceFactory;
import com.ixsara.besthouse.utils.ToastUtil;
import com.ixsara.besthouse.widget.CommonEmptyView;
import com.rent.zona.commponent.Itemdecoration.UniversalItemDecoration;
import com.rent.zona.commponent.base.BaseActivity;
import com.rent.zona.commponent.views.AppTitleBar;
import com.rent.zona.commponent.views.CommonButton;
import com.rent.zona.commponent.views.OnBackStackListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

public class HouseMatchListActivity extends BaseActivity {

    @BindView(R.id.content_rv)
    RecyclerView contentRv;
    @BindView(R.id.titlebar)
    AppTitleBar appTitleBar;
    @BindView(R.id.srl)
    SmartRefreshLayout mSrl;
    @BindView(R.id.empty)
    CommonEmptyView mEmpty;

    private HouseListAdapter mAdapter;

    /**
     * Backs the adapter directly. getInfo clears or appends to it and then notifies the adapter,
     * so every change must be followed by a notify call.
     */
    ArrayList<HouseMatchBean> mData = new ArrayList<>();
    /**
     * The field defaults are replaced in onCreate, and a missing string extra comes back as null
     * rather than "".
     */
    private String matching_time = "";
    private String mArea = "";
    private String layout = "";
    private int type = 1;
    private int house_type = 1;
    private int village_id = 0;
    private int priceMin = 0;
    private int priceMax = 0;
    private String matching = "";

    /**
     * Counts the pages loaded so far and sets the next request's offset.
     */
    private int mPageIndex = 0;

    /**
     * The extra keys written here must match the ones onCreate reads back.
     */
    public static void launch(Context context,String matching_time,String mArea,String layout,int type,int house_type,
                              int village_id,int priceMin,int priceMax,String matching){
        Intent intent = new Intent(context,HouseMatchListActivity.class);
        intent.putExtra("matching_time",matching_time);
        intent.putExtra("mArea",mArea);
        intent.putExtra("layout",layout);
        intent.putExtra("type",type);
        intent.putExtra("house_type",house_type);
        intent.putExtra("village_id",village_id);
        intent.putExtra("priceMin",priceMin);
        intent.putExtra("priceMax",priceMax);
        intent.putExtra("matching",matching);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_match_list);
        ButterKnife.bind(this);
        StatusBarUtil.setImmersiveStyle(this);
        matching = getIntent().getStringExtra("matching");
        mArea = getIntent().getStringExtra("mArea");
        layout = getIntent().getStringExtra("layout");
        matching_time = getIntent().getStringExtra("matching_time");
        // The int fallbacks here repeat the field defaults: 1 for type and house_type, 0 for the
        // rest.
        type = getIntent().getIntExtra("type",1);
        house_type = getIntent().getIntExtra("house_type",1);
        village_id = getIntent().getIntExtra("village_id",0);
        priceMin = getIntent().getIntExtra("priceMin",0);
        priceMax = getIntent().getIntExtra("priceMax",0);

        contentRv.setLayoutManager(new LinearLayoutManager(this));
        // Gives every row the same transparent 1-unit bottom gap, whatever its position.
        contentRv.addItemDecoration(new UniversalItemDecoration() {
            @Override
            public Decoration getItemOffsets(int position) {
                ColorDecoration decoration = new ColorDecoration();
                decoration.bottom = 1;
                decoration.decorationColor = Color.TRANSPARENT;
                return decoration;
            }
        });

        appTitleBar.setTitle("房源匹配");
        appTitleBar.setBackListener(new OnBackStackListener() {
            @Override
            public boolean onBackStack() {
                HouseMatchListActivity.this.finish();
                return false;
            }
        });

        // The adapter is attached before the first getInfo, so the success callback always has an
        // adapter to notify.
        mAdapter = new HouseListAdapter();
        contentRv.setAdapter(mAdapter);

        // This is the first load, so the empty view shows its loading state and paging starts at
        // 0.
        getInfo(true, true);

        mSrl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Both flags false keeps mPageIndex and appends the next page.
                getInfo(false, false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh resets to page 0 without switching the empty view to loading.
                getInfo(false, true);
            }
        });

        // A retry from the empty or error state repeats the full first load.
        mEmpty.setClick(new CommonEmptyView.Click() {
            @Override
            public void click(View view) {
                getInfo(true, true);
            }
        });
    }


    /**
     * @param loading false 不是第一次，或者不刷新
     * @param refresh 是否是刷新
     */
    private void getInfo(boolean loading, boolean refresh) {
        // Only the first load and a retry show the loading state; pull gestures use the refresh
        // layout instead.
        if (loading) {
            mEmpty.setShowLoading();
        }

        int pagesize = 20;
        // Either flag resets paging; only load-more, with both false, keeps the current page.
        if (loading || refresh) {
            mPageIndex = 0;
        }

        // The offset is page times size, e.g. mPageIndex 2 gives offset 40. pagesize is also the
        // limit, which the end-of-data check below relies on.
        sendRequest(CommonServiceFactory.getInstance().commonService().matching(
                ParamsManager.getInstance().getUser().getUser_id(),matching_time,mArea,layout,type,house_type,
                village_id,priceMin,priceMax,matching, pagesize, mPageIndex * pagesize), data -> {
            ArrayList<HouseMatchBean> data1 = data.data;
            // The clear happens inside the success callback, so old rows stay on screen until the
            // new first page arrives and survive a failed request.
            if (refresh || loading) {
                mData.clear();
            }

            mData.addAll(data1);
            // Advanced only on success, so a failed load-more asks for the same offset again next
            // time.
            mPageIndex++;
            // A page shorter than 20 marks the end. For example, 45 matches arrive as 20, 20 and
            // 5, and the third page stops load-more. With exactly 40 matches, a third request
            // returns 0 items and stops it.
            mSrl.setNoMoreData(data1.size() < pagesize);

            // Both are finished because the callback does not know whether a refresh or a
            // load-more started it.
            mSrl.finishRefresh().finishLoadMore();

            // The empty state depends on the whole list, not on this page, so an empty later page
            // keeps the earlier rows visible.
            if (mData.size() == 0) {
                mEmpty.setNoData();
            } else {
                mEmpty.setGone();
            }

            mAdapter.notifyDataSetChanged();
        }, e -> {
            ToastUtil.showToastShort(getApplicationContext(), e.getMessage());
            // The view updates in the error path are posted to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mSrl.finishLoadMore().finishRefresh();
                    // The error view appears only when nothing has loaded yet; otherwise the rows
                    // already shown stay.
                    if (mData.size() == 0) {
                        mEmpty.setError();
                    } else {
                        mEmpty.setGone();
                    }
                }
            });
        });
    }


    private class HouseListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(HouseMatchListActivity.this)
                    .inflate(R.layout.item_activity_house_list, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((ViewHolder) holder).bind(position);
        }

        @Override
        public int getItemCount() {
            // An empty or null list gives a count of 0, which leaves the list blank.
            return mData != null ? mData.size() : 0;
        }

        /**
         * Keeps the bean from its last bind, so a click opens whichever house the holder currently
         * shows.
         */
        class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            ImageView houseIv;
            TextView titleTv;
            TextView addrTv;
            TextView commisionTv;
            TextView priceTv;
            TextView houstTypeSizeTv;
            CommonButton lableTv1;
            CommonButton lableTv2;
            CommonButton lableTv3;
            int position;
            HouseMatchBean bean;

            ViewHolder(View itemView) {
                super(itemView);
                // The whole row is the click target, handled by onClick below.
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
                this.bean = mData.get(position);
                // The image address is Config.imgUrl followed by the bean's photo path, with the
                // launcher icon as a placeholder while it loads.
                Glide.with(HouseMatchListActivity.this).load(Config.imgUrl + bean.getPhoto())
                        .apply(new RequestOptions().placeholder(R.mipmap.ic_launcher)).into(houseIv);
                titleTv.setText(bean.getTitle());
                // TextUtils.isEmpty treats null and "" alike, so either one hides the subtitle
                // line.
                if (TextUtils.isEmpty(bean.getSubtitle())) {
                    addrTv.setVisibility(View.GONE);
                } else {
                    addrTv.setText(bean.getSubtitle());
                    addrTv.setVisibility(View.VISIBLE);
                }

                commisionTv.setText(bean.getCommission());

                // For example, layout "2-1" and area "80" give "2-1  80㎡".
                String houseTypeSize = bean.getLayout() + "  " + bean.getArea() + "㎡";
                houstTypeSizeTv.setText(houseTypeSize);

                priceTv.setText(CommonManager.priceHanding(bean.getPrice(), 2));

                // Holders are reused, so all three labels are hidden first; otherwise labels from
                // a previously bound row would stay visible.
                lableTv1.setVisibility(View.GONE);
                lableTv2.setVisibility(View.GONE);
                lableTv3.setVisibility(View.GONE);

                if (bean.getTrait() != null) {
                    // Shows at most the first three traits, in order. For example, five traits
                    // fill all three labels, and one trait shows only the first label.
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

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(),
                        HouseDetailsActivity_second.class);
                // The detail screen receives the bound bean's id and a fixed tag string.
                intent.putExtra("house_id",bean.getId());
                intent.putExtra("tag_activity","SecondHouseActivity");
                startActivity(intent);
            }
        }

    }
}
