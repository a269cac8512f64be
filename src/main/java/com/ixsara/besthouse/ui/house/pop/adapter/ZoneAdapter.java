/*
 * Lists ZoneEntity descriptions as text rows and marks the selected row by colour only. It handles
 * no taps itself, so selection comes from outside through setSelectPosition and shows after the
 * adapter is refreshed.
 */
package com.ixsara.besthouse.ui.house.pop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.ui.house.pop.entity.ZoneEntity;
import com.ixsara.besthouse.widget.adapter.BaseRecyclerViewAdapter;
import com.ixsara.besthouse.widget.adapter.BaseViewHolder;

public class ZoneAdapter extends BaseRecyclerViewAdapter<ZoneEntity> {

    /**
     * Starts at 0, so the first row is highlighted until another index is set.
     */
    private int mSelectPosition = 0;

    public ZoneAdapter(Context context) {
        super(context);
    }

    /**
     * Changes only the stored index; callers must refresh the adapter for the colours to update.
     */
    public void setSelectPosition(int position) {
        if (mSelectPosition != position)
            mSelectPosition = position;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.items_pop_zone, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Keeps the base class's binding for the row before applying this row's text and colour.
        super.onBindViewHolder(holder, position);
        ViewHolder viewHolder = (ViewHolder) holder;
        ZoneEntity zone = mData.get(position);
        viewHolder.mTvName.setText(zone.getDesc());

        // Each bind sets one of the two colours, so a recycled view never keeps the highlight of a
        // row it showed earlier.
        if (mSelectPosition == position) {//选择
            viewHolder.mTvName.setTextColor(mContext.getResources().getColor(R.color.pressed_blue_color));
        } else {
            viewHolder.mTvName.setTextColor(mContext.getResources().getColor(R.color.dark));
        }
    }

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_name)
        TextView mTvName;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
