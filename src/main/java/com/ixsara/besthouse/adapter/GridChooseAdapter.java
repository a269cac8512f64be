/*
 * Shows a list of ChooseBean texts as a grid of selectable TextView cells, optionally followed by
 * a "+" cell whose clicks go to addClick. setRecycleView installs a grid layout, spacing and this
 * adapter on a RecyclerView, and bind maps each position to a bean or, past the end of mData, to
 * the "+" cell. A click on a bean cell flips its choose flag, clears the other beans when
 * singleChoolse is set, and reports the first chosen text to mOnItemClickListener. The choose
 * flags live in the beans, so getSingleChoose, getChooseList and the setChoose methods read and
 * write the same state the cells display.
 */
package com.ixsara.besthouse.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.zona.besthouse.R;
import com.rent.zona.commponent.Itemdecoration.UniversalItemDecoration;
import com.rent.zona.commponent.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class GridChooseAdapter extends RecyclerView.Adapter<GridChooseAdapter.ViewHolder> {


    /**
     * Beans in display order; each bean carries its own choose flag, which is the only selection
     * state the adapter keeps.
     */
    List<ChooseBean> mData = new ArrayList<>();
    Context mConx;
    /**
     * When non-null, getItemCount adds one trailing "+" cell, and this listener receives that
     * cell's clicks.
     */
    View.OnClickListener addClick;
    /**
     * When true, a click or setChooseChecked leaves at most one bean chosen; setChoose(int) and
     * addBean do not enforce it.
     */
    boolean singleChoolse = true;

    public GridChooseAdapter(Context mConx, boolean singleChoolse, View.OnClickListener addClick, String... chooseTexts) {
        this.mConx = mConx;
        this.addClick = addClick;
        this.singleChoolse = singleChoolse;
        // A null varargs array leaves mData empty; individual null strings still become beans.
        if (chooseTexts == null) {
            return;
        }
        for (String s : chooseTexts) {
            mData.add(new ChooseBean(s));
        }
    }

    public GridChooseAdapter(Context mConx, boolean singleChoolse, List<ChooseBean> chooseTexts, View.OnClickListener addClick) {
        this.mConx = mConx;
        // Copies the references into a new list, so later adds here do not touch the caller's
        // list, but the ChooseBean objects and their choose flags are shared with the caller.
        mData.addAll(chooseTexts);
        this.addClick = addClick;
        this.singleChoolse = singleChoolse;
    }

    /**
     * Marks one bean chosen without clearing the others, even when singleChoolse is true;
     * positions at or past the end are ignored.
     */
    public void setChoose(int position) {
        if (position < mData.size()) {
            mData.get(position).setChoose(true);
            notifyDataSetChanged();
        }
    }

    /**
     * Sets a GridLayoutManager with colums spans and attaches this adapter; each call also adds
     * one more item decoration to rv.
     */
    public void setRecycleView(final RecyclerView rv, int colums) {
        GridLayoutManager manager = new GridLayoutManager(mConx, colums);
        rv.setLayoutManager(manager);
        rv.addItemDecoration(new UniversalItemDecoration() {
            @Override
            public Decoration getItemOffsets(int position) {
                ColorDecoration decoration = new ColorDecoration();
                decoration.bottom = DensityUtils.dip2px(mConx, 10);
                decoration.left = DensityUtils.dip2px(mConx, 5);
                decoration.right = DensityUtils.dip2px(mConx, 5);
                decoration.decorationColor = Color.TRANSPARENT;

                return decoration;
            }
        });
        rv.setAdapter(this);
    }

    public void addBean(ChooseBean chooseBean) {
        mData.add(chooseBean);
        notifyDataSetChanged();

    }

    public void addBean(String chooseBeanText) {
        mData.add(new ChooseBean(chooseBeanText));
        notifyDataSetChanged();

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mConx).inflate(R.layout.item_adapter_grid_choose, parent, false);
        ViewHolder holder = new ViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(position);
    }

    /**
     * Example: three beans with addClick set give 4 cells, and bind turns position 3 into the "+"
     * cell.
     */
    @Override
    public int getItemCount() {
        return addClick == null ? mData.size() : mData.size() + 1;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView chooseTv;
        ChooseBean bean;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The cast requires the root view of item_adapter_grid_choose to be a TextView.
            chooseTv = (TextView) itemView;
        }

        /**
         * Holders are recycled between bean cells and the "+" cell, so both branches set text,
         * selected state and click listener, overwriting whatever the previous binding left.
         */
        public void bind(int position) {
            if (position < mData.size()) {
                bean = mData.get(position);
                chooseTv.setText(bean.getShowText());
                chooseTv.setSelected(bean.isChoose());
                chooseTv.setOnClickListener(this);
            } else {
                chooseTv.setText("+");
                chooseTv.setSelected(false);
                chooseTv.setOnClickListener(addClick);
            }

        }

        @Override
        public void onClick(View v) {
            // The new state comes from the view's selected flag, which bind keeps equal to
            // bean.isChoose().
            boolean selected = v.isSelected();
            bean.setChoose(!selected);
            v.setSelected(!selected);

            // Only a click that selects does the clearing; clicking the chosen cell in single mode
            // just unselects it and leaves no bean chosen.
            if (singleChoolse&&v.isSelected()) {
                //其他选择全改成false
                for (ChooseBean b : mData
                ) {
                    if (b != bean) {
                        b.setChoose(false);
                    }
                }
                // A full refresh redraws the other cells whose flags were just cleared.
                notifyDataSetChanged();
            }
            if (mOnItemClickListener == null) {
                return;
            }
            // Reports the first chosen bean in list order, which in multi-choice mode need not be
            // the clicked one; when the click leaves nothing chosen, the listener is not called.
            if (getSingleChoose() == null) {
                return;
            }
            mOnItemClickListener.onClick(getSingleChoose().getChooseText());
        }
    }

    public static class ChooseBean {
        boolean choose = false;
        String chooseText;

        public ChooseBean(String chooseText) {
            this.chooseText = chooseText;

        }

        /**
         * Show text and choose text read the same field, so setChooseText changes both.
         */
        public String getShowText() {
            return chooseText;
        }

        public String getChooseText() {
            return chooseText;
        }

        public void setChooseText(String chooseText) {
            this.chooseText = chooseText;
        }

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }
    }

    /**
     * Linear scan that returns the first bean with choose set, or null when none is set.
     */
    public ChooseBean getSingleChoose() {
        for (ChooseBean b : mData
        ) {
            if (b.isChoose()) {
                return b;
            }
        }
        return null;
    }

    /**
     * Builds a new list of the chosen beans in display order; it is empty when none is chosen.
     */
    public List<ChooseBean> getChooseList() {
        List<ChooseBean> chooseBeans = new ArrayList<>();
        for (ChooseBean b : mData
                ) {
            if (b.isChoose()) {
                chooseBeans.add(b);
            }
        }
        return chooseBeans;
    }

    /**
     * Chooses the bean at postion and, in single mode, clears every other bean by identity; an
     * index outside mData throws from get.
     */
    public void setChooseChecked(int postion) {
        mData.get(postion).setChoose(true);
        if (singleChoolse) {
            for (ChooseBean b : mData
                    ) {
                if (b != mData.get(postion)) {
                    b.setChoose(false);
                }
            }
        }
        notifyDataSetChanged();
    }


    /**
     * Compares chooseName with each bean's show text and checks the first match; with no match it
     * appends a new bean with that text and checks it, so the grid gains a cell.
     */
    public void setChooseChecked(String chooseName) {
        boolean hasChooseName = false;
        for(int i=0;i<mData.size();i++){
            if(mData.get(i).getShowText().equals(chooseName)){
                setChooseChecked(i);
                hasChooseName=true;
                break;
            }
        }

        if(!hasChooseName){
            //取消选择之前的选项
            ChooseBean chooseBean = new ChooseBean(chooseName);
            mData.add(chooseBean);
            // indexOf compares with equals, which ChooseBean does not override, so it finds this
            // new bean by identity at the last index.
            setChooseChecked(mData.indexOf(chooseBean));
        }

    }

    /**
     * Set through setOnItemClickListener; while it is null, clicks only change the selection.
     */
    OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }


    public interface OnItemClickListener {
        void onClick(String text);
    }


}
