/*
 * Shows the details of one customer report handed in through launch(). Fixed fields are filled
 * from the bean at creation, and a progress strip of look, buy, sign and settlement steps is
 * selected from the bean's status. A list separated by dividers shows customer follow-ups.
 * refresh() reloads the report's logs and follow-ups by id, and cached data comes back through
 * onCacheLoaded under a per-report key. A RefreshPreparationDetailEvent starts an automatic
 * refresh, and the submit button and phone row both go through onViewClicked. Nearly every method
 * dereferences mPreparationBean, so it must be set before anything else runs.
 */
package com.ixsara.besthouse.ui.custom;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.mylibrary.utils.StatusBarUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.abouthome.bean.PreparationDetailBean;
import com.ixsara.besthouse.activities.abouthome.bean.PreparationLookBean;
import com.ixsara.besthouse.activities.abouthome.bean.PreparationStatus;
import com.ixsara.besthouse.activities.abouthome.event.RefreshPreparationDetailEvent;
import com.ixsara.besthouse.activities.abouthome.reportandseeing.TakeLookActivity;
import com.ixsara.besthouse.net.CommonServiceFactory;
import com.rent.zona.commponent.Itemdecoration.UniversalItemDecoration;
import com.rent.zona.commponent.base.pullrefresh.PullToRefreshBaseActivity;
import com.rent.zona.commponent.views.AppTitleBar;
import com.rent.zona.commponent.views.CommonListItemView;
import com.rent.zona.commponent.views.OnBackStackListener;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * PreparationDetailBean is the type that refresh() passes to onLoadSuccess and that comes back
 * through onCacheLoaded.
 */
public class PreparationDetailActivity extends PullToRefreshBaseActivity<PreparationDetailBean> {


