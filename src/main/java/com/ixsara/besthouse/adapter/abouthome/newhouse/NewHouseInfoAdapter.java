/*
 * Shows label and value pairs for a new house, one row per NewHouseInfoBean. onCreateViewHolder
 * inflates new_house_info_item into a NewHouseInfoViewHolder that holds the two text views.
 * onBindViewHolder casts the holder back and copies infoName and infoContent from the inherited
 * mData entry at that position. The bean's other fields are not shown by this adapter.
 */
package com.ixsara.besthouse.adapter.abouthome.newhouse;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.widget.adapter.BaseRecyclerViewAdapter;
import com.ixsara.besthouse.widget.adapter.BaseViewHolder;

/**
 * 新房信息适配器
 */
public class NewHouseInfoAdapter extends BaseRecyclerViewAdapter<NewHouseInfoBean>{

    public NewHouseInfoAdapter(Context context) {
        super(context);
    }

    class NewHouseInfoViewHolder extends BaseViewHolder{
        TextView infoName;
        TextView infoContent;

        public NewHouseInfoViewHolder(View view) {
            super(view);
            infoName = view.findViewById(R.id.new_house_infoName);
            infoContent = view.findViewById(R.id.new_house_infoContent);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so the row gets RecyclerView layout
        // params and the RecyclerView attaches it itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.new_house_info_item,parent,false);
        BaseViewHolder baseViewHolder = new NewHouseInfoViewHolder(view);
        return baseViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        NewHouseInfoViewHolder newHouseInfoViewHolder = (NewHouseInfoViewHolder) holder;

        NewHouseInfoBean newHouseInfoBean = mData.get(position);
        // The name goes to the left label view and the content to the value view, unformatted.
        newHouseInfoViewHolder.infoName.setText(newHouseInfoBean.getInfoName());
        newHouseInfoViewHolder.infoContent.setText(newHouseInfoBean.getInfoContent());
    }
}
