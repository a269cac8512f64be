/*
 * Abstract recycler adapter typed to house info entries; construction goes straight to the base
 * adapter, and a subclass must implement convert to bind each row.
 */
package com.ixsara.besthouse.adapter.recycleradapter;

import android.content.Context;

import com.ixsara.besthouse.bean.HouseInfo;
import com.rent.zona.commponent.base.BaseRecycleAdapter;
import com.rent.zona.commponent.base.BaseViewHolder;

import java.util.List;

public abstract class SecondHouseAdaper extends BaseRecycleAdapter<HouseInfo> {

    public SecondHouseAdaper(Context context, int layoutResId, List datas) {
        super(context, layoutResId, datas);
    }

    @Override
    protected abstract void convert(BaseViewHolder holder, Object item, int position);

}
