/*
 * Renders a list of PersonalTypeBean categories, each as a title above a nested four-column grid
 * of option chips. Every bind builds a fresh GridLayoutManager and GoodBuinessItemAdapter for the
 * inner RecyclerView and hands it the bean's HouseTypeEntity list. Chip colors and the
 * single-choice flags therefore come from GoodBuinessItemAdapter. An item-click listener on the
 * inner adapter also toggles the clicked chip's selected state and background.
 */
package com.ixsara.besthouse.adapter.aboutmine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.ui.house.entity.HouseTypeEntity;
import com.ixsara.besthouse.widget.adapter.BaseRecyclerViewAdapter;
import com.ixsara.besthouse.widget.adapter.BaseViewHolder;

import java.util.List;

public class PersonalTypeAdapter extends BaseRecyclerViewAdapter<PersonalTypeBean> {

    private List<Boolean> isCheckList;
    /**
     * Static, so one value is shared by every instance of this adapter.
     */
    private static boolean flag;

    public PersonalTypeAdapter(Context context) {
        super(context);
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.good_buiness_type_item, parent, false);
        return new PersonalTypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        PersonalTypeViewHolder typeViewHolder = (PersonalTypeViewHolder) holder;
        PersonalTypeBean personalTypeBean = mData.get(position);
        typeViewHolder.goodBuinessName.setText(personalTypeBean.getName());
        List<HouseTypeEntity> mapList = personalTypeBean.getList();
        // Four columns match GoodBuinessItemAdapter, which sizes each chip to a quarter of the
        // display's x value.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4);
        typeViewHolder.goodBuinessInfoItemRecyclerView.setLayoutManager(layoutManager);
        GoodBuinessItemAdapter itemAdapter = new GoodBuinessItemAdapter(mContext);
        itemAdapter.setList(mapList);
        typeViewHolder.goodBuinessInfoItemRecyclerView.setAdapter(itemAdapter);
        // The callback's position parameter shadows the outer one; the clicked chip is found
        // through the view passed in instead.
        itemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                flag = true;
                TextView textView = view.findViewById(R.id.good_buiness_info_item);
                // flag is set to true just above, so the branch depends only on the chip's
                // selected state. An unselected chip becomes selected with an orange background,
                // and a selected chip becomes unselected with gray1.
                if (flag && !textView.isSelected()) {
                    textView.setSelected(true);
                    textView.setBackgroundResource(com.rent.zona.commponent.R.color.orange);
                    flag = false;
                } else {
                    textView.setSelected(false);
                    textView.setBackgroundResource(R.color.gray1);
                    flag = true;
                }
            }
        });
    }

    class PersonalTypeViewHolder extends BaseViewHolder {

        private TextView goodBuinessName;
        private RecyclerView goodBuinessInfoItemRecyclerView;

        public PersonalTypeViewHolder(View v) {
            super(v);
            goodBuinessName = v.findViewById(R.id.good_buiness_type_item);
            goodBuinessInfoItemRecyclerView = v.findViewById(R.id.good_buiness_info_item_recyclerView);
        }
    }
}
