/*
 * An abstract adapter for ReviewListInfo review entries; it adds nothing of its own and passes the
 * context, item layout id and data list straight to BaseRecycleAdapter.
 */
package com.ixsara.besthouse.ui.house.adapter;

import android.content.Context;

import com.ixsara.besthouse.ui.house.entity.ReviewListInfo;
import com.rent.zona.commponent.base.BaseRecycleAdapter;
import com.rent.zona.commponent.base.BaseViewHolder;

import java.util.List;

public abstract class HouseCommentAdapter extends BaseRecycleAdapter<ReviewListInfo> {
    public HouseCommentAdapter(Context context, int layoutID, List<ReviewListInfo> datas) {
        super(context, layoutID, datas);
    }

}
