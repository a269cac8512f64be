package com.ixsara.besthouse.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.example.zona.besthouse.R;

/**
 * The app's two-button confirm dialog: a title (may hold simple HTML such as a coloured
 * version), a message, and a left and a right button. A button closes the dialog until the
 * caller gives it a listener; then the listener decides.
 */
public class MenDianDialog extends Dialog {

    private final TextView mTitle;
    private final TextView mInfo;
    private final Button mLeft;
    private final Button mRight;

    public MenDianDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.widget_mendian_dialog);
        mTitle = findViewById(R.id.widget_dialog_title);
        mInfo = findViewById(R.id.widget_dialog_info);
        mLeft = findViewById(R.id.widget_dialog_left);
        mRight = findViewById(R.id.widget_dialog_right);
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        mLeft.setOnClickListener(close);
        mRight.setOnClickListener(close);
    }

    public void setTitleText(String title) {
        mTitle.setText(Html.fromHtml(title));
    }

    public void setINfoText(String info) {
        mInfo.setText(Html.fromHtml(info));
    }

    public void setLeftButton(String text, View.OnClickListener listener) {
        mLeft.setText(text);
        mLeft.setOnClickListener(listener);
    }

    public void setRightButton(String text, View.OnClickListener listener) {
        mRight.setText(text);
        mRight.setOnClickListener(listener);
    }
}
