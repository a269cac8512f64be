/*
 * Shows product-type choices as fixed-width items. Each item is one fifth of the display width, so
 * five items span the screen. Binding writes each entry's name and picks orange or gray colours
 * from its flag, so which item looks chosen depends only on the data in mData.
 */
package com.ixsara.besthouse.adapter.abouthome.financialProducts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.example.mylibrary.utils.AdaptationUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.widget.adapter.BaseRecyclerViewAdapter;
import com.ixsara.besthouse.widget.adapter.BaseViewHolder;

public class ProductsTypeChooseAdapter extends BaseRecyclerViewAdapter<ProductsTypeChooseBean> {
    /**
     * Only the most recently created holder is kept here, because each onCreateViewHolder call
     * overwrites it; it does not track any particular bound row.
     */
    private ProductsTypeChooseViewHolder viewHolder;

    public ProductsTypeChooseAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).
                inflate(R.layout.good_buiness_info_item, parent, false);
        // These params are non-null because the view was inflated against parent, which generates
        // layout params for it.
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        // Integer division truncates. For example, a 1080 px wide display gives 216 px per item,
        // and a 1082 px display also gives 216 px.
        layoutParams.width = AdaptationUtil.getDisplay(mContext).x / 5;
        itemView.setLayoutParams(layoutParams);
        viewHolder = new ProductsTypeChooseViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ProductsTypeChooseViewHolder productsTypeChooseViewHolder = (ProductsTypeChooseViewHolder) holder;
        ProductsTypeChooseBean productsTypeChooseBean = mData.get(position);
        productsTypeChooseViewHolder.goodBuinessItem.setText(productsTypeChooseBean.getName());
        // The selected state is cleared on every bind, so a recycled item never keeps it; the look
        // comes from the colours set below.
        productsTypeChooseViewHolder.goodBuinessItem.setSelected(false);
        // Both branches set text colour and background, so a recycled item never keeps the colours
        // of the entry it showed before.
        if (productsTypeChooseBean.getFlag()) {
            productsTypeChooseViewHolder.goodBuinessItem.setTextColor(ContextCompat.getColor(mContext, R.color.orange1));
            productsTypeChooseViewHolder.goodBuinessItem.setBackgroundResource(R.color.orangeBg);
        } else {
            productsTypeChooseViewHolder.goodBuinessItem.setTextColor(ContextCompat.getColor(mContext, com.rent.zona.commponent.R.color.gray));
            productsTypeChooseViewHolder.goodBuinessItem.setBackgroundResource(R.color.gray1);
        }
    }

    class ProductsTypeChooseViewHolder extends BaseViewHolder {
        TextView goodBuinessItem;

        public ProductsTypeChooseViewHolder(View itemView) {
            super(itemView);
            goodBuinessItem = itemView.findViewById(R.id.good_buiness_info_item);
        }
    }
}
