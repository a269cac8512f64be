/*
 * Builds a titleless dialog from a fixed layout and keeps its message view and button so callers
 * can fill them after construction. The button's tap behaviour is only the listener passed to
 * setSureButton.
 */
package com.ixsara.besthouse.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.example.zona.besthouse.R;

/**
 * A one-button notice (forced logout, no permission): a message and a confirm button whose
 * listener the caller gives.
 */
public class OutDialog extends Dialog {

    private final TextView mTitle;
    private final Button mSure;

    public OutDialog(Context context) {
        super(context);
        // This must come before setContentView, because Android throws when a window feature is
        // requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.widget_out_dialog);
        mTitle = findViewById(R.id.widget_dialog_title);
        mSure = findViewById(R.id.widget_dialog_sure);
    }

    public void setTitleText(String title) {
        mTitle.setText(title);
    }

    public void setSureButton(String text, View.OnClickListener listener) {
        mSure.setText(text);
        mSure.setOnClickListener(listener);
    }
}
