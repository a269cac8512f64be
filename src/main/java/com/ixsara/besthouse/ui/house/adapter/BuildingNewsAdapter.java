/*
 * Shows a list of building news entries, each with a title, a time, HTML-formatted content and up
 * to three images. onCreateViewHolder inflates one item layout and wraps it in a holder that looks
 * up its six child views once. onBindViewHolder then fills that holder from the entry at the given
 * position in mData, which the base adapter provides. Image paths are turned into full addresses
 * by prefixing Config.imgUrl, then loaded through GlideImageLaoder.
 */
package com.ixsara.besthouse.ui.house.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.bean.newHouse.NewHouseDetailResultCode;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.utils.GlideImageLaoder;
import com.ixsara.besthouse.widget.adapter.BaseRecyclerViewAdapter;
import com.ixsara.besthouse.widget.adapter.BaseViewHolder;

import java.util.List;

public class BuildingNewsAdapter extends BaseRecyclerViewAdapter<NewHouseDetailResultCode.DataBean.DynamicBean> {

    public BuildingNewsAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View buildingNewsView = LayoutInflater.from(mContext).inflate(R.layout.building_news_item, parent, false);

        return new BuildingNewsViewHolder(buildingNewsView);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        BuildingNewsViewHolder viewHolder = (BuildingNewsViewHolder) holder;

        // The entry's image list must not be null, because its size is read below without a check.
        NewHouseDetailResultCode.DataBean.DynamicBean dynamicBean = mData.get(position);
        String tile = dynamicBean.getTile();
        String time = dynamicBean.getTime();
        String content = dynamicBean.getContent();
        List<String> images = dynamicBean.getImage();

        viewHolder.title.setText(tile);
        viewHolder.time.setText(time);
        // Html.fromHtml turns the markup in content into styled text, so tags are rendered rather
        // than shown literally.
        viewHolder.content.setText(Html.fromHtml(content.toString()));

        // All image views are hidden first, then only those with an image are made visible
        // again. For an empty list all of them stay hidden.
        viewHolder.imageView1.setVisibility(View.GONE);
        viewHolder.imageView2.setVisibility(View.GONE);
        viewHolder.imageView3.setVisibility(View.GONE);
        // Hiding every image first matters because holders are recycled: a holder that last showed
        // three images and is bound to a one-image entry would otherwise keep imageView2 and
        // imageView3 visible with stale pictures.
        if (images.size() != 0) {
            if (images.size() == 1) {
                viewHolder.imageView1.setVisibility(View.VISIBLE);
                GlideImageLaoder.loadViewNO(mContext, Config.imgUrl + images.get(0), viewHolder.imageView1);
            } else if (images.size() == 2) {
                viewHolder.imageView1.setVisibility(View.VISIBLE);
                viewHolder.imageView2.setVisibility(View.VISIBLE);
                GlideImageLaoder.loadViewNO(mContext, Config.imgUrl + images.get(0), viewHolder.imageView1);
                GlideImageLaoder.loadViewNO(mContext, Config.imgUrl + images.get(1), viewHolder.imageView2);
            } else if (images.size() >= 3) {
                viewHolder.imageView1.setVisibility(View.VISIBLE);
                viewHolder.imageView2.setVisibility(View.VISIBLE);
                viewHolder.imageView3.setVisibility(View.VISIBLE);
                GlideImageLaoder.loadViewNO(mContext, Config.imgUrl + images.get(0), viewHolder.imageView1);
                GlideImageLaoder.loadViewNO(mContext, Config.imgUrl + images.get(1), viewHolder.imageView2);
                GlideImageLaoder.loadViewNO(mContext, Config.imgUrl + images.get(2), viewHolder.imageView3);
            }
        }

    }

    /**
     * Caches the item's views in fields so each bind does no findViewById lookups; the ids must
     * exist in building_news_item.
     */
    class BuildingNewsViewHolder extends BaseViewHolder {
        private TextView title;
        private TextView time;
        private TextView content;
        private ImageView imageView1,imageView2,imageView3;

        public BuildingNewsViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title_tv);
            time = view.findViewById(R.id.time_tv);
            content = view.findViewById(R.id.content_tv);
            imageView1 = view.findViewById(R.id.image1);
            imageView2 = view.findViewById(R.id.image2);
            imageView3 = view.findViewById(R.id.image3);
        }
    }

}
