/*
 * Shows a paged, searchable list of the current user's team look records, filtered by a time
 * range, and opens a detail screen when a row is tapped. The pull-to-refresh base class drives
 * loading. Both refresh and loadMore send one request built from the launch type, the chosen time
 * range and the search text, then hand the rows to onLoadSuccess or the error to onLoadFailed. The
 * time popup, the search key and clearing the search box all call autoRefresh, so every filter
 * change takes that same request path. Views must be bound in onCreate before any load, because
 * the request reads searchEt.
 */
package com.ixsara.besthouse.activities.team;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.team.bean.LookItem;
import com.ixsara.besthouse.manager.ParamsManager;
import com.ixsara.besthouse.net.CommonServiceFactory;
import com.rent.zona.commponent.Itemdecoration.UniversalItemDecoration;
import com.rent.zona.commponent.base.pullrefresh.Adapter.PullToRefreshRecycleAdapter;
import com.rent.zona.commponent.base.pullrefresh.RefreshRecycleViewActivity;
import com.rent.zona.commponent.base.pullrefresh.bean.PageListDto;
import com.rent.zona.commponent.popup.ConditionBean;
import com.rent.zona.commponent.popup.ConditionSinglePopup;
import com.rent.zona.commponent.popup.PopupUtil;
import com.rent.zona.commponent.popup.StrConditionBean;
import com.rent.zona.commponent.utils.ActivityUtils;
import com.rent.zona.commponent.utils.DensityUtils;
import com.rent.zona.commponent.views.AppTitleBar;
import com.rent.zona.commponent.views.ClearableEditText;
import com.rent.zona.commponent.views.CommonEmptyView;
import com.rent.zona.commponent.views.EmptyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

public class LookRecordListActivity extends RefreshRecycleViewActivity<LookItem> {

    @BindView(R.id.titlebar)
    AppTitleBar mAppTitleBar;

    @BindView(R.id.search_et)
    ClearableEditText searchEt;

    @BindView(R.id.content_rv)
    EmptyRecyclerView contentRv;
    @BindView(R.id.empty)
    CommonEmptyView empty;
    @BindView(R.id.content_root)
    FrameLayout contentRoot;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;


    /**
     * Request type taken from the launching intent, or 1 when the no-argument launch is used. It
     * is sent unchanged with every request.
     */
    int type;

    /**
     * Stores type under the "type" extra that onCreate reads back.
     */
    public static void launch(Context context, int type) {
        Intent i = new Intent(context, LookRecordListActivity.class);
        i.putExtra("type", type);
        context.startActivity(i);
    }

    /**
     * Puts no type extra, so onCreate falls back to 1.
     */
    public static void launch(Context context) {
        Intent i = new Intent(context, LookRecordListActivity.class);
        context.startActivity(i);
    }

    @Override
    protected PullToRefreshRecycleAdapter onCreateAdapter(Context context) {
        return new LookAdapter();
    }

    @Override
    protected void refresh(int minid) {
        loadMore(0, minid);
    }

    /**
     * Built once in onCreate and reused for every tap on the title bar's right button.
     */
    ConditionSinglePopup conditionSinglePopup;
    /**
     * Time filter sent with each request. It holds 0 to 3 from the popup choice and starts at 0,
     * matching the initial "所有" right-bar label.
     */
    int timeType = 0;

    @Override
    protected void loadMore(int pageNum, int minid) {
        // The last argument is pageNum × minid, so pageNum 2 with minid 20 gives 40. The search
        // text is trimmed, so input made only of spaces is sent as empty.
        sendRequest(CommonServiceFactory.getInstance().commonService()
                .teamTakeALook(ParamsManager.getInstance().getUser().getUser_id(), type, timeType,
                        searchEt.getText().toString().trim(), minid, pageNum * minid), response -> {
            PageListDto dto = obtainPageListDto();
            // The raw cast needs response.data to be an ArrayList; the rows are then treated as
            // LookItem by the adapter.
            dto.dataList = (ArrayList) response.data;
            onLoadSuccess(dto);
        }, e -> {
            e.printStackTrace();
            // Hands the error to the base class, which handles the failed refresh or load.
            onLoadFailed(e);
        });

    }

