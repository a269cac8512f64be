/*
 * Shows each ConditionBean's getShowCondition text as a row of a ListView. A row's position
 * indexes the data list, so setDataSource refills both together. A tap on the shade view closes
 * the popup without a callback.
 */
package com.rent.zona.commponent.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.rent.zona.commponent.R;

import java.util.ArrayList;
import java.util.List;

/** Drop-down list of conditions; picking one calls back with it and closes the popup. */
public class ConditionSinglePopup extends PopupWindow {

    public interface CallBack {
        void result(ConditionBean bean);
    }

    private final ArrayAdapter<String> adapter;
    /**
     * Kept beside the adapter so that a clicked position maps back to its bean.
     */
    private List<? extends ConditionBean> data = new ArrayList<>();
    private CallBack callBack;

    public ConditionSinglePopup(Activity activity, int width, int height) {
        // Inflated without a parent, so the item layout's own size comes from the width and height
        // passed here; the popup is focusable and, being outside-touchable, closes on a tap
        // outside it.
        super(LayoutInflater.from(activity).inflate(R.layout.commponent_popup_condition_single, null), width, height, true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        View root = getContentView();
        ListView listView = root.findViewById(R.id.commponent_condition_list);
        adapter = new ArrayAdapter<>(activity, R.layout.commponent_condition_item);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Closed before the callback, which may open another popup.
            dismiss();
            if (callBack != null) {
                callBack.result(data.get(position));
            }
        });
        root.findViewById(R.id.commponent_condition_shade).setOnClickListener(v -> dismiss());
    }

    public void setDataSource(List<? extends ConditionBean> data) {
        // data must not be null; the rows are built only here, so later edits to the list change
        // the beans returned for a position but not the texts shown.
        this.data = data;
        adapter.clear();
        for (ConditionBean bean : data) {
            adapter.add(bean.getShowCondition());
        }
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }
}
