/*
 * Lists the user's income and expense entries in a RecyclerView, fetched page by page from the
 * order list endpoint. One HashMap and one SimpleArrayMap live for the whole activity: requestData
 * signs the first, posts the second and adds the sign. onLoadMore appends an offset to both maps
 * before fetching. The callback either replaces the adapter list (flag 0) or appends to it (flag
 * 1), and uses CommonEmptyView to show loading, error or no-data states. Tapping the empty view
 * retries the first load.
 */
package com.ixsara.besthouse.activities.abouthome.commission;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.collection.SimpleArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.mylibrary.http.HttpOK;
import com.example.mylibrary.utils.Gson.GsonUtils;
import com.example.mylibrary.utils.ToastUtil.ToastUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.adapter.aboutmine.BalanceDetailItemAdapter;
import com.ixsara.besthouse.bean.mine.BalanceDetailResultCode;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.manager.CommonManager;
import com.ixsara.besthouse.manager.ParamsManager;
import com.ixsara.besthouse.ui.base.BaseHouseActivity;
import com.ixsara.besthouse.ui.base.ViewInjectLayout;
import com.ixsara.besthouse.utils.ToolbarHelper;
import com.ixsara.besthouse.widget.CommonEmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

@ViewInjectLayout(R.layout.activity_balance_detail)
public class BalanceDetailActivityBase extends BaseHouseActivity implements OnLoadMoreListener,OnRefreshListener{

    private Toolbar toolbar;
    private FrameLayout backFrameLayout;
    private RecyclerView balance_detail_rv;
    private CommonEmptyView emptyView;
    private SmartRefreshLayout smartRefresh;
    /**
     * Counts pages already requested and starts at 1, so the first load-more offset is one full
     * page.
     */
    private int page = 1;
    /**
     * The same two maps are reused for every request, so keys added by onLoadMore stay in them for
     * all later calls.
     */
    HashMap<String,String> hashMap;
    SimpleArrayMap<String,String> map;
    private BalanceDetailItemAdapter adapter;
    public static long lastRefreshTime;

    @Override
    public void initView() {
        toolbar = (Toolbar) $(com.luck.picture.lib.R.id.toolbar);
        backFrameLayout = (FrameLayout) $(R.id.back_frameLayout);
        balance_detail_rv = (RecyclerView) $(R.id.balance_detail_rv);
        emptyView = (CommonEmptyView) $(R.id.common_empty);
        smartRefresh = (SmartRefreshLayout) $(R.id.balance_detail_srl);
        // Both pull gestures start disabled, so onRefresh and onLoadMore only run if something
        // enables them later.
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setEnableRefresh(false);
    }

    @Override
    public void init() {
        ToolbarHelper.addMiddleTitle(context,"收支明细",toolbar);

        hashMap = new HashMap<>();
        map = new SimpleArrayMap<>();

        // This first load uses flag 0, which replaces the list, and true, which shows the loading
        // view.
        requestData(hashMap,map,0,true);


    //设置适配器
        balance_detail_rv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new BalanceDetailItemAdapter(context);
        balance_detail_rv.setAdapter(adapter);

    }


    /**
     * flag 0 刷新   1 加载
     * alertShow : true 显示空试图  false 刷新
     */
    private void requestData(final HashMap<String,String> hashMap, final SimpleArrayMap<String,String > map, final int flag, final boolean alertShow){

        // These puts overwrite the same keys on each call, so repeated requests do not pile up
        // entries.
        hashMap.put("appid",Config.appid);
        hashMap.put("user_id",""+ParamsManager.getInstance().getUser().getUser_id());
        hashMap.put("limit",""+Config.limit);

        // The sign covers every entry currently in hashMap, including any offset, and that is why
        // map receives the same offset.
        String sign = CommonManager.getSign(hashMap);

        map.put("appid",Config.appid);
        map.put("user_id",""+ParamsManager.getInstance().getUser().getUser_id());
        map.put("limit",""+Config.limit);
        map.put("sign",sign);

        //如果是第一次请求数据则开启此方法
        if (alertShow){
            emptyView.setShowLoading();
        }

        HttpOK.postHttpMap(Config.orderList, new HttpOK.HttpOkCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // After a failure the loading view is hidden and the error state is shown,
                        // whichever flag was passed.
                        if (alertShow){
                            emptyView.setGone();
                        }
                        emptyView.setError();
                        ToastUtil.showToast(context,"网络请求失败，请检查！");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only hides the loading view, and the branches below then set the final
                // empty-view state.
                if (alertShow){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            emptyView.setGone();
                        }
                    });
                }

                if (response.code()==200){
                    BalanceDetailResultCode balanceDetailResultCode = GsonUtils.toObject(response.body().string().toString(), BalanceDetailResultCode.class);
                    try {
                        String status = balanceDetailResultCode.getStatus();
                        balanceDetailResultCode.getInfo();
                        // Status "y" leads to the list update, and any other status only shows a
                        // toast.
                        if (status.equals("y")){
                            final List<BalanceDetailResultCode.BalanceDetail> data = balanceDetailResultCode.getData();

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Flag 0 replaces the list, and flag 1 appends to the
                                    // adapter's current list.
                                    switch (flag){
                                        case 0:{//刷新
                                            // An empty or null page on a refresh shows the no-data
                                            // view and leaves the adapter untouched.
                                            if (data == null || data.size() == 0) {
                                                emptyView.setNoData();
                                                return;
                                            }
                                            emptyView.setGone();
                                            adapter.setList(data);
                                            adapter.notifyDataSetChanged();
                                        }
                                        break;
                                        case 1:{//加载
                                            List<BalanceDetailResultCode.BalanceDetail> list = adapter.getList();
                                            // addAll returns false when data is empty, so an empty
                                            // next page changes nothing. For example, 10 existing
                                            // rows plus 5 new ones give 15 rows that are handed
                                            // back to the adapter.
                                            if (data != null && list.addAll(data)) {
                                                if (list == null || list.size() == 0) {
                                                    emptyView.setNoData();
                                                    return;
                                                }
                                                emptyView.setGone();
                                                adapter.setList(list);
                                                adapter.notifyDataSetChanged();
                                            }
                                        }
                                        break;
                                    }
                                }
                            });
                        }else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showToast(context,"抱歉，未获取到余额");
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }else {
                    // Any HTTP status other than 200 shows the error state, and its retry calls
                    // init's first-load request again.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            emptyView.setError();

                        }
                    });
                }
            }

            @Override
            public void setHeader(Request.Builder builder) {

            }
        },map);
    }

    @Override
    public void initWidget() {
        backFrameLayout.setOnClickListener(this);
        smartRefresh.setOnRefreshListener(this);
        smartRefresh.setOnLoadMoreListener(this);
        // Retry repeats the first load: replace mode with the loading view.
        emptyView.setClick(new CommonEmptyView.Click() {
            @Override
            public void click(View v) {
                requestData(hashMap,map,0,true);
            }
        });
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()){
            case R.id.back_frameLayout:{
                finish();
            }
            break;
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The offset is limit times pages fetched so far. With a limit of 10 and page 1, the
        // offset is "10", and page then becomes 2, so the next call asks for offset "20".
        hashMap.put("offset",Config.limit*page+"");
        map.put("offset",Config.limit*page+"");
        requestData(hashMap,map,1,false);
        // page is increased as soon as the request is sent, whatever the reply, so a failed
        // load-more still moves the next offset forward.
        page++;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh reuses the maps as they stand, so it sends whatever offset the last load-more
        // stored.
        requestData(hashMap,map,0,false);
    }


}
