/*
 * Abstract recycler adapter typed to audit list entries; it passes construction to the base
 * adapter and requires each subclass to bind its own rows in convert.
 */
package com.ixsara.besthouse.adapter.recycleradapter;

import android.content.Context;

import com.ixsara.besthouse.model.AuditListInfo;
import com.rent.zona.commponent.base.BaseRecycleAdapter;
import com.rent.zona.commponent.base.BaseViewHolder;

import java.util.List;

public abstract class ReportAuditRvAdapter extends BaseRecycleAdapter<AuditListInfo> {

    public ReportAuditRvAdapter(Context context, int layoutResId, List datas) {
        super(context, layoutResId, datas);
    }

    @Override
    protected abstract void convert(BaseViewHolder holder, Object item, int position);

}
