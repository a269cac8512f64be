package com.ixsara.besthouse.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zona.besthouse.R;

/**
 * A title bar: back (closes the activity), the title, and an optional action text on the right.
 */
public class TemplateTitle extends LinearLayout {

    private final TextView mTitle;
    private final TextView mMore;

    public TemplateTitle(Context context) {
        this(context, null);
    }

    public TemplateTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_template_title, this, true);
        mTitle = findViewById(R.id.widget_title_text);
        mMore = findViewById(R.id.widget_title_more);
        findViewById(R.id.widget_title_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
    }

    public void setTitleText(String text) {
        mTitle.setText(text);
    }

    /** Shows the action text on the right (确定) and runs listener on a tap. */
    public void setMoreTextAction(OnClickListener listener) {
        mMore.setVisibility(VISIBLE);
        mMore.setOnClickListener(listener);
    }
}
