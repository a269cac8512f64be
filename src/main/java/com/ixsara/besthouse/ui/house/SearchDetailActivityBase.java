/*
 * Runs a house search for the title passed in the intent and lists the results page by page. init
 * reads the extras and makes the first request, and each pull up in the XRefreshView makes a
 * further one, both through requestData. requestData signs the fields, posts them, parses the
 * answer on the OkHttp callback thread and hands list updates to the UI thread. Type 1 answers
 * fill the new-house adapter; types 2 and 3 fill the second-hand one, which replaces it in the
 * RecyclerView on a first load. The field page and the "offset" entry of both maps carry the
 * paging state between calls.
 */
package com.ixsara.besthouse.ui.house;

import android.content.Intent;
import android.view.View;

import androidx.collection.SimpleArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.XRefreshView;
import com.example.mylibrary.http.HttpOK;
import com.example.mylibrary.utils.Gson.GsonUtils;
import com.example.mylibrary.utils.ToastUtil.ToastUtil;
import com.example.mylibrary.weidgt.dialog.AlertDialogWait;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.adapter.abouthome.home.SearchDetailEsfAdapter;
import com.ixsara.besthouse.adapter.abouthome.home.SearchDetailXfAdapter;
import com.ixsara.besthouse.adapter.abouthome.home.SearchListEzf;
import com.ixsara.besthouse.adapter.abouthome.home.SearchListXf;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.manager.CommonManager;
import com.ixsara.besthouse.ui.base.BaseHouseActivity;
import com.ixsara.besthouse.ui.base.ViewInjectLayout;
import com.ixsara.besthouse.widget.adapter.BaseRecyclerViewAdapter;
import com.rent.zona.commponent.views.CommonEmptyView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

@ViewInjectLayout(R.layout.activity_search_detail)
public class SearchDetailActivityBase extends BaseHouseActivity {
    /**
     * Adapter for type 1 results. initView sets it on the list first, so it stays shown unless a
     * type 2 or 3 first load swaps in ezfAdapter.
     */
    private SearchDetailXfAdapter adapter;
    private CommonEmptyView empty;
    private SearchDetailEsfAdapter ezfAdapter;
    /**
     * Holds only the last page parsed for types 2 and 3; the adapter's own list is what gathers
     * pages together.
     */
    private List<SearchListEzf.DataBean> ezfDataList;
    /**
     * hashMap and map are reused for every request, so an "offset" put by a load-more stays in
     * both for later calls. hashMap feeds the signature and map is what gets posted.
     */
    private HashMap<String, String> hashMap;
    private int id;
    private SimpleArrayMap<String, String> map;
    private RecyclerView search_detail_list_rv;
    private String title;
    private List<SearchListXf.DataBean> xfDataList;
    private XRefreshView xrefresh;
    /**
     * Count of pages already shown. It starts at 1 because the first request is page one, and it
     * rises only after a load-more adds rows.
     */
    private int page = 1;

