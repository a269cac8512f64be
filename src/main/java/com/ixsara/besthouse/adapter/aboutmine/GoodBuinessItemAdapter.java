/*
 * Shows a row of selectable option chips, one TextView per HouseTypeEntity, sized so that four fit
 * across the display. Each bind colors a chip from its entity's flag: orange when the flag is set,
 * gray otherwise. A tap clears every other entity's flag, toggles the tapped one and rebinds the
 * whole list, so at most one entry stays flagged.
 */
package com.ixsara.besthouse.adapter.aboutmine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.example.mylibrary.utils.AdaptationUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.ui.house.entity.HouseTypeEntity;
import com.ixsara.besthouse.widget.adapter.BaseRecyclerViewAdapter;
import com.ixsara.besthouse.widget.adapter.BaseViewHolder;

public class GoodBuinessItemAdapter extends BaseRecyclerViewAdapter<HouseTypeEntity> {

    /**
     * Holds the most recently created holder; each call to onCreateViewHolder replaces it.
     */
    private GoodBuinessItemViewHolder viewHolder;

    public GoodBuinessItemAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.good_buiness_info_item, parent, false);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Width is a quarter of the display's x value, so 1080 gives 270 px per chip, which
        // matches a four-column grid.
        layoutParams.width = AdaptationUtil.getDisplay(mContext).x / 4;
        view.setLayoutParams(layoutParams);
        viewHolder = new GoodBuinessItemViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        GoodBuinessItemViewHolder viewHolder = (GoodBuinessItemViewHolder) holder;
        HouseTypeEntity houseTypeEntity = mData.get(position);
        viewHolder.goodBuinessItem.setText(houseTypeEntity.getGoodBuiness());
        // Recycled views keep their old selected state, so it is reset here before the flag
        // decides the colors.
        viewHolder.goodBuinessItem.setSelected(false);
        if (houseTypeEntity.getFlag()) {
            viewHolder.goodBuinessItem.setTextColor(ContextCompat.getColor(mContext, R.color.orange1));
            viewHolder.goodBuinessItem.setBackgroundResource(R.color.orangeBg);
        } else {
            viewHolder.goodBuinessItem.setTextColor(ContextCompat.getColor(mContext, com.rent.zona.commponent.R.color.gray));
            viewHolder.goodBuinessItem.setBackgroundResource(R.color.gray1);
        }
        viewHolder.goodBuinessItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This gives single selection with deselect: with flags [true, false, false],
                // tapping index 2 gives [false, false, true], and tapping 2 again gives all false.
                // notifyDataSetChanged then repaints every chip from its flag.
                for (int i = 0; i < mData.size(); i++) {
                    if (i != position) {
                        mData.get(i).setFlag(false);
                    }
                }
                mData.get(position).setFlag(!mData.get(position).getFlag());
                notifyDataSetChanged();
            }
        });
    }

    class GoodBuinessItemViewHolder extends BaseViewHolder {

        TextView goodBuinessItem;

        public GoodBuinessItemViewHolder(View v) {
            super(v);
            goodBuinessItem = v.findViewById(R.id.good_buiness_info_item);
        }
    }
}
