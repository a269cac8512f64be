/*
 * Inner list adapter for one group of selling points, with one single-text row per
 * HouseTypeEntity. onCreateViewHolder inflates new_house_sell_point_item and caches its text view
 * in a NewHouseSellPointItemViewHolder. onBindViewHolder casts the holder back and shows the
 * entity's getGoodBuiness value. NewHouseSellPointAdapter creates one of these for each outer row
 * it binds and fills it with setList.
 */
package com.ixsara.besthouse.adapter.abouthome.newhouse;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.ui.house.entity.HouseTypeEntity;
import com.ixsara.besthouse.widget.adapter.BaseRecyclerViewAdapter;
import com.ixsara.besthouse.widget.adapter.BaseViewHolder;

/**
 * 楼盘卖点详情适配器
 */

public class NewHouseSellPointItemAdapter extends BaseRecyclerViewAdapter<HouseTypeEntity>{
    public NewHouseSellPointItemAdapter(Context context) {
        super(context);
    }

    class NewHouseSellPointItemViewHolder extends BaseViewHolder {
        TextView goodBuinessItem;

        public NewHouseSellPointItemViewHolder(View view) {
            super(view);
            goodBuinessItem = (TextView) view.findViewById(R.id.good_buiness_info_item);
        }
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the nested RecyclerView with attachToRoot false, leaving attachment to
        // that RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.new_house_sell_point_item, parent, false);
        BaseViewHolder holder = new NewHouseSellPointItemViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        NewHouseSellPointItemViewHolder newHouseSellPointItemViewHolder = (NewHouseSellPointItemViewHolder) holder;

        HouseTypeEntity houseTypeEntity = mData.get(position);
        String goodBuiness = houseTypeEntity.getGoodBuiness();
        // The selling point text is shown exactly as the entity holds it.
        newHouseSellPointItemViewHolder.goodBuinessItem.setText(goodBuiness);

    }




}
