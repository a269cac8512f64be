/*
 * Fills one list row per financial product entry held in the base adapter's mData.
 * onCreateViewHolder inflates the row layout, and the holder looks up its seven views once.
 * onBindViewHolder then takes the entry at the bound position and writes its logo image, title,
 * rate and four labelled detail lines into those cached views.
 */
package com.ixsara.besthouse.adapter.abouthome.financialProducts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.bean.home.FinancialProductsCommand;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.utils.GlideImageLaoder;
import com.ixsara.besthouse.widget.adapter.BaseRecyclerViewAdapter;
import com.ixsara.besthouse.widget.adapter.BaseViewHolder;

public class FinancialProductsAdapter extends BaseRecyclerViewAdapter<FinancialProductsCommand.DataBean> {

    public FinancialProductsAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row layout params sized for the list
        // without adding it to the parent, because RecyclerView attaches rows itself.
        View v = LayoutInflater.from(mContext).inflate(R.layout.financial_products_item, parent, false);
        return new NewHouseInfoViewHolder(v);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The cast holds because onCreateViewHolder creates no other holder type.
        NewHouseInfoViewHolder viewHolder = (NewHouseInfoViewHolder) holder;
        FinancialProductsCommand.DataBean dataBean = mData.get(position);

        // The image address is the Config.imgUrl prefix joined directly to the logo path, with no
        // separator added, so a null logo puts the text "null" at the end of the URL.
        new GlideImageLaoder().displayImage(mContext, Config.imgUrl + dataBean.getLogo(), viewHolder.photo_iv);
        viewHolder.loanType_tv.setText(dataBean.getTitle());
        // The rate is shown bare, while the next four values each get a fixed label prefix.
        viewHolder.monthly_tv.setText(dataBean.getLoan_rate());
        // String concatenation turns a null value into the text "null" after the label instead of
        // leaving the line empty.
        viewHolder.quotaRange_tv.setText("额度范围：" + dataBean.getQuota_range());
        viewHolder.loanCycle_tv.setText("贷款周期：" + dataBean.getLoan_cycle());
        viewHolder.moneyTime_tv.setText("下款时间：" + dataBean.getNext_time());
        viewHolder.favoured_tv.setText("优惠政策：" + dataBean.getFavoured_policy());

    }

    /**
     * Looks up each row view once at creation, so repeated binds of a recycled row reuse these
     * references instead of searching the layout again.
     */
    class NewHouseInfoViewHolder extends BaseViewHolder {
        ImageView photo_iv;
        TextView loanType_tv;
        TextView monthly_tv;
        TextView quotaRange_tv;
        TextView loanCycle_tv;
        TextView moneyTime_tv;
        TextView favoured_tv;


        public NewHouseInfoViewHolder(View itemView) {
            super(itemView);

            photo_iv = itemView.findViewById(R.id.photo_iv);
            loanType_tv = itemView.findViewById(R.id.loanType_tv);
            monthly_tv = itemView.findViewById(R.id.monthly_tv);
            quotaRange_tv = itemView.findViewById(R.id.quotaRange_tv);
            loanCycle_tv = itemView.findViewById(R.id.loanCycle_tv);
            moneyTime_tv = itemView.findViewById(R.id.moneyTime_tv);
            favoured_tv = itemView.findViewById(R.id.favoured_tv);

        }
    }
}
