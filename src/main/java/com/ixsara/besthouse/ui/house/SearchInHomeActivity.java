/*
 * Runs a keyword search over one of three listing types and shows the results in a paged list. The
 * spinner picks the type for the next search. A query is sent either 800 ms after the last
 * keystroke or on the keyboard's search action. requestData builds the parameters, signs them,
 * posts them, and fills one of two adapters on the UI thread. Two parameter maps are kept in step:
 * hashMap is what gets signed and map is what gets sent. Load-more reuses both maps with an offset
 * derived from page, and listType decides which list paging and item clicks follow.
 */
package com.ixsara.besthouse.ui.house;

import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.collection.SimpleArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.mylibrary.http.HttpOK;
import com.example.mylibrary.utils.Gson.GsonUtils;
import com.example.mylibrary.utils.StringUtil;
import com.example.mylibrary.utils.ToastUtil.ToastUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.adapter.abouthome.home.SearchEzfListAdapter;
import com.ixsara.besthouse.adapter.abouthome.home.SearchListEzf;
import com.ixsara.besthouse.adapter.abouthome.home.SearchListXf;
import com.ixsara.besthouse.adapter.abouthome.home.SearchXfListAdapter;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.manager.CommonManager;
import com.ixsara.besthouse.ui.base.BaseHouseActivity;
import com.ixsara.besthouse.ui.base.ViewInjectLayout;
import com.ixsara.besthouse.utils.SoftKeyboardUtil;
import com.ixsara.besthouse.widget.CommonEmptyView;
import com.ixsara.besthouse.widget.adapter.BaseRecyclerViewAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

@ViewInjectLayout(R.layout.activity_search)
public class SearchInHomeActivity extends BaseHouseActivity implements OnLoadMoreListener, OnRefreshListener {
    private Spinner searchSpinner;
    private RecyclerView search_list_rv;
    private EditText searchEditText;
    /**
     * Spinner labels; their order and exact text must match the cases in onItemSelected, which
     * turn the selected label into typeInt.
     */
    private List<String> sortedFN;
    private int typeInt = 1;//1新房，2二手房，3租赁
    // Type of the search that filled the list shown now.
    private int listType = 1;
    /**
     * Parameters used only to compute the signature; every key sent in map except sign must also
     * be put here, or the signature will not cover it.
     */
    private HashMap<String, String> hashMap;
    /**
     * Parameters actually posted to the server, including the sign computed from hashMap.
     */
    private SimpleArrayMap<String, String> map;
    /**
     * Number of pages loaded for the current search; reset to 1 on a new search and used by
     * onLoadMore to build the offset.
     */
    private int page = 1;
    private CommonEmptyView empty;
    /**
     * Latest batch of type 1 results; written on the HTTP callback thread and then read inside the
     * UI runnable posted from there.
     */
    private List<SearchListXf.DataBean> xfDataList;
    /**
     * Latest batch for types 2 and 3, which share one response model and one adapter.
     */
    private List<SearchListEzf.DataBean> ezfDataList;
    private SearchXfListAdapter xfListAdapter;
    private SearchEzfListAdapter ezfListAdapter;
    /**
     * Posts the delayed search; created in initWidget, so text listeners must not fire before
     * that.
     */
    private Handler handler;
    /**
     * startTime is stamped after each text change and entTime when the search key is pressed;
     * their gap decides whether the key sends a request.
     */
    private long startTime, entTime;
    /**
     * Last text seen by the watcher or the search action; the delayed runnable reads it when it
     * fires.
     */
    private String search;
    private TextView cancel_tv;
    private SmartRefreshLayout smartRefreshLayout;


    @Override
    public void initView() {
        searchSpinner = (Spinner) $(R.id.search_spinner);
        search_list_rv = (RecyclerView) $(R.id.search_list_rv);
        searchEditText = (EditText) $(R.id.home_search_textview);
        empty = (CommonEmptyView) $(R.id.common_empty);
        cancel_tv = (TextView) $(R.id.cancel_tv);
        smartRefreshLayout = (SmartRefreshLayout) $(R.id.search_srl);
        // Shows the no-data state before any search has run.
        empty.setNoData();
    }

