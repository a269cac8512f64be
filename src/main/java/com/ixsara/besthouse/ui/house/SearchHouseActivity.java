/*
 * Drives one house list screen through SearchHousePresenter. getPresenter reads the launch extras
 * into mType and mSellType and builds the presenter from them. initView then uses those two fields
 * to pick the title and the four filter tabs, so getPresenter must run before initView. init
 * creates the SelectParamsManager that the tab clicks use. Each filter choice arrives in onSelect,
 * which writes the matching presenter parameters, updates the tab and reloads from the first page.
 * The presenter answers through handleHouseData or handleErr, which update mData, end the refresh
 * and load-more states and switch the empty view.
 */
package com.ixsara.besthouse.ui.house;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.manager.ParamsManager;
import com.ixsara.besthouse.ui.base.BaseHouseActivity;
import com.ixsara.besthouse.ui.base.FMPresenter;
import com.ixsara.besthouse.ui.base.ViewInjectLayout;
import com.ixsara.besthouse.ui.house.adapter.HouseListAdapter;
import com.ixsara.besthouse.ui.house.contract.SearchHouseView;
import com.ixsara.besthouse.ui.house.entity.HouseEntity;
import com.ixsara.besthouse.ui.house.pop.OnPopSelectCallback;
import com.ixsara.besthouse.ui.house.pop.SearchParamsType;
import com.ixsara.besthouse.ui.house.pop.SelectParamsManager;
import com.ixsara.besthouse.ui.house.presenter.SearchHousePresenter;
import com.ixsara.besthouse.utils.SoftKeyboardUtil;
import com.ixsara.besthouse.widget.CommonEmptyView;
import com.ixsara.besthouse.widget.adapter.BaseRecyclerViewAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 房源列表：新房（1）、二手房（2）、租房（3），或某小区的二手房/租房（4，从房源详情进入）。
 * 顶部可输入关键字，四个筛选项各弹出一个参数选择框，选定后从第一页重新加载；上拉加载下一页，行点击进入详情。
 */
@ViewInjectLayout(R.layout.activity_search_house)
public class SearchHouseActivity extends BaseHouseActivity implements SearchHouseView, OnPopSelectCallback {

    /**
     * Intent extra keys written by launch and launchFromDetail and read back in getPresenter.
     */
    private static final String EXTRA_TYPE = "type";
    private static final String EXTRA_VILLAGE_ID = "village_id";
    private static final String EXTRA_SELL_TYPE = "house_sell_type";

    /**
     * A value from 1 to 4 as set by the two launchers; a missing extra gives 1, the new-house
     * list.
     */
    private int mType;
    /**
     * 1 二手房 2 租房（类型 4 时来自详情页，其余由类型得出）
     */
    private int mSellType;
    private SearchHousePresenter mPresenter;
    private SelectParamsManager mParamsManager;
    /**
     * Parallel arrays indexed by tab position 0 to 3: each tab's filter type, its default label
     * and its TextView.
     */
    private SearchParamsType[] mTabTypes;
    private String[] mTabLabels;
    private TextView[] mTabs;

    private EditText mEtSearch;
    private View mFilterBar;
    private SmartRefreshLayout mSrl;
    private CommonEmptyView mEmpty;
    private HouseListAdapter mAdapter;
    /**
     * Rows shown by the adapter; handleHouseData clears it on a first page and appends to it
     * otherwise.
     */
    private List<HouseEntity> mData = new ArrayList<>();

