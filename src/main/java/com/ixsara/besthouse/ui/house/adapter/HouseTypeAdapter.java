/*
 * Shows house-type options as fixed-width text cells, one per `HouseTypeEntity`. Each cell is
 * sized to a fifth of the screen width when created. On bind, the item's flag picks an orange or a
 * gray style for text and background. The flags live in the entities, so callers change an item's
 * highlight by updating its flag and rebinding.
 */
package com.ixsara.besthouse.ui.house.adapter;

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

public class HouseTypeAdapter extends BaseRecyclerViewAdapter<HouseTypeEntity> {

    public HouseTypeAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.new_house_type_item, viewGroup, false);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Five cells fill the screen width exactly: a 1080-pixel-wide display gives 216-pixel
        // cells.
        layoutParams.width = AdaptationUtil.getDisplay(mContext).x / 5;
        view.setLayoutParams(layoutParams);
        return new GoodBuinessItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The base class's bind runs first, before this holder's text and colors are set.
        super.onBindViewHolder(holder, position);
        GoodBuinessItemViewHolder navHodler = (GoodBuinessItemViewHolder) holder;
        HouseTypeEntity bean = mData.get(position);
        navHodler.goodBuinessItem.setText(bean.getGoodBuiness());
        // Selected state is always cleared; the highlight comes only from the colors set below,
        // not from a selected-state drawable.
        navHodler.goodBuinessItem.setSelected(false);
        // Both branches set text color and background, so a recycled cell never keeps the previous
        // item's style.
        if (bean.getFlag()) {
            navHodler.goodBuinessItem.setTextColor(ContextCompat.getColor(mContext, R.color.orange1));
            navHodler.goodBuinessItem.setBackgroundResource(R.color.orangeBg);
        } else {
            navHodler.goodBuinessItem.setTextColor(ContextCompat.getColor(mContext, com.rent.zona.commponent.R.color.gray));
            navHodler.goodBuinessItem.setBackgroundResource(R.color.gray1);
        }
    }

    class GoodBuinessItemViewHolder extends BaseViewHolder {

        TextView goodBuinessItem;

        public GoodBuinessItemViewHolder(View itemView) {
            super(itemView);
            // The cast assumes the layout's view with this id is a `TextView`; otherwise it throws
            // when the holder is created.
            goodBuinessItem = (TextView) itemView.findViewById(R.id.good_buiness_info_item);
        }
    }

}
