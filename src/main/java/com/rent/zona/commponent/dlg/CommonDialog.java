/*
 * Builds a prompt whose views are looked up in the constructor, so the setters work before show().
 * Both buttons start out only closing the dialog; setOkBtn replaces the OK handler with one that
 * runs the caller's listener and then closes. The input line stays hidden until setHintEditText or
 * getContentEditView makes it visible.
 */
package com.rent.zona.commponent.dlg;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.rent.zona.commponent.R;

/**
 * Prompt with a title, an optional input line (shown once a hint is set or the input is asked
 * for), and 取消/确定 buttons. The dialog closes after its OK listener has run.
 */
public class CommonDialog extends Dialog {

    private final TextView titleTv;
    private final EditText contentEt;
    private final TextView cancelBtn;
    private final TextView okBtn;

    public CommonDialog(Context context) {
        super(context);
        // Requested before setContentView, as the platform requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.commponent_dialog_common);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        titleTv = findViewById(R.id.commponent_dialog_title);
        contentEt = findViewById(R.id.commponent_dialog_edit);
        cancelBtn = findViewById(R.id.commponent_dialog_cancel);
        okBtn = findViewById(R.id.commponent_dialog_ok);
        cancelBtn.setOnClickListener(v -> dismiss());
        // Until setOkBtn is called, OK behaves exactly like cancel.
        okBtn.setOnClickListener(v -> dismiss());
    }

    @Override
    public void setTitle(CharSequence title) {
        // Writes into the layout's own title view, as the window title bar was removed.
        titleTv.setText(title);
    }

    public void setCancelBtnVisible(boolean visible) {
        cancelBtn.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setHintEditText(String hint) {
        contentEt.setVisibility(View.VISIBLE);
        contentEt.setHint(hint);
    }

    public EditText getContentEditView() {
        // Any call shows the field, even one made only to read its text.
        contentEt.setVisibility(View.VISIBLE);
        return contentEt;
    }

    public void setOkBtn(String text, View.OnClickListener listener) {
        okBtn.setText(text);
        // The listener runs before dismiss, so it can still read the input; a null listener just
        // closes.
        okBtn.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
            dismiss();
        });
    }
}
