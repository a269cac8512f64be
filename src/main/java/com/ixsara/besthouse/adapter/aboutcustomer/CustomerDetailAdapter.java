/*
 * Shows a customer's details as name and value pairs, one CustomerDetailBean per cell. Each cell
 * is made half as wide as the x size that AdaptationUtil.getDisplay reports, and an empty value is
 * shown as a placeholder.
 */
package com.ixsara.besthouse.adapter.aboutcustomer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.mylibrary.utils.AdaptationUtil;
import com.example.mylibrary.utils.StringUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.widget.adapter.BaseRecyclerViewAdapter;
import com.ixsara.besthouse.widget.adapter.BaseViewHolder;

public class CustomerDetailAdapter extends BaseRecyclerViewAdapter<CustomerDetailBean> {

    public CustomerDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.customer_detail_item, viewGroup, false);
        // The params exist because the view was inflated against viewGroup without being attached.
        // The half width uses integer division, so 1080 gives 540 and 1081 also gives 540.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = AdaptationUtil.getDisplay(mContext).x/2;
        view.setLayoutParams(params);
        return new CustomerDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int position) {
        super.onBindViewHolder(viewHolder, position);
        CustomerDetailViewHolder customerDetailViewHolder = (CustomerDetailViewHolder) viewHolder;
        CustomerDetailBean bean = mData.get(position);
        String info = bean.getInfo();
        customerDetailViewHolder.name.setText(bean.getName());
        // When StringUtil.isEmpty reports the value as empty, "--" is shown so the value slot is
        // never blank.
        if (StringUtil.isEmpty(info)){
            customerDetailViewHolder.info.setText("--");
        }else{
            customerDetailViewHolder.info.setText(info);
        }

    }

    class CustomerDetailViewHolder extends BaseViewHolder {

        TextView name, info;

        public CustomerDetailViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            info = view.findViewById(butterknife.R.id.info);

        }
    }
}
