/*
 * Shows customers as list rows, each with a name, a house-type tag, an intention line, a source
 * and a grade. onCreateViewHolder inflates the row and caches its text views in
 * CustomerViewHolder. onBindViewHolder reads the customer at that position from mData, inherited
 * from BaseRecyclerViewAdapter, fills those views and colours the tag by type.
 */
package com.ixsara.besthouse.adapter.aboutcustomer;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.bean.customer.customerResultCode;
import com.ixsara.besthouse.widget.adapter.BaseRecyclerViewAdapter;
import com.ixsara.besthouse.widget.adapter.BaseViewHolder;

public class CustomerAdapter extends BaseRecyclerViewAdapter<customerResultCode.data.CustomerCommand> {
    public CustomerAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.mine_customer_item2, viewGroup, false);
        return new CustomerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int position) {
        super.onBindViewHolder(viewHolder, position);
        CustomerViewHolder customerViewHolder = (CustomerViewHolder) viewHolder;
        customerResultCode.data.CustomerCommand customer = mData.get(position);
        customerViewHolder.customerName.setText(customer.getCustomer_name());
        String houseType = customer.getType();
        customerViewHolder.houseType.setText(houseType);
        // Three type labels get their own colours: new homes, second-hand homes and rentals. The
        // #20 prefix in each background is an alpha of 0x20, about 12.5% opacity, so the tag is a
        // faint tint behind stronger text. Any other label leaves both colours as they were.
        if (houseType.equals("新房")) {
            customerViewHolder.houseType.setBackgroundColor(Color.parseColor("#200db6e0"));
            customerViewHolder.houseType.setTextColor(mContext.getResources().getColor(com.luck.picture.lib.R.color.blue));
        } else if (houseType.equals("二手房")) {
            customerViewHolder.houseType.setBackgroundColor(Color.parseColor("#2020cf94"));
            customerViewHolder.houseType.setTextColor(mContext.getResources().getColor(com.rent.zona.commponent.R.color.green));
        } else if (houseType.equals("租房")) {
            customerViewHolder.houseType.setBackgroundColor(Color.parseColor("#20f35d14"));
            customerViewHolder.houseType.setTextColor(mContext.getResources().getColor(R.color.orange1));
        }
        // Joins region, property type and area with single spaces, so "A", "B" and "C" give "A B
        // C". A null part prints as the word null.
        customerViewHolder.intention.setText(customer.getRegion() + " " + customer.getProperty_type() + " " + customer.getArea());
        customerViewHolder.news.setText(customer.getSource());
        customerViewHolder.grade.setText(customer.getGrade());
    }

    /**
     * Holds the five text views, found once at creation, so each bind skips the view-tree search.
     */
    class CustomerViewHolder extends BaseViewHolder {
        private TextView customerName, houseType, intention, news, grade;

        public CustomerViewHolder(View view) {
            super(view);
            customerName = view.findViewById(R.id.customerName_textView);
            houseType = view.findViewById(R.id.houseType_textView);
            intention = view.findViewById(R.id.intention_textView);
            news = view.findViewById(R.id.news_textView);
            grade = view.findViewById(R.id.grade_textView);
        }
    }
}
