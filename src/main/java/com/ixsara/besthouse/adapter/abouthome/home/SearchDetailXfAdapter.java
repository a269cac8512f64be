/*
 * Renders new-house search results from SearchListXf.DataBean items into the search_house_item
 * layout. onCreateViewHolder inflates a row and caches its views. onBindViewHolder fills in the
 * photo, title, up to three trait chips, subtitle, commission, price and area for the item at the
 * position. Every view is reset or rewritten on each bind, so a recycled row keeps nothing from
 * its last item.
 */
package com.ixsara.besthouse.adapter.abouthome.home;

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
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.manager.CommonManager;
import com.ixsara.besthouse.utils.GlideImageLaoder;
import com.ixsara.besthouse.widget.adapter.BaseRecyclerViewAdapter;
import com.ixsara.besthouse.widget.adapter.BaseViewHolder;

/**
 * The adapter is deprecated and has a single row type.
 */
@Deprecated
public class SearchDetailXfAdapter extends BaseRecyclerViewAdapter<SearchListXf.DataBean>{
    /**
     * Holds the holder created most recently, and is replaced on every onCreateViewHolder call.
     */
    private SearchDetailXfViewHolder homeViewHolder;
    public SearchDetailXfAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.search_house_item, parent, false);
        homeViewHolder = new SearchDetailXfViewHolder(rootView);
        return homeViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The parent binding runs before this row's own fields are filled.
        super.onBindViewHolder(holder, position);
        SearchDetailXfViewHolder viewHolder = (SearchDetailXfViewHolder) holder;
        SearchListXf.DataBean item = mData.get(position);
        String photo = item.getPhoto();
        // The load is skipped for an empty photo, and the image view is cleared instead.
        if (!StringUtil.isEmpty(photo)) {
            new GlideImageLaoder().displayImage(mContext, Config.imgUrl + photo, viewHolder.imgUrl);
        } else {
            // The pending Glide request is cleared first, so a late load for the row's earlier
            // item cannot fill the view after it is emptied.
            Glide.with(mContext).clear(viewHolder.imgUrl);
            viewHolder.imgUrl.setImageDrawable(null);
        }
        viewHolder.houseName.setText(item.getTitle());
        // The chip row and all chips start hidden. Each chip is then shown on its own when its
        // string is non-empty, and the chip row appears if any chip does. For example, an item
        // with only a property type shows just the first chip.
        viewHolder.traitLinear.setVisibility(View.GONE);
        viewHolder.houseType.setVisibility(View.GONE);
        viewHolder.isSeal.setVisibility(View.GONE);
        viewHolder.renovation.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(item.getPropertyType())) {
            viewHolder.traitLinear.setVisibility(View.VISIBLE);
            viewHolder.houseType.setVisibility(View.VISIBLE);
            viewHolder.houseType.setText(item.getPropertyType());
            // The alpha-first hex colours match the tints of the first, second and third chips in
            // SearchDetailEsfAdapter.
            viewHolder.houseType.setBackgroundColor(Color.parseColor("#200db6e0"));
        }
        if (!TextUtils.isEmpty(item.getSaleStatus())) {
            viewHolder.traitLinear.setVisibility(View.VISIBLE);
            viewHolder.isSeal.setVisibility(View.VISIBLE);
            viewHolder.isSeal.setText(item.getSaleStatus());
            viewHolder.isSeal.setBackgroundColor(Color.parseColor("#2020cf94"));
        }
        if (!TextUtils.isEmpty(item.getRenovate())) {
            viewHolder.traitLinear.setVisibility(View.VISIBLE);
            viewHolder.renovation.setVisibility(View.VISIBLE);
            viewHolder.renovation.setText(item.getRenovate());
            viewHolder.renovation.setBackgroundColor(Color.parseColor("#20f35d14"));
        }
        viewHolder.subTitle.setText(item.getSubtitle());
        SearchListXf.DataBean.CommissionBean commission = item.getCommission();
        if (commission != null){
            // With a rate of "2%" and a count of 3, the text is "2%/套(3个方案）". A null commission
            // object gives "(3个方案）".
            viewHolder.commissionScheme.setText(commission.getCommission_rate()+"/套(" + item.getCommissionCount() + "个方案）");
        }else viewHolder.commissionScheme.setText("(" + item.getCommissionCount()+ "个方案）");
        // This adapter passes 1 as priceHanding's second argument, while the second-hand adapter
        // passes 2 and 3.
        viewHolder.housePrice.setText(CommonManager.priceHanding(item.getPrice(), 1));
        String houseArea = item.getHouseArea();
        // An area of "89" shows "建面89㎡". An empty area clears the view's text.
        if (!StringUtil.isEmpty(houseArea)) {
            viewHolder.houseArea.setText("建面" + houseArea + "㎡");
        } else {
            viewHolder.houseArea.setText("");
        }
    }

    /**
     * Caches the row's views, which are looked up once per inflated row. The subtitle field is
     * bound to the houseAddress_textView id.
     */
    class SearchDetailXfViewHolder extends BaseViewHolder{
        private ImageView imgUrl;
        private TextView houseName;
        private TextView houseType;
        private TextView isSeal;
        private TextView renovation;
        private TextView subTitle;//具体的地址
        private TextView commissionScheme; //佣金比例
        private TextView housePrice; //住宅价格
        private TextView houseArea;//住宅面积
        private LinearLayout traitLinear;
        public SearchDetailXfViewHolder(View itemView) {
            super(itemView);
            imgUrl = (ImageView) itemView.findViewById(R.id.imgUrl_imageView);
            houseName = (TextView) itemView.findViewById(R.id.houseName_textView);
            houseType = (TextView) itemView.findViewById(R.id.houseType_textView);
            isSeal = (TextView) itemView.findViewById(R.id.isSeal_textView);
            renovation = (TextView) itemView.findViewById(R.id.renovation_textView);
            subTitle = (TextView) itemView.findViewById(R.id.houseAddress_textView);
            commissionScheme = (TextView) itemView.findViewById(R.id.commissionScheme_textView);
            housePrice = (TextView) itemView.findViewById(R.id.housePrice_textView);
            houseArea = (TextView) itemView.findViewById(R.id.houseArea_textView);
            traitLinear = (LinearLayout) itemView.findViewById(R.id.trait_linear);
        }
    }
}
