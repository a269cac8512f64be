/*
 * Binds each image entry of a preparation detail to a row's image view, loading it through the
 * holder's Glide helper from the configured image URL prefix joined with the entry's thumbnail
 * path.
 */
package com.ixsara.besthouse.adapter.recycleradapter;

import android.content.Context;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.abouthome.bean.PreparationDetailBean;
import com.ixsara.besthouse.config.Config;
import com.rent.zona.commponent.base.BaseRecycleAdapter;
import com.rent.zona.commponent.base.BaseViewHolder;

import java.util.List;

public class ImagesRvAdapter extends BaseRecycleAdapter<PreparationDetailBean.Images> {
    private Context context;
    public ImagesRvAdapter(Context context, int layoutResId, List datas) {
        super(context, layoutResId, datas);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item, int position) {
        PreparationDetailBean.Images images = (PreparationDetailBean.Images) item;
        // A null entry is skipped, so the holder's image view is not updated for that row.
        if (images!=null) {
            holder.setGlideImageView(R.id.image_iv, Config.imgUrl+images.getThumb_img());
        }
    }
}
