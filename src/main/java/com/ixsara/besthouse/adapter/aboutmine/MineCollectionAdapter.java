/*
 * Binds HomeCollectionBean items as fixed-size tiles, each an image loaded from the bean's URL
 * through GlideImageLaoder with the bean's name as a caption. Tile size is set once per created
 * view from the display's x value, so every tile is the same size whatever its content.
 */
package com.ixsara.besthouse.adapter.aboutmine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.mylibrary.utils.AdaptationUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.adapter.abouthome.home.HomeCollectionBean;
import com.ixsara.besthouse.utils.GlideImageLaoder;
import com.ixsara.besthouse.widget.adapter.BaseRecyclerViewAdapter;
import com.ixsara.besthouse.widget.adapter.BaseViewHolder;

public class MineCollectionAdapter extends BaseRecyclerViewAdapter<HomeCollectionBean> {

    /**
     * Points only at the holder from the most recent onCreateViewHolder call.
     */
    private MineCollectionViewHolder mineViewHolder;

    public MineCollectionAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.mine_collection_item, parent, false);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Width and height both come from the same x value, which keeps a 5:3 shape: 1080 gives a
        // tile 360 px wide by 216 px tall.
        layoutParams.width = AdaptationUtil.getDisplay(mContext).x / 3;
        layoutParams.height = AdaptationUtil.getDisplay(mContext).x / 5;
        view.setLayoutParams(layoutParams);
        mineViewHolder = new MineCollectionViewHolder(view);
        return mineViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        MineCollectionViewHolder viewHolder = (MineCollectionViewHolder) holder;
        HomeCollectionBean homeCollectionBeanList = mData.get(position);
        String homeImageUrl = homeCollectionBeanList.getHomeImageUrl();
        String homeImageName = homeCollectionBeanList.getHomeImageName();
        // Caption and image are set on every bind because recycled holders still show the previous
        // position's content.
        viewHolder.mineRecyclerViewTextView.setText(homeImageName);
        GlideImageLaoder.loadViewNO(mContext, homeImageUrl, viewHolder.mineRecyclerViewImageView);
    }

    class MineCollectionViewHolder extends BaseViewHolder {

        private TextView mineRecyclerViewTextView;
        private ImageView mineRecyclerViewImageView;

        public MineCollectionViewHolder(View v) {
            super(v);
            mineRecyclerViewTextView = v.findViewById(R.id.home_recyclerView_textView);
            mineRecyclerViewImageView = v.findViewById(R.id.home_recyclerView_imageView);
        }
    }
}
