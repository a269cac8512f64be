/*
 * Lists categories, each as a title over a nested four-column grid of its entries. Every bind
 * reads a PersonalTypeBean from mData and sets the title. It then builds a fresh
 * GoodBuinessItemAdapter over the bean's HouseTypeEntity list and hands it both that list and the
 * nested RecyclerView before attaching it.
 */
package com.ixsara.besthouse.adapter.aboutcustomer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.adapter.aboutmine.GoodBuinessItemAdapter;
import com.ixsara.besthouse.adapter.aboutmine.PersonalTypeBean;
import com.ixsara.besthouse.ui.house.entity.HouseTypeEntity;
import com.ixsara.besthouse.widget.adapter.BaseRecyclerViewAdapter;
import com.ixsara.besthouse.widget.adapter.BaseViewHolder;

import java.util.List;

public class CustomerAttentionAdapter extends BaseRecyclerViewAdapter<PersonalTypeBean> {
    private List<Boolean> isCheckList;
    private static boolean flag;

    public CustomerAttentionAdapter(Context context) {
        super(context);

    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i){
        View view = LayoutInflater.from(mContext).inflate(R.layout.good_buiness_type_item, viewGroup, false);
        return new PersonalTypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int position){
        super.onBindViewHolder(viewHolder, position);
        PersonalTypeViewHolder personalTypeViewHolder = (PersonalTypeViewHolder) viewHolder;
        PersonalTypeBean bean = mData.get(position);
        personalTypeViewHolder.goodBuinessName.setText(bean.getName());
        List<HouseTypeEntity> list = bean.getList();
        // A new GridLayoutManager and a new adapter are made on each bind. A recycled row
        // therefore drops the grid of the category it showed before and shows only this bean's
        // entries.
        personalTypeViewHolder.goodBuinessInfoItemRecyclerView.setLayoutManager(new GridLayoutManager(mContext,4));
        GoodBuinessItemAdapter adapter = new GoodBuinessItemAdapter(mContext);
        adapter.setList(list);
        adapter.setRecyclerView(personalTypeViewHolder.goodBuinessInfoItemRecyclerView);
        personalTypeViewHolder.goodBuinessInfoItemRecyclerView.setAdapter(adapter);
    }

    /**
     * Caches the title view and the nested grid from the good_buiness_type_item layout so binding
     * does not search for them again.
     */
    class PersonalTypeViewHolder extends BaseViewHolder {

        private TextView goodBuinessName;
        private RecyclerView goodBuinessInfoItemRecyclerView;


        public PersonalTypeViewHolder(View view) {
            super(view);
            goodBuinessName = view.findViewById(R.id.good_buiness_type_item);
            goodBuinessInfoItemRecyclerView = view.findViewById(R.id.good_buiness_info_item_recyclerView);
        }
    }
}
