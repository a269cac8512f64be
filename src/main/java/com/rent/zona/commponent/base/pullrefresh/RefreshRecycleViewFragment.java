/*
 * Builds a paged list inside a fragment by handing the inflated root to a ListPager, whose
 * pull-down and load-more events reach this class's refresh and loadMore through the anonymous
 * subclass. Subclasses answer each request with onLoadSuccess or onLoadFailed, which forward to
 * the same pager so it can update the adapter's list, the footer state and the empty view. mPager
 * is created only in onCreateView, so the forwarding methods and triggerRefresh must not be called
 * before the view exists.
 */
package com.rent.zona.commponent.base.pullrefresh;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.rent.zona.commponent.R;
import com.rent.zona.commponent.base.BaseFragment;
import com.rent.zona.commponent.base.pullrefresh.Adapter.PullToRefreshRecycleAdapter;
import com.rent.zona.commponent.base.pullrefresh.bean.PageListDto;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * Fragment counterpart of {@link RefreshRecycleViewActivity}. The first page is asked for after
 * onViewCreated has run through the subclasses.
 */
public abstract class RefreshRecycleViewFragment<T> extends BaseFragment {

    /**
     * Read by the pager on every refresh and load-more, so a new value takes effect with the next
     * request.
     */
    protected int mCountPerPage = 10;
    protected SmartRefreshLayout mSmartRefreshLayout;
    protected RecyclerView mContentRv;
    protected PullToRefreshRecycleAdapter<T> mAdapter;
    /**
     * The same list object the adapter holds, so the pager's clear and addAll are visible through
     * it.
     */
    protected List<T> mData;
    private ListPager<T> mPager;

    protected int getLayoutResId() {
        return R.layout.commponent_refresh_recycle_view;
    }

    protected abstract PullToRefreshRecycleAdapter<T> onCreateAdapter(Context context);

    protected abstract void refresh(int pageSize);

    protected abstract void loadMore(int pageIndex, int pageSize);

    protected abstract RecyclerView.LayoutManager forLayoutManager();

    protected abstract RecyclerView.ItemDecoration forItemDecoration();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must contain smart_refresh_layout and content_rv, which ListPager looks up;
        // titlebar and empty may be missing, leaving mTitleBar null or no empty view.
        View root = inflater.inflate(getLayoutResId(), container, false);
        mTitleBar = root.findViewById(R.id.titlebar);
        // The adapter has to exist before the pager, whose constructor attaches it to the
        // RecyclerView and registers the refresh listener.
        mAdapter = onCreateAdapter(getActivity());
        mData = mAdapter.getData();
        mPager = new ListPager<T>(root, mAdapter, forLayoutManager(), forItemDecoration()) {
            @Override
            int pageSize() {
                // Read on each call rather than captured, so changes to mCountPerPage are picked
                // up.
                return mCountPerPage;
            }

            @Override
            void refresh(int pageSize) {
                RefreshRecycleViewFragment.this.refresh(pageSize);
            }

            @Override
            void loadMore(int pageIndex, int pageSize) {
                RefreshRecycleViewFragment.this.loadMore(pageIndex, pageSize);
            }
        };
        mSmartRefreshLayout = mPager.refreshLayout;
        mContentRv = mPager.recyclerView;
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The getView check skips the refresh when the view was destroyed before the posted task
        // ran.
        view.post(() -> {
            if (getView() != null) {
                mSmartRefreshLayout.autoRefresh();
            }
        });
    }

    protected PageListDto<T> obtainPageListDto() {
        return new PageListDto<>();
    }

    /**
     * A null dto or a null dataList counts as an empty page, which also marks that there is no
     * more data.
     */
    protected void onLoadSuccess(PageListDto<T> dto) {
        mPager.onLoadSuccess(dto);
    }

    protected void onLoadFailed(Throwable e) {
        mPager.onLoadFailed(e);
    }

    /**
     * Both flags are ignored; any running refresh or load-more is ended and page 0 is requested
     * again.
     */
    protected void triggerRefresh(boolean showAnimation, boolean restart) {
        mPager.restart();
    }
}
