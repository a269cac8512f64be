/*
 * Shows a list of home collection entries, each as a name label and an image. onCreateViewHolder
 * inflates the row and caches its two views. onBindViewHolder takes the entry at the position from
 * mData, sets its name and loads its image address into the cached image view.
 */
package com.ixsara.besthouse.adapter.abouthome.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.utils.GlideImageLaoder;
import com.ixsara.besthouse.widget.adapter.BaseRecyclerViewAdapter;
import com.ixsara.besthouse.widget.adapter.BaseViewHolder;

public class HomeResourceAdapter extends BaseRecyclerViewAdapter<HomeCollectionBean> {
    /**
     * Only the most recently created holder is kept, overwritten on each onCreateViewHolder call.
     */
    private HomeResourceViewHolder homeViewHolder;
    public HomeResourceAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView= LayoutInflater.from(mContext).inflate(R.layout.home_collection_item,parent,false);
        homeViewHolder=new HomeResourceViewHolder(itemView);
        return homeViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        HomeResourceViewHolder homeResourceViewHolder = (HomeResourceViewHolder) holder;
        // The bean supplies both the image address and the label shown for this position.
        HomeCollectionBean homeCollectionBean = mData.get(position);
       String homeImageUrl=homeCollectionBean.getHomeImageUrl();
       String homeImageName=homeCollectionBean.getHomeImageName();
        homeResourceViewHolder.homeRecyclerViewTextView.setText(homeImageName);
        // The address is used exactly as the bean holds it, with no Config.imgUrl prefix, unlike
        // the other adapters, so the bean must already carry a loadable address.
        GlideImageLaoder.loadViewNO(mContext,homeImageUrl,homeResourceViewHolder.homeRecyclerViewImageView);

    }

    /**
     * Finds the label and image views once, so each bind only sets their content.
     */
    class HomeResourceViewHolder extends BaseViewHolder{
         private TextView homeRecyclerViewTextView;
         private ImageView homeRecyclerViewImageView;
        public HomeResourceViewHolder(View itemView) {
            super(itemView);
            homeRecyclerViewTextView = itemView.findViewById(R.id.home_recyclerView_textView);
            homeRecyclerViewImageView = itemView.findViewById(R.id.home_recyclerView_imageView);

        }
    }
}
