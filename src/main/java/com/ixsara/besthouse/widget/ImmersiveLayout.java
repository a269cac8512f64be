/*
 * Pads a FrameLayout's top by the status bar height so its children start below the bar, unless
 * the first ImmersiveLayout attribute is set to false.
 */
package com.ixsara.besthouse.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.mylibrary.utils.DisplayUtil;
import com.example.zona.besthouse.R;

public class ImmersiveLayout extends FrameLayout {

    public ImmersiveLayout(@NonNull Context context) {
        this(context, null);
    }

    public ImmersiveLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImmersiveLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ImmersiveLayout);
        // first attribute of the styleable: pad for the status bar, on by default
        boolean immersive = a.getBoolean(0, true);
        if (immersive) {
            // Left, right and bottom padding become 0, replacing any padding the superclass
            // constructor read from XML.
            setPadding(0, DisplayUtil.getStatusBarHeight(context), 0, 0);
        }
        // Recycling returns the TypedArray after its single read; it must not be used afterwards.
        a.recycle();
    }

}
