/*
 * A themed, title-less dialog built from a fixed layout. Both buttons share one click handler,
 * which passes the tapped button to the listener and then dismisses the dialog.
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
 * A confirm dialog with a title, a message and yes (R.id.Dlg_Yes) / no (R.id.Dlg_No) buttons;
 * either button is passed to the listener, then the dialog closes.
 */
public class MyDialog extends Dialog {

    public interface MyDialogListener {
        void OnClick(View view);
    }

    /**
     * theme is passed straight to Dialog. The four strings fill the title, the message and the two
     * button labels.
     */
    public MyDialog(Context context, int theme, String title, String content, String yes, String no,
                    final MyDialogListener listener) {
        super(context, theme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.widget_my_dialog);
        ((TextView) findViewById(R.id.widget_dialog_title)).setText(title);
        ((TextView) findViewById(R.id.widget_dialog_info)).setText(content);
        Button yesButton = findViewById(R.id.Dlg_Yes);
        Button noButton = findViewById(R.id.Dlg_No);
        yesButton.setText(yes);
        noButton.setText(no);
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons reach the same listener, so the caller tells them apart by the
                // view, for example by its id.
                if (listener != null) {
                    listener.OnClick(v);
                }
                // The dialog closes after every click, with or without a listener.
                dismiss();
            }
        };
        yesButton.setOnClickListener(click);
        noButton.setOnClickListener(click);
    }
}