    @Override
    public void init() {
        sortedFN = new ArrayList<>();
        sortedFN.add("新房楼盘");
        sortedFN.add("二手房源");
        sortedFN.add("租赁房源");
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.spinner_textview, sortedFN);
        adapter.setDropDownViewResource(R.layout.item);//当完成选项后.每个选项的样式
        searchSpinner.setAdapter(adapter);
        initRv();
        xfDataList = new ArrayList<>();
        hashMap = new HashMap<>();
        map = new SimpleArrayMap<>();
    }

    private void initRv() {
        search_list_rv.setLayoutManager(new LinearLayoutManager(context));
        xfListAdapter = new SearchXfListAdapter(context);
        ezfListAdapter = new SearchEzfListAdapter(context);
    }

    @Override
    public void initWidget() {
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        // Load-more stays off until a search returns a full batch and requestData turns it back
        // on.
        smartRefreshLayout.setNoMoreData(true);
        empty.setClick(new CommonEmptyView.Click() {
            @Override
            public void click(View v) {
                // Retries a new search with whatever is already in the maps, using the spinner's
                // current type.
                requestData(hashMap, map, true, typeInt, 0);
            }
        });
        searchSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The type is chosen by matching the label text, so these cases must match the
                // labels added in init. Changing the type does not rerun the search; it applies to
                // the next new search.
                String s = sortedFN.get(position);
                switch (s) {
                    case "新房楼盘":
                        typeInt = 1;
                        break;
                    case "二手房源":
                        typeInt = 2;
                        break;
                    case "租赁房源":
                        typeInt = 3;
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled; for any other action the method still returns
                // true.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search = searchEditText.getText().toString().trim();
                    // Returning false for blank input lets the default editor handling run after
                    // the toast.
                    if (StringUtil.isEmpty(search)) {
                        ToastUtil.showToast(context, "请输入搜索的内容!");
                        return false;
                    }
                    entTime = System.currentTimeMillis();
                    // Sends from the key only if the last edit was over 800 ms ago, when the
                    // delayed search has normally run already. Example: an edit at t=1000 and the
                    // key at t=1500 give a gap of 500, so nothing is sent and the delayed run
                    // fires near t=1800. The key at t=2000 gives a gap of 1000 and sends the
                    // query.
                    if ((entTime - startTime) > 800) {
                        hashMap.put("searchValue", search);
                        map.put("searchValue", search);
                        requestData(hashMap, map, true, typeInt, 0);
                    }
                }
                return true;
            }
        });
        handler = new Handler();
        final Runnable delayRun = new Runnable() {
            @Override
            public void run() {
                // The text here is untrimmed, unlike the search action's; an emptied field sends
                // nothing.
                if (!StringUtil.isEmpty(search)) {
                    hashMap.put("searchValue", search);
                    map.put("searchValue", search);
                    requestData(hashMap, map, true, typeInt, 0);
                }
            }
        };

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (delayRun != null) {
                    //每次editText有变化的时候，则移除上次发出的延迟线程
                    handler.removeCallbacks(delayRun);
                }
                // Stores the text so the runnable reads the latest value when it fires.
                search = s.toString();
                //延迟800ms，如果不再输入字符，则执行该线程的运行方法
                handler.postDelayed(delayRun, 800);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Timestamp checked by the search action's 800 ms test.
                startTime = System.currentTimeMillis();
            }
        });
        cancel_tv.setOnClickListener(this);
        xfListAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Both adapters open the same detail screen with title, type and id taken from the
                // clicked row.
                Intent intent = new Intent(SearchInHomeActivity.this, SearchDetailActivityBase.class);
                intent.putExtra("title", xfListAdapter.getList().get(position).getTitle());
                // The detail screen gets the type of the request that filled the list.
                intent.putExtra("type", listType);
                intent.putExtra("id", xfListAdapter.getList().get(position).getId());
                startActivity(intent);
            }
        });
        ezfListAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(SearchInHomeActivity.this, SearchDetailActivityBase.class);
                intent.putExtra("title", ezfListAdapter.getList().get(position).getTitle());
                intent.putExtra("type", listType);
                intent.putExtra("id", ezfListAdapter.getList().get(position).getId());
                startActivity(intent);
            }
        });
    }

    // way: 0 = new search, 1 = load more
    private void requestData(final HashMap<String, String> hashMap, final SimpleArrayMap<String, String> map, final boolean aler, final int type, final int way) {
        // A new search drops any offset left over from paging and restarts the page count, so
        // results start from the first row.
        if (way == 0) {
            hashMap.remove("offset");
            map.remove("offset");
            page = 1;
        }
        hashMap.put("appid", Config.appid);
        hashMap.put("type", "" + type);
        hashMap.put("limit", "" + Config.limit);
        // Signs after appid, type and limit are in hashMap, so those keys and searchValue (plus
        // offset when paging) are covered by the signature.
        String sign = CommonManager.getSign(hashMap);

        map.put("appid", Config.appid);
        map.put("type", "" + type);
        map.put("limit", "" + Config.limit);
        // sign goes only into the sent map; hashMap never contains it.
        map.put("sign", sign);
        // Load-more passes false, so the current list stays visible instead of the loading view.
        if (aler) {
            empty.setShowLoading();
        }
        HttpOK.postHttpMap(Config.search, new HttpOK.HttpOkCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The overlay is hidden and then the error view is shown; for load-more
                        // the footer animation is also stopped.
                        if (aler)
                            empty.setGone();
                        empty.setError();
                        if (way == 1) {
                            smartRefreshLayout.finishLoadMore();
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Hides loading and stops load-more first, regardless of the status code, before
                // the body is parsed on the callback thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (aler)
                            empty.setGone();
                        if (way == 1) {
                            smartRefreshLayout.finishLoadMore();
                        }
                    }
                });
                // Any status other than 200 shows the error view.
                if (response.code() == 200) {
                    // The body is read here on the callback thread; only view updates are moved to
                    // the UI thread.
                    final String data = response.body().string().toString();
                    switch (type) {
                        case 1:
                            SearchListXf searchListXf = GsonUtils.toObject(data, SearchListXf.class);
                            try {
                                String status = searchListXf.getStatus();
                                final String info = searchListXf.getInfo();
                                // Only status "y" fills the list; for type 1 any other status
                                // shows the server's info text as a toast.
                                if (status.equals("y")) {
                                    xfDataList = searchListXf.getData();
                                    if (xfDataList != null) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // A new search replaces the adapter's list and
                                                // attaches this adapter to the RecyclerView. This
                                                // switches the view between the two adapters when
                                                // the type changes.
                                                if (way == 0) {
                                                    if (xfDataList.size() == 0) {
                                                        empty.setNoData();
                                                    } else {
                                                        empty.setGone();
                                                    }
                                                    // listType is updated only by a new search, so
                                                    // load-more keeps the type of the list on screen
                                                    // even after the spinner changes.
                                                    listType = type;
                                                    xfListAdapter.setList(xfDataList);
                                                    search_list_rv.setAdapter(xfListAdapter);
                                                    xfListAdapter.notifyDataSetChanged();
                                                } else if (way == 1) {
                                                    // page advances only after a batch arrives, so a
                                                    // failed load-more retries the same offset.
                                                    page++;
                                                    List<SearchListXf.DataBean> list = xfListAdapter.getList();
                                                    // Appends the new batch to the list the adapter
                                                    // already holds instead of replacing it.
                                                    if (list.addAll(xfDataList)) {
                                                        xfListAdapter.setList(list);
                                                        xfListAdapter.notifyDataSetChanged();
                                                    }
                                                    smartRefreshLayout.setNoMoreData(xfDataList.size() < Config.limit);
                                                }
                                                // A batch shorter than the limit means no further
                                                // pages. With a limit of 10, a batch of 7 turns
                                                // load-more off, while a batch of 10 leaves it on.
                                                smartRefreshLayout.setNoMoreData(xfDataList.size() < Config.limit);
                                                smartRefreshLayout.finishLoadMore();
                                            }
                                        });
                                    } else {
                                        // A missing data list is shown as no results.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                empty.setNoData();
                                                smartRefreshLayout.finishLoadMore();
                                            }
                                        });
                                    }
                                } else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showToast(SearchInHomeActivity.this, info);
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        empty.setError();
                                    }
                                });
                            }
                            break;
                        // Types 2 and 3 are parsed with the same model and shown in the same
                        // adapter.
                        case 2:
                        case 3:
                            SearchListEzf searchListEzf = GsonUtils.toObject(data, SearchListEzf.class);
                            try {
                                String status = searchListEzf.getStatus();
                                searchListEzf.getInfo();
                                // For these types, a status other than "y" leaves the screen as it
                                // is, with no toast.
                                if (status.equals("y")) {
                                    ezfDataList = new ArrayList<>();
                                    ezfDataList = searchListEzf.getData();
                                    if (ezfDataList != null) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (way == 0) {
                                                    if (ezfDataList.size() == 0) {
                                                        empty.setNoData();
                                                    } else {
                                                        empty.setGone();
                                                    }
                                                    // Same rule as type 1: only a new search sets
                                                    // listType and swaps in this adapter.
                                                    listType = type;
                                                    ezfListAdapter.setList(ezfDataList);
                                                    search_list_rv.setAdapter(ezfListAdapter);
                                                    ezfListAdapter.notifyDataSetChanged();
                                                } else if (way == 1) {
                                                    page++;
                                                    List<SearchListEzf.DataBean> list = ezfListAdapter.getList();
                                                    if (list.addAll(ezfDataList)) {
                                                        ezfListAdapter.setList(list);
                                                        ezfListAdapter.notifyDataSetChanged();
                                                    }
                                                }
                                                // Runs for both new searches and load-more, turning
                                                // paging on or off from the size of this batch.
                                                smartRefreshLayout.setNoMoreData(ezfDataList.size() < Config.limit);
                                                smartRefreshLayout.finishLoadMore();
                                            }
                                        });
                                    } else {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                empty.setNoData();
                                                smartRefreshLayout.finishLoadMore();
                                            }
                                        });
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        empty.setError();
                                    }
                                });
                            }
                            break;
                        default:
                            break;

                    }
                } else {
                    // A non-200 reply is shown the same way as a network failure.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            empty.setError();
                        }
                    });
                }
            }

            @Override
            public void setHeader(Request.Builder builder) {

            }
        }, map);
    }

    @Override
    public void widgetClick(View view) {
        // The cancel button closes the soft keyboard before finishing, so it does not stay open
        // over the previous screen.
        switch (view.getId()) {
            case R.id.cancel_tv:
                SoftKeyboardUtil.closeKeyboard(this);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Offset skips the rows already loaded. With a limit of 10, the first load-more sends
        // offset 10 and the next sends 20. The page counter advances only when a load-more batch
        // arrives.
        hashMap.put("offset", "" + (page *Config.limit ));
        map.put("offset", "" + (page *Config.limit));
        // Uses listType rather than typeInt so the next page has the same type as the list being
        // extended.
        requestData(hashMap, map, false, listType, 1);
    }
}
