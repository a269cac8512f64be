/*
 * Lists the audit log entries of a commission record, one row per entry showing its time and audit
 * status. onCreateViewHolder inflates commission_detail_item and caches its two text views in a
 * CommissionDetaiViewHolder. onBindViewHolder casts the holder back and fills it from the
 * inherited mData entry at the same position.
 */
package com.ixsara.besthouse.adapter.abouthome.newhouse;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.bean.mine.MyCommissionResultCode;
import com.ixsara.besthouse.widget.adapter.BaseRecyclerViewAdapter;
import com.ixsara.besthouse.widget.adapter.BaseViewHolder;

public class CommissionDetailAdapter extends BaseRecyclerViewAdapter<MyCommissionResultCode.DataBean.UserListBean.UserAuditLogsBean>{
    public CommissionDetailAdapter(Context context) {
        super(context);
    }

    class CommissionDetaiViewHolder extends BaseViewHolder{


        TextView time;
        TextView StatusName;

        public CommissionDetaiViewHolder(View view) {
            super(view);

            time = view.findViewById(R.id.time);
            StatusName = view.findViewById(R.id.status_name);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed only so the layout's params resolve; with attachToRoot false the
        // RecyclerView adds the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.commission_detail_item,parent,false);
        BaseViewHolder baseViewHolder = new CommissionDetaiViewHolder(view);
        return baseViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        CommissionDetaiViewHolder commissionDetaiViewHolder = (CommissionDetaiViewHolder) holder;
        MyCommissionResultCode.DataBean.UserListBean.UserAuditLogsBean userAuditLogsBean = mData.get(position);
        // Both values are shown exactly as the bean returns them, with no formatting in this
        // adapter.
        commissionDetaiViewHolder.time.setText(userAuditLogsBean.getTime());
        commissionDetaiViewHolder.StatusName.setText(userAuditLogsBean.getAuditStatus());

    }
}
