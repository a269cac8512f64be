/*
 * Shows selling points grouped by type. Each outer row gets a PersonalTypeBean's name as a heading
 * and a nested vertical RecyclerView listing that bean's HouseTypeEntity items. onCreateViewHolder
 * inflates good_buiness_type_item into a PersonalTypeViewHolder. onBindViewHolder fills the
 * heading, then builds a fresh NewHouseSellPointItemAdapter for the bean's list and attaches it to
 * the nested list.
 */
package com.ixsara.besthouse.adapter.abouthome.newhouse;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.adapter.aboutmine.PersonalTypeBean;
import com.ixsara.besthouse.ui.house.entity.HouseTypeEntity;
import com.ixsara.besthouse.widget.adapter.BaseRecyclerViewAdapter;
import com.ixsara.besthouse.widget.adapter.BaseViewHolder;

import java.util.List;

public class NewHouseSellPointAdapter extends BaseRecyclerViewAdapter<PersonalTypeBean>{
    private static boolean flag = false;
    private List<Boolean> isCheckList;
    public NewHouseSellPointAdapter(Context context) {
        super(context);
    }

    class PersonalTypeViewHolder extends BaseViewHolder {

        private TextView goodBuinessName;
        private RecyclerView goodBuinessInfoItemRecyclerView;

        public PersonalTypeViewHolder(View view) {
            super(view);
            goodBuinessName = (TextView) view.findViewById(R.id.good_buiness_type_item);
            goodBuinessInfoItemRecyclerView = (RecyclerView) view.findViewById(R.id.good_buiness_info_item_recyclerView);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.good_buiness_type_item, parent, false);
        // The holder keeps both the heading and the nested list, so binding can reach the inner
        // RecyclerView without a lookup.
        BaseViewHolder holder = new NewHouseSellPointAdapter.PersonalTypeViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        NewHouseSellPointAdapter.PersonalTypeViewHolder personalTypeViewHolder = (NewHouseSellPointAdapter.PersonalTypeViewHolder) holder;
        PersonalTypeBean personalTypeBean = mData.get(position);

        String name = personalTypeBean.getName();

        personalTypeViewHolder.goodBuinessName.setText(name);

        //获取list数据
        final List<HouseTypeEntity> list = personalTypeBean.getList();

        // A new layout manager and inner adapter are set on every bind, so a recycled row drops
        // the previous bean's items and shows only the current bean's list.
        personalTypeViewHolder.goodBuinessInfoItemRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        final NewHouseSellPointItemAdapter newHouseSellPointItemAdapter = new NewHouseSellPointItemAdapter(mContext);
        // The inner adapter gets its data through setList before it is attached to the nested
        // list.
        newHouseSellPointItemAdapter.setList(list);
        personalTypeViewHolder.goodBuinessInfoItemRecyclerView.setAdapter(newHouseSellPointItemAdapter);

    }
}
