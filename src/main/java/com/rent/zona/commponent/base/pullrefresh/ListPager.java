package com.rent.zona.commponent.base.pullrefresh;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.rent.zona.baselib.network.httpbean.TaskException;
import com.rent.zona.commponent.R;
import com.rent.zona.commponent.base.pullrefresh.Adapter.PullToRefreshRecycleAdapter;
import com.rent.zona.commponent.base.pullrefresh.bean.PageListDto;
import com.rent.zona.commponent.helper.ActivityUIHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.Collections;
import java.util.List;

/**
 * Paging shared by the refresh list activity and fragment. A refresh asks for page 0, a load-more
 * for the page after the last one loaded (pages are 0-based; the hooks turn them into offsets of
 * page × page size). A loaded refresh replaces the list, a loaded page is appended; a page shorter
 * than the page size means there is no more data; the empty view shows while the list is empty.
 */
abstract class ListPager<T> implements OnRefreshLoadMoreListener {

    final SmartRefreshLayout refreshLayout;
    final RecyclerView recyclerView;
    final PullToRefreshRecycleAdapter<T> adapter;
    private final View mEmptyView;
    private int mLoadingPage;
    private int mNextPage;

    ListPager(View root, PullToRefreshRecycleAdapter<T> adapter, RecyclerView.LayoutManager layoutManager,
              RecyclerView.ItemDecoration decoration) {
        this.adapter = adapter;
        refreshLayout = root.findViewById(R.id.smart_refresh_layout);
        recyclerView = root.findViewById(R.id.content_rv);
        mEmptyView = root.findViewById(R.id.empty);
        recyclerView.setLayoutManager(layoutManager);
        if (decoration != null) {
            recyclerView.addItemDecoration(decoration);
        }
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    abstract int pageSize();

    abstract void refresh(int pageSize);

    abstract void loadMore(int pageIndex, int pageSize);

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mLoadingPage = 0;
        refresh(pageSize());
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mLoadingPage = mNextPage;
        loadMore(mLoadingPage, pageSize());
    }

    /** Reloads from page 0, ending a refresh or load-more still running. */
    void restart() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.autoRefresh();
    }

    void onLoadSuccess(PageListDto<T> dto) {
        List<T> page = dto == null || dto.dataList == null ? Collections.<T>emptyList() : dto.dataList;
        List<T> data = adapter.getData();
        if (mLoadingPage == 0) {
            data.clear();
        }
        data.addAll(page);
        mNextPage = mLoadingPage + 1;
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.setNoMoreData(page.size() < pageSize());
        adapter.notifyDataSetChanged();
        showEmptyIfNoData();
    }

    void onLoadFailed(Throwable e) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        ActivityUIHelper.toast(describe(e), refreshLayout.getContext());
        showEmptyIfNoData();
    }

    /** Text for the user: a TaskException's desc, otherwise the error message. */
    static String describe(Throwable e) {
        return e instanceof TaskException ? ((TaskException) e).getDesc() : e.getMessage();
    }

    private void showEmptyIfNoData() {
        if (mEmptyView != null) {
            mEmptyView.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
        }
    }
}
