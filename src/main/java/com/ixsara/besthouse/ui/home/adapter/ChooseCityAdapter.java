/*
 * Flattens a list of sections into one RecyclerView position range and binds each row as either a
 * title or a clickable city name, chosen by the entity's type. Position lookups walk the sections,
 * subtracting each size until the position falls inside one. The adapter also answers the sticker
 * callbacks from a caller-supplied ascending list of header positions: which header view to pin
 * for a given row and where the next header starts. City taps are forwarded to the OnCitySelect
 * listener.
 */
package com.ixsara.besthouse.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.ui.home.entity.ChooseEntity;
import com.ixsara.besthouse.ui.home.entity.CityEntity;
import com.ixsara.besthouse.widget.adapter.BaseRecyclerViewAdapter;
import com.ixsara.besthouse.widget.adapter.BaseViewHolder;
import com.ixsara.besthouse.widget.recycle.StickerCallback;

import java.util.List;

public class ChooseCityAdapter extends BaseRecyclerViewAdapter<List<ChooseEntity>> implements StickerCallback {
    /**
     * Ascending flat positions of the title rows. This is null until setHeaderPosition is called,
     * and while it is null the sticker lookups return nothing.
     */
    private List<Integer> mHeaderPosition;
    private OnCitySelect mOnCitySelect;

    public ChooseCityAdapter(Context context) {
        super(context);
    }

    public void setHeaderPosition(List<Integer> headerPosition) {
        mHeaderPosition = headerPosition;
    }

    @Override
    public int getItemViewType(int position) {
        // Example with sections of sizes 2 and 5: position 4 is past the first section, so it
        // becomes 2 and returns the type of the third row of the second section.
        for (List<ChooseEntity> data : mData) {
            if (position < data.size()) {
                return data.get(position).getType();
            } else {
                position = position - data.size();
            }
        }
        // Positions beyond all sections get type 0.
        return 0;
    }

    private ChooseEntity getItemEntity(int position) {
        for (List<ChooseEntity> data : mData) {
            if (position < data.size()) {
                return data.get(position);
            } else {
                position = position - data.size();
            }
        }
        return null;
    }

    @Override
    public int getItemCount() {
        int result = 0;
        for (List<ChooseEntity> data : mData) {
            result = result + data.size();
        }
        return result;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout; the view type only decides which of its two text views
        // onBindViewHolder shows.
        ViewHolder holder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_choose_city, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int position) {
        super.onBindViewHolder(viewHolder, position);
        ViewHolder holder = (ViewHolder) viewHolder;
        final ChooseEntity entity = getItemEntity(position);
        switch (getItemViewType(position)) {
            // Type 1 rows are cities; the entity must be a CityEntity, or the casts fail.
            case 1:
                holder.mTvTitle.setVisibility(View.GONE);
                holder.mTvCityName.setVisibility(View.VISIBLE);
                holder.mTvCityName.setText(((CityEntity) entity).getCityName());
                // The listener is replaced on each bind, so a recycled view reports the city it
                // now shows.
                holder.mTvCityName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnCitySelect != null) {
                            mOnCitySelect.onSelectCity((CityEntity) entity);
                        }
                    }
                });
                break;
            // Type 2 rows are titles: section names or first letters.
            case 2:
                holder.mTvTitle.setVisibility(View.VISIBLE);
                holder.mTvCityName.setVisibility(View.GONE);
                holder.mTvTitle.setText(entity.getTitle());
                break;
        }
    }

    @Override
    public View getCurrentView(ViewGroup stickerView, int itemPosition) {
        if (mHeaderPosition == null) {
            return null;
        }
        int headerPosition = -1;
        // Scans from the last header down. With headers 0, 2, 7, 11 and itemPosition 9, it picks
        // index 2, the header at 7. Rows before the first header give -1 and no view.
        for (int i = mHeaderPosition.size() - 1; i >= 0; i--) {
            if (itemPosition >= mHeaderPosition.get(i)) {
                headerPosition = i;
                break;
            }
        }
        return getView(stickerView, headerPosition);
    }

    @Override
    public int getNextView(int itemPosition) {
        if (mHeaderPosition == null) {
            return -1;
        }
        int headerPosition = -1;
        for (int i = mHeaderPosition.size() - 1; i >= 0; i--) {
            if (itemPosition >= mHeaderPosition.get(i)) {
                // With headers 0, 2, 7, 11 and itemPosition 9, this yields index 3, so 11 is
                // returned. From the last header onward the index runs past the list, and -1 is
                // returned.
                headerPosition = i + 1;
                break;
            }
        }
        if (headerPosition >= 0 && headerPosition < mHeaderPosition.size()) {
            return mHeaderPosition.get(headerPosition);
        }
        return -1;
    }

    private View getView(ViewGroup stickerView, int originalPosition) {
        View convertView = null;
        if (originalPosition != -1 && originalPosition < mHeaderPosition.size()) {
            if (stickerView != null) {
                // Reuses a view already in the sticker container that is tagged with this header
                // position, so a new one is not inflated on each call.
                convertView = stickerView.findViewWithTag("header" + mHeaderPosition.get(originalPosition));
            }
            if (convertView == null) {
                // Otherwise builds and binds a fresh row for the header position, using the
                // attached RecyclerView as the layout parent.
                BaseViewHolder viewHolder = onCreateViewHolder(
                        mRecyclerView, getItemViewType(mHeaderPosition.get(originalPosition)));
                onBindViewHolder(viewHolder, mHeaderPosition.get(originalPosition));
                convertView = viewHolder.itemView;
            }
        }

        return convertView;
    }

    /**
     * Every row has both a title view and a city-name view; binding shows one and hides the other.
     */
    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_city_name)
        TextView mTvCityName;

        ViewHolder(View contentView) {
            super(contentView);
            ButterKnife.bind(this, contentView);
        }

    }

    public void setOnCitySelect(OnCitySelect onCitySelect) {
        mOnCitySelect = onCitySelect;
    }

    public interface OnCitySelect {
        void onSelectCity(CityEntity cityEntity);
    }
}
