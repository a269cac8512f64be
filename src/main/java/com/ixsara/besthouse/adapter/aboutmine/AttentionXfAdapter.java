/*
 * Binds AttentionXf entries into the shared search_house_item layout. Unlike the trait-list
 * adapters, the three tags come from separate fields: property type, sale status and renovation
 * each show their own tag when non-empty. The commission text combines an optional commission rate
 * with a scheme count. The price is formatted by CommonManager.priceHanding with argument 1, and
 * the area gets the 建面 prefix unless it is empty or the placeholder.
 */
package com.ixsara.besthouse.adapter.aboutmine;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.mylibrary.utils.StringUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.bean.mine.AttentionXfResultCode;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.manager.CommonManager;
import com.ixsara.besthouse.utils.GlideImageLaoder;
import com.ixsara.besthouse.widget.adapter.BaseRecyclerViewAdapter;
import com.ixsara.besthouse.widget.adapter.BaseViewHolder;

public class AttentionXfAdapter extends BaseRecyclerViewAdapter<AttentionXfResultCode.AttentionXf> {

    public AttentionXfAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.search_house_item,parent,false);
        return new SearchHouseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        SearchHouseViewHolder mHolder = (SearchHouseViewHolder) holder;
        AttentionXfResultCode.AttentionXf search = mData.get(position);
        String imgUrl = search.getPhoto();
        if (!StringUtil.isEmpty(imgUrl)) {
            // A new GlideImageLaoder is created on each bind and its displayImage instance method
            // is used, whereas the Esf and Zf adapters call the static loadViewNO.
            GlideImageLaoder glideImageLaoder = new GlideImageLaoder();
            glideImageLaoder.displayImage(mContext, Config.imgUrl + imgUrl, mHolder.imgUrl);
        } else {
            // Clearing the Glide target cancels any load still pending for this recycled view
            // before the drawable is removed.
            Glide.with(mContext).clear(mHolder.imgUrl);
            mHolder.imgUrl.setImageDrawable(null);
        }
        mHolder.houseName.setText(search.getTitle());

        // Everything starts hidden so a recycled holder can't keep tags from the previous row;
        // each check below shows the row again along with its own tag.
        mHolder.trait_linear.setVisibility(View.GONE);
        mHolder.houseType.setVisibility(View.GONE);
        mHolder.isSeal.setVisibility(View.GONE);
        mHolder.renovation.setVisibility(View.GONE);
        // The checks are independent, so any subset of tags can show, and each tag keeps its slot
        // when the earlier ones are absent. With only a sale status, isSeal shows alone and
        // houseType stays hidden. If all three fields are empty, the trait row stays GONE.
        if (!TextUtils.isEmpty(search.getPropertyType())){
            mHolder.trait_linear.setVisibility(View.VISIBLE);
            mHolder.houseType.setVisibility(View.VISIBLE);
            mHolder.houseType.setText(search.getPropertyType());
            mHolder.houseType.setBackgroundColor(Color.parseColor("#200db6e0"));
        }
        if (!TextUtils.isEmpty(search.getSaleStatus())){
            mHolder.trait_linear.setVisibility(View.VISIBLE);
            mHolder.isSeal.setVisibility(View.VISIBLE);
            mHolder.isSeal.setText(search.getSaleStatus());
            mHolder.isSeal.setBackgroundColor(Color.parseColor("#2020cf94"));
        }
        if(!TextUtils.isEmpty(search.getRenovate())){
            mHolder.trait_linear.setVisibility(View.VISIBLE);
            mHolder.renovation.setVisibility(View.VISIBLE);
            mHolder.renovation.setText(search.getRenovate());
            mHolder.renovation.setBackgroundColor(Color.parseColor("#20f35d14"));
        }

        mHolder.houseAddress.setText(search.getSubtitle());
        // A null CommissionBean drops the rate but still shows the count. With rate r and count 2
        // the text is r(2个方案）; without a bean it is (2个方案）.
        AttentionXfResultCode.AttentionXf.CommissionBean commission = search.getCommission();

        if (commission!=null){
            mHolder.commissionScheme.setText(commission.getCommission_rate()+"("+search.getCommissionCount()+"个方案）");
        }else {
            mHolder.commissionScheme.setText("("+search.getCommissionCount()+"个方案）");
        }
        // Argument 1 goes to priceHanding here, unlike 2 and 3 in the other two Attention
        // adapters.
        mHolder.housePrice.setText(CommonManager.priceHanding(search.getPrice(),1));


        String mianji = search.getHouseArea();
        // An empty area clears the text. The placeholder "暂无数据" is shown as it is. Any other
        // value gets the 建面 prefix and ㎡ suffix, so "120" becomes "建面120㎡".
        if(!StringUtil.isEmpty(mianji)) {
            if (!mianji.equals("暂无数据")) {
                mHolder.houseArea.setText("建面" + mianji + "㎡");
            } else {
                mHolder.houseArea.setText(mianji);
            }
        } else {
            mHolder.houseArea.setText("");
        }
    }

    /**
     * Does the same view lookup as the holder in AttentionEsfAdapter, kept as this adapter's own
     * inner class.
     */
    class SearchHouseViewHolder extends BaseViewHolder{
        private ImageView imgUrl;
        private TextView houseName;
        private TextView houseType;
        private TextView isSeal;
        private TextView renovation;
        private TextView houseAddress;
        private TextView commissionScheme;
        private TextView housePrice;
        private TextView houseArea;
        private LinearLayout trait_linear;

        public SearchHouseViewHolder(View itemView) {
            super(itemView);
            imgUrl= (ImageView) itemView.findViewById(R.id.imgUrl_imageView);
            houseName= (TextView) itemView.findViewById(R.id.houseName_textView);
            houseType= (TextView) itemView.findViewById(R.id.houseType_textView);
            isSeal= (TextView) itemView.findViewById(R.id.isSeal_textView);
            renovation= (TextView) itemView.findViewById(R.id.renovation_textView);
            houseAddress= (TextView) itemView.findViewById(R.id.houseAddress_textView);
            commissionScheme= (TextView) itemView.findViewById(R.id.commissionScheme_textView);
            housePrice= (TextView) itemView.findViewById(R.id.housePrice_textView);
            houseArea= (TextView) itemView.findViewById(R.id.houseArea_textView);
            trait_linear= (LinearLayout) itemView.findViewById(R.id.trait_linear);
        }
    }
}
