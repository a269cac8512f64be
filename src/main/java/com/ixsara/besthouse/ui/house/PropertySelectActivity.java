/*
 * Shows a searchable, paged list of properties so the user can pick one, then returns the choice
 * to the caller as extras. The "type" extra chooses the endpoint: requestData handles new houses,
 * and requestData2 handles second-hand listings, sending houseSellType 1 or 2. The first load,
 * search, the empty view's retry, pull-to-refresh and load-more all go through these two methods.
 * Each one signs the parameters and posts them, then on the UI thread replaces or extends mData
 * and redraws the adapter. The callbacks also reset or advance two pieces of shared state:
 * mPageIndex and the adapter's selected position.
 */
package com.ixsara.besthouse.ui.house;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.collection.SimpleArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.example.mylibrary.http.HttpOK;
import com.example.mylibrary.utils.Gson.GsonUtils;
import com.example.mylibrary.utils.StringUtil;
import com.example.mylibrary.utils.ToastUtil.ToastUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.adapter.abouthome.newhouse.NewHouseInfoBean;
import com.ixsara.besthouse.bean.newHouse.NewHouseResultCode;
import com.ixsara.besthouse.bean.newHouse.SecondHouseResultCode;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.manager.CommonManager;
import com.ixsara.besthouse.manager.ParamsManager;
import com.ixsara.besthouse.ui.base.BaseHouseActivity;
import com.ixsara.besthouse.ui.base.ViewInjectLayout;
import com.ixsara.besthouse.ui.house.adapter.PropertySelectAdapter;
import com.ixsara.besthouse.utils.SoftKeyboardUtil;
import com.ixsara.besthouse.utils.ToolbarHelper;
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
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The activity is its own load-more and refresh listener for the SmartRefreshLayout.
 */
@ViewInjectLayout(R.layout.activity_report_choose_house)
public class PropertySelectActivity extends BaseHouseActivity implements OnLoadMoreListener, OnRefreshListener {
    private RecyclerView report_choose_house_recyclerView;
    private TextView save_choose_house;

    private Toolbar toolbar;
    private FrameLayout backFrameLayout;
    private EditText searchEditText;
    private SmartRefreshLayout smartRefresh;
    /**
     * Time in milliseconds of the last accepted search. It starts at 0, so the first search always
     * passes the 800 ms gap check.
     */
    private long mLastTime;
    //上拉加载从第几页开始
    private int mPageIndex = 1;
    /**
     * Overlay that shows the loading, error and no-data states. Its retry click repeats a
     * first-page request.
     */
    private CommonEmptyView emptyView;
    /**
     * Taken from the launching intent. The first load matches "newHouse", "1" and "2", while
     * search, retry, refresh and load-more also accept "secondHouse" and "rentHouse".
     */
    private String type;
    /**
     * Signing map shared by the first load, search, retry and refresh. The same instance is
     * refilled on each call, so keys from earlier calls stay unless they are overwritten.
     * Load-more builds its own maps instead.
     */
    private HashMap<String, String> hashMap;
    /**
     * Holds the same fields as hashMap plus the sign, and is the map that is actually posted.
     */
    private SimpleArrayMap<String, String> map;

    /**
     * Location last sent to the server. It is empty when no usable location is known.
     */
    private String locationString = "";

    /**
     * Rows shown by the adapter. First-page loads replace them and load-more appends to them,
     * always inside a runOnUiThread block.
     */
    private List<NewHouseInfoBean> mData = new ArrayList<>();
    /**
     * Last submitted search term. Refresh and load-more reuse it, so edited text only takes effect
     * once the search action fires.
     */
    private String search = "";
    private PropertySelectAdapter mAdapter;

