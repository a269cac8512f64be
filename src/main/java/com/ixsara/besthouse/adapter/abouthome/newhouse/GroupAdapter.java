/*
 * Backs a list of group names in which one position is highlighted. The names come in through the
 * constructor, and getView binds each one with a cached ViewHolder. The row matching mPosition is
 * colored pressed blue and the others dark. setSelectedPosition and getPos let a caller move and
 * read that selection, and the new color shows once the list redraws.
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
 * 组名适配器
 */
@Deprecated
public class GroupAdapter extends BaseAdapter {
    List<String>mGroupNameArr;
    Context mContext;
    /**
     * Selected index, 0 until changed, so the first group starts highlighted.
     */
    int mPosition = 0;

    public GroupAdapter(Context context, List<String> groupArr) {
        this.mContext = context;
        this.mGroupNameArr = groupArr;
    }
    @Override
    public View getView(final int postion, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
            // A recycled row keeps its holder in the view tag, so findViewById runs only when a
            // row is first inflated.
            if (view == null) {
                viewHolder = new ViewHolder();
                view = LayoutInflater.from(mContext).inflate(R.layout.items_pop_zone, null);
                viewHolder.groupName = view.findViewById(R.id.tv_name);
                view.setTag(viewHolder);
        } else {
                viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.groupName.setText(mGroupNameArr.get(postion));
        // Both branches set a color so a reused row never keeps the highlight of the position it
        // showed before.
        if (mPosition == postion) {
            viewHolder.groupName.setTextColor(mContext.getResources().getColor(R.color.pressed_blue_color));
        } else {
            viewHolder.groupName.setTextColor(mContext.getResources().getColor(R.color.dark));
        }
        return view;
    }

    @Override
    public int getCount() {
        return mGroupNameArr.size();
    }

    @Override
    public Object getItem(int i) {
        return mGroupNameArr.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public int getPos() {
        return mPosition;
    }

    public void setSelectedPosition(int position) {
        mPosition = position;
    }

    static class ViewHolder {
        TextView groupName;
    }
}
