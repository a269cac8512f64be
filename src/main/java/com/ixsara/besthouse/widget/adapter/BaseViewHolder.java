package com.ixsara.besthouse.widget.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 * The holder of BaseRecyclerViewAdapter. Its @BindView fields are bound here, from the
 * subclass's ButterKnife binding when it has one.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
