/*
 * Offers four fixed sort choices in a single list. A tap sends the choice to the callback at once
 * and closes the popup, with no separate commit step. The tapped index is kept in mSelectLast, and
 * onShow re-applies it to the adapter so the highlight matches the last choice each time the popup
 * opens.
 */
package com.ixsara.besthouse.ui.house.pop;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.ui.house.pop.adapter.SortAdapter;
import com.ixsara.besthouse.ui.house.pop.entity.SortEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 排序
 */
public class ParamsSort extends IParams {
    private SortAdapter mAdapter;
    private List<SortEntity> mData;

    /**
     * Starts at the first row and becomes -1 once the adapter reports no entity.
     */
    private int mSelectLast = 0;

    ParamsSort(Activity activity, OnPopSelectCallback popSelectCallback) {
        super(activity, popSelectCallback);
        init();
    }

    @Override
    void onShow() {
        mAdapter.setSelectPosition(mSelectLast);
        mAdapter.notifyDataSetChanged();
    }

    private void init() {
        initData();
        initEvent();
        RecyclerView rv = getContentView().findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new SortAdapter(mActivity);
        mAdapter.setList(mData);
        mAdapter.setOnSelectChange(new SortAdapter.OnSelectChange() {
            @Override
            public void onChange(int position, SortEntity sortEntity) {
                // A null entity sends empty strings, clearing the sort. Otherwise the value is
                // "orderBy,sortType" and the label is the entity's description.
                String value = "";
                String ui = "";

                if (sortEntity == null) {
                    mSelectLast = -1;
                } else {
                    mSelectLast = position;
                    value = sortEntity.getOrderBy() + "," + sortEntity.getSortType();
                    ui = sortEntity.getDes();
                }

                if (mCallback != null) {
                    mCallback.onSelect(SearchParamsType.SORT, value, ui);
                }
                dismiss();
            }
        });
        rv.setAdapter(mAdapter);
    }

    private void initData() {
        mData = new ArrayList<>();
        mData.add(new SortEntity("默认排序"));
        mData.add(new SortEntity("上架时间排序"));
        mData.add(new SortEntity("价格由低到高"));
        mData.add(new SortEntity("价格由高到低"));
    }

    @Override
    int getContentLayoutId() {
        return R.layout.pop_parmas_sort;
    }

    private void initEvent() {
        View view = getContentView().findViewById(R.id.click);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
