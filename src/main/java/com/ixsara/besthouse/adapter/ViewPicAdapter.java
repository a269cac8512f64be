/*
 * Shows a caller-owned picture list in a grid with optional delete icons and a trailing add cell,
 * using the same view types, counts and Glide loading as PicAdapter. It differs in how the add
 * cell tracks limit: bind hides the default add layout once the list reaches limit, and a delete
 * click makes the shared addLayout visible again without rebinding any cell. addLayout is an
 * adapter field written by every AddViewHolder constructor, so it points at the layout of the most
 * recently created add holder and stays null until one exists.
 */
package com.ixsara.besthouse.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.mylibrary.utils.ToastUtil.ToastUtil;
import com.example.zona.besthouse.R;
import com.rent.zona.commponent.Itemdecoration.UniversalItemDecoration;
import com.rent.zona.commponent.ui.LookPicActivity;
import com.rent.zona.commponent.utils.DensityUtils;

import java.util.ArrayList;

/**
 * Picture grid like PicAdapter, but a delete does not refresh the grid. limit is the most pictures
 * the grid takes, -1 for no limit.
 */
public class ViewPicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context cox;
    /**
     * Held by reference; because delete does not refresh, removals made by the listener reach the
     * grid only when something else notifies the adapter.
     */
    private ArrayList<Object> list;
    private AddListener addListener;
    private DeleteListener deleteListener;
    private static final int TYPE_NORMAL = 1;
    private static final int TYPE_ADD = 2;
    private int resAddImage = -1;
    /**
     * -1 means no limit; otherwise it hides the default add layout in bind and blocks add clicks
     * at exactly limit pictures.
     */
    private int limit = -1;
    /**
     * Shared by all add holders and overwritten by each AddViewHolder constructor; delete clicks
     * make it visible.
     */
    ViewGroup addLayout;

    //图片加载中的图片
    private int imageLoading = R.drawable.image_loading;
    //图片加载失败的图片
    private int imageLoadFaild = R.drawable.image_load_faild;

    public ViewPicAdapter(Context cox, ArrayList<Object> picList, int resImage, int limit, AddListener addListener, DeleteListener deleteListener) {
        this.cox = cox;
        this.list = picList;
        this.resAddImage = resImage;
        this.addListener = addListener;
        this.deleteListener = deleteListener;
        this.limit = limit;
    }

    public ViewPicAdapter(Context cox, ArrayList<Object> picList, int limit, AddListener addListener, DeleteListener deleteListener) {
        this.cox = cox;
        this.list = picList;
        this.addListener = addListener;
        this.deleteListener = deleteListener;
        this.limit = limit;
    }

    /**
     * Null listeners and -1 values give no add cell, no delete icons and no limit, and addLayout
     * stays null.
     */
    public ViewPicAdapter(Context cox, ArrayList<Object> picList) {
        this(cox, picList, -1, -1, null, null);
    }

    public void setImageLoading(int imageLoading) {
        this.imageLoading = imageLoading;
    }

    public void setImageLoadFaild(int imageLoadFaild) {
        this.imageLoadFaild = imageLoadFaild;
    }

    /**
     * Disables clipping, sets a GridLayoutManager of colum spans and attaches this adapter; each
     * call adds one more decoration.
     */
    public void setRecycleView(final RecyclerView picRv, int colum) {
        final GridLayoutManager manager = new GridLayoutManager(cox, colum);
        picRv.setClipToPadding(false);
        picRv.setClipChildren(false);
        picRv.setLayoutManager(manager);
        picRv.addItemDecoration(new UniversalItemDecoration() {
            @Override
            public Decoration getItemOffsets(int position) {
                ColorDecoration decoration = new ColorDecoration();
                final int itemCount = picRv.getAdapter() != null ? picRv.getAdapter().getItemCount() : 0;
                final int spanSize = manager.getSpanCount();
                final int columns = itemCount / spanSize;
                final int surplus = itemCount % spanSize;
                final int nextPosition = position + 1;
                final int nextColumnsStart = nextPosition / spanSize;
                final int nextColumnsEnd = nextPosition % spanSize;
                decoration.bottom = DensityUtils.dip2px(cox, 10);
                decoration.left = DensityUtils.dip2px(cox, 5);
                decoration.right = DensityUtils.dip2px(cox, 5);
                decoration.decorationColor = Color.TRANSPARENT;

                return decoration;
            }
        });
        picRv.setAdapter(this);
    }

    private boolean canDelete() {
        return deleteListener != null;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with addListener set, four pictures give five cells, and position 4 is
        // TYPE_ADD.
        if (addListener != null && position == getItemCount() - 1) {
            return TYPE_ADD;
        } else {
            return TYPE_NORMAL;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_NORMAL) {
            View view = LayoutInflater.from(cox).inflate(R.layout.item_common_pic, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;

        } else {
            View view = LayoutInflater.from(cox).inflate(R.layout.item_common_pic_add, parent, false);
            AddViewHolder addViewHolder = new AddViewHolder(view);
            return addViewHolder;

        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).bind(position);
        } else {
            ((AddViewHolder) holder).bind(position);
        }


    }

    @Override
    public int getItemCount() {
        // Counts one more than the list when addListener is set, even when the list is null.
        if (addListener != null) {
            return list != null ? 1 + list.size() : 1;
        } else {
            return list != null ? list.size() : 0;
        }
    }


    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView imageIv;
        ImageView deleteIv;
        /**
         * Holds the position from the last bind; a delete does not rebind, so other cells keep
         * their old values until the adapter is notified.
         */
        private int position;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageIv = itemView.findViewById(R.id.image_iv);
            deleteIv = itemView.findViewById(R.id.delete_iv);
        }

        public void bind(int position) {
            this.position = position;
            imageIv.setOnClickListener(this);
            if (canDelete()) {
                deleteIv.setVisibility(View.VISIBLE);
                deleteIv.setOnClickListener(this);
            } else {
                deleteIv.setVisibility(View.GONE);
            }
            // A null entry keeps its listeners and delete icon but gets no Glide request.
            if (list.get(position) == null) {
                return;
            }
            // The entry's toString is the Glide source; placeholder and error use the current
            // imageLoading and imageLoadFaild.
            Glide.with(cox).load(list.get(position).toString()).apply(new RequestOptions().placeholder(imageLoading).centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL).error(imageLoadFaild)).into(imageIv);

        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.image_iv) {
                // Opens LookPicActivity at the stored position over the whole list.
                LookPicActivity.launch(cox, position, list);
            } else if (v.getId() == R.id.delete_iv) {
                // The listener owns the removal, and nothing here notifies the adapter, so the
                // grid keeps showing the cell until the caller refreshes.
                deleteListener.deleted(position);
                // A grid without an add listener has no add cell.
                if (addLayout != null) {
                    // Reveals the default add layout that bind hides once the list reaches limit,
                    // without waiting for a rebind.
                    addLayout.setVisibility(View.VISIBLE);
                }
            }

        }
    }


    class AddViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        View itemView;
        ImageView addImageIv;

        public AddViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            // Writes the adapter-wide addLayout, so the add holder created last decides which view
            // delete clicks reveal.
            addLayout = itemView.findViewById(R.id.add_image_layout);
            addImageIv = itemView.findViewById(R.id.add_image);
        }

        public void bind(int position) {
            itemView.setOnClickListener(this);
            // A custom add image is loaded with fitCenter; otherwise the add cell hides once the
            // grid holds limit pictures.
            if (resAddImage != -1) {
                addLayout.setVisibility(View.GONE);
                addImageIv.setVisibility(View.VISIBLE);
                Glide.with(cox).load(resAddImage).apply(new RequestOptions().placeholder(imageLoading).fitCenter()
                        .diskCacheStrategy(DiskCacheStrategy.ALL).error(imageLoadFaild)).into(addImageIv);
            } else {
                // Only the layout is hidden and addImageIv keeps its previous visibility.
                if (limit != -1 && list.size() >= limit) {
                    // Example: with limit 3 and three pictures the layout is hidden; a later
                    // delete click makes it visible again through the delete branch.
                    addLayout.setVisibility(View.GONE);
                } else {
                    addLayout.setVisibility(View.VISIBLE);
                    addImageIv.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onClick(View v) {
            // Example: limit 3 with 3 pictures gives 4 cells and shows the toast.
            if (limit != -1 && limit == getItemCount() - 1) {
                ToastUtil.showToast(cox, "最多只能添加" + limit + "图片");
                return;
            }
            // Reached only when the picture count differs from limit; addListener is non-null here
            // because the add cell exists only when it is set.
            addListener.addPic();
        }
    }


    public interface AddListener {
        void addPic();
    }

    public interface DeleteListener {
        /**
         * Receives the position stored at the last bind of the tapped cell.
         */
        void deleted(int position);
    }

}
