// Stand-in for XRefreshView (com.huxq17.xrefreshview), not served: a vertical container around
// the list. The app sets no XRefreshViewListener, so no pull has anything to call: the pull
// settings and stopLoadMore have no effect here.
package com.andview.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class XRefreshView extends LinearLayout {

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setPullLoadEnable(boolean enable) {
    }

    public void setPullRefreshEnable(boolean enable) {
    }

    public void setPinnedContent(boolean pinned) {
    }

    public void stopLoadMore() {
    }
}