    /**
     * @param type 1 新房 2 二手房 3 租房
     */
    public static void launch(Activity activity, int type) {
        Intent intent = new Intent(activity, SearchHouseActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        activity.startActivity(intent);
    }

    /**
     * 房源详情中"查看同小区房源"：该小区的二手房（sellType 1）或租房（2）
     */
    public static void launchFromDetail(Context context, String villageId, int sellType) {
        Intent intent = new Intent(context, SearchHouseActivity.class);
        intent.putExtra(EXTRA_TYPE, 4);
        intent.putExtra(EXTRA_VILLAGE_ID, villageId);
        intent.putExtra(EXTRA_SELL_TYPE, sellType);
        context.startActivity(intent);
    }

    @Override
    public FMPresenter getPresenter() {
        mType = getIntent().getIntExtra(EXTRA_TYPE, 1);
        // For type 4 the sell type comes from the extra, defaulting to 1. Otherwise it is the type
        // minus one: type 2 (second-hand) gives 1, type 3 (rental) gives 2, and type 1 (new house)
        // gives 0.
        mSellType = mType == 4 ? getIntent().getIntExtra(EXTRA_SELL_TYPE, 1) : mType - 1;
        // Only launchFromDetail sets the village id extra, so for types 1 to 3 the presenter gets
        // null.
        mPresenter = new SearchHousePresenter(mType, getIntent().getStringExtra(EXTRA_VILLAGE_ID), mSellType);
        return mPresenter;
    }

    @Override
    public void initView() {
        mEtSearch = $(R.id.et_search);
        mFilterBar = $(R.id.ll_filter);
        mSrl = $(R.id.srl);
        mEmpty = $(R.id.empty);
        mTabs = new TextView[]{$(R.id.tv_tab_1), $(R.id.tv_tab_2), $(R.id.tv_tab_3), $(R.id.tv_tab_4)};
        $(R.id.back).setOnClickListener(this);

        TextView title = $(R.id.tv_title);
        // New house is decided by mType. Every other case, type 4 included, picks its tabs by
        // mSellType, so type 4 with sell type 1 gets the second-hand tabs.
        if (mType == 1) {
            title.setText("新房");
            mTabTypes = new SearchParamsType[]{SearchParamsType.ZONE, SearchParamsType.PRICE, SearchParamsType.DIST, SearchParamsType.SORT};
            mTabLabels = new String[]{"区域", "单价", "特色", "排序"};
        } else if (mSellType == 1) {
            title.setText(mType == 4 ? "同小区二手房" : "二手房");
            mTabTypes = new SearchParamsType[]{SearchParamsType.ZONE, SearchParamsType.PRICE_WAN, SearchParamsType.HOUSE_LAYOUT, SearchParamsType.MORE_TWO_HAND};
            mTabLabels = new String[]{"区域", "售价", "户型", "更多"};
        } else {
            title.setText(mType == 4 ? "同小区租房" : "租房");
            mTabTypes = new SearchParamsType[]{SearchParamsType.ZONE, SearchParamsType.PRICE, SearchParamsType.HOUSE_LAYOUT, SearchParamsType.MORE_RENT};
            mTabLabels = new String[]{"区域", "租金", "户型", "更多"};
        }
        for (int i = 0; i < mTabs.length; i++) {
            mTabs[i].setText(mTabLabels[i]);
            // Copied into a final local so that each listener opens the pop for its own tab's
            // type.
            final SearchParamsType tabType = mTabTypes[i];
            mTabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SoftKeyboardUtil.closeKeyboard(SearchHouseActivity.this);
                    // mParamsManager is created in init, so the tabs rely on init having run
                    // before the first tap.
                    mParamsManager.showPop(tabType, mFilterBar);
                }
            });
        }
        // 同小区房源的接口不按关键字查询
        mEtSearch.setVisibility(mType == 4 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void init() {
        mParamsManager = new SelectParamsManager(this, this);
    }

    @Override
    public void initWidget() {
        RecyclerView rv = $(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new HouseListAdapter(this);
        mAdapter.setList(mData);
        rv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                openDetail(mData.get(position));
            }
        });

        mSrl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-down passes true to load the first page; pull-up passes false to load the
                // next one.
                mPresenter.getHouseList(true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPresenter.getHouseList(false);
            }
        });
        mEmpty.setClick(new CommonEmptyView.Click() {
            @Override
            public void click(View v) {
                reload();
            }
        });
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    SoftKeyboardUtil.closeKeyboard(SearchHouseActivity.this);
                    // The trimmed text becomes the keyword; an empty box clears the keyword
                    // instead of skipping the search.
                    mPresenter.setKeyword(mEtSearch.getText().toString().trim());
                    reload();
                    // Returning true consumes the search action; other editor actions return false
                    // and get the default handling.
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void presenterStart() {
        // The first load runs with the filters the presenter was built with, before any tab has
        // been chosen.
        reload();
    }

    private void reload() {
        mEmpty.setShowLoading();
        mPresenter.getHouseList(true);
    }

    private void openDetail(HouseEntity entity) {
        // Type 0 rows open the new-house detail with the id as a String. All other types open the
        // second-hand detail with the int id.
        if (entity.getType() == 0) {
            HouseDetailActivity_newHouse.launch(this, entity.getId() + "", entity.getTitle(), "SearchHouseActivity", entity.getPhoneStatus());
        } else {
            Intent intent = new Intent(this, HouseDetailsActivity_second.class);
            intent.putExtra("house_id", entity.getId());
            intent.putExtra("tag_activity", "SearchHouseActivity");
            startActivity(intent);
        }
    }

    @Override
    public void handleHouseData(int pageSize, List<HouseEntity> houseEntities, boolean isFirstPage) {
        if (isFirstPage) {
            mData.clear();
        }
        mData.addAll(houseEntities);
        mAdapter.notifyDataSetChanged();
        // Both finishes are called whichever gesture started the load, so neither indicator is
        // left spinning.
        mSrl.finishRefresh();
        mSrl.finishLoadMore();
        // A page shorter than pageSize ends paging. With pageSize 10, a page of 7 rows turns
        // load-more off, while a page of 10 keeps it on.
        mSrl.setNoMoreData(houseEntities.size() < pageSize);
        // The empty view is judged on the whole list, so an empty later page that follows earlier
        // rows still hides it.
        if (mData.size() == 0) {
            mEmpty.setNoData();
        } else {
            mEmpty.setGone();
        }
    }

    @Override
    public void handleErr() {
        mSrl.finishRefresh();
        mSrl.finishLoadMore();
        // A failure while rows are already shown keeps them and hides the empty view; only an
        // empty list shows the error state.
        if (mData.size() == 0) {
            mEmpty.setError();
        } else {
            mEmpty.setGone();
        }
    }

    @Override
    public void onSelect(SearchParamsType type, String key, String text) {
        String[] range;
        switch (type) {
            case ZONE:
                // 不选区域时按当前定位查询
                mPresenter.setLocation(TextUtils.isEmpty(key) ? ParamsManager.getInstance().getCurrentLocation().getLocationStr() : key);
                break;
            case PRICE:
            case PRICE_WAN:
                // Both price tabs use the same min,max key; for example, "3000,5000" sets min 3000
                // and max 5000.
                range = range(key);
                mPresenter.setPriceMin(range[0]);
                mPresenter.setPriceMax(range[1]);
                break;
            case DIST:
                mPresenter.setTrait(key);
                break;
            case HOUSE_LAYOUT:
                mPresenter.setLayout(key);
                break;
            case SORT:
                // The limit -1 keeps empty parts, so "price," yields two parts: orderBy price and
                // an empty sort type. Any key that is not exactly two parts clears both.
                range = key.split(",", -1);
                mPresenter.setOrderBy(range.length == 2 ? range[0] : "");
                mPresenter.setSortType(range.length == 2 ? range[1] : "");
                break;
            case MORE_TWO_HAND:
                // The second-hand more key is a JSON object. decoration and orientation are passed
                // on as given, while area, age and floor are each a min,max pair split by range.
                JSONObject more = JSON.parseObject(key);
                mPresenter.setRenovate(more.getString("decoration"));
                range = range(more.getString("area"));
                mPresenter.setAreaMin(range[0]);
                mPresenter.setAreaMax(range[1]);
                mPresenter.setOrientation(more.getString("orientation"));
                range = range(more.getString("age"));
                mPresenter.setAgeMin(range[0]);
                mPresenter.setAgeMax(range[1]);
                // The floor range goes to the StairsRateMin pair of parameters.
                range = range(more.getString("floor"));
                mPresenter.setStairsRateMinMin(range[0]);
                mPresenter.setStairsRateMinMax(range[1]);
                break;
            case MORE_RENT:
                // The rental more key is read only for decoration and rent.
                JSONObject rent = JSON.parseObject(key);
                mPresenter.setRenovate(rent.getString("decoration"));
                mPresenter.setRentingType(rent.getString("rent"));
                break;
        }
        // Every branch reaches here, so each choice updates its tab and reloads from page one,
        // even if the value did not change.
        updateTab(type, text);
        reload();
    }

    /**
     * "最低,最高"（-1 为不限）拆成两个参数，不限或未选为 ""
     */
    private static String[] range(String value) {
        String[] result = {"", ""};
        if (!TextUtils.isEmpty(value)) {
            String[] split = value.split(",");
            // split drops trailing empty parts and the loop stops at two. For example, "3000,-1"
            // gives ["3000", ""], "-1,5000" gives ["", "5000"], and "3000" gives ["3000", ""].
            for (int i = 0; i < split.length && i < 2; i++) {
                result[i] = "-1".equals(split[i]) ? "" : split[i];
            }
        }
        return result;
    }

    /**
     * 选中的筛选项显示所选文字并高亮；"更多"的 text 为 y/n，表示是否选了条件
     */
    private void updateTab(SearchParamsType type, String text) {
        for (int i = 0; i < mTabTypes.length; i++) {
            // Only tabs whose type matches are changed; a type that is not among this screen's
            // four tabs changes nothing.
            if (mTabTypes[i] != type) {
                continue;
            }
            boolean isMore = type == SearchParamsType.MORE_TWO_HAND || type == SearchParamsType.MORE_RENT;
            boolean selected = isMore ? "y".equals(text) : !TextUtils.isEmpty(text);
            // A more tab keeps its label even when selected and shows only the highlight. For the
            // other tabs, a non-empty text replaces the label, and an empty text puts the label
            // back in the dark color.
            mTabs[i].setText(selected && !isMore ? text : mTabLabels[i]);
            mTabs[i].setTextColor(ContextCompat.getColor(this, selected ? R.color.pressed_blue_color : R.color.dark));
        }
    }

    @Override
    public void widgetClick(View v) {
        // Of the views set up in initView, only back is given this activity as its click listener.
        if (v.getId() == R.id.back) {
            finish();
        }
    }
}
