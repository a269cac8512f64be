/*
 * Lists the commission entries of a new-house detail record, one row per entry, with a name, a
 * type label and a rate. Each row is inflated from one item layout, and its holder keeps the three
 * text views. On bind, the numeric p_id picks one of two fixed labels, and the rate string is
 * shown as given.
 */
package com.ixsara.besthouse.ui.house.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.bean.newHouse.NewHouseDetailResultCode;
import com.ixsara.besthouse.widget.adapter.BaseRecyclerViewAdapter;
import com.ixsara.besthouse.widget.adapter.BaseViewHolder;

public class CommissionAdapter extends BaseRecyclerViewAdapter<NewHouseDetailResultCode.DataBean.HouseDetailBean.CommissionBean> {

    public CommissionAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View yongjinView = LayoutInflater.from(mContext).inflate(R.layout.new_house_yongjin_item, parent, false);

        return new NewHouseYongjinViewHolder(yongjinView);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        NewHouseYongjinViewHolder yongjinViewHolder = (NewHouseYongjinViewHolder) holder;
        NewHouseDetailResultCode.DataBean.HouseDetailBean.CommissionBean commissionBean = mData.get(position);
        // A null entry leaves the row untouched, so a recycled holder keeps the text of whatever
        // entry it showed before.
        if (commissionBean != null) {
            int p_id = commissionBean.getP_id();
            String p_s = "";
            // Only p_id 1 and 2 have labels; any other value, such as 0 or 3, leaves p_s empty, so
            // the label view shows just a single space.
            if (p_id == 1) {
                p_s = "现拥";
            } else if (p_id == 2) {
                p_s = "返拥";
            }
            String commission_rate = commissionBean.getCommission_rate();
            yongjinViewHolder.infoName.setText(commissionBean.getName());
            // The trailing space sets the label off from the rate shown next to it.
            yongjinViewHolder.commission_pid.setText(p_s + " ");
            yongjinViewHolder.infoContent.setText(commission_rate);
        }
    }

    class NewHouseYongjinViewHolder extends BaseViewHolder {
        TextView infoName;
        TextView infoContent;
        TextView commission_pid;

        NewHouseYongjinViewHolder(View yongjinView) {
            super(yongjinView);
            infoName = yongjinView.findViewById(R.id.new_house_infoName);
            commission_pid = yongjinView.findViewById(R.id.commission_pid);
            infoContent = yongjinView.findViewById(R.id.new_house_infoContent);
        }
    }
}
