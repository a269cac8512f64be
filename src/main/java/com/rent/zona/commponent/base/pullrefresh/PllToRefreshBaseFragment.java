package com.rent.zona.commponent.base.pullrefresh;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rent.zona.commponent.R;
import com.rent.zona.commponent.base.BaseFragment;
import com.rent.zona.commponent.helper.ActivityUIHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Fragment whose content reloads on a pull down. getLayoutResId() -1 means the default layout (a
 * titlebar, kept in mTitleBar, over the refresh layout), into which getContentView() is inflated
 * unless it is -1. The first refresh() runs after onViewCreated has run through the subclasses.
 */
public abstract class PllToRefreshBaseFragment<T> extends BaseFragment {

    protected SmartRefreshLayout mSmartRefreshLayout;

    protected int getLayoutResId() {
        return -1;
    }

    public int getContentView() {
        return -1;
    }

    protected abstract void refresh();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(getLayoutResId() == -1 ? R.layout.commponent_pull_to_refresh : getLayoutResId(),
                container, false);
        if (getContentView() != -1) {
            inflater.inflate(getContentView(), (ViewGroup) root.findViewById(R.id.content_root), true);
        }
        mTitleBar = root.findViewById(R.id.titlebar);
        mSmartRefreshLayout = root.findViewById(R.id.smart_refresh_layout);
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setOnRefreshListener(layout -> refresh());
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.post(() -> {
            if (getView() != null) {
                mSmartRefreshLayout.autoRefresh();
            }
        });
    }

    /** Ends the refresh; null just means the load is done. */
    protected void onLoadSuccess(T data) {
        mSmartRefreshLayout.finishRefresh();
    }

    protected void onLoadFailed(Throwable e) {
        mSmartRefreshLayout.finishRefresh();
        ActivityUIHelper.toast(ListPager.describe(e), getActivity());
    }
}
