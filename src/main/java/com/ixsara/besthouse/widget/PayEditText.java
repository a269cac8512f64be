/*
 * Shows a six-box password row whose digits arrive one call at a time. add appends to a text
 * buffer and marks the matching box with a dot. remove clears the last box and trims the buffer.
 * The buffer length always equals the number of filled boxes. The listener fires when the sixth
 * character lands, and further adds are ignored until remove frees a box.
 */
package com.ixsara.besthouse.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The six boxes of a pay password, filled from the Keyboard: each digit shows as a dot; the
 * sixth one reports the whole password.
 */
public class PayEditText extends LinearLayout {

    private static final int LENGTH = 6;

    private final StringBuilder mText = new StringBuilder();
    private final TextView[] mBoxes = new TextView[LENGTH];
    private OnInputFinishedListener mListener;

    public interface OnInputFinishedListener {
        void onInputFinished(String password);
    }

    public PayEditText(Context context) {
        this(context, null);
    }

    public PayEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(20);
            box.setBackgroundResource(android.R.drawable.editbox_background);
            // Zero width with weight 1 makes the six boxes split the row's width equally.
            addView(box, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            mBoxes[i] = box;
        }
    }

    public void setOnInputFinishedListener(OnInputFinishedListener listener) {
        mListener = listener;
    }

    /** Appends one digit while fewer than six are in. */
    public void add(String value) {
        if (mText.length() >= LENGTH) {
            return;
        }
        mText.append(value);
        // The box index is the new length minus one: after the third digit, length 3 marks box 2.
        mBoxes[mText.length() - 1].setText("●");
        // This fires only on reaching exactly six, so typing the sixth digit again after a remove
        // calls the listener again with the new password.
        if (mText.length() == LENGTH && mListener != null) {
            mListener.onInputFinished(mText.toString());
        }
    }

    /** Deletes the last digit. */
    public void remove() {
        if (mText.length() == 0) {
            return;
        }
        // The box is cleared before the delete, so length minus one still points at the last
        // filled box.
        mBoxes[mText.length() - 1].setText("");
        mText.deleteCharAt(mText.length() - 1);
    }

    public String getText() {
        return mText.toString();
    }
}
