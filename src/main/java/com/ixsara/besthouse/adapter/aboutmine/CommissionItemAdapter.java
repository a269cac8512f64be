/*
 * Shows MyCommissionResultCode.DataBean.UserListBean entries in a RecyclerView. The holder looks
 * up the seven text views of mine_commission_item once, and onBindViewHolder fills them from the
 * bean at that position in mData. The field names follow ReportSeeingCustomerItemAdapter but the
 * getters differ: jinDu shows getStatus, and grade shows the money amount.
 */
package com.ixsara.besthouse.adapter.aboutmine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.bean.mine.MyCommissionResultCode;
import com.ixsara.besthouse.widget.adapter.BaseRecyclerViewAdapter;
import com.ixsara.besthouse.widget.adapter.BaseViewHolder;

public class CommissionItemAdapter extends BaseRecyclerViewAdapter<MyCommissionResultCode.DataBean.UserListBean> {

    public CommissionItemAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.mine_commission_item,parent,false);
        return new CommissionItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        CommissionItemViewHolder mHolder = (CommissionItemViewHolder) holder;
        MyCommissionResultCode.DataBean.UserListBean listBean = mData.get(position);
        mHolder.customerName.setText(listBean.getUser());
        mHolder.customerGender.setText(listBean.getSex());
        mHolder.jinDu.setText(listBean.getStatus());
        mHolder.phoneNumber.setText(listBean.getPhone());
        mHolder.houseName.setText(listBean.getHouseTitle());
        mHolder.houseType.setText(listBean.getHouseType());
        // 元 is appended to the amount, so a money value of 500 shows as "500元". A null value shows
        // as "null元" because Java string concatenation prints null.
        mHolder.grade.setText(listBean.getMoney()+"元");

    }

    class CommissionItemViewHolder extends BaseViewHolder {
        private TextView customerName;
        private TextView customerGender;
        private TextView jinDu;
        private TextView phoneNumber;
        private TextView houseName;
        private TextView houseType;
        private TextView grade;

        /**
         * houseType is read from the id type, whereas the holder in
         * ReportSeeingCustomerItemAdapter uses R.id.houseType; the layout must define type for
         * this lookup.
         */
        public CommissionItemViewHolder(View itemView) {
            super(itemView);
            customerName = (TextView) itemView.findViewById(R.id.customerName);
            customerGender = (TextView) itemView.findViewById(R.id.customerGender);
            jinDu = (TextView) itemView.findViewById(R.id.jindu);
            phoneNumber = (TextView) itemView.findViewById(R.id.phoneNumber);
            houseName = (TextView) itemView.findViewById(R.id.houseName);
            houseType = (TextView) itemView.findViewById(R.id.type);
            grade = (TextView) itemView.findViewById(R.id.grade);
        }
    }
}
