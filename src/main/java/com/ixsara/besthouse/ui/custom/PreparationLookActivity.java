/*
 * Shows a paged, pull-to-refresh list of the logged-in user's customer preparation records,
 * filtered by a numeric status code held in mType and by the text in the search box. Two rows of
 * tabs set mType: the top row picks codes 1 to 4, and only its second tab reveals a second row
 * that picks 2 or 5 to 8. Each tab change calls triggerRefresh, and loadMore reads mType and the
 * search text at request time, so the newest filter always goes into the next page request.
 * Tapping a row opens its detail screen. The title-bar add button either opens the add screen or
 * first offers real-name verification. onCreate must run ButterKnife.bind before any bound view
 * field is touched.
 */
package com.ixsara.besthouse.ui.custom;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.mylibrary.utils.StatusBarUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.abouthome.bean.PreparationLookBean;
import com.ixsara.besthouse.activities.abouthome.bean.PreparationStatus;
import com.ixsara.besthouse.entity.UserEntity;
import com.ixsara.besthouse.manager.ParamsManager;
import com.ixsara.besthouse.net.CommonServiceFactory;
import com.ixsara.besthouse.ui.user.RealNameActivity;
import com.ixsara.besthouse.widget.MenDianDialog;
import com.google.android.material.tabs.TabLayout;
import com.rent.zona.baselib.network.httpbean.TResponse;
import com.rent.zona.commponent.Itemdecoration.UniversalItemDecoration;
import com.rent.zona.commponent.base.pullrefresh.Adapter.PullToRefreshRecycleAdapter;
import com.rent.zona.commponent.base.pullrefresh.RefreshRecycleViewActivity;
import com.rent.zona.commponent.base.pullrefresh.bean.PageListDto;
import com.rent.zona.commponent.other.OnTabSelectedCusListener;
import com.rent.zona.commponent.utils.ActivityUtils;
import com.rent.zona.commponent.utils.DensityUtils;
import com.rent.zona.commponent.views.AppTitleBar;
import com.rent.zona.commponent.views.ClearableEditText;
import com.rent.zona.commponent.views.CommonButton;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class PreparationLookActivity extends RefreshRecycleViewActivity<PreparationLookBean> {

    @BindView(R.id.search_et)
    ClearableEditText searchEt;
    @BindView(R.id.titlebar)
    AppTitleBar mAppTitleBar;
    @BindView(R.id.typetab_layout)
    TabLayout typetabLayout;
    @BindView(R.id.reviewpass_tab_layout)
    TabLayout reviewpassTabLayout;

    /**
     * Holds the subscription returned by sendRequest for the latest page request; each loadMore
     * call replaces it.
     */
    Disposable mNetDisposable;

    /**
     * Starts the screen with no extras, so it always opens on the default filter.
     */
    public static void launch(Context context){
        Intent intent = new Intent(context,PreparationLookActivity.class);
        context.startActivity(intent);
    }
    /**
     * Inflates one item layout per row without attaching it to the parent, and binds rows by
     * adapter position through the holder.
     */
    private class DataAdapter extends PullToRefreshRecycleAdapter<PreparationLookBean> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(PreparationLookActivity.this).inflate(R.layout.item_activity_preparation_look,parent,false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            MyViewHolder vh = (MyViewHolder) holder;
            vh.bind(position);
        }

        /**
         * The holder is its own click listener, set once in the constructor, and the bean field
         * set in bind is what a later click opens.
         */
        class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

            TextView nameSexTv;
            TextView statusTv;
            TextView phoneTv;
            TextView addressTv;
            TextView gradeTv;
            CommonButton markCbtn;
            PreparationLookBean bean;
            int position;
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
             * The name line joins customer name and sex with two spaces, the numeric status is
             * mapped to display text through PreparationStatus, and the bean receives the button
             * so it can style the house-type mark itself.
             */
            public void bind(int position){
                this.position = position;
                bean = getItem(position);
                nameSexTv.setText(bean.getCustomer_name() + "  " + bean.getSex());
                statusTv.setText(PreparationStatus.getPreparationStatus(bean.getStatus()).statusType);
                phoneTv.setText(bean.getCustomer_tel());
                addressTv.setText(bean.getHouseTitle());
                gradeTv.setText(bean.getGrade());
                bean.setHouseType(markCbtn);
            }
            @Override
            public void onClick(View v) {
                // Uses the bean cached by the most recent bind, so a recycled holder opens
                // whichever item it currently shows.
                PreparationDetailActivity.launch(PreparationLookActivity.this,bean);
            }
        }
    }
    @Override
    protected PullToRefreshRecycleAdapter onCreateAdapter(Context context) {
        return new DataAdapter();
    }

    /**
     * A refresh always restarts at page 0, which replaces the list rather than appending to it.
     */
    @Override
    protected void refresh(int pageSize) {
        loadMore(0,pageSize);
    }

    /**
     * The offset is curPageNo times loadSize, so page 2 with size 10 asks for 10 records starting
     * at record 20. The user id comes from the cached user without a null check, so a logged-in
     * user is required.
     */
    @Override
    protected void loadMore(final int curPageNo, int loadSize) {
        String searchContent = searchEt.getText().toString();
        int userId = ParamsManager.getInstance().getUser().getUser_id();
        mNetDisposable = sendRequest(CommonServiceFactory.getInstance().commonService().preparationList(userId,mType,searchContent,loadSize,curPageNo*loadSize),
                new TaskCallback<List<PreparationLookBean>>() {
                    @Override
                    public void onTaskSuccess(TResponse<List<PreparationLookBean>> entity) {
                        // entity.data must be an ArrayList instance for this cast, and the page
                        // object comes from the base class so it can track paging state.
                        PageListDto<PreparationLookBean> pageListDto = obtainPageListDto();
                        pageListDto.dataList = (ArrayList<PreparationLookBean>) entity.data;
                        onLoadSuccess(pageListDto);
                        System.out.println("--------------onLoadSuccess");
                    }
                }, new NetTaskFailedCallback() {
                    @Override
                    public void onNetTaskFailed(Throwable e) {
                        onLoadFailed(e);
                        System.out.println("--------------onLoadFailed");
                    }
                });
    }

    /**
     * Rows are stacked in one vertical column.
     */
    @Override
    protected RecyclerView.LayoutManager forLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected RecyclerView.ItemDecoration forItemDecoration() {
        // Every row gets the same transparent bottom gap of 10dp, converted to pixels for the
        // current screen density.
        return new UniversalItemDecoration() {
            @Override
            public Decoration getItemOffsets(int position) {
                ColorDecoration decoration = new ColorDecoration();
                decoration.bottom = DensityUtils.dip2px(PreparationLookActivity.this,10);
                decoration.decorationColor = Color.TRANSPARENT;
                return decoration;
            }
        };
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_preparation_look;
    }



    // Status filter sent with the list request
    int mType = 1;

    /**
     * Binding comes first so the title bar, tabs and search box are non-null before any listener
     * is attached to them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        StatusBarUtil.setImmersiveStyle(this);
        // Pressing back closes the screen and returns false to the title bar.
        mAppTitleBar.setBackListener(new AppTitleBar.BackListener() {
            @Override
            public boolean back() {
                finish();
                return false;
            }
        });
        mAppTitleBar.setTitle("报备带看");
        mAppTitleBar.setRightImageBar(com.rent.zona.commponent.R.drawable.title_add, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserEntity user = ParamsManager.getInstance().getUser();
                // Only users of type 1 who lack a name or an ID card number are stopped. All other
                // users go straight to the add screen.
                if(user.getType() == 1 && (TextUtils.isEmpty(user.getName())||TextUtils.isEmpty(user.getId_card_no()))){
                    // The dialog is shown before its texts and buttons are set, so each setter
                    // acts on a dialog that is already visible.
                    MenDianDialog dialog = new MenDianDialog(PreparationLookActivity.this);
                    dialog.show();
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.setTitleText("请先实名认证");
                    dialog.setINfoText("是否跳转到实名认证？");
                    dialog.setLeftButton("否", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setRightButton("是", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(PreparationLookActivity.this,RealNameActivity.class));
                            dialog.dismiss();
                        }
                    });
                }else{
                    AddPreparationCustomerActivity.launch(PreparationLookActivity.this);
                }
            }
        });

        // Fixed mode spreads the tabs evenly across the width instead of letting them scroll.
        typetabLayout.setTabMode(TabLayout.MODE_FIXED);
        reviewpassTabLayout.setTabMode(TabLayout.MODE_FIXED);

        // The order of these four tabs fixes the mapping below: positions 0 to 3 become codes 1 to
        // 4.
        typetabLayout.addTab(typetabLayout.newTab().setCustomView(R.layout.tab_view_top).setText("待审核"));
        typetabLayout.addTab(typetabLayout.newTab().setCustomView(R.layout.tab_view_top).setText("审核通过"));
        typetabLayout.addTab(typetabLayout.newTab().setCustomView(R.layout.tab_view_top).setText("审核驳回"));
        typetabLayout.addTab(typetabLayout.newTab().setCustomView(R.layout.tab_view_top).setText("无效报备"));
        typetabLayout.addOnTabSelectedListener(new OnTabSelectedCusListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()){
                    case 0:
                        mType = 1;
                        break;
                    case 1:
                        mType = 2;
                        // The first sub-tab also stands for code 2, so resetting the sub row to it
                        // keeps both rows on the same filter each time the second top tab is
                        // chosen.
                        reviewpassTabLayout.getTabAt(0).select();
                        break;
                    case 2:
                        mType = 3;
                        break;
                    case 3:
                        mType = 4;
                        break;
                }
                // The refresh is requested before the sub row's visibility changes, and the sub
                // row is shown only for the second top tab.
                triggerRefresh(true,true);
                if(tab.getPosition() == 1){
                    reviewpassTabLayout.setVisibility(View.VISIBLE);
                }else{
                    reviewpassTabLayout.setVisibility(View.GONE);
                }
            }
        });
        // The tabs were added before the listener, so TabLayout's selection of the first tab never
        // reached it. mType is therefore set here from the position: position 0 gives 1.
        mType = typetabLayout.getSelectedTabPosition()+1;
        // Brings the sub row's visibility in line with the starting tab. With the first tab
        // selected, the sub row is hidden.
        if(typetabLayout.getSelectedTabPosition() == 1){
            reviewpassTabLayout.setVisibility(View.VISIBLE);
        }else{
            reviewpassTabLayout.setVisibility(View.GONE);
        }
        // These five tabs are also added before their listener, so the automatic selection of the
        // first one starts no extra load.
        reviewpassTabLayout.addTab(reviewpassTabLayout.newTab().setCustomView(R.layout.tab_view_top).setText("未带看"));
        reviewpassTabLayout.addTab(reviewpassTabLayout.newTab().setCustomView(R.layout.tab_view_top).setText("已带看"));
        reviewpassTabLayout.addTab(reviewpassTabLayout.newTab().setCustomView(R.layout.tab_view_top).setText("已认购"));
        reviewpassTabLayout.addTab(reviewpassTabLayout.newTab().setCustomView(R.layout.tab_view_top).setText("已签约"));
        reviewpassTabLayout.addTab(reviewpassTabLayout.newTab().setCustomView(R.layout.tab_view_top).setText("已结佣"));
        reviewpassTabLayout.addOnTabSelectedListener(new OnTabSelectedCusListener() {


            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 maps to code 2, the same as the bare second top tab. Positions 1 to 4
                // map to codes 5 to 8.
                switch (tab.getPosition()){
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

                triggerRefresh(true,true);
            }
        });
        // Paging on scroll is enabled here, so loadMore receives page numbers beyond 0.
        mSmartRefreshLayout.setEnableLoadMore(true);
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a reload. It hides the keyboard and
                // returns true so the event goes no further. Other actions return false and fall
                // through.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ActivityUtils.hideKeyBoard(PreparationLookActivity.this);
                    mSmartRefreshLayout.autoRefresh();
                    return true;
                }
                return false;
            }
        });

        // Reload the full list once the search text is cleared
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This fires on every edit, but non-empty text waits for the search key. Emptying
                // the box reloads at once, with an empty string as the search text.
                if (TextUtils.isEmpty(s)) {
                    mSmartRefreshLayout.autoRefresh();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }


        });
    }
}
