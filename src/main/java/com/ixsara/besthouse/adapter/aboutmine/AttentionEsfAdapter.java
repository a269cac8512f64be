/*
 * Binds AttentionEsf entries into the shared search_house_item layout. onBindViewHolder loads the
 * photo through GlideImageLaoder with Config.imgUrl in front of it, fills the title and subtitle,
 * and turns the trait list into up to three coloured tags. It then writes the commission, the
 * price from CommonManager.priceHanding and the layout with the area. Each bind first resets the
 * image and the tag visibility, so a recycled holder never keeps the previous row's picture or
 * tags.
 */
package com.ixsara.besthouse.adapter.aboutmine;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.mylibrary.utils.StringUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.bean.mine.AttentionEsfResultCode;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.manager.CommonManager;
import com.ixsara.besthouse.utils.GlideImageLaoder;
import com.ixsara.besthouse.widget.adapter.BaseRecyclerViewAdapter;
import com.ixsara.besthouse.widget.adapter.BaseViewHolder;

import java.util.List;

public class AttentionEsfAdapter extends BaseRecyclerViewAdapter<AttentionEsfResultCode.AttentionEsf> {

    public AttentionEsfAdapter(Context context) {
        super(context);
    }

    /**
     * Uses the same search_house_item layout as the Xf and Zf adapters, so every id the holder
     * looks up must exist there.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.search_house_item,parent,false);
        return new SearchHouseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        SearchHouseViewHolder mHolder = (SearchHouseViewHolder) holder;
        AttentionEsfResultCode.AttentionEsf search = mData.get(position);
        // An empty photo path clears any pending Glide load and the drawable, so a reused image
        // view shows no picture instead of the previous listing's.
        String imgUrl = search.getPhoto();
        if (!StringUtil.isEmpty(imgUrl)) {
            // The photo value is appended to Config.imgUrl to form the URL that is loaded.
            GlideImageLaoder.loadViewNO(mContext, Config.imgUrl + imgUrl, mHolder.imgUrl);
        } else {
            Glide.with(mContext).clear(mHolder.imgUrl);
            mHolder.imgUrl.setImageDrawable(null);
        }
        mHolder.houseName.setText(search.getTitle());
        List<String> trait=search.getTrait();
        // All tag views are hidden before the branches below because holders are reused; only the
        // branch matching the trait count turns views back on.
        mHolder.trait_linear.setVisibility(View.GONE);
        mHolder.houseType.setVisibility(View.GONE);
        mHolder.isSeal.setVisibility(View.GONE);
        mHolder.renovation.setVisibility(View.GONE);
        // The trait count decides how many tags show, filled in the order houseType, isSeal,
        // renovation. Two traits show the first two tags with texts trait[0] and trait[1]. A null
        // or empty list, or one with more than three entries, matches no branch and the tag row
        // stays hidden.
        if (trait!=null&&trait.size()!=0){
            if(trait.size()==1) {
                mHolder.houseType.setText(trait.get(0));
                mHolder.trait_linear.setVisibility(View.VISIBLE);
                mHolder.houseType.setVisibility(View.VISIBLE);
                // In #AARRGGBB form the leading 20 is the alpha, which makes each tag a faint
                // tint. The same three colours go to the same tag slots in the other Attention
                // adapters.
                mHolder.houseType.setBackgroundColor(Color.parseColor("#200db6e0"));
            }
            if (trait.size()==2){
                mHolder.houseType.setText(trait.get(0));
                mHolder.isSeal.setText(trait.get(1));
                mHolder.trait_linear.setVisibility(View.VISIBLE);
                mHolder.houseType.setVisibility(View.VISIBLE);
                mHolder.isSeal.setVisibility(View.VISIBLE);
                mHolder.houseType.setBackgroundColor(Color.parseColor("#200db6e0"));
                mHolder.isSeal.setBackgroundColor(Color.parseColor("#2020cf94"));
            }
            if (trait.size()==3){
                mHolder.houseType.setText(trait.get(0));
                mHolder.isSeal.setText(trait.get(1));
                mHolder.renovation.setText(trait.get(2));
                mHolder.trait_linear.setVisibility(View.VISIBLE);
                mHolder.houseType.setVisibility(View.VISIBLE);
                mHolder.isSeal.setVisibility(View.VISIBLE);
                mHolder.renovation.setVisibility(View.VISIBLE);
                mHolder.houseType.setBackgroundColor(Color.parseColor("#200db6e0"));
                mHolder.isSeal.setBackgroundColor(Color.parseColor("#2020cf94"));
                mHolder.renovation.setBackgroundColor(Color.parseColor("#20f35d14"));
            }

        }

        mHolder.houseAddress.setText(search.getSubtitle());
        String commission = search.getCommission();
        // The commission text is only written when it is non-empty. An empty value clears the
        // view's text.
        if (!StringUtil.isEmpty(commission)) {
            mHolder.commissionScheme.setText(commission);
        } else {
            mHolder.commissionScheme.setText("");
        }

        // The second argument is 2 here, against 1 in AttentionXfAdapter and 3 in
        // AttentionZfAdapter, so changing it affects only this list.
        mHolder.housePrice.setText(CommonManager.priceHanding(search.getPrice(),2));
        // Layout and area are joined with a space and followed by ㎡, so layout L and area 89 give
        // "L 89㎡". String concatenation turns a null part into the text null.
        mHolder.houseArea.setText(search.getLayout()+" "+search.getHouseArea()+"㎡");
    }

    /**
     * Holds the views of search_house_item, looked up once when the holder is created.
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
