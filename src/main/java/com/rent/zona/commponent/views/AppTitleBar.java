/*
 * Builds the title bar from its own layout, reads the title attribute, and sets a 48 dp minimum
 * height, plus a white background when the layout gives none. The back button asks the
 * OnBackStackListener, if there is one, and finishes the hosting activity unless the listener
 * returns false. The right slot holds one view at a time: each setRight… call replaces what was
 * there, and getRightBar returns the current view.
 */
package com.rent.zona.commponent.views;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.rent.zona.commponent.R;

/**
 * Title bar: back button on the left, title in the middle, an optional text, image or view on the
 * right. The title can come from the layout (app:title).
 */
public class AppTitleBar extends FrameLayout {

    /** Same as {@link OnBackStackListener}, under another name. */
    public interface BackListener extends OnBackStackListener {
        /**
         * Lambda-friendly form: implement back(), and onBackStack forwards to it.
         */
        boolean back();

        @Override
        default boolean onBackStack() {
            return back();
        }
    }

    /** Same as {@link OnBackStackListener}, under another name. */
    public interface AppTitleBackListener extends OnBackStackListener {
        boolean callBack();

        @Override
        default boolean onBackStack() {
            return callBack();
        }
    }

    private final TextView titleTv;
    private final FrameLayout rightContainer;
    private View rightBar;
    /**
     * While this is null, the back button always finishes the activity.
     */
    private OnBackStackListener backListener;

    public AppTitleBar(Context context) {
        this(context, null);
    }

    public AppTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.commponent_app_title_bar, this, true);
        titleTv = findViewById(R.id.commponent_title_text);
        rightContainer = findViewById(R.id.commponent_title_right);
        // The title comes from the layout's app:title, and the TypedArray is recycled as soon as
        // it has been read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AppTitleBar);
        titleTv.setText(a.getString(R.styleable.AppTitleBar_title));
        a.recycle();
        // 48 dp is 144 px at density 3.
        setMinimumHeight((int) (48 * getResources().getDisplayMetrics().density));
        // A background set in XML is kept; only a bar that has none becomes white.
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        findViewById(R.id.commponent_title_back).setOnClickListener(v -> {
            // Without a listener, or when it returns true, the bar finishes its activity.
            if ((backListener == null || backListener.onBackStack()) && getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        });
    }

    public void setBackListener(OnBackStackListener listener) {
        backListener = listener;
    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }

    public void setTitleColor(int color) {
        titleTv.setTextColor(color);
    }

    public void setRightBar(String text) {
        // The current TextView is reused, so repeated calls only change the text; if the slot
        // holds an image or another view, a new styled TextView replaces it.
        if (!(rightBar instanceof TextView)) {
            TextView tv = new TextView(getContext());
            tv.setTextSize(14);
            tv.setTextColor(0xFF333333);
            tv.setGravity(android.view.Gravity.CENTER);
            putRight(tv);
        }
        ((TextView) rightBar).setText(text);
    }

    public void setRightBar(String text, View.OnClickListener listener) {
        // setRightBar(text) makes sure rightBar is a TextView before the listener is attached.
        setRightBar(text);
        rightBar.setOnClickListener(listener);
    }

    /**
     * Always builds a new ImageView and replaces whatever the right slot holds.
     */
    public void setRightImageBar(int drawableRes, View.OnClickListener listener) {
        ImageView iv = new ImageView(getContext());
        iv.setImageResource(drawableRes);
        iv.setScaleType(ImageView.ScaleType.CENTER);
        iv.setOnClickListener(listener);
        putRight(iv);
    }

    public void setRightViewBar(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
        putRight(view);
    }

    public View getRightBar() {
        return rightBar;
    }

    /**
     * Clearing first keeps a single right view, and rightBar is updated so that getRightBar and
     * the text variant see the view now shown.
     */
    private void putRight(View view) {
        rightContainer.removeAllViews();
        rightContainer.addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        rightBar = view;
    }
}
