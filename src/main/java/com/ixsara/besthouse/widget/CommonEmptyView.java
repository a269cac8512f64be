/*
 * Placeholder view for a content area that shows a loading, no-data or network-error state, or
 * hides itself once data has arrived. Each setter changes the three inflated child layouts so that
 * at most one is visible, and it also sets this view's own visibility. The refresh text passes its
 * clicks to an optional Click callback so the host can retry.
 */
package com.ixsara.besthouse.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.zona.besthouse.R;

/**
 * @Description <b>CommonEmptyView 普通的空布局，网络请求错误，空数据，加载中的布局</b>
 */
public class CommonEmptyView extends RelativeLayout {
    /**
     * Retry callback. It may be null, in which case refresh clicks are ignored.
     */
    private Click mClick;
    private RelativeLayout updatefailRl;
    private RelativeLayout showloadingRl;
    private RelativeLayout errorRl;

    public CommonEmptyView(Context context) {
        super(context);
        initView(context);
    }


    public CommonEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void setClick(Click mClick) {
        this.mClick = mClick;
    }

    private void initView(Context context) {
        // Inflating with this as the root attaches the layout, so the lookups below search this
        // view's own children.
        View v = LayoutInflater.from(context).inflate(R.layout.layout_common_empty, this);
        updatefailRl = (RelativeLayout) v.findViewById(R.id.updatefail_rl);
        showloadingRl = (RelativeLayout) v.findViewById(R.id.showloading_rl);
        errorRl = (RelativeLayout) v.findViewById(R.id.error_rl);
        TextView refreshTv = (TextView) v.findViewById(R.id.refresh_tv);

        refreshTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClick != null) {
                    mClick.click(v);
                }
            }
        });
    }

    /**
     * Callback for the refresh text, which the host overrides to reload.
     */
    public abstract static class Click {
        public abstract void click(View v);
    }

    /**
     * 获取数据失败
     */
    public void setNoData() {
        showloadingRl.setVisibility(GONE);
        updatefailRl.setVisibility(VISIBLE);
        errorRl.setVisibility(GONE);
        this.setVisibility(VISIBLE);
    }

    /**
     * 网络错误
     */
    public void setError() {
        showloadingRl.setVisibility(GONE);
        updatefailRl.setVisibility(GONE);
        errorRl.setVisibility(VISIBLE);
        this.setVisibility(VISIBLE);
    }


    /**
     * 加载中
     */
    public void setShowLoading() {
        showloadingRl.setVisibility(VISIBLE);
        updatefailRl.setVisibility(GONE);
        errorRl.setVisibility(GONE);
        this.setVisibility(VISIBLE);
    }

    /**
     * 获取到数据后控件全部隐藏
     */
    public void setGone() {
        showloadingRl.setVisibility(GONE);
        updatefailRl.setVisibility(GONE);
        errorRl.setVisibility(GONE);
        this.setVisibility(GONE);
    }


}
