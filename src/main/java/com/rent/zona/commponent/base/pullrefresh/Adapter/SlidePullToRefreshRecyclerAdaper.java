package com.rent.zona.commponent.base.pullrefresh.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Refresh list adapter whose rows can slide left to show a menu.
 */
public abstract class SlidePullToRefreshRecyclerAdaper<T> extends PullToRefreshRecycleAdapter<T> {

    /**
     * A row of content and, unless the menu layout is -1, a menu beside it that a swipe to the left
     * reveals. Menu views are found through itemView.
     */
    public abstract static class SlideViewHolder extends RecyclerView.ViewHolder {

        /** The row's content, without the menu. */
        public View contentView;

        public SlideViewHolder(Context context, ViewGroup parent, int dataLayoutRes, int menuLayoutRes) {
            super(createItemView(context, parent, dataLayoutRes, menuLayoutRes));
            contentView = menuLayoutRes == -1 ? itemView
                    : ((ViewGroup) ((ViewGroup) itemView).getChildAt(0)).getChildAt(0);
            initView();
        }

        /** Looks up the row's views; called by the constructor. */
        public abstract void initView();

        private static View createItemView(Context context, ViewGroup parent, int dataLayoutRes, int menuLayoutRes) {
            LayoutInflater inflater = LayoutInflater.from(context);
            if (menuLayoutRes == -1) {
                return inflater.inflate(dataLayoutRes, parent, false);
            }
            HorizontalScrollView slider = new HorizontalScrollView(context);
            slider.setHorizontalScrollBarEnabled(false);
            slider.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            LinearLayout row = new LinearLayout(context);
            View content = inflater.inflate(dataLayoutRes, row, false);
            content.getLayoutParams().width = context.getResources().getDisplayMetrics().widthPixels;
            row.addView(content);
            row.addView(inflater.inflate(menuLayoutRes, row, false));
            slider.addView(row);
            return slider;
        }
    }
}
