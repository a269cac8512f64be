/*
 * Binds AttentionZf entries into search_house_item the same way AttentionEsfAdapter does. It loads
 * the photo through GlideImageLaoder.loadViewNO under Config.imgUrl and fills the title, up to
 * three trait tags chosen by list size, the subtitle, the commission, the price, and the layout
 * with the area. It differs in writing the commission straight from the bean and in passing 3 to
 * priceHanding. Each bind resets the image and the tags first, so reused holders start blank.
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
import com.ixsara.besthouse.bean.mine.AttentionZfResultCode;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.manager.CommonManager;
import com.ixsara.besthouse.utils.GlideImageLaoder;
import com.ixsara.besthouse.widget.adapter.BaseRecyclerViewAdapter;
import com.ixsara.besthouse.widget.adapter.BaseViewHolder;

import java.util.List;

public class AttentionZfAdapter extends BaseRecyclerViewAdapter<AttentionZfResultCode.AttentionZf> {

    public AttentionZfAdapter(Context context) {
        super(context);
    }


    /**
     * Inflated with attachToRoot false because RecyclerView adds the item view to parent itself.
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
        AttentionZfResultCode.AttentionZf search = mData.get(position);
        // A non-empty photo path is appended to Config.imgUrl and loaded. An empty one clears the
        // Glide request and the drawable, so the reused image view goes blank rather than showing
        // an earlier listing.
        String imgUrl = search.getPhoto();
        if (!StringUtil.isEmpty(imgUrl)) {
            GlideImageLaoder.loadViewNO(mContext, Config.imgUrl + imgUrl, mHolder.imgUrl);
        } else {
            Glide.with(mContext).clear(mHolder.imgUrl);
            mHolder.imgUrl.setImageDrawable(null);
        }
        mHolder.houseName.setText(search.getTitle());
        List<String> trait=search.getTrait();
        // Reset to hidden first; without this, a holder reused from a row with three traits would
        // keep showing three tags for a row with fewer.
        mHolder.trait_linear.setVisibility(View.GONE);
        mHolder.houseType.setVisibility(View.GONE);
        mHolder.isSeal.setVisibility(View.GONE);
        mHolder.renovation.setVisibility(View.GONE);
        // The list size selects the branch and at most one runs: size 1 fills houseType, size 2
        // adds isSeal, and size 3 adds renovation, each with its own translucent background. A
        // size of four or more shows no tags, and so does a null or empty list.
        if (trait!=null&&trait.size()!=0){
            if(trait.size()==1) {
                mHolder.houseType.setText(trait.get(0));
                mHolder.trait_linear.setVisibility(View.VISIBLE);
                mHolder.houseType.setVisibility(View.VISIBLE);
                // Colour strings are in #AARRGGBB form; the alpha of 20 gives a faint version of
                // the tag colour.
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
        // Commission is written without an empty check, so an empty string clears the view.
        mHolder.commissionScheme.setText(search.getCommission());
        // This adapter passes 3 to priceHanding, where AttentionEsfAdapter passes 2 and
        // AttentionXfAdapter passes 1.
        mHolder.housePrice.setText(CommonManager.priceHanding(search.getPrice(),3));
        // Produces the layout, a space, the area and ㎡, so layout L with area 60 gives "L 60㎡".
        // There is no empty check, so an empty area still leaves the space and the ㎡ suffix.
        mHolder.houseArea.setText(search.getLayout()+" "+search.getHouseArea()+"㎡");
    }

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
        private TextView textView3;
        private TextView danjia_tv;
        private LinearLayout trait_linear;

        /**
         * All views are resolved once here, and the bind method reads the ones it needs from these
         * fields.
         */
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
            textView3= (TextView) itemView.findViewById(R.id.textView3);
            danjia_tv= (TextView) itemView.findViewById(R.id.danjia_tv);
            trait_linear= (LinearLayout) itemView.findViewById(R.id.trait_linear);

             }
    }

}
