/*
 * Abstract recycler adapter typed to the village-info beans of a second-hand house detail; it only
 * passes construction to the base adapter and leaves the binding of every row to a subclass's
 * convert.
 */
package com.ixsara.besthouse.adapter.recycleradapter;

import android.content.Context;

import com.ixsara.besthouse.model.SecondHouseDetailsInfo;
import com.rent.zona.commponent.base.BaseRecycleAdapter;
import com.rent.zona.commponent.base.BaseViewHolder;

import java.util.List;

public abstract class HorListViewAdapter extends BaseRecycleAdapter<SecondHouseDetailsInfo.VillageInfoBean> {

    public HorListViewAdapter(Context context, int layoutResId, List datas) {
        super(context, layoutResId, datas);
    }

    @Override
    public abstract void convert(BaseViewHolder holder, Object item, int position);

}