    @Override
    public void widgetClick(View view) {
        switch (view.getId()) {
            case R.id.save_choose_house:
                Intent intent = new Intent();
                NewHouseInfoBean newHouseInfoBean = null;
                // With no selection (-1) or a position past the end of mData, the bean stays null.
                if (mAdapter.getSelectPosition() == -1 || mData.size() <= mAdapter.getSelectPosition()) {

                } else {
                    newHouseInfoBean = mData.get(mAdapter.getSelectPosition());
                }
                // If no bean was selected, no RESULT_OK is set, but the activity still finishes.
                if (newHouseInfoBean != null) {
                    intent.putExtra("infoName", newHouseInfoBean.getInfoName());
                    intent.putExtra("photo", newHouseInfoBean.getPhoto());
                    intent.putExtra("entity", newHouseInfoBean.getEntityStr());
                    setResult(RESULT_OK, intent);
                }
            // The save case has no break, so after setting the result it falls into this case and
            // closes the keyboard and finishes, just as back does.
            case R.id.back_frameLayout:
                SoftKeyboardUtil.closeKeyboard(getActivity());
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void initView() {
        report_choose_house_recyclerView = (RecyclerView) $(R.id.report_choose_house_recyclerView);
        save_choose_house = (TextView) $(R.id.save_choose_house);
        toolbar = (Toolbar) $(com.luck.picture.lib.R.id.toolbar);
        backFrameLayout = (FrameLayout) $(R.id.back_frameLayout);
        searchEditText = (EditText) $(R.id.home_search_editText);
        emptyView = (CommonEmptyView) $(R.id.common_empty);
        smartRefresh = (SmartRefreshLayout) $(R.id.report_choose_house_srl);
        // Load-more stays off until a page returns at least Config.limit rows.
        smartRefresh.setEnableLoadMore(false);
        hashMap = new HashMap<>();
        map = new SimpleArrayMap<>();
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        type = intent.getStringExtra("type");
        // Only these three types get a first load here. "secondHouse" and "rentHouse" show nothing
        // until a search, retry or refresh.
        switch (type) {
            case "newHouse":
                requestData(hashMap, map, true, 0);
                break;
            case "1":
                requestData2(hashMap, map, true, 0, 1);
                break;
            case "2":
                requestData2(hashMap, map, true, 0, 2);
                break;
        }
        // The adapter is built after the first request is sent. The response handlers use
        // mAdapter, so it has to exist before any reply arrives.
        initRv();
    }


    /**
     * Loads one page of new-house listings. A flag of 0 (first load, search or retry) or 2
     * (pull-to-refresh) replaces mData, and 1 (load-more) appends to it. alertShow chooses between
     * the full-screen loading view and the pull-to-refresh animation. Only load-more advances
     * mPageIndex; the other flags reset it.
     */
    private void requestData(HashMap<String, String> hashMap, SimpleArrayMap<String, String> simpleArrayMap, boolean alertShow, final int flag) {
        // A missing location, or one equal to the fixed "4.9E-324,4.9E-324" string, is sent as an
        // empty location.
        String locationStr = ParamsManager.getInstance().getCurrentLocation().getLocationStr();
        if (StringUtil.isEmpty(locationStr)) {
            locationString = "";
        } else if (locationStr.equals("4.9E-324,4.9E-324")) {
            locationString = "";
        } else {
            locationString = locationStr;
        }
        // Every field goes into hashMap first, so the sign covers the full set, including the
        // offset that onLoadMore puts in.
        hashMap.put("appid", Config.appid);
        hashMap.put("location", locationString);
        hashMap.put("limit", Config.limit + "");
        hashMap.put("newHouseTitle", search);
        // The sign is added only to simpleArrayMap, so the reused hashMap never feeds an old sign
        // into the next getSign.
        String sign = CommonManager.getSign(hashMap);
        simpleArrayMap.put("appid", Config.appid);
        simpleArrayMap.put("location", locationString);
        simpleArrayMap.put("limit", Config.limit + "");
        simpleArrayMap.put("newHouseTitle", search);
        simpleArrayMap.put("sign", sign);
        if (alertShow) {
            emptyView.setShowLoading();
        }
        HttpOK.postHttpMap(Config.newHouse, new HttpOK.HttpOkCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (alertShow) {
                            emptyView.setGone();
                        }
                        // Stops whichever animation started the request: flag 1 ends load-more,
                        // flag 2 ends refresh, and flag 0 started none.
                        switch (flag) {
                            case 1:
                                smartRefresh.finishLoadMore();
                                break;
                            case 2:
                                smartRefresh.finishRefresh();
                                break;
                            default:
                                break;
                        }
                        // The error view and the toast appear for every flag, a failed load-more
                        // included.
                        emptyView.setError();
                        ToastUtil.showToast(context, "网络请求失败，请检查！");
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Loader and animations are stopped before the status code is checked, so they end
                // whatever the reply contains.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (alertShow) {
                            emptyView.setGone();
                        }
                        switch (flag) {
                            case 1:
                                smartRefresh.finishLoadMore();
                                break;
                            case 2:
                                smartRefresh.finishRefresh();
                                break;
                            default:
                                break;
                        }
                    }
                });
                // A status code other than 200 shows the error view and leaves mData as it was.
                if (response.code() == 200) {
                    String result;
                    try {
                        result = Objects.requireNonNull(response.body()).string();
                    } catch (Exception e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                emptyView.setError();
                            }
                        });
                        return;
                    }
                    // A null bean or status throws inside the try below and shows the error view.
                    NewHouseResultCode newHouseBean = GsonUtils.toObject(result, NewHouseResultCode.class);
                    try {
                        // A status other than "y" leaves mData untouched, and nothing more is
                        // shown.
                        if (newHouseBean.getStatus().equals("y")) {
                            // mPageIndex changes here, in the callback, before the list update is
                            // posted. Load-more moves to the next page. Every other flag restarts
                            // at page 1 and clears the selection, because the list is about to be
                            // replaced.
                            if (flag == 1) {
                                mPageIndex++;
                            } else {
                                mAdapter.setSelectPosition(-1);
                                mPageIndex = 1;
                            }
                            List<NewHouseResultCode.NewHouseCommand> list = newHouseBean.getData();
                            PropertySelectActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    List<NewHouseInfoBean> newList = new ArrayList<>();
                                    // With an empty list, newList stays empty. That later disables
                                    // load-more and, for flags 0 and 2, shows the no-data view.
                                    if (list.size() != 0) {
                                        for (int i = 0; i < list.size(); i++) {
                                            String title = list.get(i).getTitle();
                                            NewHouseResultCode.NewHouseCommand.CommissionCommand commission = list.get(i).getCommission();
                                            String photo = list.get(i).getPhoto();
                                            // With a commission, the third text is its rate plus
                                            // "/套" and the fourth is the plan count: a rate r and
                                            // 3 plans give r + "/套" and "(3个方案)". Without one, the
                                            // plan count moves into the third text and the fourth
                                            // is empty. The last argument is the raw record
                                            // serialized with fastjson.
                                            if (commission != null) {
                                                newList.add(new NewHouseInfoBean(title, photo,
                                                        commission.getCommission_rate() + "/套",
                                                        "(" + list.get(i).getCommissionCount() + "个方案)", false, JSON.toJSONString(list.get(i))));
                                            } else {
                                                newList.add(new NewHouseInfoBean(title, photo, "(" + list.get(i).getCommissionCount() + "个方案)", "", false, JSON.toJSONString(list.get(i))));
                                            }

                                        }

                                    }
                                    // A short page means there are no more rows. With Config.limit
                                    // 10, a page of 7 turns load-more off and a page of 10 keeps
                                    // it on.
                                    if (newList.size() < Config.limit) {
                                        smartRefresh.setEnableLoadMore(false);
                                    } else {
                                        smartRefresh.setEnableLoadMore(true);
                                    }
                                    // Flags 0 and 2 replace the list. Flag 1 appends to it, so
                                    // positions already shown, and the current selection, stay
                                    // valid.
                                    if (flag == 0 || flag == 2) {
                                        mData.clear();
                                    }
                                    mData.addAll(newList);
                                    // The check runs on the combined list, so an empty load-more
                                    // page after earlier rows keeps the list visible.
                                    if (mData.size() == 0) {
                                        emptyView.setNoData();
                                    } else {
                                        emptyView.setGone();
                                    }
                                    mAdapter.notifyDataSetChanged();
                                }
                            });


                        }
                    } catch (Exception e) {
                        // Only exceptions thrown before the UI runnable is posted are caught here.
                        // The runnable runs later, outside this try.
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                emptyView.setError();
                            }
                        });
                    }
                } else {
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
        }, simpleArrayMap);
    }


    /**
     * Second-hand version of requestData, with the same flags, paging and alertShow handling. It
     * posts to Config.secondHouse, searches by villageTitle, and sends type2 as houseSellType;
     * callers pass 1 or 2.
     */
    private void requestData2(HashMap<String, String> hashMap, SimpleArrayMap<String, String> map, boolean alertShow, final int flag, int type2) {
        String locationStr = ParamsManager.getInstance().getCurrentLocation().getLocationStr();
        if (StringUtil.isEmpty(locationStr)) {
            locationString = "";
        } else if (locationStr.equals("4.9E-324,4.9E-324")) {
            locationString = "";
        } else {
            locationString = locationStr;
        }
        hashMap.put("appid", Config.appid);
        hashMap.put("location", locationString);
        hashMap.put("limit", Config.limit + "");
        hashMap.put("villageTitle", search);
        // houseSellType is among the signed fields, so the sign differs between the two sell
        // types.
        hashMap.put("houseSellType", type2 + "");
        String sign = CommonManager.getSign(hashMap);
        map.put("appid", Config.appid);
        map.put("location", locationString);
        map.put("limit", Config.limit + "");
        map.put("villageTitle", search);
        map.put("houseSellType", type2 + "");
        map.put("sign", sign);

        if (alertShow) {
            emptyView.setShowLoading();
        }

        HttpOK.postHttpMap(Config.secondHouse, new HttpOK.HttpOkCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                PropertySelectActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (alertShow) {
                            emptyView.setGone();
                        }
                        switch (flag) {
                            case 1:
                                smartRefresh.finishLoadMore();
                                break;
                            case 2:
                                smartRefresh.finishRefresh();
                                break;
                            default:
                                break;
                        }
                        emptyView.setError();
                        ToastUtil.showToast(context, "网络请求失败，请检查！");
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                PropertySelectActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (alertShow) {
                            emptyView.setGone();
                        }
                        switch (flag) {
                            case 1:
                                smartRefresh.finishLoadMore();
                                break;
                            case 2:
                                smartRefresh.finishRefresh();
                                break;
                            default:
                                break;
                        }
                    }
                });
                if (response.code() == 200) {
                    String result;
                    try {
                        result = Objects.requireNonNull(response.body()).string();
                    } catch (Exception e) {
                        // A failed body read shows the error view and ends here.
                        PropertySelectActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                emptyView.setError();
                            }
                        });
                        return;
                    }
                    // Parsed as SecondHouseResultCode, whose commission is a plain string rather
                    // than an object holding a rate.
                    SecondHouseResultCode newHouseBean = GsonUtils.toObject(result, SecondHouseResultCode.class);
                    try {
                        if (newHouseBean.getStatus().equals("y")) {
                            if (flag == 1) {
                                mPageIndex++;
                            } else {
                                mAdapter.setSelectPosition(-1);
                                mPageIndex = 1;
                            }
                            List<SecondHouseResultCode.DataBean> list = newHouseBean.getData();
                            PropertySelectActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    List<NewHouseInfoBean> newList = new ArrayList<>();
                                    if (list.size() != 0) {
                                        for (int i = 0; i < list.size(); i++) {
                                            String title = list.get(i).getTitle();
                                            String commission = list.get(i).getCommission();
                                            String photo = list.get(i).getPhoto();
                                            // A non-empty commission string is used as-is for the
                                            // third text. Otherwise the plan count takes that slot
                                            // and the fourth text is empty.
                                            if (!StringUtil.isEmpty(commission)) {
                                                newList.add(new NewHouseInfoBean(title, photo, commission + "",
                                                        "(" + list.get(i).getCommissionCount() + "个方案)", false, JSON.toJSONString(list.get(i))));
                                            } else {
                                                newList.add(new NewHouseInfoBean(title, photo, "(" + list.get(i).getCommissionCount() + "个方案)", "", false, JSON.toJSONString(list.get(i))));
                                            }
                                        }

                                    }
                                    // Same rule as requestData: fewer than Config.limit rows turns
                                    // load-more off.
                                    if (newList.size() < Config.limit) {
                                        smartRefresh.setEnableLoadMore(false);
                                    } else {
                                        smartRefresh.setEnableLoadMore(true);
                                    }
                                    // As in requestData, only flags 0 and 2 clear mData before the
                                    // new rows are added.
                                    if (flag == 0 || flag == 2) {
                                        mData.clear();
                                    }
                                    mData.addAll(newList);
                                    if (mData.size() == 0) {
                                        emptyView.setNoData();
                                    } else {
                                        emptyView.setGone();
                                    }
                                    mAdapter.notifyDataSetChanged();
                                }
                            });


                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        PropertySelectActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                emptyView.setError();
                            }
                        });
                    }
                } else {
                    PropertySelectActivity.this.runOnUiThread(new Runnable() {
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
        }, map);
    }

    @Override
    public void init() {
        ToolbarHelper.addMiddleTitle(context, "选择报备楼盘", toolbar);

    }

    private void initRv() {
        report_choose_house_recyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new PropertySelectAdapter(context);
        // mData is handed to the adapter here. Later loads change mData in place and then call
        // notifyDataSetChanged.
        mAdapter.setList(mData);
        report_choose_house_recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //set select position
                mAdapter.setSelectPosition(position);
                // A full redraw, so the row that was selected before is rebound as well.
                mAdapter.notifyDataSetChanged();
            }
        });

        // Touching the list closes the keyboard. Returning false lets scrolling and item clicks
        // carry on as usual.
        report_choose_house_recyclerView.setOnTouchListener((v, event) -> {
            SoftKeyboardUtil.closeKeyboard(getActivity());
            return false;
        });
    }

    @Override
    public void initWidget() {
        // Both views use this activity as their click listener.
        save_choose_house.setOnClickListener(this);
        backFrameLayout.setOnClickListener(this);

        searchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // The cursor is visible only while the search box has focus.
                if (b) {
                    searchEditText.setCursorVisible(true);
                } else {
                    searchEditText.setCursorVisible(false);
                }
            }
        });

        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        // The term is stored before the debounce check, so even a skipped search
                        // changes what a later refresh or load-more sends.
                        search = searchEditText.getText().toString().trim();

                        long mCurrentTime = System.currentTimeMillis();
                        //防止短时间内重复搜索
                        if (mCurrentTime - mLastTime > 800) {
                            // Searches at 1000 ms and 1500 ms are 500 ms apart, so the second one
                            // is ignored. Only accepted searches move mLastTime.
                            mLastTime = mCurrentTime;
                        } else {
                            return true;
                        }
                        // Every search is a first-page load (flag 0) with the full-screen loader.
                        // Types not listed here do nothing.
                        switch (type) {
                            case "1":
                            case "secondHouse":
                                requestData2(hashMap, map, true, 0, 1);
                                break;
                            case "2":
                            case "rentHouse":
                                requestData2(hashMap, map, true, 0, 2);
                                break;
                            case "newHouse":
                                requestData(hashMap, map, true, 0);
                                break;
                            default:
                                break;
                        }

                        break;
                    default:
                        break;
                }
                // The editor action is consumed for every actionId, including ignored searches.
                return true;
            }
        });

        smartRefresh.setOnLoadMoreListener(this);
        smartRefresh.setOnRefreshListener(this);

        // Retry from the error view repeats a first-page load with the loader, for the same types
        // that search handles.
        emptyView.setClick(new CommonEmptyView.Click() {
            @Override
            public void click(View view) {
                switch (type) {
                    case "1":
                    case "secondHouse":
                        requestData2(hashMap, map, true, 0, 1);
                        break;
                    case "2":
                    case "rentHouse":
                        requestData2(hashMap, map, true, 0, 2);
                        break;
                    case "newHouse":
                        requestData(hashMap, map, true, 0);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // These fresh maps carry only offset plus the fields the request methods add. The shared
        // maps used by refresh therefore never gain an offset.
        HashMap<String, String> hashMap = new HashMap<>();
        SimpleArrayMap<String, String> map = new SimpleArrayMap<>();
        // The offset counts rows already loaded. With limit 10, mPageIndex 1 gives offset 10, and
        // after that page succeeds, mPageIndex 2 gives 20.
        hashMap.put("offset", Config.limit * mPageIndex + "");
        map.put("offset", Config.limit * mPageIndex + "");
        switch (type) {
            case "1":
            case "secondHouse":
                requestData2(hashMap, map, false, 1, 1);
                break;
            case "2":
            case "rentHouse":
                requestData2(hashMap, map, false, 1, 2);
                break;
            case "newHouse":
                requestData(hashMap, map, false, 1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Refresh reuses the shared maps, which have no offset, so it reloads the first page with
        // the last submitted search term.
        switch (type) {
            case "1":
            case "secondHouse":
                // alertShow is false here, so the pull-to-refresh animation is shown instead of
                // the full-screen loader.
                requestData2(hashMap, map, false, 2, 1);
                break;
            case "2":
            case "rentHouse":
                requestData2(hashMap, map, false, 2, 2);
                break;
            case "newHouse":
                requestData(hashMap, map, false, 2);
                break;
            default:
                break;
        }
    }
}
