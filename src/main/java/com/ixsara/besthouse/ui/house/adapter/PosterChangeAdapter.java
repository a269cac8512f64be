/*
 * Shows a row of poster thumbnails from `PosterType` items, one image cell per item. Each cell is
 * sized to a quarter of the screen width when created. Binding only loads the item's thumbnail URL
 * into the cell's image view.
 */
package com.ixsara.besthouse.ui.house.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.mylibrary.utils.AdaptationUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.bean.home.PosterType;
import com.ixsara.besthouse.utils.GlideImageLaoder;
import com.ixsara.besthouse.widget.adapter.BaseRecyclerViewAdapter;
import com.ixsara.besthouse.widget.adapter.BaseViewHolder;

public class PosterChangeAdapter extends BaseRecyclerViewAdapter<PosterType> {

    public PosterChangeAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.poster_change_item, viewGroup, false);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Four cells fit across the screen: a 1080-pixel-wide display gives 270-pixel cells.
        layoutParams.width = AdaptationUtil.getDisplay(mContext).x / 4;
        view.setLayoutParams(layoutParams);
        return new PosterChangeViewHolder(view);
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The base class's bind runs first, then the image request for this position.
        super.onBindViewHolder(holder, position);
        PosterChangeViewHolder posterChangeHolder = (PosterChangeViewHolder) holder;
        String thumb_img = mData.get(position).getThumb_img();
        // Every bind starts a new load into the same view, so a recycled cell is redrawn with the
        // current item's thumbnail.
        GlideImageLaoder.loadViewNO(mContext, thumb_img, posterChangeHolder.homeRecyclerViewImageView);
    }


    class PosterChangeViewHolder extends BaseViewHolder {

        private ImageView homeRecyclerViewImageView;

        PosterChangeViewHolder(View itemView) {
            super(itemView);
            homeRecyclerViewImageView = (ImageView) itemView.findViewById(R.id.change_item);
        }
    }
}
