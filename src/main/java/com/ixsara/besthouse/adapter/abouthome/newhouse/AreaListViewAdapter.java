/*
 * Adapts a list of any type to a single column of text rows for a ListView. Each row shows
 * String.valueOf of its item, so a null item appears as the text "null". A row is highlighted only
 * when checked is true and its position equals the current item, so with the defaults nothing is
 * highlighted. Neither setter refreshes the list, so the caller must call notifyDataSetChanged
 * afterwards.
 */
package com.ixsara.besthouse.adapter.abouthome.newhouse;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.zona.besthouse.R;

import java.util.List;

/**
 * 弹窗里的一列选项，每项显示 toString() 的文字；选中时当前项高亮
 */
public class AreaListViewAdapter<T> extends BaseAdapter {
    private List<T> mList;
    private Context mContext;
    /**
     * Starts at 0 but has no effect until setChecked(true) is called.
     */
    private int mCurrentItem = 0;
    private boolean mChecked = false;

    public AreaListViewAdapter(List<T> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    public void setCurrentItem(int currentItem) {
        this.mCurrentItem = currentItem;
    }

    public void setChecked(boolean checked) {
        this.mChecked = checked;
    }

    @Override
    public int getCount() {
        // A null list gives 0 rows, so getView and getItem are never asked for a position.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes if the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A new row is inflated only when there is no recycled view; a recycled row gets its
            // text and colour set again below.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.items_pop_zone, parent, false);
        }
        TextView name = convertView.findViewById(R.id.tv_name);
        name.setText(String.valueOf(mList.get(position)));
        // For example, with mChecked true and mCurrentItem 2, only row 2 gets orange1 and every
        // other row gets dark.
        name.setTextColor(mContext.getResources().getColor(mChecked && position == mCurrentItem ? R.color.orange1 : R.color.dark));
        return convertView;
    }
}
