// Stand-in for XRefreshView (com.huxq17.xrefreshview), not served: a vertical container around
// the list. A pull up, while its content can't scroll further down and pull-to-load is on, calls
// the listener's onLoadMore once, until stopLoadMore. Pull-to-refresh is not used by the app.
package com.andview.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public class XRefreshView extends LinearLayout {
    private boolean mPullLoadEnable = true;
    private boolean mLoading;
    private XRefreshViewListener mListener;
    private float mDownY;

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setXRefreshViewListener(XRefreshViewListener listener) {
        mListener = listener;
    }

    public void setPullLoadEnable(boolean enable) {
        mPullLoadEnable = enable;
    }

    public void setPullRefreshEnable(boolean enable) {
    }

    public void setPinnedContent(boolean pinned) {
    }

    public void stopLoadMore() {
        mLoading = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return canLoadMore(ev.getY() - mDownY);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && canLoadMore(event.getY() - mDownY)) {
            mLoading = true;
            if (mListener != null) mListener.onLoadMore(false);
        }
        return true;
    }

    /** A pull up of 60dp or more at the bottom of the content, with nothing loading. */
    private boolean canLoadMore(float dy) {
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        return mPullLoadEnable && !mLoading && -dy >= 60 * getResources().getDisplayMetrics().density
                && (content == null || !content.canScrollVertically(1));
    }

    public interface XRefreshViewListener {
        void onLoadMore(boolean isSilence);
    }

    public static class SimpleXRefreshListener implements XRefreshViewListener {
        @Override
        public void onLoadMore(boolean isSilence) {
        }
    }
}
