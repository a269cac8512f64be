/*
 * Shows a paged, pull-to-refresh list of buildings from the common service, filtered by a name
 * typed into a search box, and lets the user pick one. Submitting or clearing the search box
 * updates searchBuldingName and triggers a refresh. The refresh and loadMore overrides build the
 * request from that name and pass results to onLoadSuccess or onLoadFailed. Tapping a row marks it
 * as the only selected item, posts a HouseBulidingSelectEvent on the EventBus and closes the
 * screen, so the caller gets the choice only through that event.
 */
package com.ixsara.besthouse.ui.custom;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.mylibrary.utils.StatusBarUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.abouthome.bean.BulidingHouse;
import com.ixsara.besthouse.activities.abouthome.event.HouseBulidingSelectEvent;
import com.ixsara.besthouse.net.CommonServiceFactory;
import com.rent.zona.baselib.event.EventBus;
import com.rent.zona.commponent.Itemdecoration.UniversalItemDecoration;
import com.rent.zona.commponent.base.pullrefresh.Adapter.PullToRefreshRecycleAdapter;
import com.rent.zona.commponent.base.pullrefresh.RefreshRecycleViewActivity;
import com.rent.zona.commponent.base.pullrefresh.bean.PageListDto;
import com.rent.zona.commponent.utils.ActivityUtils;
import com.rent.zona.commponent.utils.DensityUtils;
import com.rent.zona.commponent.views.AppTitleBar;
import com.rent.zona.commponent.views.ClearableEditText;
import com.rent.zona.commponent.views.EmptyRecyclerView;
import com.rent.zona.commponent.views.OnBackStackListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

public class PreparationHouseActivity extends RefreshRecycleViewActivity<BulidingHouse> {


