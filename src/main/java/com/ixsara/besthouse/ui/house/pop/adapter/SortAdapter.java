/*
 * Lists SortEntity descriptions as checkboxes with at most one checked. Each tap goes to an
 * optional listener with the tapped position and that row's entity, or with the position and null
 * when the checked row is tapped again to clear it.
 */
package com.ixsara.besthouse.ui.house.pop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.ui.house.pop.entity.SortEntity;
import com.ixsara.besthouse.widget.adapter.BaseRecyclerViewAdapter;
import com.ixsara.besthouse.widget.adapter.BaseViewHolder;

public class SortAdapter extends BaseRecyclerViewAdapter<SortEntity> {


    /**
     * Index of the checked row; -1 means no sort option is checked.
     */
    private int mSelectPosition = -1;

    private OnSelectChange mCallback;

    public SortAdapter(Context context) {
        super(context);
    }

    public void setOnSelectChange(OnSelectChange callback) {
        mCallback = callback;
    }

    public interface OnSelectChange {
        /**
         * Receives the tapped position even when the selection is cleared, in which case entity is
         * null.
         */
        void onChange(int selectPosition, SortEntity entity);
    }

    /**
     * Only stores the index; the caller must refresh the adapter before the check moves.
     */
    public void setSelectPosition(int selectPosition) {
        this.mSelectPosition = selectPosition;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_pop_sort, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        final SortEntity entity = mData.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.mCb.setText(entity.getDes());
        viewHolder.mCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SortEntity result;
                // A tap on the checked row clears it: with row 1 checked, tapping row 1 stores -1
                // and reports (1, null).
                if (mSelectPosition == position) {//反选
                    mSelectPosition = -1;
                    result = null;
                } else {
                    mSelectPosition = position;
                    result = mData.get(position);
                }
                // A full rebind unchecks the row checked before, since the clicked CheckBox has
                // already toggled itself.
                notifyDataSetChanged();
                if (mCallback != null)
                    mCallback.onChange(position, result);
            }
        });
        // Set on every bind so recycled views match the stored index.
        viewHolder.mCb.setChecked(mSelectPosition == position);
    }

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.cb)
        CheckBox mCb;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