    @Override
    public void initView() {
        this.search_detail_list_rv = (RecyclerView) $(R.id.search_detail_list_rv);
        this.empty = (CommonEmptyView) $(R.id.empty);
        this.xrefresh = (XRefreshView) $(R.id.xrefresh);
        // Only pull-up loading is used; refresh is off. The response handlers turn loading off
        // again when a page comes back shorter than Config.limit.
        this.xrefresh.setPullLoadEnable(true);
        this.xrefresh.setPullRefreshEnable(false);
        this.xrefresh.setPinnedContent(true);
        // The response handlers dereference the adapters and xrefresh set up here, so these must
        // exist before any answer to requestData arrives.
        this.search_detail_list_rv.setLayoutManager(new LinearLayoutManager(this.context));
        this.adapter = new SearchDetailXfAdapter(this.context);
        this.ezfAdapter = new SearchDetailEsfAdapter(this.context);
        this.search_detail_list_rv.setAdapter(this.adapter);
        $(R.id.back_frameLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchDetailActivityBase.this.finish();
            }
        });
    }

    @Override
    public void init() {
        this.xfDataList = new ArrayList();
        this.ezfDataList = new ArrayList();
        this.hashMap = new HashMap<>();
        this.map = new SimpleArrayMap<>();
        Intent intent = getIntent();
        this.title = intent.getStringExtra("title");
        // The type picks both the posted field and which parser and adapter handle the answer; a
        // missing extra means 1.
        int intExtra = intent.getIntExtra("type", 1);
        this.id = intent.getIntExtra("id", 0);
        // First load: the wait dialog is shown, and flag 0 marks the call so that an empty answer
        // shows the empty view.
        requestData(this.hashMap, this.map, true, intExtra, 0);
    }

    @Override
    public void initWidget() {
        this.adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // The row's id goes as a string, together with the search title and this caller's
                // tag.
                HouseDetailActivity_newHouse.launch(SearchDetailActivityBase.this.context, SearchDetailActivityBase.this.adapter.getList().get(i).getId() + "", SearchDetailActivityBase.this.title, "SearchDetailActivity", 0);
            }
        });
        this.ezfAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // Second-hand and rental rows open the same details screen, keyed by the row's id.
                Intent intent = new Intent(SearchDetailActivityBase.this.getApplicationContext(), HouseDetailsActivity_second.class);
                intent.putExtra("house_id", SearchDetailActivityBase.this.ezfAdapter.getList().get(i).getId());
                intent.putExtra("tag_activity", "SearchDetailActivityBase");
                SearchDetailActivityBase.this.startActivity(intent);
            }
        });
        // A pull up loads the rows after those already shown.
        this.xrefresh.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onLoadMore(boolean isSilence) {
                // The offset is page times Config.limit. With a limit of 10, the first pull up
                // asks for offset 10 and, once it adds rows, the next asks for 20. Both maps get
                // the same value because one is signed and the other posted.
                SearchDetailActivityBase.this.hashMap.put("offset", "" + (SearchDetailActivityBase.this.page * Config.limit));
                SearchDetailActivityBase.this.map.put("offset", "" + (SearchDetailActivityBase.this.page * Config.limit));
                // The type is read from the intent again, with the same default of 1 as in init.
                // Flag 1 marks a load-more, and no wait dialog is shown.
                requestData(SearchDetailActivityBase.this.hashMap, SearchDetailActivityBase.this.map, false, SearchDetailActivityBase.this.getIntent().getIntExtra("type", 1), 1);
            }
        });
    }

    private void requestData(HashMap<String, String> hashMap, SimpleArrayMap<String, String> simpleArrayMap, final boolean alertShow, final int type, final int flag) {
        hashMap.put("appid", Config.appid);
        hashMap.put("type", "" + type);
        hashMap.put("searchValue", "" + this.title);
        hashMap.put("limit", "" + Config.limit);
        // The signature covers the four fields above and a load-more's offset, so it is computed
        // before "sign" is added. Both maps must carry identical values, or the signature will not
        // match the posted fields.
        String sign = CommonManager.getSign(hashMap);
        simpleArrayMap.put("appid", Config.appid);
        simpleArrayMap.put("type", "" + type);
        simpleArrayMap.put("searchValue", "" + this.title);
        simpleArrayMap.put("limit", "" + Config.limit);
        simpleArrayMap.put("sign", sign);
        // Only the first load shows the dialog, and each callback dismisses it under the same
        // condition.
        if (alertShow) {
            AlertDialogWait.showWait(this.context, "加载中...");
        }
        // Both callbacks run off the UI thread, so every view change below goes through
        // runOnUiThread.
        HttpOK.postHttpMap(Config.search, new HttpOK.HttpOkCallback() {
            @Override
            public void setHeader(Request.Builder builder) {
            }

            @Override
            public void onFailure(Call call, IOException e) {
                SearchDetailActivityBase.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (alertShow) {
                            AlertDialogWait.dismiss();
                        }
                        // The test reduces to flag == 1: only a load-more has a footer to stop.
                        if (flag != 0 && flag == 1) {
                            SearchDetailActivityBase.this.xrefresh.stopLoadMore();
                        }
                        ToastUtil.showToast(SearchDetailActivityBase.this.context, "网络请求失败，请检查！");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                SearchDetailActivityBase.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (alertShow) {
                            AlertDialogWait.dismiss();
                        }
                        if (flag != 0 && flag == 1) {
                            SearchDetailActivityBase.this.xrefresh.stopLoadMore();
                        }
                    }
                });
                // Any status other than 200 only shows its code in a toast; the dialog and footer
                // were already stopped above.
                if (response.code() == 200) {
                    String json = response.body().string().toString();
                    // Types other than 1, 2 and 3 get no parse and no change on screen.
                    if (type != 1) {
                        if (type == 2 || type == 3) {
                            SearchListEzf searchListEzf = GsonUtils.toObject(json, SearchListEzf.class);
                            // A null parse result or a missing status throws here; the catch shows
                            // a toast and, on a first load, the empty view.
                            try {
                                String status = searchListEzf.getStatus();
                                searchListEzf.getInfo();
                                // A status other than "y" leaves the list and the empty view as
                                // they were.
                                if (status.equals("y")) {
                                    SearchDetailActivityBase.this.ezfDataList = searchListEzf.getData();
                                    SearchDetailActivityBase.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            List list;
                                            int loadFlag = flag;
                                            if (loadFlag != 0) {
                                                // addAll returns false when the page is empty. In
                                                // that case page does not advance and the list is
                                                // not redrawn, so the next pull up asks for the same
                                                // offset again.
                                                if (loadFlag == 1 && (list = SearchDetailActivityBase.this.ezfAdapter.getList()).addAll(SearchDetailActivityBase.this.ezfDataList)) {
                                                    SearchDetailActivityBase.this.page++;
                                                    SearchDetailActivityBase.this.ezfAdapter.setList(list);
                                                    SearchDetailActivityBase.this.ezfAdapter.notifyDataSetChanged();
                                                }
                                            } else if (SearchDetailActivityBase.this.ezfDataList == null || SearchDetailActivityBase.this.ezfDataList.size() == 0) {
                                                // 0 is View.VISIBLE. A first load with no rows
                                                // returns here, which leaves the pull-load setting
                                                // as initView set it.
                                                SearchDetailActivityBase.this.empty.setVisibility(0);
                                                return;
                                            } else {
                                                SearchDetailActivityBase.this.ezfAdapter.setList(SearchDetailActivityBase.this.ezfDataList);
                                                SearchDetailActivityBase.this.ezfAdapter.notifyDataSetChanged();
                                                // Setting the adapter here is what puts the
                                                // second-hand adapter in place of the new-house one
                                                // that initView installed.
                                                SearchDetailActivityBase.this.search_detail_list_rv.setAdapter(SearchDetailActivityBase.this.ezfAdapter);
                                            }
                                            // A page shorter than Config.limit is taken as the
                                            // last one. With a limit of 10, 7 rows turn pull-up
                                            // loading off and 10 rows keep it on.
                                            if (SearchDetailActivityBase.this.ezfDataList.size() < Config.limit) {
                                                SearchDetailActivityBase.this.xrefresh.setPullLoadEnable(false);
                                            } else {
                                                SearchDetailActivityBase.this.xrefresh.setPullLoadEnable(true);
                                            }
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                showParseFailure(flag);
                            }
                        }
                    } else {
                        // Type 1 follows the same steps as types 2 and 3, using the new-house
                        // parser and adapter; a null result or status throws into the same catch.
                        SearchListXf searchListXf = GsonUtils.toObject(json, SearchListXf.class);
                        try {
                            String status = searchListXf.getStatus();
                            searchListXf.getInfo();
                            if (status.equals("y")) {
                                SearchDetailActivityBase.this.xfDataList = searchListXf.getData();
                                SearchDetailActivityBase.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        List list;
                                        int loadFlag = flag;
                                        if (loadFlag != 0) {
                                            // As for types 2 and 3, an empty page leaves page
                                            // unchanged.
                                            if (loadFlag == 1 && (list = SearchDetailActivityBase.this.adapter.getList()).addAll(SearchDetailActivityBase.this.xfDataList)) {
                                                SearchDetailActivityBase.this.page++;
                                                SearchDetailActivityBase.this.adapter.setList(list);
                                                SearchDetailActivityBase.this.adapter.notifyDataSetChanged();
                                            }
                                        } else if (SearchDetailActivityBase.this.xfDataList == null || SearchDetailActivityBase.this.xfDataList.size() == 0) {
                                            SearchDetailActivityBase.this.empty.setVisibility(0);
                                            return;
                                        } else {
                                            SearchDetailActivityBase.this.adapter.setList(SearchDetailActivityBase.this.xfDataList);
                                            SearchDetailActivityBase.this.adapter.notifyDataSetChanged();
                                            // This sets again the same adapter that initView
                                            // installed, so for type 1 the list keeps showing it.
                                            SearchDetailActivityBase.this.search_detail_list_rv.setAdapter(SearchDetailActivityBase.this.adapter);
                                        }
                                        if (SearchDetailActivityBase.this.xfDataList.size() < Config.limit) {
                                            SearchDetailActivityBase.this.xrefresh.setPullLoadEnable(false);
                                        } else {
                                            SearchDetailActivityBase.this.xrefresh.setPullLoadEnable(true);
                                        }
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showParseFailure(flag);
                        }
                    }
                } else {
                    SearchDetailActivityBase.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(SearchDetailActivityBase.this.context, "服务器响应" + response.code());
                        }
                    });
                }
            }
        }, simpleArrayMap);
    }

    /** An answer that can't be read: a toast, and on a first load the empty view. */
    private void showParseFailure(final int flag) {
        // The callers run in the OkHttp callbacks, so the views are touched from the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A load-more keeps the rows already shown, so only a failed first load shows the
                // empty view.
                if (flag == 0) {
                    empty.setVisibility(0);
                }
                ToastUtil.showToast(context, "数据解析失败");
            }
        });
    }

    /**
     * Clicks are wired through the listeners set in initView and initWidget, so nothing is handled
     * here.
     */
    @Override
    public void widgetClick(View view) {
    }
}
