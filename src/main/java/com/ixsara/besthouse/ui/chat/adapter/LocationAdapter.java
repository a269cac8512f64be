/*
 * Single-choice list of locations that keeps one selected index. The selected row shows the check
 * icon and a blue name, and other rows hide the icon and use the strong text colour. Changing the
 * selection redraws only the old and new rows and can report the change to a registered listener.
 * getSelectPosition returns the selected entity, or null when the index is not valid.
 */
package com.ixsara.besthouse.ui.chat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.ui.chat.entity.LocationEntity;
import com.ixsara.besthouse.widget.adapter.BaseRecyclerViewAdapter;
import com.ixsara.besthouse.widget.adapter.BaseViewHolder;

import java.util.List;

public class LocationAdapter extends BaseRecyclerViewAdapter<LocationEntity> {

    /**
     * -1 means nothing is selected, and any index outside the list is treated the same way.
     */
    private int mSelectPosition = -1;
    private SelectChangeListener mListener;

    public LocationAdapter(Context context, List<LocationEntity> data) {
        this(context);
        mData = data;
    }

    public LocationAdapter(Context context) {
        super(context);
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_location, parent, false));
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ViewHolder viewHolder = (ViewHolder) holder;
        LocationEntity entity = mData.get(position);
        if (position == mSelectPosition) {
            viewHolder.mIvSelect.setVisibility(View.VISIBLE);
            viewHolder.mTvName.setTextColor(ContextCompat.getColor(mContext, com.rent.zona.commponent.R.color.text_blue));
        } else {
            viewHolder.mIvSelect.setVisibility(View.GONE);
            viewHolder.mTvName.setTextColor(ContextCompat.getColor(mContext, com.rent.zona.commponent.R.color.text_strong));
        }
        viewHolder.mTvDes.setText(entity.getDes());
        viewHolder.mTvName.setText(entity.getName());
        // TextUtils.isEmpty covers both null and empty, so a row with no description shows only
        // the name.
        if (TextUtils.isEmpty(entity.getDes())) {
            viewHolder.mTvDes.setVisibility(View.GONE);
        } else {
            viewHolder.mTvDes.setVisibility(View.VISIBLE);
        }

    }

    public void setSelectPosition(int position) {
        setSelectPosition(position, true);
    }

    public LocationEntity getSelectPosition() {
        // Guards against -1 and against a stale index after the list shrinks; for example, index 5
        // with 3 items returns null.
        if (mData.size() > mSelectPosition && mSelectPosition >= 0) {
            return mData.get(mSelectPosition);
        }
        return null;
    }


    public void setSelectPosition(int position, boolean isSystem) {
        // The old index is kept so its row can be redrawn without the mark and so the listener
        // receives both ends of the change.
        int tempPosition = mSelectPosition;
        mSelectPosition = position;
        // Each refresh is skipped when its index is out of range, so passing -1 clears the
        // selection and redraws only the previous row.
        if (mData.size() > tempPosition && tempPosition >= 0) {
            notifyItemChanged(tempPosition);
        }
        if (mData.size() > mSelectPosition && mSelectPosition >= 0) {
            notifyItemChanged(mSelectPosition);
        }
        // With isSystem false the rows still refresh but no callback fires. The callback also
        // fires when the index did not change, for example from 2 to 2.
        if (mListener != null && isSystem) {
            mListener.onChange(tempPosition, mSelectPosition);
        }
    }

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_select)
        ImageView mIvSelect;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_des)
        TextView mTvDes;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    public void setOnChangeListener(SelectChangeListener listener) {
        mListener = listener;
    }

    /**
     * Either index passed may be -1 or out of range.
     */
    public interface SelectChangeListener {
        void onChange(int fromPosition, int toPosition);
    }
}
