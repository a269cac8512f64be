/*
 * Lists balance records. onCreateViewHolder inflates balance_detail_item into
 * BalanceDetailItemViewHolder. onBindViewHolder copies each BalanceDetail's title, time, balance
 * and deal money from mData into four text views.
 */
package com.ixsara.besthouse.adapter.aboutmine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.bean.mine.BalanceDetailResultCode;
import com.ixsara.besthouse.widget.adapter.BaseRecyclerViewAdapter;
import com.ixsara.besthouse.widget.adapter.BaseViewHolder;

public class BalanceDetailItemAdapter extends BaseRecyclerViewAdapter<BalanceDetailResultCode.BalanceDetail> {

    public BalanceDetailItemAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.balance_detail_item,parent,false);
        return new BalanceDetailItemViewHolder(view);
    }

    /**
     * Values go to setText exactly as the bean returns them, with no formatting or empty check, so
     * the bean decides how the amounts read. Each bind overwrites all four views, and that is what
     * keeps recycled rows correct.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        BalanceDetailItemViewHolder mHolder = (BalanceDetailItemViewHolder) holder;
        BalanceDetailResultCode.BalanceDetail bean = mData.get(position);
        mHolder.name_tv.setText(bean.getTitle());
        mHolder.time_tv.setText(bean.getTime());
        mHolder.ye_tv.setText(bean.getBalance());
        mHolder.number_tv.setText(bean.getDealMoney());
    }

    class BalanceDetailItemViewHolder extends BaseViewHolder {
        private TextView name_tv,time_tv,ye_tv,number_tv;

        /**
         * In onBindViewHolder, ye_tv receives getBalance and number_tv receives getDealMoney; the
         * other two views take the title and time.
         */
        public BalanceDetailItemViewHolder(View itemView) {
            super(itemView);
            name_tv = (TextView) itemView.findViewById(R.id.name_tv);
            time_tv = (TextView) itemView.findViewById(R.id.time_tv);
            ye_tv = (TextView) itemView.findViewById(R.id.ye_tv);
            number_tv = (TextView) itemView.findViewById(R.id.number_tv);
        }
    }
}
