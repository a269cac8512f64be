package com.rent.zona.commponent.base.pullrefresh.Adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of the refresh list bases; the base fills its list page by page.
 */
public abstract class PullToRefreshRecycleAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<T> mItems = new ArrayList<>();

    public T getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /** The list shown, changed in place by the refresh bases. */
    public List<T> getData() {
        return mItems;
    }
}
