/*
 * Shows the current user's stores in a pull-to-refresh list that a search box can filter. Text
 * typed into searchEt is debounced through handler: each change cancels delayRun and posts it
 * again 800 ms later. The IME search key reloads at once only if the last edit is more than 800 ms
 * old, so the key and a pending delayRun do not both reload. Each refresh or page load reads the
 * trimmed box text and sends it to storeList with the user id, page size and offset, then hands
 * the result to the parent's onLoadSuccess or onLoadFailed. Tapping a row opens that store's
 * detail screen and closes this one.
 */
package com.ixsara.besthouse.activities.aboutmine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.mylibrary.utils.StatusBarUtil;
import com.example.mylibrary.utils.ToastUtil.ToastUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.bean.mine.storeListBean;
import com.ixsara.besthouse.manager.ParamsManager;
import com.ixsara.besthouse.net.CommonServiceFactory;
import com.rent.zona.commponent.Itemdecoration.UniversalItemDecoration;
import com.rent.zona.commponent.base.pullrefresh.Adapter.PullToRefreshRecycleAdapter;
import com.rent.zona.commponent.base.pullrefresh.RefreshRecycleViewActivity;
import com.rent.zona.commponent.base.pullrefresh.bean.PageListDto;
import com.rent.zona.commponent.views.CommonEmptyView;
import com.rent.zona.commponent.views.EmptyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;


/**
 * @description 门店列表界面
 */
public class MenDianListActivity extends RefreshRecycleViewActivity<storeListBean.InfoBean> {

    @BindView(R.id.back_frameLayout)
    FrameLayout backFrameLayout;
    @BindView(R.id.search_et)
    EditText searchEt;
    @BindView(R.id.myToolbar2)
    Toolbar myToolbar2;
    @BindView(R.id.content_rv)
    EmptyRecyclerView contentRv;
    @BindView(R.id.empty)
    CommonEmptyView empty;
    @BindView(R.id.content_root)
    FrameLayout contentRoot;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Last search text: onTextChanged sets it untrimmed, while the search key and loadMore set it
     * trimmed.
     */
    private String search;
    /**
     * pageIndex and pageSize hold the last page that loaded; they are written only when a load
     * succeeds.
     */
    private int pageIndex;
    private int pageSize;
    /**
     * startTime is when the text last changed (set in afterTextChanged) and entTime is when the
     * search key was last pressed; the gap between them gates the instant search.
     */
    private long startTime;
    private long entTime;
    private Handler handler;

    Unbinder unbinder;

