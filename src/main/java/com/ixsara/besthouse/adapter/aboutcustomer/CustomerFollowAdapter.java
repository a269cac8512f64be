/*
 * Lists CustomerFollowBean records as rows. Each bind copies the bean's time, name type, name and
 * info strings into four text views that CustomerFollowViewHolder found once, when the row was
 * inflated.
 */
package com.ixsara.besthouse.adapter.aboutcustomer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.widget.adapter.BaseRecyclerViewAdapter;
import com.ixsara.besthouse.widget.adapter.BaseViewHolder;

public class CustomerFollowAdapter extends BaseRecyclerViewAdapter<CustomerFollowBean> {


    public CustomerFollowAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.customer_follow_item, viewGroup, false);
        return new CustomerFollowViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int position) {
        super.onBindViewHolder(viewHolder, position);
        CustomerFollowViewHolder customerFollowViewHolder = (CustomerFollowViewHolder) viewHolder;
        CustomerFollowBean bean = mData.get(position);
        // All four texts are set on every bind, so a recycled row never keeps values from its
        // previous bean.
        customerFollowViewHolder.time.setText(bean.getTime());
        customerFollowViewHolder.nameType.setText(bean.getNameType());
        customerFollowViewHolder.name.setText(bean.getName());
        customerFollowViewHolder.info.setText(bean.getInfo());
    }

    /**
     * The time and info views are resolved with ids from butterknife.R, and the other two with ids
     * from the app's R. Each lookup runs once per holder, not once per bind.
     */
    class CustomerFollowViewHolder extends BaseViewHolder {

        TextView time, nameType, name, info;

        public CustomerFollowViewHolder(View view) {
            super(view);
            time = view.findViewById(butterknife.R.id.time);
            nameType = view.findViewById(R.id.name_type);
            name = view.findViewById(R.id.name);
            info = view.findViewById(butterknife.R.id.info);
        }
    }
}
