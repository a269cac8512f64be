/*
 * Adapts a caller-supplied list to ListView rows. getView gets a holder from PViewHolder, which
 * reuses the recycled row's holder or inflates the layout. It then hands the holder and the item
 * to the subclass's convert, which fills the row. The list is stored by reference, so later
 * changes to it show after notifyDataSetChanged.
 */
package com.ixsara.besthouse.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A ListView adapter over a list with one row layout; subclasses fill a row in convert.
 */
public abstract class PAdapter<T> extends BaseAdapter {

    protected final Context mContext;
    protected final List<T> mData;
    private final int mLayoutId;

    public PAdapter(Context context, List<T> data, int layoutId) {
        mContext = context;
        mData = data;
        mLayoutId = layoutId;
    }

    public abstract void convert(PViewHolder holder, T item, int position);

    @Override
    public int getCount() {
        // A null list counts as empty, so ListView asks for no rows and getItem is never reached.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PViewHolder holder = PViewHolder.get(mContext, convertView, parent, mLayoutId);
        convert(holder, getItem(position), position);
        return holder.getConvertView();
    }
}
