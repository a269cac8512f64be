/*
 * Shows a paged, searchable list of compounds from housingList and lets the user pick one. It
 * announces the pick through an EventBus VillageSelectEvent and then closes. Paging and
 * pull-to-refresh come from RefreshRecycleViewActivity, which calls refresh and loadMore. loadMore
 * reads searchVillageName, which the search box sets on the keyboard's search action and clears
 * when emptied. The title bar's right button opens VillageAddActivity, and onResume triggers a
 * reload each time the screen returns.
 */
package com.ixsara.besthouse.ui.house;

import android.content.Context;
import android.content.Intent;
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
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.mylibrary.utils.StatusBarUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.net.CommonServiceFactory;
import com.ixsara.besthouse.ui.house.entity.VillageBean;
import com.ixsara.besthouse.ui.house.entity.VillageData;
import com.ixsara.besthouse.ui.house.event.VillageSelectEvent;
import com.rent.zona.baselib.event.EventBus;
import com.rent.zona.commponent.Itemdecoration.UniversalItemDecoration;
import com.rent.zona.commponent.base.pullrefresh.Adapter.PullToRefreshRecycleAdapter;
import com.rent.zona.commponent.base.pullrefresh.RefreshRecycleViewActivity;
import com.rent.zona.commponent.base.pullrefresh.bean.PageListDto;
import com.rent.zona.commponent.utils.ActivityUtils;
import com.rent.zona.commponent.utils.DensityUtils;
import com.rent.zona.commponent.views.AppTitleBar;
import com.rent.zona.commponent.views.ClearableEditText;
import com.rent.zona.commponent.views.CommonEmptyView;
import com.rent.zona.commponent.views.EmptyRecyclerView;
import com.rent.zona.commponent.views.OnBackStackListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VillageSelectActivity extends RefreshRecycleViewActivity<VillageBean> {
    @BindView(R.id.titlebar)
    AppTitleBar appTitleBar;
    @BindView(R.id.empty)
    CommonEmptyView empty;
    @BindView(R.id.content_rv)
    EmptyRecyclerView contentRv;
    @BindView(R.id.content_root)
    FrameLayout contentRoot;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.search_et)
    ClearableEditText searchEt;

    /**
     * Caller-supplied tag copied into every VillageSelectEvent. It is 1 when the intent carries no
     * value.
     */
    int resouceType;
    /**
     * Name filter sent with every page request. An empty string requests the unfiltered list.
     */
    private String searchVillageName = "";

    /**
     * Stores the fragmentId argument under the extra_resouce_type key that onCreate reads back.
     */
    public static void launch(Context context, int fragmentId) {
        Intent intent = new Intent(context, VillageSelectActivity.class);
        intent.putExtra("extra_resouce_type", fragmentId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        StatusBarUtil.setImmersiveStyle(this);
        resouceType = getIntent().getIntExtra("extra_resouce_type", 1);
        appTitleBar.setBackListener(new OnBackStackListener() {
            @Override
            public boolean onBackStack() {
                finish();
                return false;
            }
        });
        appTitleBar.setTitle("选择报备楼盘");
        appTitleBar.setRightBar("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VillageAddActivity.launch(VillageSelectActivity.this);
            }
        });
        // The right bar has empty text, so the add icon is its only content. setBounds is required
        // because setCompoundDrawables draws a drawable using its existing bounds, which are
        // otherwise empty.
        TextView rightBar = (TextView) appTitleBar.getRightBar();
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.customer_add);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        rightBar.setCompoundDrawables(null, null, drawable, null);
        rightBar.setCompoundDrawablePadding(DensityUtils.dip2px(this, 5));
        TextView emptyTv = new TextView(this);
        emptyTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        emptyTv.setTextColor(ContextCompat.getColor(VillageSelectActivity.this, com.rent.zona.commponent.R.color.font_gray_deep));
        emptyTv.setGravity(Gravity.CENTER);
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action commits the typed text and reloads. Other editor actions
                // return false so their default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ActivityUtils.hideKeyBoard(VillageSelectActivity.this);
                    searchVillageName = searchEt.getText().toString();
                    smartRefreshLayout.autoRefresh();
                    return true;
                }
                return false;
            }
        });
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Emptying the box resets the filter and reloads at once. Typing text that is not
                // empty waits for the search action instead.
                if (TextUtils.isEmpty(s)) {
                    searchVillageName = "";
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
        return new VillageAdapter();
    }

    /**
     * A refresh always restarts from page 0, so it reuses loadMore's request code.
     */
    @Override
    protected void refresh(int pageSize) {
        loadMore(0, pageSize);
    }

    @Override
    protected void loadMore(int pageNumber, final int pageSize) {
        // The server takes a limit and an offset. For example, page 2 with size 10 asks for 10
        // rows starting at offset 20.
        sendRequest(CommonServiceFactory.getInstance().commonService().housingList(searchVillageName, pageSize, pageNumber * pageSize), response -> {
            VillageData data = response.data;
            // Only data.getList() is copied into the page object that is passed to onLoadSuccess.
            PageListDto<VillageBean> pageListDto = obtainPageListDto();
            pageListDto.dataList = data.getList();
            onLoadSuccess(pageListDto);
        }, e -> {
            // Request errors go to the base class through onLoadFailed.
            onLoadFailed(e);
        });
    }

    @Override
    protected RecyclerView.LayoutManager forLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_village_list;
    }

    @Override
    protected RecyclerView.ItemDecoration forItemDecoration() {
        return new UniversalItemDecoration() {
            @Override
            public Decoration getItemOffsets(int position) {
                ColorDecoration decoration = new ColorDecoration();
                // Each row gets a 10 dp gap at the bottom. Color 0 is fully transparent, so the
                // gap shows the background behind it.
                decoration.bottom = DensityUtils.dip2px(VillageSelectActivity.this, 10.f);
                decoration.decorationColor = 0;
                return decoration;
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a compound added in VillageAddActivity can appear when the user
        // comes back to this list.
        triggerRefresh(true,true);

    }

    class VillageAdapter extends PullToRefreshRecycleAdapter<VillageBean> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(VillageSelectActivity.this).inflate(R.layout.item_village_list, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((ViewHolder) holder).bind(position);
        }

        class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            VillageBean villageBean;
            TextView titleTv;
            TextView msgTv;
            View status;
            View divider;
            View itemView;

            ViewHolder(View itemView) {
                super(itemView);
                titleTv = itemView.findViewById(R.id.titlename_tv);
                msgTv = itemView.findViewById(R.id.msg_tv);
                status = itemView.findViewById(R.id.status);
                divider = itemView.findViewById(R.id.divider_top);
                this.itemView = itemView;


            }

            /**
             * Rebinding restores the selected look from the bean. Only the first row shows the top
             * divider.
             */
            private void bind(int position) {
                villageBean = getItem(position);
                titleTv.setText(villageBean.getTitle());
                msgTv.setText(villageBean.getAddress());
                itemView.setSelected(villageBean.isSelected());
                itemView.setOnClickListener(this);
                divider.setVisibility(position == 0 ? View.VISIBLE : View.GONE);

            }

            @Override
            public void onClick(View v) {
                // Selection is by object identity: the tapped bean becomes selected and every
                // other loaded bean is cleared, so at most one bean is selected.
                for (int i = 0; i < getItemCount(); i++) {
                    getItem(i).setSelected(getItem(i) == villageBean);
                }
                notifyDataSetChanged();

                // The event carries the launch tag together with the chosen id and title. The
                // screen then closes, so the redraw above is visible only until the activity goes
                // away.
                EventBus.getDefault().post(new VillageSelectEvent(resouceType, villageBean.getId(), villageBean.getTitle()));
                finish();
            }
        }
    }

}
