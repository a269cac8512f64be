/*
 * Shows customer rows in a RecyclerView. onCreateViewHolder inflates report_seeing_customer_item
 * into ReportSeeingCustomerItemViewHolder, and onBindViewHolder copies seven text fields of the
 * ReportSeeingCustomerItemBean at that position in mData into the holder's views. Binding only
 * sets text and overwrites all seven fields each time, so nothing from a recycled row carries
 * over.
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

public class ReportSeeingCustomerItemAdapter extends BaseRecyclerViewAdapter<ReportSeeingCustomerItemBean> {

    public ReportSeeingCustomerItemAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.report_seeing_customer_item,parent,false);
        return new ReportSeeingCustomerItemViewHolder(view);
    }

    /**
     * Every view is set on every bind, and that is what keeps a recycled holder from showing
     * another customer's data. A field added to the bean needs its own setText here for the same
     * reason.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ReportSeeingCustomerItemViewHolder mHolder = (ReportSeeingCustomerItemViewHolder) holder;
        ReportSeeingCustomerItemBean listBean = mData.get(position);
        mHolder.customerName.setText(listBean.getCustomerName());
        mHolder.customerGender.setText(listBean.getCustomerGender());
        mHolder.jinDu.setText(listBean.getJinDu());
        mHolder.phoneNumber.setText(listBean.getPhoneNumber());
        mHolder.houseName.setText(listBean.getHouseName());
        mHolder.houseType.setText(listBean.getHouseType());
        mHolder.grade.setText(listBean.getGrade());

    }

    class ReportSeeingCustomerItemViewHolder extends BaseViewHolder {
        private TextView customerName;
        private TextView customerGender;
        private TextView jinDu;
        private TextView phoneNumber;
        private TextView houseName;
        private TextView houseType;
        private TextView grade;

        /**
         * Views are found once per holder so binding doesn't repeat findViewById. The field jinDu
         * is read from the id jindu, so the two names differ in case.
         */
        public ReportSeeingCustomerItemViewHolder(View itemView) {
            super(itemView);
            customerName = (TextView) itemView.findViewById(R.id.customerName);
            customerGender = (TextView) itemView.findViewById(R.id.customerGender);
            jinDu = (TextView) itemView.findViewById(R.id.jindu);
            phoneNumber = (TextView) itemView.findViewById(R.id.phoneNumber);
            houseName = (TextView) itemView.findViewById(R.id.houseName);
            houseType = (TextView) itemView.findViewById(R.id.houseType);
            grade = (TextView) itemView.findViewById(R.id.grade);
        }
    }
}
