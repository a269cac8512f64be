/*
 * Runs one screen built on RefreshRecycleViewActivity through a full paging cycle under
 * Robolectric, with no server behind it. PagedActivity's refresh and loadMore make no request;
 * they only record an {offset, size} pair. The test reads each pair back, then replies through
 * answer(rows), which hands a filled PageListDto to onLoadSuccess as a response would. Each answer
 * must follow the request it replies to. The assertions then read the list, the layout's
 * no-more-data flag and the empty view.
 */
package com.rent.zona.commponent.base.pullrefresh;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rent.zona.commponent.R;
import com.rent.zona.commponent.base.pullrefresh.Adapter.PullToRefreshRecycleAdapter;
import com.rent.zona.commponent.base.pullrefresh.bean.PageListDto;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Paging of the refresh list base: offsets, replace or append, no more data, empty view. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RefreshRecycleViewActivityTest {

    /** Records each request as {offset, size} and is answered by the test. */
    public static class PagedActivity extends RefreshRecycleViewActivity<String> {
        /**
         * Pairs are kept in call order, so index i is the i-th request since the screen was
         * created.
         */
        final List<int[]> requests = new ArrayList<>();

        @Override
        protected PullToRefreshRecycleAdapter<String> onCreateAdapter(Context context) {
            // Each row is a bare TextView showing its string, which is all the test reads back
            // through getItem.
            return new PullToRefreshRecycleAdapter<String>() {
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
                    };
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                    ((TextView) holder.itemView).setText(getItem(position));
                }
            };
        }

        @Override
        protected void refresh(int pageSize) {
            // A refresh is recorded as page 0, so it logs the same {0, pageSize} pair as the first
            // load.
            loadMore(0, pageSize);
        }

        @Override
        protected void loadMore(int pageIndex, int pageSize) {
            // The offset is pageIndex times pageSize: page 1 with a size of 10 records {10, 10}.
            requests.add(new int[]{pageIndex * pageSize, pageSize});
        }

        @Override
        protected RecyclerView.LayoutManager forLayoutManager() {
            return new LinearLayoutManager(this);
        }

        @Override
        protected RecyclerView.ItemDecoration forItemDecoration() {
            return null;
        }

        /**
         * Row names continue from the current list size. With 10 rows held, an answer of 4 adds
         * "row 10" to "row 13", so a name shows whether rows were appended or the list was
         * replaced.
         */
        void answer(int rows) {
            PageListDto<String> dto = obtainPageListDto();
            for (int i = 0; i < rows; i++) {
                dto.dataList.add("row " + (mData.size() + i));
            }
            onLoadSuccess(dto);
        }
    }

    @Test
    public void pagesLoadByOffsetUntilAShortPageAndEmptyShowsTheEmptyView() {
        // setup() runs the activity through create, start and resume, which is when the first
        // request is recorded.
        PagedActivity activity = Robolectric.buildActivity(PagedActivity.class).setup().get();
        SmartRefreshLayout layout = activity.mSmartRefreshLayout;
        View empty = activity.findViewById(R.id.empty);

        // the first page is asked for once the screen is created
        assertArrayEquals(new int[]{0, 10}, activity.requests.get(0));
        activity.answer(10);
        assertEquals(10, activity.mData.size());
        // A reply of exactly the page size, 10 rows, leaves loading more open.
        assertFalse(layout.isNoMoreData());
        assertEquals(View.GONE, empty.getVisibility());

        // a pull up asks for page 1, rows from 10; the short answer is appended and ends the list
        pullUp(layout);
        assertArrayEquals(new int[]{10, 10}, activity.requests.get(1));
        activity.answer(4);
        assertEquals(14, activity.mData.size());
        // Index 13 is the last of the 4 appended rows. Its name proves the rows came after the
        // first page instead of replacing it.
        assertEquals("row 13", activity.mAdapter.getItem(13));
        assertTrue(layout.isNoMoreData());

        // a refresh starts again from row 0 and replaces the list; nothing found shows the empty view
        activity.triggerRefresh(true, true);
        // The refresh asks for offset 0 again, even though the list held 14 rows at the time.
        assertArrayEquals(new int[]{0, 10}, activity.requests.get(2));
        activity.answer(0);
        assertTrue(activity.mData.isEmpty());
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    /**
     * Delivers a 400-pixel upward drag, from y 500 to y 100, straight to the layout as a down and
     * then an up 100 ms apart, with no move events in between.
     */
    private static void pullUp(SmartRefreshLayout layout) {
        long now = SystemClock.uptimeMillis();
        layout.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 500, 0));
        layout.onTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, 100, 0));
    }
}