    /**
     * These fields are filled by ButterKnife.bind in onCreate, so they are null until it runs.
     */
    @BindView(R.id.titlebar)
    AppTitleBar appTitleBar;
    @BindView(R.id.search_et)
    ClearableEditText searchEt;
    @BindView(R.id.content_rv)
    EmptyRecyclerView contentRv;
    @BindView(R.id.content_root)
    FrameLayout contentRoot;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.save)
    Button save;


    /**
     * Holds the text from the last search submit and is reset when the box is cleared; loadMore
     * reads it for every page request.
     */
    private String searchBuldingName = "";

    public PreparationHouseActivity() {
    }


    /**
     * Starts the screen with no extras; the chosen building comes back as an event, not as an
     * activity result.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, PreparationHouseActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before the listeners below touch appTitleBar, searchEt or
        // smartRefreshLayout, or those calls hit null fields.
        ButterKnife.bind(this);
        StatusBarUtil.setImmersiveStyle(this);
        appTitleBar.setBackListener(new OnBackStackListener() {
            @Override
            public boolean onBackStack() {
                finish();
                return false;
            }
        });
        appTitleBar.setTitle("选择报备楼盘");

        // Builds in code the label with a trailing icon that sits on the right of the title bar.
        TextView tv = new TextView(this);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        tv.setTextColor(ContextCompat.getColor(this, com.rent.zona.commponent.R.color.font_gray_deep));
        tv.setText("重庆");
        tv.setGravity(Gravity.CENTER);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.home_select);
        // setCompoundDrawables uses the drawable's bounds as given, so without this line the icon
        // would have empty bounds and not show.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        tv.setCompoundDrawables(null, null, drawable, null);
        tv.setCompoundDrawablePadding(DensityUtils.dip2px(this, 2));
        tv.setPadding(0, 0, getResources().getDimensionPixelSize(R.dimen.common_horizon_margin), 0);
        appTitleBar.setRightViewBar(tv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action applies the filter; returning false for other
                // actions leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ActivityUtils.hideKeyBoard(PreparationHouseActivity.this);
                    searchBuldingName = searchEt.getText().toString();
                    // Starts the layout's refresh so the list reloads using the new name.
                    smartRefreshLayout.autoRefresh();
                    return true;
                } else {
                    return false;
                }
            }
        });

        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only an emptied box resets the filter at once; partial edits wait for the search
                // key, so typing does not send a request per keystroke.
                if (TextUtils.isEmpty(s)) {
                    searchBuldingName = "";
                    smartRefreshLayout.autoRefresh();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected PullToRefreshRecycleAdapter onCreateAdapter(Context context) {
        return new HouseAdapter();
    }

    @Override
    protected void refresh(int pageSize) {
        // A refresh is the same request as the first page, with currentPage 0 and so an offset of
        // 0.
        loadMore(0, pageSize);
    }

    @Override
    protected void loadMore(int currentPage, int pageSize) {
        // The last two arguments are the page size and pageSize * currentPage, which moves on by
        // one page per step: page 2 with size 10 gives 20.
        sendRequest(CommonServiceFactory.getInstance().commonService().NewPropertyList("106.510452,29.544823",
                        null, null, searchBuldingName, null,
                        null, null, pageSize, pageSize * currentPage), (response) -> {
            PageListDto pageListDto = obtainPageListDto();
            // response.data becomes this page's list through a raw cast, so its elements must
            // really be BulidingHouse objects for the adapter's getItem calls to work.
            pageListDto.dataList = (ArrayList) response.data;
            onLoadSuccess(pageListDto);
        }, (error) -> {
            onLoadFailed(error);
        });
    }

    @Override
    protected RecyclerView.LayoutManager forLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected RecyclerView.ItemDecoration forItemDecoration() {
        // Each item gets a 10dp transparent gap below it whatever its position, which spaces the
        // rows out without drawing a divider.
        return new UniversalItemDecoration() {
            @Override
            public Decoration getItemOffsets(int position) {
                ColorDecoration decoration = new ColorDecoration();
                decoration.bottom = DensityUtils.dip2px(PreparationHouseActivity.this, 10);
                decoration.decorationColor = Color.TRANSPARENT;
                return decoration;
            }
        };
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_preparation_house;
    }

    /**
     * Inflates one row layout per item and binds each row's title, selection state and commission
     * text from the BulidingHouse at that position.
     */
    class HouseAdapter extends PullToRefreshRecycleAdapter<BulidingHouse> {



        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new HouseAdapter.ViewHolder(LayoutInflater.from(PreparationHouseActivity.this).inflate(R.layout.item_activity_preparation_house, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((HouseAdapter.ViewHolder) holder).bind(position);
        }

        class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            TextView titleTv;
            TextView commisionTv;
            View commisionLayout, status, itemView;
            /**
             * The house shown by this holder is reset on every bind, so after recycling a click
             * acts on the item currently on screen.
             */
            BulidingHouse house;

            public ViewHolder(View itemView) {
                super(itemView);

                this.titleTv = itemView.findViewById(R.id.titlename_tv);
                this.commisionTv = itemView.findViewById(R.id.commision_tv);
                this.commisionLayout = itemView.findViewById(R.id.commision_layout);
                this.status = itemView.findViewById(R.id.status);
                this.itemView = itemView;


            }

            private void bind(int position) {
                house = getItem(position);
                titleTv.setText(house.getTitle());
                itemView.setSelected(house.isSelected());

                // The commission row is hidden when there is no commission object or its rate is
                // empty, so getCommission is never read when it is null.
                if (house.getCommission() == null || TextUtils.isEmpty(house.getCommission().getCommission_rate())) {
                    commisionLayout.setVisibility(View.GONE);
                } else {
                    commisionLayout.setVisibility(View.VISIBLE);
                    BulidingHouse.CommissionBean commissionBean = house.getCommission();
                    // For example, rate "5000" with a count of 3 gives "5000/套  (3个方案)", while a
                    // count of 1 or less gives just "5000/套".
                    commisionTv.setText(commissionBean.getCommission_rate() + "/套"+
                            (house.getCommissionCount()>1?"  ("+house.getCommissionCount()+"个方案)":""));
                }
                itemView.setOnClickListener(this);

            }

            @Override
            public void onClick(View v) {
                // Selection is exclusive and matched by reference, so exactly the clicked object
                // is marked and every other loaded item is cleared.
                for (int i = 0; i <getItemCount();i++) {
                    getItem(i).setSelected(getItem(i)==house);
                }
                // Redraws every row so that any row selected earlier loses its highlight.
                notifyDataSetChanged();
                // The event carries the id, the title and the isSupportQianSanHouSi flag of the
                // tapped house, read at click time.
                EventBus.getDefault().post(new HouseBulidingSelectEvent(house.getId(),house.getTitle(),house.isSupportQianSanHouSi()));
                finish();
            }
        }
    }
}
