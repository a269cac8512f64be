/*
 * A three-column grid that builds one equal-width button per key string. A tap reports the key's
 * index and its text to the single listener. setKeyboardKeys replaces the whole pad each time it
 * is called.
 */
package com.ixsara.besthouse.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;

/**
 * The number pad of the pay-password screens: one button per key, three to a row; a tap reports
 * the key's position and text.
 */
public class Keyboard extends GridLayout {

    private OnClickKeyboardListener mListener;

    public interface OnClickKeyboardListener {
        void onKeyClick(int position, String value);
    }

    public Keyboard(Context context) {
        super(context);
        // Three columns are set in both constructors, since the row and column specs below assume
        // them.
        setColumnCount(3);
    }

    public Keyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(3);
    }

    public void setOnClickKeyboardListener(OnClickKeyboardListener listener) {
        mListener = listener;
    }

    public void setKeyboardKeys(final String[] keys) {
        // Old buttons are removed first, so calling this again swaps the whole key set.
        removeAllViews();
        for (int i = 0; i < keys.length; i++) {
            final int position = i;
            Button key = new Button(getContext());
            key.setText(keys[i]);
            key.setGravity(Gravity.CENTER);
            key.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // The keys array is captured, so a later change to one of its elements
                        // shows up in the value reported.
                        mListener.onKeyClick(position, keys[position]);
                    }
                }
            });
            // Row i / 3 and column i % 3 with weight 1 in both directions. Example: with 12 keys,
            // key 10 sits at row 3, column 1. A width of 0 lets the weights share the width
            // equally.
            LayoutParams params = new LayoutParams(GridLayout.spec(i / 3, 1f), GridLayout.spec(i % 3, 1f));
            params.width = 0;
            addView(key, params);
        }
    }
}
