package com.rent.zona.commponent.base.pullrefresh;

import android.os.Bundle;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.rent.zona.baselib.utils.lsy.storage.SPUtil;
import com.rent.zona.commponent.R;
import com.rent.zona.commponent.base.BaseActivity;
import com.rent.zona.commponent.helper.ActivityUIHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.reflect.Type;

/**
 * A screen whose content reloads on a pull down. getLayoutResId() -1 means the default layout: a
 * titlebar over the refresh layout, into which getCusContentView() is inflated. After onCreate has
 * returned, the copy cached under cacheKey() (if any) is handed to onCacheLoaded, then refresh()
 * runs; it ends with onLoadSuccess or onLoadFailed.
 */
public abstract class PullToRefreshBaseActivity<T> extends BaseActivity {

    protected SmartRefreshLayout mSmartRefreshLayout;
    private T mLoadedData;

    protected int getLayoutResId() {
        return -1;
    }

    /** Content layout put into the default layout, -1 for none. */
    public int getCusContentView() {
        return -1;
    }

    protected abstract void refresh();

    protected boolean isDataEmpty() {
        return mLoadedData == null;
    }

    protected void onCacheLoaded(T data) {
        mLoadedData = data;
    }

    /** Type the cached JSON is read back as. */
    protected Type getCacheDataType() {
        return null;
    }

    /** Key the loaded data is cached under in the user's store, null for no cache. */
    protected String cacheKey() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId() == -1 ? R.layout.commponent_pull_to_refresh : getLayoutResId());
        if (getCusContentView() != -1) {
            ViewGroup contentRoot = findViewById(R.id.content_root);
            getLayoutInflater().inflate(getCusContentView(), contentRoot, true);
        }
        mSmartRefreshLayout = findViewById(R.id.smart_refresh_layout);
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setOnRefreshListener(layout -> refresh());
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        String key = cacheKey();
        String json = key == null ? "" : SPUtil.getString(key, "");
        if (!json.isEmpty()) {
            onCacheLoaded(new Gson().<T>fromJson(json, getCacheDataType()));
        }
        mSmartRefreshLayout.autoRefresh();
    }

    /** Ends the refresh; data, when not null, is kept and cached. */
    protected void onLoadSuccess(T data) {
        mSmartRefreshLayout.finishRefresh();
        if (data != null) {
            mLoadedData = data;
        }
        String key = cacheKey();
        if (key != null && !isDataEmpty()) {
            SPUtil.put(key, new Gson().toJson(mLoadedData));
        }
    }

    protected void onLoadFailed(Throwable e) {
        mSmartRefreshLayout.finishRefresh();
        ActivityUIHelper.toast(ListPager.describe(e), this);
    }
}
