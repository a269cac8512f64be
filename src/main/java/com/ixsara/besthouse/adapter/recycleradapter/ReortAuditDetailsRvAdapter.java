/*
 * Shows one entry of a preparation's audit log per row, putting the entry's time and its status
 * text into two text views.
 */
package com.ixsara.besthouse.adapter.recycleradapter;

import android.content.Context;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.abouthome.bean.PreparationDetailBean;
import com.rent.zona.commponent.base.BaseRecycleAdapter;
import com.rent.zona.commponent.base.BaseViewHolder;

import java.util.List;

public class ReortAuditDetailsRvAdapter extends BaseRecycleAdapter<PreparationDetailBean.PreparationLog> {

    public ReortAuditDetailsRvAdapter(Context context, int layoutResId, List datas) {
        super(context, layoutResId, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item, int position) {
        // The item is cast without a check, so every element in the adapter's list has to be a
        // PreparationLog or binding throws.
        PreparationDetailBean.PreparationLog log = (PreparationDetailBean.PreparationLog) item;
        holder.setText(R.id.tv_time01,log . getTime ());
        holder.setText(R.id.tv_content01,log . getStatus ());
    }

}
