package com.rent.zona.commponent.base;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

/**
 * Row holder of {@link BaseRecycleAdapter} with setters by view id.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final Context mContext;

    public BaseViewHolder(View itemView, Context context) {
        super(itemView);
        mContext = context;
    }

    /** The row's root view. */
    public View getView() {
        return itemView;
    }

    public void setText(int viewId, CharSequence text) {
        ((TextView) itemView.findViewById(viewId)).setText(text);
    }

    public void setTextColor(int viewId, int color) {
        ((TextView) itemView.findViewById(viewId)).setTextColor(color);
    }

    /** VISIBLE when visible is true, otherwise GONE. */
    public void setTextVisOrGone(int viewId, boolean visible) {
        itemView.findViewById(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Loads the image at the URL into the ImageView. */
    public void setGlideImageView(int viewId, String url) {
        Glide.with(mContext).load(url).into((ImageView) itemView.findViewById(viewId));
    }
}