    @Override
    protected RecyclerView.LayoutManager forLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected RecyclerView.ItemDecoration forItemDecoration() {

        // Every row gets the same decoration: a bottom offset of 1 with colour value 0.
        return new UniversalItemDecoration() {
            @Override
            public Decoration getItemOffsets(int position) {
                ColorDecoration decoration = new ColorDecoration();
                decoration.bottom = 1;
                decoration.decorationColor = 0;
                return decoration;
            }
        };


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Read after binding. A missing extra defaults to 1.
        type = getIntent().getIntExtra("type", 1);
        // Overrides the base class's per-page count with 20 before any load.
        mCountPerPage = 20;
        mAppTitleBar.setBackListener(() -> {
            finish();
            return false;
        });
        mAppTitleBar.setTitle("带看记录");

        // Single-choice popup whose four entries sit at indexes 0 to 3 in strlist.
        conditionSinglePopup = new ConditionSinglePopup(this, -1, -1);
        ArrayList<ConditionBean> strlist = new ArrayList<>();
        strlist.add(new StrConditionBean("所有"));
        strlist.add(new StrConditionBean("今天"));
        strlist.add(new StrConditionBean("本周"));
        strlist.add(new StrConditionBean("本月"));

        conditionSinglePopup.setDataSource(strlist);
        conditionSinglePopup.setCallBack(new ConditionSinglePopup.CallBack() {
            @Override
            public void result(ConditionBean bean) {
                // This local type shadows the field, so the request type never changes here. A
                // label outside the four leaves it at -1, and timeType keeps its previous value.
                int type = -1;
                // Maps the chosen label back to its index in strlist, so the third entry "本周"
                // gives 2.
                switch (bean.getShowCondition()) {
                    case "所有":
                        type = 0;
                        break;
                    case "今天":
                        type = 1;
                        break;
                    case "本周":
                        type = 2;
                        break;
                    case "本月":
                        type = 3;
                        break;
                }
                // Copies the index into timeType; values 0 to 3 pass straight through and anything
                // else is ignored.
                switch (type) {
                    case 0:
                        timeType = 0;
                        break;
                    case 1:
                        timeType = 1;
                        break;
                    case 2:
                        timeType = 2;
                        break;
                    case 3:
                        timeType = 3;
                        break;
                }
                // The right bar shows the chosen label, and then autoRefresh reloads the list with
                // the new timeType.
                mAppTitleBar.setRightBar(bean.getShowCondition());
                mSmartRefreshLayout.autoRefresh();
            }
        });
        // Tapping the right bar shows the popup anchored to the tapped view with no offset.
        mAppTitleBar.setRightBar("所有", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupUtil.showPopup(LookRecordListActivity.this, conditionSinglePopup, v, 0, 0);
            }
        });

        TextView rightbar = (TextView) mAppTitleBar.getRightBar();
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_shizhong);
        // setCompoundDrawables uses the drawable's existing bounds, so they are set to its
        // intrinsic size first; without this the icon would have no size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        rightbar.setCompoundDrawables(null, null, drawable, null);
        rightbar.setCompoundDrawablePadding(DensityUtils.dip2px(this, 5));


        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search IME action is consumed. Other actions return false and keep
                // their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ActivityUtils.hideKeyBoard(LookRecordListActivity.this);
                    mSmartRefreshLayout.autoRefresh();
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
                // Emptying the box reloads the unfiltered list at once. Other text waits for the
                // search key.
                if (TextUtils.isEmpty(s)) {
                    mSmartRefreshLayout.autoRefresh();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_look_recordlist;
    }


    /**
     * Inflates one row layout per item and lets each holder fill itself from getItem.
     */
    private class LookAdapter extends PullToRefreshRecycleAdapter<LookItem> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(LookRecordListActivity.this).inflate(R.layout.item_activity_look_record_list, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            MyViewHolder myViewHolder = (MyViewHolder) holder;
            myViewHolder.bind(position);
        }

        /**
         * Keeps the bound item so that a click opens the row the holder currently shows.
         */
        class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView nameTv;
            TextView desTv;
            TextView timeTv;
            ImageView faceIv;
            int position;
            LookItem bean;
            /**
             * Shadows RecyclerView.ViewHolder's own itemView field and holds the same view.
             */
            View itemView;

            public MyViewHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(this);
                nameTv = itemView.findViewById(R.id.name_tv);
                desTv = itemView.findViewById(R.id.des_tv);
                timeTv = itemView.findViewById(R.id.time_tv);
                faceIv = itemView.findViewById(R.id.face_iv);
                this.itemView = itemView;
            }

            /**
             * Runs on every bind, so bean and position follow view recycling. faceIv is looked up
             * but is not set here.
             */
            public void bind(int position) {
                this.position = position;
                bean = getItem(position);
                nameTv.setText(bean.getName() + "  " + bean.getSex());
                desTv.setText(bean.getAgentUser() + "带看客户成功");
                timeTv.setText(bean.getTime());
            }

            @Override
            public void onClick(View v) {
                // Passes the whole LookItem to the detail screen.
                LookDetailActivity.launch(LookRecordListActivity.this,bean);
            }
        }
    }
}
