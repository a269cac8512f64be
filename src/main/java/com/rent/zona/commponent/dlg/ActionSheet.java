/*
 * Builds a dialog pinned to the bottom edge whose rows are inflated in onCreate, one TextView per
 * string in items, each remembering its index. A null title hides the title row. The listener may
 * be null, in which case a tap only closes the sheet.
 */
package com.rent.zona.commponent.dlg;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rent.zona.commponent.R;

import java.util.List;

/**
 * Choice list sliding up from the bottom. Tapping an item calls the listener with its index and
 * closes the sheet; "取消" only closes it.
 */
public class ActionSheet extends Dialog {

    private final String title;
    private final List<String> items;
    private final DialogInterface.OnClickListener listener;

    public ActionSheet(Context context, String title, List<String> items, DialogInterface.OnClickListener listener) {
        super(context);
        this.title = title;
        this.items = items;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.commponent_dialog_action_sheet);
        Window window = getWindow();
        // A transparent window background lets the layout's own shape show, and bottom gravity
        // with full width makes the sheet span the bottom of the screen.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView titleTv = findViewById(R.id.commponent_sheet_title);
        // Only null hides the row; an empty string keeps it visible but blank.
        titleTv.setVisibility(title == null ? View.GONE : View.VISIBLE);
        titleTv.setText(title);
        LinearLayout itemsLayout = findViewById(R.id.commponent_sheet_items);
        // items must not be null; the rows keep its order, so row i reports index i.
        for (int i = 0; i < items.size(); i++) {
            TextView item = (TextView) LayoutInflater.from(getContext())
                    .inflate(R.layout.commponent_action_sheet_item, itemsLayout, false);
            item.setText(items.get(i));
            // Copied into a final local so the click lambda captures this row's index, for example
            // 2 for the third row.
            final int which = i;
            item.setOnClickListener(v -> {
                // The sheet is dismissed before the listener runs, so the listener may open
                // another dialog.
                dismiss();
                if (listener != null) {
                    listener.onClick(ActionSheet.this, which);
                }
            });
            itemsLayout.addView(item);
        }
        findViewById(R.id.commponent_sheet_cancel).setOnClickListener(v -> dismiss());
    }
}