    public static void launch(Context context) {
        Intent intent = new Intent(context, MenDianListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before searchInit, which uses searchEt.
        unbinder = ButterKnife.bind(this);

        StatusBarUtil.setImmersiveStyle(this);

        searchInit();
    }

    private void searchInit() {
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //按回车或搜索时调用此方法
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //搜索框内即可作为搜索关键字
                    search = searchEt.getText().toString().trim();
                    // An empty or blank query shows a toast and loads nothing.
                    if (TextUtils.isEmpty(search)) {
                        ToastUtil.showToast(MenDianListActivity.this, "请输入搜索的内容");
                        return false;
                    }
                    entTime = System.currentTimeMillis();
                    // Example: an edit at t=1000 and the key at t=1500 give 500, so nothing
                    // reloads here; the delayRun posted at that edit reloads at about t=1800
                    // instead.
                    if ((entTime - startTime) > 800) {
                        triggerRefresh(false, true);
                    }
                    // Returning false leaves the action unconsumed, so the default editor handling
                    // still runs.
                    return false;
                }
                return false;
            }
        });

        handler = new Handler();
        final Runnable delayRun = new Runnable() {
            @Override
            public void run() {
                // Clearing the box also posts delayRun, but with an empty search it does not
                // reload, so the list stays as it was.
                if (!TextUtils.isEmpty(search)) {
                    triggerRefresh(false, true);
                }
            }
        };

        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (delayRun != null) {
                    //每次editText有变化的时候，则移除上次发出的延迟线程
                    handler.removeCallbacks(delayRun);
                }

                // Stored raw here; loadMore reads the box again and trims it.
                search = s.toString();

                //延迟800ms，如果不再输入字符，则执行该线程的run方法
                handler.postDelayed(delayRun, 800);
            }

            @Override
            public void afterTextChanged(Editable s) {
                startTime = System.currentTimeMillis();
            }
        });

    }



    @Override
    protected PullToRefreshRecycleAdapter onCreateAdapter(Context context) {
        return new XfDataAdapter();
    }

    @Override
    protected void refresh(int page_size) {
        // A refresh is page 0, loaded through the same path as later pages.
        loadMore(0, page_size);
    }

    @Override
    protected void loadMore(int page_index, int page_size) {
        // Reading the box again means every page, including ones loaded by scrolling, uses the
        // current filter.
        search = searchEt.getText().toString().trim();
        // The last two arguments are page size and item offset: page_index 2 with page_size 20
        // asks for 20 rows starting at row 40. A failed request goes to onLoadFailed.
        sendRequest(CommonServiceFactory.getInstance().commonService().storeList(ParamsManager.getInstance().getUser().getUser_id(), search, page_size, page_index * page_size), tResponse -> {
            storeListBean dataBean = tResponse.data;
            PageListDto<storeListBean.InfoBean> pageListDto = obtainPageListDto();
            // A null info leaves the list from obtainPageListDto as it is.
            if (dataBean.getInfo() != null) {
                pageListDto.dataList = dataBean.getInfo();
            }
            onLoadSuccess(pageListDto);
            // The page is recorded only after onLoadSuccess.
            this.pageIndex = page_index;
            this.pageSize = page_size;
        }, e -> onLoadFailed(e));
    }

    @Override
    protected RecyclerView.LayoutManager forLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected RecyclerView.ItemDecoration forItemDecoration() {
        return new UniversalItemDecoration() {
            @Override
            public Decoration getItemOffsets(int itemPosition) {
                ColorDecoration decoration = new ColorDecoration();
                // Every row gets the same one-unit bottom gap, drawn in the divider color.
                decoration.bottom = 1;
                decoration.decorationColor = ContextCompat.getColor(MenDianListActivity.this, R.color.common_divider_color);
                return decoration;
            }
        };
    }

    public class XfDataAdapter extends PullToRefreshRecycleAdapter<storeListBean.InfoBean> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new ViewHolder(LayoutInflater.from(MenDianListActivity.this).inflate(R.layout.men_dian_item, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            ViewHolder holder = (ViewHolder) viewHolder;
            // The holder does the binding so it keeps the position and bean that its click handler
            // needs.
            holder.bind(i);
        }

        class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            @BindView(R.id.name_tv)
            TextView nameTv;
            @BindView(R.id.id_tv)
            TextView idTv;
            View itemView;
            int position;
            storeListBean.InfoBean bean;


            public ViewHolder(View itemView) {
                super(itemView);
                // Clicks go to this holder's onClick, which uses the bean from the latest bind.
                itemView.setOnClickListener(this);
                ButterKnife.bind(this, itemView);
                this.itemView = itemView;
            }

            public void bind(final int position) {
                this.position = position;
                this.bean = XfDataAdapter.this.getItem(position);
                // The concatenation turns a null title into the text null.
                nameTv.setText(bean.getTitle() + "");
                idTv.setText("ID:" + bean.getStore_id());
            }

            @Override
            public void onClick(View v) {
                // Opens the detail screen for the tapped store, then finishes the list so it is no
                // longer on the back stack.
                MenDianDetailActivity.launch(MenDianListActivity.this, bean);
                finish();
            }
        }
    }

    @OnClick(R.id.back_frameLayout)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Drops any pending delayRun so it cannot trigger a reload after the activity is gone,
        // then clears the view bindings.
        handler.removeCallbacksAndMessages(null);
        unbinder.unbind();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_men_dian_list;
    }
}
