/*
 * Turns a list of ReportGenjinBean rows into RecyclerView items. onCreateViewHolder inflates
 * report_genjin_item and wraps it in ReportGenjinViewHolder, which looks up the three text views
 * once. onBindViewHolder then copies the time, house name and info of the bean at that position in
 * mData into them.
 */
package com.ixsara.besthouse.adapter.abouthome.reportseeing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.widget.adapter.BaseRecyclerViewAdapter;
import com.ixsara.besthouse.widget.adapter.BaseViewHolder;

//报备跟进
public class ReportGenjinAdapter extends BaseRecyclerViewAdapter<ReportGenjinBean> {

    public ReportGenjinAdapter(Context context) {
        super(context);
    }

    /**
     * Inflates with attachToRoot false because the RecyclerView attaches the item itself; passing
     * parent still lets the layout's own params apply.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.report_genjin_item,parent,false);
        return new ReportGenjinViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The cast holds because onCreateViewHolder here only returns ReportGenjinViewHolder.
        ReportGenjinViewHolder mHolder = (ReportGenjinViewHolder) holder;
        ReportGenjinBean genjinBean = mData.get(position);
        mHolder.time.setText(genjinBean.getTime());
        mHolder.HouseName.setText(genjinBean.getHouseName());
        mHolder.info.setText(genjinBean.getInfo());
    }

    class ReportGenjinViewHolder extends BaseViewHolder {
        TextView time,HouseName,info;

        public ReportGenjinViewHolder(View itemView) {
            super(itemView);
            time = (TextView) itemView.findViewById(R.id.time);
            HouseName = (TextView) itemView.findViewById(R.id.house_name);
            info = (TextView) itemView.findViewById(R.id.info);
        }
    }
}
