/*
 * Home-screen search, marked deprecated, that lists houses of one chosen kind and leaves the fetch
 * to a SearchPresenter. The spinner sets the kind, the keyboard's search action sets the keyword
 * and starts a fresh search, and a pull up asks for the next page. The presenter reports back
 * through handleHouseData or handleErr. getNewData resets mPageIndex, and mData is reset by the
 * first answer that follows.
 */
package com.ixsara.besthouse.ui.house;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.mylibrary.utils.StringUtil;
import com.example.mylibrary.utils.ToastUtil.ToastUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.ui.base.BaseHouseActivity;
import com.ixsara.besthouse.ui.base.FMPresenter;
import com.ixsara.besthouse.ui.base.ViewInjectLayout;
import com.ixsara.besthouse.ui.house.adapter.HouseListAdapter;
import com.ixsara.besthouse.ui.house.contract.SearchView;
import com.ixsara.besthouse.ui.house.entity.HouseEntity;
import com.ixsara.besthouse.ui.house.presenter.SearchPresenter;
import com.ixsara.besthouse.utils.SoftKeyboardUtil;
import com.ixsara.besthouse.widget.CommonEmptyView;
import com.ixsara.besthouse.widget.adapter.BaseRecyclerViewAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 *  功能描述: 废弃,主页搜索
 */
@Deprecated
@ViewInjectLayout (R.layout.activity_search_house_home) 
public class SearchHouseInHomeActivity extends BaseHouseActivity implements SearchView {

    private RecyclerView search_list_rv;
    private HouseListAdapter mAdapter;
    private CommonEmptyView empty;
    private SmartRefreshLayout smartRefreshLayout;

    private EditText searchEditText;
    private Spinner searchSpinner;

    // 1, 2 and 3 match the spinner's three entries. The value is read at every request, load-mores
    // included.
    private int mSearchHouseType = 1;
    private String mSearchKeyWord = "";
    // Zero-based: a fresh search asks for page 0, and each handled answer moves it on by one.
    private int mPageIndex = 0;
    private SearchPresenter mPresenter;
    // Handed to the adapter once in initRv. Later answers change this list in place and then
    // notify the adapter.
    private List<HouseEntity> mData = new ArrayList<>();
    private long mNextTime;     //上一次触发搜索的时间,用来限制搜索快捷键多次点击的问题

    @Override
    public FMPresenter getPresenter() {
        // Kept in a field as well, because the load-more and search handlers call it directly.
        mPresenter = new SearchPresenter();
        return mPresenter;
    }

    @Override
    public void initView() {
        registerWidget();
        initRv();
        initSpinner();
        initSearchAction();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.cancel_tv) {
            finish();
        }
    }

    @Override
    public void handleHouseData(int pageSize, List<HouseEntity> list, boolean isFirst) {
        // A page shorter than pageSize means there are no more pages, so the footer stops loading
        // until a later answer sets this again.
        smartRefreshLayout.setNoMoreData(list.size() < pageSize);
        if (isFirst) {
            // Cleared only when the answer arrives, so the old results stay visible while a new
            // search is loading.
            mData.clear();
        }
        mData.addAll(list);
        mAdapter.notifyDataSetChanged();
        // Example: a new search sets the index to 0, its answer moves it to 1, and the first pull
        // up then asks for page 1.
        mPageIndex++;
        if (mData.size() == 0)
            empty.setNoData();
        else
            empty.setGone();
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    public void handleErr() {
        smartRefreshLayout.finishLoadMore();
        // After an error, pulling up does nothing more until a later answer through
        // handleHouseData sets the flag from the page size.
        smartRefreshLayout.setNoMoreData(true);
        if (mData.size() == 0)
            empty.setNoData();
        else
            empty.setGone();
    }


    /**
     * 功能描述: 注册控件
     */
    private void registerWidget() {
        searchSpinner = (Spinner) $(R.id.search_spinner);
        search_list_rv = (RecyclerView) $(R.id.search_list_rv);
        searchEditText = (EditText) $(R.id.home_search_textview);
        empty = (CommonEmptyView) $(R.id.common_empty);
        $(R.id.cancel_tv).setOnClickListener(this);
    }

    /**
     * 功能描述: 初始化搜索分类的下拉框
     */
    private void initSpinner() {
        final List<String> sortedFN = new ArrayList<>();
        sortedFN.add("新房楼盘");
        sortedFN.add("二手房源");
        sortedFN.add("租赁房源");
        ArrayAdapter<String> myADAdapter = new ArrayAdapter<>(SearchHouseInHomeActivity.this, R.layout.spinner_textview, sortedFN);
        myADAdapter.setDropDownViewResource(R.layout.item);
        searchSpinner.setAdapter(myADAdapter);
        searchSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                switch (sortedFN.get(position)) {
                    case "新房楼盘":
                        mSearchHouseType = 1;
                        break;
                    case "二手房源":
                        mSearchHouseType = 2;
                        break;
                    case "租赁房源":
                        mSearchHouseType = 3;
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * 功能描述: 初始化 RV
     */
    private void initRv() {
        search_list_rv.setLayoutManager(new LinearLayoutManager(context));
        smartRefreshLayout = (SmartRefreshLayout) $(R.id.search_srl);
        empty.setNoData();
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(true);
        // With no results yet there is nothing to page, so load-more stays off until
        // handleHouseData sets it from the page size.
        smartRefreshLayout.setNoMoreData(true);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPresenter.searchHouse(mSearchHouseType, mSearchKeyWord, mPageIndex, false);
            }
        });
        // A tap on the empty view repeats the search with the current keyword and kind.
        empty.setClick(new CommonEmptyView.Click() {
            @Override
            public void click(View view) {
                getNewData();
            }
        });
        // setNoData above followed by setGone leaves the empty view hidden at start.
        empty.setGone();
        // 初始化 adapter
        mAdapter = new HouseListAdapter(this);
        mAdapter.setList(mData);
        search_list_rv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View parent, int position) {
                showToast("跳转到详情页");
            }
        });

        // RV事件穿透
        search_list_rv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                SoftKeyboardUtil.closeKeyboard(SearchHouseInHomeActivity.this);

                // Returning false lets the list still scroll and take taps after the keyboard
                // closes.
                return false;
            }
        });

    }

    /**
     * 功能描述: 搜索点击事件
     */
    private void initSearchAction() {
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyWord = searchEditText.getText().toString().trim();
                    if (StringUtil.isEmpty(keyWord)) {
                        ToastUtil.showToast(context, "请输入搜索的内容!");
                    } else {
                        // Searches closer than one second apart are dropped. With a search at 5000
                        // ms, a press at 5600 ms is ignored and one at 6100 ms goes through. The
                        // time is stored only after a search starts, so presses with an empty
                        // keyword don't count.
                        if (System.currentTimeMillis() - mNextTime < 1000) return true;     // 快点搜索 点击 限制
                        mSearchKeyWord = keyWord;
                        getNewData();
                        mNextTime = System.currentTimeMillis();
                    }
                }
                // The action is consumed on every path, other action ids included.
                return true;
            }
        });
    }

    /**
     * 功能描述: 重新获取数据
     */
    private void getNewData() {
        // Starting at 0 and passing true makes the answer replace mData rather than add to it.
        mPageIndex = 0;
        empty.setShowLoading();
        mPresenter.searchHouse(mSearchHouseType, mSearchKeyWord, mPageIndex, true);
    }
}
