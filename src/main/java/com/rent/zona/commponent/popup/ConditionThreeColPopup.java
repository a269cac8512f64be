package com.rent.zona.commponent.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rent.zona.commponent.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Three-column picker at the bottom of the screen: the second column lists the sub-items of the
 * entry picked in the first, the third those of the second. Picking in the third column calls
 * back with all three and closes the popup.
 */
public class ConditionThreeColPopup extends PopupWindow {

    public interface CallBack {
        void result(ConditionBean c1, ConditionBean c2, ConditionBean c3);
    }

    private final TextView titleTv;
    private final ListView[] lists = new ListView[3];
    private final List<List<? extends ConditionBean>> columns = new ArrayList<>();
    private final ConditionBean[] picked = new ConditionBean[3];
    private CallBack callBack;

    public ConditionThreeColPopup(Activity activity, int width, int height) {
        super(LayoutInflater.from(activity).inflate(R.layout.commponent_popup_condition_three_col, null), width, height, true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View root = getContentView();
        // The panel keeps the height asked for, even when the caller later makes the popup
        // full-screen; the space above it is a shade that closes the popup.
        View panel = root.findViewById(R.id.commponent_three_panel);
        panel.getLayoutParams().height = height > 0 ? height : (int) (280 * activity.getResources().getDisplayMetrics().density);
        root.findViewById(R.id.commponent_three_shade).setOnClickListener(v -> dismiss());
        root.findViewById(R.id.commponent_three_close).setOnClickListener(v -> dismiss());
        titleTv = root.findViewById(R.id.commponent_three_title);
        lists[0] = root.findViewById(R.id.commponent_three_col1);
        lists[1] = root.findViewById(R.id.commponent_three_col2);
        lists[2] = root.findViewById(R.id.commponent_three_col3);
        for (int i = 0; i < 3; i++) {
            columns.add(Collections.<ConditionBean>emptyList());
            lists[i].setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            final int col = i;
            lists[i].setOnItemClickListener((parent, view, position, id) -> onPick(col, position));
        }
    }

    /** The first column's entries; each must be a {@link ConditionBean}. */
    @SuppressWarnings("unchecked")
    public void setDataSource(List<?> data) {
        showColumn(0, (List<? extends ConditionBean>) data);
        showColumn(1, null);
        showColumn(2, null);
    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    private void onPick(int col, int position) {
        picked[col] = columns.get(col).get(position);
        if (col == 2) {
            dismiss();
            if (callBack != null) {
                callBack.result(picked[0], picked[1], picked[2]);
            }
            return;
        }
        showColumn(col + 1, picked[col].getSubitems());
        if (col == 0) {
            showColumn(2, null);
        }
    }

    private void showColumn(int col, List<? extends ConditionBean> items) {
        List<? extends ConditionBean> list = items == null ? Collections.<ConditionBean>emptyList() : items;
        columns.set(col, list);
        List<String> texts = new ArrayList<>();
        for (ConditionBean bean : list) {
            texts.add(bean.getShowCondition());
        }
        lists[col].setAdapter(new ArrayAdapter<>(lists[col].getContext(), R.layout.commponent_condition_item, texts));
        lists[col].clearChoices();
    }
}
