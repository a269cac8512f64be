/*
 * Binds NewHouseResultCode.NewHouseCommand entries into search result rows showing a photo, title,
 * up to three tag labels, subtitle, commission text, price and floor area. Every view is written
 * or cleared on each bind because holders are recycled and would otherwise keep the previous row's
 * image, tags or text. The tag row starts hidden and is shown again as soon as any of the three
 * tags has text, so a house without tags takes no space for them.
 */
package com.ixsara.besthouse.adapter.aboutsearch;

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
import com.ixsara.besthouse.bean.newHouse.NewHouseResultCode;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.manager.CommonManager;
import com.ixsara.besthouse.utils.GlideImageLaoder;
import com.ixsara.besthouse.widget.adapter.BaseRecyclerViewAdapter;
import com.ixsara.besthouse.widget.adapter.BaseViewHolder;

public class SearchHouseAdapter extends BaseRecyclerViewAdapter<NewHouseResultCode.NewHouseCommand> {

    public SearchHouseAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.search_house_item, parent, false);
        return new SearchHouseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        SearchHouseViewHolder viewHolder = (SearchHouseViewHolder) holder;
        NewHouseResultCode.NewHouseCommand newHouseCommand = mData.get(position);
        String imgUrl = newHouseCommand.getPhoto();
        // The photo is a relative path appended to Config.imgUrl. An empty path clears the view.
        if (!StringUtil.isEmpty(imgUrl)) {
            new GlideImageLaoder().displayImage(mContext, Config.imgUrl + imgUrl, viewHolder.imgUrl);
        } else {
            // Cancels any request still loading into this recycled view, so an older photo cannot
            // arrive after the view is cleared.
            Glide.with(mContext).clear(viewHolder.imgUrl);
            viewHolder.imgUrl.setImageDrawable(null);
        }
        viewHolder.houseName.setText(newHouseCommand.getTitle());
        //标签   
        viewHolder.trait_linear.setVisibility(View.GONE);
        // trait_linear was hidden just before, and each non-empty tag makes it visible again, so
        // the row shows when at least one of the three tags has text.
        if (!TextUtils.isEmpty(newHouseCommand.getPropertyType())){
            viewHolder.trait_linear.setVisibility(View.VISIBLE);
            viewHolder.houseType.setVisibility(View.VISIBLE);
            viewHolder.houseType.setText(newHouseCommand.getPropertyType());
            // Eight-digit colors are AARRGGBB, so alpha 0x20 (32 of 255) gives each tag a faint
            // translucent tint of its own hue.
            viewHolder.houseType.setBackgroundColor(Color.parseColor("#200db6e0"));
        } else {
            // GONE rather than INVISIBLE removes the tag from layout, so the remaining tags close
            // up without gaps.
            viewHolder.houseType.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(newHouseCommand.getSaleStatus())){
            viewHolder.trait_linear.setVisibility(View.VISIBLE);
            viewHolder.isSeal.setVisibility(View.VISIBLE);
            viewHolder.isSeal.setText(newHouseCommand.getSaleStatus());
            viewHolder.isSeal.setBackgroundColor(Color.parseColor("#2020cf94"));
        } else {
            viewHolder.isSeal.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(newHouseCommand.getRenovate())){
            viewHolder.trait_linear.setVisibility(View.VISIBLE);
            viewHolder.renovation.setVisibility(View.VISIBLE);
            viewHolder.renovation.setText(newHouseCommand.getRenovate());
            viewHolder.renovation.setBackgroundColor(Color.parseColor("#20f35d14"));
        } else {
            viewHolder.renovation.setVisibility(View.GONE);
        }

        // The subtitle is written with no empty check; its view is the one with id
        // houseAddress_textView.
        viewHolder.subTitle.setText(newHouseCommand.getSubtitle());

        // getCommission may return null, which selects the shorter text below.
        NewHouseResultCode.NewHouseCommand.CommissionCommand command = newHouseCommand.getCommission();
        if (command != null) {
            // With a rate of "3%" and a count of 2, this gives "3%/套(2个方案）". Without a commission
            // object, only the bracketed scheme count is shown.
            viewHolder.commissionScheme.setText(command.getCommission_rate() + "/套" + "(" + newHouseCommand.getCommissionCount() + "个方案）");
        } else {
            viewHolder.commissionScheme.setText("(" + newHouseCommand.getCommissionCount() + "个方案）");
        }
        viewHolder.housePrice.setText(CommonManager.priceHanding(newHouseCommand.getPrice(), 1));
        String houseAreaStr = newHouseCommand.getHouseArea();
        // An empty area clears the view's text.
        if (!StringUtil.isEmpty(houseAreaStr)) {
            if (!houseAreaStr.equals("暂无数据")) {//满足该条件说明有面积数据，否则只显示暂无数据
                // For example, "89" becomes "建面89㎡".
                viewHolder.houseArea.setText("建面" + houseAreaStr + "㎡");
            } else {
                viewHolder.houseArea.setText(houseAreaStr);
            }
        } else {
            viewHolder.houseArea.setText("");
        }
    }

    /**
     * Looks up every row view once when the holder is created, so binding only sets content.
     */
    class SearchHouseViewHolder extends BaseViewHolder {

        private ImageView imgUrl;

        private TextView houseName;
        private TextView houseType;//物业类型
        private TextView isSeal;//是否在售
        private TextView renovation;//是否精装房
        private TextView subTitle;//地址
        private TextView commissionScheme;//推荐方案
        private TextView housePrice;
        private TextView houseArea;
        private LinearLayout trait_linear;

        public SearchHouseViewHolder(View v) {
            super(v);
            imgUrl = v.findViewById(R.id.imgUrl_imageView);
            houseName = v.findViewById(R.id.houseName_textView);
            houseType = v.findViewById(R.id.houseType_textView);
            isSeal = v.findViewById(R.id.isSeal_textView);
            renovation = v.findViewById(R.id.renovation_textView);
            subTitle = v.findViewById(R.id.houseAddress_textView);
            commissionScheme = v.findViewById(R.id.commissionScheme_textView);
            housePrice = v.findViewById(R.id.housePrice_textView);
            houseArea = v.findViewById(R.id.houseArea_textView);
            trait_linear = v.findViewById(R.id.trait_linear);
        }
    }
}
