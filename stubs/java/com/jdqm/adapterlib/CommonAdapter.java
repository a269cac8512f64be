// Stand-in for com.jdqm.adapterlib (a RecyclerView CommonAdapter library), not served: an adapter
// whose rows all use one layout.
package com.jdqm.adapterlib;

import android.content.Context;

import java.util.List;

public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {
    protected int mLayoutId;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        super(context, datas);
        mLayoutId = layoutId;
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return mLayoutId;
    }
}
