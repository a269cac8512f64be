/*
 * Lists strings as checkboxes using the item_pop_price layout and keeps at most one row checked.
 * Each tap goes to an optional listener as the row's text, or as an empty string when the checked
 * row is tapped again.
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
import com.ixsara.besthouse.widget.adapter.BaseRecyclerViewAdapter;
import com.ixsara.besthouse.widget.adapter.BaseViewHolder;

public class HouseTypeAdapter extends BaseRecyclerViewAdapter<String> {

    /**
     * Index of the checked row; starting at -1 leaves every row unchecked until a tap or
     * setSelectPosition.
     */
    private int mSelectPosition = -1;

    private OnSelectChange mCallback;

    public HouseTypeAdapter(Context context) {
        super(context);
    }

    public void setOnSelectChange(OnSelectChange callback) {
        mCallback = callback;
    }

    public interface OnSelectChange {
        void onChange(String s);
    }

    /**
     * Stores the index without redrawing, so the caller must refresh the adapter before the new
     * check appears.
     */
    public void setSelectPosition(int selectPosition) {
        this.mSelectPosition = selectPosition;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_pop_price, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.mCb.setText(mData.get(position));
        viewHolder.mCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String result;
                if (mSelectPosition == position) {//反选
                    mSelectPosition = 0;
                    result = "";
                } else {
                    // Choosing another row moves the check: going from row 1 to row 3 stores 3 and
                    // reports row 3's text.
                    mSelectPosition = position;
                    result = mData.get(position);
                }
                // Rebinding all rows clears the box that was checked before, since the CheckBox
                // has already toggled itself on click.
                notifyDataSetChanged();
                if (mCallback != null)
                    mCallback.onChange(result);
            }
        });
        // Applied on every bind so a recycled view never keeps the checked state of the row it
        // showed earlier.
        viewHolder.mCb.setChecked(mSelectPosition == position);
    }

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.cb)
        CheckBox mCb;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