    @BindView(R.id.name_sex_tv)
    TextView nameSexTv;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.grade_civ)
    CommonListItemView gradeCiv;
    @BindView(R.id.addr_tv)
    TextView addrTv;
    @BindView(R.id.look_iv)
    ImageView lookIv;
    @BindView(R.id.look_tv)
    TextView lookTv;
    @BindView(R.id.buy_line)
    View buyLine;
    @BindView(R.id.buy_iv)
    ImageView buyIv;
    @BindView(R.id.buy_tv)
    TextView buyTv;
    @BindView(R.id.sign_line)
    View signLine;
    @BindView(R.id.sign_iv)
    ImageView signIv;
    @BindView(R.id.sign_tv)
    TextView signTv;
    @BindView(R.id.settlement_line)
    View settlementLine;
    @BindView(R.id.settlement_iv)
    ImageView settlementIv;
    @BindView(R.id.settlement_tv)
    TextView settlementTv;
    @BindView(R.id.progress_log_layout)
    LinearLayout progressLogLayout;
    @BindView(R.id.progress_layout)
    LinearLayout progressLayout;
    @BindView(R.id.add_customer_dynamic)
    CommonListItemView addCustomerDynamic;
    @BindView(R.id.customer_dynamic_rv)
    RecyclerView customerDynamicRv;
    @BindView(R.id.submit_bt)
    Button submit_bt;//（有：“带客看房”  无：灰色）
    @BindView(R.id.phone_layout)
    LinearLayout phoneLayout;


    /**
     * Intent key that launch() writes the bean under and onCreate reads it back from.
     */
    private static final String EXTRA_DATA = "extra_data";
    /**
     * Report summary from the caller: its id keys both the request and the cache, and its status
     * drives the progress strip and the button.
     */
    PreparationLookBean mPreparationBean;
    CustomerDynamicAdapter mCustomerDynamicAdapter;

    /**
     * Only entry point that puts the bean into the intent; starting this screen any other way
     * leaves mPreparationBean null, and onCreate fails at its first getter.
     */
    public static void launch(Context context, PreparationLookBean preparationData) {
        Intent intent = new Intent(context, PreparationDetailActivity.class);
        intent.putExtra(EXTRA_DATA, preparationData);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate because cacheKey() and refresh() dereference the bean and
        // must find it set if the base class reaches them during its own creation.
        mPreparationBean = getIntent().getParcelableExtra(EXTRA_DATA);
        super.onCreate(savedInstanceState);
        // Binding happens after super.onCreate and before any bound field below is touched.
        ButterKnife.bind(PreparationDetailActivity.this);
        StatusBarUtil.setImmersiveStyle(this);
        AppTitleBar titleBar = findViewById(R.id.titlebar);
        titleBar.setTitle("报备详情");
        titleBar.setBackListener(new OnBackStackListener() {
            @Override
            public boolean onBackStack() {
                finish();
                return false;
            }
        });
        // Only 0 (blue) and 1 (gray) change the button color; any other value keeps the layout's
        // background.
        switch (mPreparationBean.getTakeLookOrderStatus()){
            case 0:
                submit_bt.setBackgroundColor(getResources().getColor(R.color.pressed_blue_color));
                break;
            case 1:
                submit_bt.setBackgroundColor(getResources().getColor(com.rent.zona.commponent.R.color.gray));
                break;
        }
        customerDynamicRv.setLayoutManager(new LinearLayoutManager(this));
        // Every item gets a bottom offset of 2 in common_divider_color; the position is ignored,
        // so the last row gets one too.
        customerDynamicRv.addItemDecoration(new UniversalItemDecoration() {
            @Override
            public Decoration getItemOffsets(int position) {
                ColorDecoration dec = new ColorDecoration();
                dec.bottom = 2;
                dec.decorationColor = ContextCompat.getColor(PreparationDetailActivity.this, R.color.common_divider_color);
                return dec;
            }
        });
        // Starts empty and gets its rows only from refresh().
        mCustomerDynamicAdapter = new CustomerDynamicAdapter();

        customerDynamicRv.setAdapter(mCustomerDynamicAdapter);

        // Name and sex are joined with two spaces; a null getter shows up as the text null through
        // string concatenation.
        nameSexTv.setText(mPreparationBean.getCustomer_name() + "  " + mPreparationBean.getSex());
        phoneTv.setText(mPreparationBean.getCustomer_tel());
        gradeCiv.setRightText(mPreparationBean.getGrade());
        gradeCiv.setLeftText("购房意向等级");
        addrTv.setText(mPreparationBean.getHouseTitle());

        // The strip appears for AUDIT_PASS and for any status at or above ALREADY_LOOK; every
        // other status hides both the strip and the submit button. The switch then selects steps
        // cumulatively: for example, ALREADY_BUY selects look and buy plus the line into buy,
        // leaves sign and settlement unselected, and hides the button.
        if (mPreparationBean.getStatus() == PreparationStatus.AUDIT_PASS.status || mPreparationBean.getStatus() >= PreparationStatus.ALREADY_LOOK.status) {
            progressLayout.setVisibility(View.VISIBLE);

            switch (PreparationStatus.getPreparationStatus(mPreparationBean.getStatus())) {
                // Only in this case is the take-look button shown, and no step is selected yet.
                case AUDIT_PASS:
                    submit_bt.setVisibility(View.VISIBLE);
                    break;
                case ALREADY_LOOK:
                    lookIv.setSelected(true);
                    lookTv.setSelected(true);
                    submit_bt.setVisibility(View.GONE);
                    break;
                case ALREADY_BUY:
                    lookIv.setSelected(true);
                    lookTv.setSelected(true);
                    buyLine.setSelected(true);
                    buyIv.setSelected(true);
                    buyTv.setSelected(true);
                    submit_bt.setVisibility(View.GONE);
                    break;
                case ALREADY_SIGN:
                    lookIv.setSelected(true);
                    lookTv.setSelected(true);
                    buyLine.setSelected(true);
                    buyIv.setSelected(true);
                    buyTv.setSelected(true);
                    signLine.setSelected(true);
                    signIv.setSelected(true);
                    signTv.setSelected(true);
                    submit_bt.setVisibility(View.GONE);
                    break;
                // Any status that passes the check above without matching an earlier case lands
                // here and selects all four steps, settlement included.
                default:
                    lookIv.setSelected(true);
                    lookTv.setSelected(true);
                    buyLine.setSelected(true);
                    buyIv.setSelected(true);
                    buyTv.setSelected(true);
                    signLine.setSelected(true);
                    signIv.setSelected(true);
                    signTv.setSelected(true);
                    settlementLine.setSelected(true);
                    settlementIv.setSelected(true);
                    settlementTv.setSelected(true);
                    submit_bt.setVisibility(View.GONE);
                    break;
            }
        }else{
            progressLayout.setVisibility(View.GONE);
            submit_bt.setVisibility(View.GONE);
        }

        addCustomerDynamic.setLeftText("客户跟进动态");
        // The listener sits on the row's right icon, not the whole row, so only a tap on the icon
        // opens AddCustomerFollowActivity for this report.
        addCustomerDynamic.findViewById(R.id.view_right_icon)
                .setOnClickListener(v -> {
                    AddCustomerFollowActivity.launch(PreparationDetailActivity.this, mPreparationBean);
                });

        // The event carries no data to apply; it only starts autoRefresh on the pull-to-refresh
        // layout so this screen reloads.
        subscribeEvent(RefreshPreparationDetailEvent.class, event -> {
            mSmartRefreshLayout.autoRefresh();
        });
    }

    @Override
    protected void refresh() {
        // On success the data goes to the base class first, then the log rows and the follow-up
        // list are rebuilt from the same response. A failure only reaches onLoadFailed, so the
        // views keep what they showed before.
        sendRequest(CommonServiceFactory.getInstance().commonService().preparationLogs(mPreparationBean.getId()), response -> {
            onLoadSuccess(response.data);
            initProgressLogView(response.data.getPreparationLogs());
            mCustomerDynamicAdapter.setList(response.data.getPreparationCustomerFollowupList());
        }, e -> {
            onLoadFailed(e);
        });

    }

    /**
     * Rebuilds the log rows from scratch. Clearing first stops repeated refreshes from stacking
     * duplicates, and null or empty input leaves the section blank. Each log becomes one TextView
     * that reads time, three spaces, status.
     */
    private void initProgressLogView(ArrayList<PreparationDetailBean.PreparationLog> logs) {
        progressLogLayout.removeAllViews();
        if (logs == null || logs.isEmpty()) {
            return;
        }
        for (int i = 0; i < logs.size(); i++) {
            PreparationDetailBean.PreparationLog log = logs.get(i);
            TextView logTv = new TextView(PreparationDetailActivity.this);
            logTv.setTextColor(0xff666666);
            logTv.setText(log.getTime() + "   " + log.getStatus());
            progressLogLayout.addView(logTv);
        }
    }

    @Override
    protected boolean isDataEmpty() {
        return super.isDataEmpty();
    }

    @Override
    protected void onCacheLoaded(PreparationDetailBean data) {
        super.onCacheLoaded(data);
        initProgressLogView(data.getPreparationLogs());
    }

    @Override
    protected Type getCacheDataType() {
        return PreparationDetailBean.class;
    }

    @Override
    protected String cacheKey() {
        // The cache is keyed by report id, so each report has its own cache entry.
        return "PreparationDetailActivity_" + mPreparationBean.getId();
    }

    @OnClick({R.id.submit_bt, R.id.phone_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submit_bt:
                TakeLookActivity.launch(this, mPreparationBean);
                break;
            case R.id.phone_layout:
                // ACTION_DIAL opens the dialer with the number filled in and leaves placing the
                // call to the user.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mPreparationBean.getTel())));
                break;
        }
    }

    @Override
    public int getCusContentView() {
        return R.layout.activity_preparation_detail;
    }

    @Override
    protected int getLayoutResId() {
        return -1;
    }

    /**
     * Keeps its own list, so later changes to the list passed to setList do not reach the adapter.
     */
    class CustomerDynamicAdapter extends RecyclerView.Adapter<CustomerDynamicAdapter.ViewHolder> {

        private ArrayList<PreparationDetailBean.CustomerFollowup> flowups = new ArrayList<>();


        /**
         * Replaces the whole content and redraws every row; null or empty input leaves no rows.
         */
        private void setList(ArrayList<PreparationDetailBean.CustomerFollowup> flowups) {
            this.flowups.clear();
            if (flowups != null && !flowups.isEmpty()) {
                this.flowups.addAll(flowups);
            }
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false because RecyclerView attaches item views itself.
            return new ViewHolder(LayoutInflater.from(PreparationDetailActivity.this)
                    .inflate(R.layout.item_activity_preparation_detail_dynamic, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.bind(position);
        }

        @Override
        public int getItemCount() {
            return flowups.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView timeTv;
            TextView titleTv;
            TextView contentTv;

            public ViewHolder(View itemView) {
                super(itemView);
                timeTv = itemView.findViewById(R.id.time_tv);
                titleTv = itemView.findViewById(R.id.title_tv);
                contentTv = itemView.findViewById(R.id.content_tv);
            }

            /**
             * Reads the adapter's list at bind time, so each row reflects the latest setList; the
             * body text comes from getRemake.
             */
            private void bind(int position) {
                PreparationDetailBean.CustomerFollowup flowup = flowups.get(position);
                timeTv.setText(flowup.getTime());
                titleTv.setText(flowup.getTitle());
                contentTv.setText(flowup.getRemake());
            }
        }
    }
}
