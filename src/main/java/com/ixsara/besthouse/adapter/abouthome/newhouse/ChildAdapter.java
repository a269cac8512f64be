/*
 * Backs a list of child strings in which one row is marked as selected. setChildData supplies the
 * list and setSelectedPosition records which index to highlight. getView draws that index in
 * pressed blue and every other row in dark. The selection is only read inside getView, so after
 * changing it the list must redraw before the color moves.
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

@Deprecated
public class ChildAdapter extends BaseAdapter {
    List<String>mChildArr;
    Context mContext;
    /**
     * Index drawn highlighted; it starts at 0, so the first row is selected before any call to
     * setSelectedPosition.
     */
    int mPosition = 0;

    public ChildAdapter(Context context) {
        this.mContext = context;
    }

    public void setChildData(List<String>childArr) {
        this.mChildArr = childArr;

    }

    @Override
    public int getCount() {
        // A list that was never set counts as empty, so the list shows no rows.
        if (null == mChildArr) {
            return 0;
        }
        return mChildArr.size();
    }

    @Override
    public Object getItem(int i) {
        return mChildArr.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView( final int postion, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A recycled row brings its holder in the view tag, so only new rows are inflated and
        // looked up.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.items_child_layout, null);
            viewHolder.childText = view.findViewById(R.id.tv_name);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.childText.setText(mChildArr.get(postion));
        // Color is set in both branches because a recycled row may still carry the highlight from
        // the position it showed before.
        if (mPosition == postion) {
            viewHolder.childText.setTextColor(mContext.getResources().getColor(R.color.pressed_blue_color));
        } else {
            viewHolder.childText.setTextColor(mContext.getResources().getColor(R.color.dark));
        }
        return view;
    }

    public void setSelectedPosition(int position) {
        mPosition = position;
    }

    public int getPos() {
        return mPosition;
    }

    static class ViewHolder {
        TextView childText;
    }
}
