package com.rent.zona.commponent.base.pullrefresh;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.rent.zona.baselib.network.httpbean.TResponse;
import com.rent.zona.commponent.R;
import com.rent.zona.commponent.base.BaseActivity;
import com.rent.zona.commponent.base.pullrefresh.Adapter.PullToRefreshRecycleAdapter;
import com.rent.zona.commponent.base.pullrefresh.bean.PageListDto;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * A screen with a paged pull-to-refresh list (see {@link ListPager} for the paging rules). The
 * layout holds smart_refresh_layout, content_rv and empty; the default one also a titlebar. The
 * first page is asked for once onCreate has returned, so subclasses may set fields such as
 * mCountPerPage there.
 */
public abstract class RefreshRecycleViewActivity<T> extends BaseActivity {

    /** Page size handed to refresh and loadMore. */
    protected int mCountPerPage = 10;
    protected SmartRefreshLayout mSmartRefreshLayout;
    protected RecyclerView mContentRv;
    protected PullToRefreshRecycleAdapter<T> mAdapter;
    /** The list the adapter shows. */
    protected List<T> mData;
    private ListPager<T> mPager;

    protected int getLayoutResId() {
        return R.layout.commponent_refresh_recycle_view;
    }

    protected abstract PullToRefreshRecycleAdapter<T> onCreateAdapter(Context context);

    /** Loads the first page. */
    protected abstract void refresh(int pageSize);

    /** Loads the page with the 0-based index; its first row is pageIndex × pageSize. */
    protected abstract void loadMore(int pageIndex, int pageSize);

    protected abstract RecyclerView.LayoutManager forLayoutManager();

    protected abstract RecyclerView.ItemDecoration forItemDecoration();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        mAdapter = onCreateAdapter(this);
        mData = mAdapter.getData();
        mPager = new ListPager<T>(getWindow().getDecorView(), mAdapter, forLayoutManager(), forItemDecoration()) {
            @Override
            int pageSize() {
                return mCountPerPage;
            }

            @Override
            void refresh(int pageSize) {
                RefreshRecycleViewActivity.this.refresh(pageSize);
            }

            @Override
            void loadMore(int pageIndex, int pageSize) {
                RefreshRecycleViewActivity.this.loadMore(pageIndex, pageSize);
            }
        };
        mSmartRefreshLayout = mPager.refreshLayout;
        mContentRv = mPager.recyclerView;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mSmartRefreshLayout.autoRefresh();
    }

    protected PageListDto<T> obtainPageListDto() {
        return new PageListDto<>();
    }

    /** Shows the loaded page: replaces the list after a refresh, appends after a load-more. */
    protected void onLoadSuccess(PageListDto<T> dto) {
        mPager.onLoadSuccess(dto);
    }

    protected void onLoadFailed(Throwable e) {
        mPager.onLoadFailed(e);
    }

    /** Reloads the list from page 0. */
    protected void triggerRefresh(boolean showAnimation, boolean restart) {
        mPager.restart();
    }

    /** Success callback of a list request. */
    public abstract static class TaskCallback<D> implements Consumer<TResponse<D>> {
        public abstract void onTaskSuccess(TResponse<D> entity);

        @Override
        public final void accept(TResponse<D> entity) {
            onTaskSuccess(entity);
        }
    }

    /** Failure callback of a list request. */
    public abstract static class NetTaskFailedCallback implements Consumer<Throwable> {
        public abstract void onNetTaskFailed(Throwable e);

        @Override
        public final void accept(Throwable e) {
            onNetTaskFailed(e);
        }
    }
}
