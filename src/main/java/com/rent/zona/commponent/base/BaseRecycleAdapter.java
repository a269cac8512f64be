package com.rent.zona.commponent.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Adapter over a caller-owned list (kept, not copied: change it and call notifyDataSetChanged),
 * one item layout, rows bound in convert.
 */
public abstract class BaseRecycleAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    private final Context mContext;
    private final int mLayoutId;
    private final List<T> mItems;
    private OnItemClickListner mOnItemClickListner;

    public BaseRecycleAdapter(Context context, int layoutId, List<T> items) {
        mContext = context;
        mLayoutId = layoutId;
        mItems = items;
    }

    /**
     * Binds one row. The item type is a method type parameter, not the class's T: subclasses
     * override it as convert(BaseViewHolder, Object, int) and cast the item themselves.
     */
    protected abstract <E> void convert(BaseViewHolder holder, E item, int position);

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false), mContext);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.getView().setOnClickListener(v -> {
            if (mOnItemClickListner != null) {
                mOnItemClickListner.onItemClickListner(v, holder.getAdapterPosition());
            }
        });
        convert(holder, mItems.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mItems == null ? 0 : mItems.size();
    }

    public void setOnItemClickListner(OnItemClickListner listener) {
        mOnItemClickListner = listener;
    }

    public interface OnItemClickListner {
        void onItemClickListner(View v, int position);
    }
}
