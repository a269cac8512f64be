/*
 * Shows home-page house rows where each row groups one to three HouseEntity objects: the first
 * supplies a title and photo, and the next two fill optional text lines. onBindViewHolder branches
 * on the group size and sets every view's visibility explicitly, because holders are recycled. It
 * also wires click listeners that forward the tapped HouseEntity to the OnHomeBottomClick given to
 * setOnHomeBottomClick.
 */
package com.ixsara.besthouse.ui.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.ui.house.entity.HouseEntity;
import com.ixsara.besthouse.utils.GlideImageLaoder;
import com.ixsara.besthouse.widget.adapter.BaseRecyclerViewAdapter;
import com.ixsara.besthouse.widget.adapter.BaseViewHolder;

import java.util.List;

public class HomeBottomAdapter extends BaseRecyclerViewAdapter<List<HouseEntity>> {

    /**
     * Optional listener, read when a click happens rather than at bind time, so it may be set or
     * replaced after rows are bound; clicks do nothing while it is null.
     */
    private OnHomeBottomClick mClick;

    public HomeBottomAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.tem_home_bottom, parent, false);
        return new HomePustViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final HomePustViewHolder pustViewHolder = (HomePustViewHolder) holder;
        List<HouseEntity> houseEntityList = mData.get(position);
        // Group size picks the layout: 1 shows only the photo row, 2 adds the first text line, and
        // 3 adds both. Any other size, including an empty group, falls to default and leaves the
        // recycled holder showing whatever it held before.
        switch (houseEntityList.size()) {
            case 1:
                final HouseEntity houseEntity1 = houseEntityList.get(0);
                String s11 = houseEntity1.getPhoto();
                String s12 = houseEntity1.getTitle();

                pustViewHolder.title_tv.setText(s12);
                // The photo URL is Config.imgUrl with the entity's photo path appended; only the
                // first entity of a group supplies a photo.
                GlideImageLaoder.loadViewNO(mContext, Config.imgUrl + s11, pustViewHolder
                        .homeRecyclerViewImageView);
                pustViewHolder.homeRecyclerViewImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != mClick) {
                            mClick.onClick(houseEntity1);
                        }
                    }
                });
                // Both extra lines and their companion views are hidden, since a recycled holder
                // may have shown them for a larger group; their earlier click listeners stay
                // attached, but GONE views cannot be tapped.
                pustViewHolder.homeRecyclerViewTextView1.setVisibility(View.GONE);
                pustViewHolder.view1.setVisibility(View.GONE);
                pustViewHolder.homeRecyclerViewTextView2.setVisibility(View.GONE);
                pustViewHolder.view2.setVisibility(View.GONE);

                break;
            case 2:
                // Example: a group [A, B] shows A's title and photo on top and B's title on the
                // first text line; tapping the photo reports A and tapping the line reports B.
                final HouseEntity houseEntity2 = houseEntityList.get(0);
                final HouseEntity houseEntity3 = houseEntityList.get(1);
                String s21 = houseEntity2.getPhoto();
                String s22 = houseEntity2.getTitle();
                String s2 = houseEntity3.getTitle();

                pustViewHolder.title_tv.setText(s22);
                pustViewHolder.homeRecyclerViewTextView1.setText(s2);
                pustViewHolder.homeRecyclerViewTextView1.setVisibility(View.VISIBLE);
                pustViewHolder.view1.setVisibility(View.VISIBLE);
                GlideImageLaoder.loadViewNO(mContext, Config.imgUrl + s21, pustViewHolder
                        .homeRecyclerViewImageView);
                pustViewHolder.homeRecyclerViewImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != mClick) {
                            mClick.onClick(houseEntity2);
                        }
                    }
                });
                pustViewHolder.homeRecyclerViewTextView1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != mClick) {
                            mClick.onClick(houseEntity3);
                        }
                    }
                });
                // The second line is hidden because a two-item group has nothing for it, which
                // undoes a previous three-item bind.
                pustViewHolder.homeRecyclerViewTextView2.setVisibility(View.GONE);
                pustViewHolder.view2.setVisibility(View.GONE);
                break;
            case 3:
                // All three entities are shown: the first on the photo row, and the second and
                // third on the two text lines, each line forwarding its own entity on click.
                final HouseEntity houseEntity = houseEntityList.get(0);
                final HouseEntity houseNext = houseEntityList.get(1);
                final HouseEntity houseNext2 = houseEntityList.get(2);

                String s = houseEntity.getPhoto();
                String s_1 = houseEntity.getTitle();
                String s2_ = houseNext.getTitle();
                String s3 = houseNext2.getTitle();

                pustViewHolder.title_tv.setText(s_1);
                pustViewHolder.homeRecyclerViewTextView1.setText(s2_);
                pustViewHolder.homeRecyclerViewTextView2.setText(s3);
                // Set back to VISIBLE because a recycled holder may have hidden these lines for a
                // smaller group.
                pustViewHolder.homeRecyclerViewTextView1.setVisibility(View.VISIBLE);
                pustViewHolder.view1.setVisibility(View.VISIBLE);
                pustViewHolder.homeRecyclerViewTextView2.setVisibility(View.VISIBLE);
                pustViewHolder.view2.setVisibility(View.VISIBLE);
                GlideImageLaoder.loadViewNO(mContext, Config.imgUrl + s, pustViewHolder
                        .homeRecyclerViewImageView);

                pustViewHolder.homeRecyclerViewImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != mClick) {
                            mClick.onClick(houseEntity);
                        }
                    }
                });
                pustViewHolder.homeRecyclerViewTextView1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != mClick) {
                            mClick.onClick(houseNext);
                        }
                    }
                });
                pustViewHolder.homeRecyclerViewTextView2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != mClick) {
                            mClick.onClick(houseNext2);
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Looks up the row's views once, when the row is inflated from tem_home_bottom; view1 and
     * view2 are toggled together with the first and second text lines.
     */
    class HomePustViewHolder extends BaseViewHolder {

        private TextView homeRecyclerViewTextView1, homeRecyclerViewTextView2;
        private ImageView homeRecyclerViewImageView;
        private TextView title_tv;
        private View view1, view2;

        HomePustViewHolder(View itemView) {
            super(itemView);
            homeRecyclerViewTextView1 = (TextView) itemView.findViewById(R.id.home_recyclerView_textView1);
            homeRecyclerViewTextView2 = (TextView) itemView.findViewById(R.id.home_recyclerView_textView2);
            homeRecyclerViewImageView = (ImageView) itemView.findViewById(R.id.home_recyclerView_imageView1);
            title_tv = (TextView) itemView.findViewById(R.id.title_tv);
            view1 = itemView.findViewById(R.id.view1);
            view2 = itemView.findViewById(R.id.view2);
        }
    }

    public void setOnHomeBottomClick(OnHomeBottomClick onHomeBottomClick) {
        mClick = onHomeBottomClick;
    }

    /**
     * Receives the HouseEntity behind whichever part of a row was tapped.
     */
    public interface OnHomeBottomClick {
        void onClick(HouseEntity entity);
    }
}
