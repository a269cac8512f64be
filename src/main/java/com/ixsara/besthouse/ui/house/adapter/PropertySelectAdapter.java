/*
 * Lists `NewHouseInfoBean` items as selectable rows with at most one row selected. The chosen
 * index is kept in `mSelectPosition`, where -1 means none. `setSelectPosition` toggles it, and
 * `onBindViewHolder` marks a row's check view as selected only when its position matches. Neither
 * method refreshes rows itself, so a changed choice shows only after the affected rows are bound
 * again.
 */
package com.ixsara.besthouse.ui.house.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.adapter.abouthome.newhouse.NewHouseInfoBean;
import com.ixsara.besthouse.widget.adapter.BaseRecyclerViewAdapter;
import com.ixsara.besthouse.widget.adapter.BaseViewHolder;

public class PropertySelectAdapter extends BaseRecyclerViewAdapter<NewHouseInfoBean> {

    /**
     * -1 means no row is selected; otherwise it is an adapter position.
     */
    private int mSelectPosition = -1;

    public PropertySelectAdapter(Context context) {
        super(context);
    }

    public int getSelectPosition() {
        return mSelectPosition;
    }

    /**
     * Acts as a toggle: passing the current index clears the choice to -1, and any other index
     * replaces it. For example, selecting 2 and then 2 again leaves -1.
     */
    public void setSelectPosition(int selectPosition) {
        if (selectPosition == mSelectPosition) {
            mSelectPosition = -1;
        } else {
            mSelectPosition = selectPosition;
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.report_choose_house_item, viewGroup, false);
        return new ReportChooseHouseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ReportChooseHouseViewHolder chooseHouseViewHolder = (ReportChooseHouseViewHolder) holder;
        NewHouseInfoBean newHouse = mData.get(position);

        chooseHouseViewHolder.infoName.setText(newHouse.getInfoName());
        // The two strings are joined with no separator between them.
        chooseHouseViewHolder.infoContent.setText(newHouse.getInfoContent() + newHouse.getInfo());
        // Each row checks itself against the single stored index, so choosing a new row unmarks
        // the old one once both rows are bound again.
        chooseHouseViewHolder.checked_textView.setSelected(mSelectPosition == position);
        // Only the first row shows the divider; every other row hides it, including recycled rows
        // that once held position 0.
        chooseHouseViewHolder.mDivider.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
    }

    class ReportChooseHouseViewHolder extends BaseViewHolder {
        TextView infoName, infoContent, checked_textView;
        View mDivider;

        ReportChooseHouseViewHolder(View itemView) {
            super(itemView);
            infoName = (TextView) itemView.findViewById(R.id.new_house_infoName);
            infoContent = (TextView) itemView.findViewById(R.id.new_house_infoContent);
            checked_textView = (TextView) itemView.findViewById(R.id.checked_textView);
            mDivider = itemView.findViewById(R.id.view_divider);
        }
    }

}
