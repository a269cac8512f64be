/*
 * Renders home tab shortcuts as items a quarter of the screen wide, each with a title and a
 * thumbnail. A thumbnail is read from a local file under the home_tab folder when that file
 * exists. Otherwise the remote image is shown and StorageManager is asked to store it under the
 * same name a later bind checks for.
 */
package com.ixsara.besthouse.ui.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.mylibrary.utils.AdaptationUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.manager.StorageManager;
import com.ixsara.besthouse.ui.main.entity.HomeTabEntity;
import com.ixsara.besthouse.utils.GlideUtils;
import com.ixsara.besthouse.widget.adapter.BaseRecyclerViewAdapter;
import com.ixsara.besthouse.widget.adapter.BaseViewHolder;

import java.io.File;

public class HomeTabAdapter extends BaseRecyclerViewAdapter<HomeTabEntity> {
    
    public HomeTabAdapter(Context context) {
        super(context);
    }
    
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.home_collection_item, parent, false);
        ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
        // Each item is a quarter of the display width. For example, a 1080 px display gives 270 px
        // items, and integer division drops any fraction.
        layoutParams.width = AdaptationUtil.getDisplay(mContext).x / 4;
        inflate.setLayoutParams(layoutParams);
        return new HomeCollectionViewHolder(inflate);
    }
    
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        HomeCollectionViewHolder homeCollectionViewHolder = (HomeCollectionViewHolder) holder;
        HomeTabEntity entity = mData.get(position);
        String img = entity.getThumb_img();
    
        // The cache name comes from StorageManager.getFileName for this URL with a .jpg suffix,
        // and the same name is used for both the lookup and the store request below.
        String fileName = StorageManager.getInstance().getFileName(img, ".jpg");
        File file = StorageManager.getInstance().getFile("/home_tab/", fileName);
        // If the cached file exists, its absolute path replaces the URL so the image loads from
        // disk; otherwise img stays the remote URL for this bind and the store request is started.
        if(file.exists()){
            img = file.getAbsolutePath();
        } else {
            StorageManager.getInstance().loadImageAndStorage(img, "/home_tab/", fileName);
        }
    
        String title = entity.getTitle();
        homeCollectionViewHolder.homeRecyclerViewTextView.setText(title);
        GlideUtils.loadImage(mContext, img, homeCollectionViewHolder.homeRecyclerViewImageView, R.mipmap.ic_launcher);
    }
    
    /**
     * Caches the title and thumbnail views found in home_collection_item.
     */
    class HomeCollectionViewHolder extends BaseViewHolder {
        
        private TextView  homeRecyclerViewTextView;
        private ImageView homeRecyclerViewImageView;
        
        HomeCollectionViewHolder(View itemView) {
            super(itemView);
            
            homeRecyclerViewTextView = (TextView) itemView.findViewById(R.id.home_recyclerView_textView);
            homeRecyclerViewImageView = (ImageView) itemView.findViewById(R.id.home_recyclerView_imageView);
        }
    }
}
