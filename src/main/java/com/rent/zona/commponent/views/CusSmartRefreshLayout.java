package com.rent.zona.commponent.views;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/** SmartRefreshLayout with refresh(): start a refresh from code, as a pull would. */
public class CusSmartRefreshLayout extends SmartRefreshLayout {

    public CusSmartRefreshLayout(Context context) {
        super(context);
    }

    public CusSmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void refresh() {
        autoRefresh();
    }
}
