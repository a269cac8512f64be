/*
 * Renders search-result rows from SearchListEzf.DataBean items into the item_house layout, which
 * holds two sub-layouts. onCreateViewHolder inflates one row and looks up every view once.
 * onBindViewHolder reads the house type of the item at the position and shows one sub-layout while
 * hiding the other. It then fills in the title, commission or subtitle, price, layout and area
 * text, the photo, and up to three coloured trait chips. The parent adapter supplies mContext and
 * mData.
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

import butterknife.BindView;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.manager.CommonManager;
import com.ixsara.besthouse.utils.GlideImageLaoder;
import com.ixsara.besthouse.widget.adapter.BaseRecyclerViewAdapter;
import com.ixsara.besthouse.widget.adapter.BaseViewHolder;

import java.util.List;

/**
 * The adapter is marked deprecated and keeps a single row type.
 */
@Deprecated
public class SearchDetailEsfAdapter extends BaseRecyclerViewAdapter<SearchListEzf.DataBean> {
    /**
     * Holds the holder created most recently, and is overwritten on every onCreateViewHolder call.
     */
    private NewHouseSellViewHolder homeViewHolder;

    public SearchDetailEsfAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot false, so the RecyclerView attaches it itself
        // while the parent's layout params still apply.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.item_house, parent,
                false);
        homeViewHolder = new NewHouseSellViewHolder(rootView);
        return homeViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The parent binding runs first, before the row's own views are filled.
        super.onBindViewHolder(holder, position);
        NewHouseSellViewHolder viewHolder = (NewHouseSellViewHolder) holder;
        SearchListEzf.DataBean dataBean = mData.get(position);
        // A type of 1 fills the esf sub-layout and a type of 2 fills the zf sub-layout. Both
        // visibilities are set in each branch because recycled holders keep the state of their
        // previous row.
        int houseType = dataBean.getHouseType();
        if (houseType == 1) {
            viewHolder.esfLl.setVisibility(View.VISIBLE);
            viewHolder.zfLl.setVisibility(View.GONE);
            // Concatenating with "" turns the value into a String, so a null title appears as
            // "null".
            viewHolder.houseNameTextView.setText("" + dataBean.getTitle());
            String commission = dataBean.getCommission();
            if (!TextUtils.isEmpty(commission)){
                // With commission "3%" and a count of 2, the text is "3%/套(2个方案）". An empty or
                // null commission gives "(2个方案）".
                viewHolder.commissionTv01.setText(commission + "/套(" + dataBean.getCommissionCount() + "个方案）");
            }else {
                viewHolder.commissionTv01.setText("(" + dataBean.getCommissionCount() + "个方案）");
            }
            // This branch passes 2 as the second argument to priceHanding, while the type 2 branch
            // passes 3.
            viewHolder.priceTv.setText(CommonManager.priceHanding(dataBean.getPrice(), 2));
            if (!TextUtils.isEmpty(dataBean.getHouseArea())) {
                // With layout "3室" and area "89", the text is "3室 89㎡". An empty area shows the
                // layout followed by "暂无数据".
                viewHolder.layoutTv.setText(dataBean.getLayout() + " " + dataBean.getHouseArea() + "㎡");
            } else {
                viewHolder.layoutTv.setText(dataBean.getLayout() + " " + "暂无数据");
            }
            // The image URL is Config.imgUrl followed directly by the photo path. Both branches
            // load it into the same image view.
            new GlideImageLaoder().displayImage(mContext, Config.imgUrl + dataBean.getPhoto(),
                    viewHolder.imgUrlImageView);

            List<String> trait = dataBean.getTrait();
            // All three chips are hidden first so that a recycled row shows none of its old
            // traits. The blocks below then show only as many chips as this item has.
            viewHolder.iconTv01.setVisibility(View.GONE);
            viewHolder.iconTv02.setVisibility(View.GONE);
            viewHolder.iconTv03.setVisibility(View.GONE);
            // Each condition reduces to an exact size check, so at most one of the three blocks
            // runs. Each block sets every chip it shows from the start. A list of size 0, or
            // larger than 3, leaves all three chips hidden.
            if (trait.size() > 0 && trait.size() == 1){
                viewHolder.esfTraitLinear.setVisibility(View.VISIBLE);
                viewHolder.iconTv01.setVisibility(View.VISIBLE);
                viewHolder.iconTv01.setText("" + trait.get(0));
                // Color.parseColor reads the eight hex digits as alpha first, so the 0x20 alpha
                // gives a translucent tint. The first, second and third chips always get these
                // same three tints in that order.
                viewHolder.iconTv01.setBackgroundColor(Color.parseColor("#200db6e0"));
            }
            // With a size of 2, for example, this block shows chips one and two, and chip three
            // stays hidden from the reset above.
            if (trait.size() > 1 && trait.size() == 2){
                viewHolder.esfTraitLinear.setVisibility(View.VISIBLE);
                viewHolder.iconTv01.setVisibility(View.VISIBLE);
                viewHolder.iconTv01.setText("" + trait.get(0));
                viewHolder.iconTv01.setBackgroundColor(Color.parseColor("#200db6e0"));
                viewHolder.iconTv02.setVisibility(View.VISIBLE);
                viewHolder.iconTv02.setText("" + trait.get(1));
                viewHolder.iconTv02.setBackgroundColor(Color.parseColor("#2020cf94"));
            }
            if (trait.size() > 2 && trait.size() == 3){
                viewHolder.esfTraitLinear.setVisibility(View.VISIBLE);
                viewHolder.iconTv01.setVisibility(View.VISIBLE);
                viewHolder.iconTv01.setText("" + trait.get(0));
                viewHolder.iconTv01.setBackgroundColor(Color.parseColor("#200db6e0"));
                viewHolder.iconTv02.setVisibility(View.VISIBLE);
                viewHolder.iconTv02.setText("" + trait.get(1));
                viewHolder.iconTv02.setBackgroundColor(Color.parseColor("#2020cf94"));
                viewHolder.iconTv03.setVisibility(View.VISIBLE);
                viewHolder.iconTv03.setText("" +trait.get(2));
                viewHolder.iconTv03.setBackgroundColor(Color.parseColor("#20f35d14"));
            }

        }else if (houseType == 2){
            // The type 2 row uses the "02" fields and the "0101", "0202" and "0303" chips, in the
            // same pattern as the type 1 branch.
            viewHolder.esfLl.setVisibility(View.GONE);
            viewHolder.zfLl.setVisibility(View.VISIBLE);
            viewHolder.houseNameTextView02.setText("" + dataBean.getTitle());
            // The subtitle takes the commission text's place here, and no commission count is
            // shown.
            viewHolder.commissionTv02.setText("" + dataBean.getSubtitle());
            viewHolder.priceTv02.setText(CommonManager.priceHanding(dataBean.getPrice(), 3));
            if (!TextUtils.isEmpty(dataBean.getHouseArea())) {
                viewHolder.layoutTv02.setText(dataBean.getLayout() + " " + dataBean.getHouseArea() + "㎡");
            } else {
                viewHolder.layoutTv02.setText(dataBean.getLayout() + " " + "暂无数据");
            }
            new GlideImageLaoder().displayImage(mContext, Config.imgUrl + dataBean.getPhoto(),
                    viewHolder.imgUrlImageView);
            // In this branch the chips get visibility, text and colour.
            List<String> trait = dataBean.getTrait();
            viewHolder.iconTv0101.setVisibility(View.GONE);
            viewHolder.iconTv0202.setVisibility(View.GONE);
            viewHolder.iconTv0303.setVisibility(View.GONE);
            // As above, only the block whose exact size matches the list runs.
            if (trait.size() > 0 && trait.size() == 1){
                viewHolder.esfTraitLinear.setVisibility(View.VISIBLE);
                viewHolder.iconTv0101.setVisibility(View.VISIBLE);
                viewHolder.iconTv0101.setText("" + trait.get(0));
                viewHolder.iconTv0101.setBackgroundColor(Color.parseColor("#200db6e0"));
            }
            if (trait.size() > 1 && trait.size() == 2){
                viewHolder.esfTraitLinear.setVisibility(View.VISIBLE);
                viewHolder.iconTv0101.setVisibility(View.VISIBLE);
                viewHolder.iconTv0101.setText("" + trait.get(0));
                viewHolder.iconTv0101.setBackgroundColor(Color.parseColor("#200db6e0"));
                viewHolder.iconTv0202.setVisibility(View.VISIBLE);
                viewHolder.iconTv0202.setText("" + trait.get(1));
                viewHolder.iconTv0202.setBackgroundColor(Color.parseColor("#2020cf94"));
            }
            if (trait.size() > 2 && trait.size() == 3){
                viewHolder.esfTraitLinear.setVisibility(View.VISIBLE);
                viewHolder.iconTv0101.setVisibility(View.VISIBLE);
                viewHolder.iconTv0101.setText("" + trait.get(0));
                viewHolder.iconTv0101.setBackgroundColor(Color.parseColor("#200db6e0"));
                viewHolder.iconTv0202.setVisibility(View.VISIBLE);
                viewHolder.iconTv0202.setText("" + trait.get(1));
                viewHolder.iconTv0202.setBackgroundColor(Color.parseColor("#2020cf94"));
                viewHolder.iconTv0303.setVisibility(View.VISIBLE);
                viewHolder.iconTv0303.setText("" + trait.get(2));
                viewHolder.iconTv0303.setBackgroundColor(Color.parseColor("#20f35d14"));
            }

        }

    }

    /**
     * Holds the views of both sub-layouts of item_house. The plain-named fields serve type 1 rows,
     * and the "02"-suffixed fields serve type 2 rows.
     */
    class NewHouseSellViewHolder extends BaseViewHolder {
        LinearLayout esfLl;
        LinearLayout zfLl;
        ImageView imgUrlImageView;
        TextView houseNameTextView;
        @BindView(R.id.houseName_textView02)
        TextView houseNameTextView02;
        LinearLayout esfTraitLinear;
        @BindView(R.id.zf_trait_linear)
        LinearLayout zfTraitLinear;
        TextView commissionTv01;
        TextView iconTv01;
        @BindView(R.id.icon_tv02)
        TextView iconTv02;
        TextView iconTv03;
        @BindView(R.id.icon_tv0101)
        TextView iconTv0101;
        TextView iconTv0202;
        TextView iconTv0303;
        TextView priceTv;
        TextView priceTv02;
        TextView layoutTv;
        TextView layoutTv02;
        TextView commissionTv02;

        /**
         * Every field is looked up once per inflated row, so binding a recycled row involves no
         * further lookups.
         */
        public NewHouseSellViewHolder(View rootView) {
            super(rootView);
            esfLl = (LinearLayout) rootView.findViewById(R.id.esf_ll);
            imgUrlImageView = (ImageView) rootView.findViewById(R.id.imgUrl_imageView);
            houseNameTextView = (TextView) rootView.findViewById(R.id.houseName_textView);
            esfTraitLinear = (LinearLayout) rootView.findViewById(R.id.esf_trait_linear);
            commissionTv01 = (TextView) rootView.findViewById(R.id.commission_tv01);
            iconTv01 = (TextView) rootView.findViewById(R.id.icon_tv01);
            iconTv02 = (TextView) rootView.findViewById(R.id.icon_tv02);
            iconTv03 = (TextView) rootView.findViewById(R.id.icon_tv03);
            priceTv = (TextView) rootView.findViewById(R.id.price_tv);
            layoutTv = (TextView) rootView.findViewById(R.id.layout_tv);
            zfLl = (LinearLayout) rootView.findViewById(R.id.zf_ll);
            houseNameTextView02 = (TextView) rootView.findViewById(R.id.houseName_textView02);
            zfTraitLinear = (LinearLayout) rootView.findViewById(R.id.zf_trait_linear);
            commissionTv02 = (TextView) rootView.findViewById(R.id.commission_tv02);
            iconTv0101 = (TextView) rootView.findViewById(R.id.icon_tv0101);
            iconTv0202 = (TextView) rootView.findViewById(R.id.icon_tv0202);
            iconTv0303 = (TextView) rootView.findViewById(R.id.icon_tv0303);
            priceTv02 = (TextView) rootView.findViewById(R.id.price_tv02);
            layoutTv02 = (TextView) rootView.findViewById(R.id.layout_tv02);
        }
    }
}
