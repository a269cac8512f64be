/*
 * Binds the list screen's recycler view, title bar, refresh layout and empty view from the window
 * into the activity's fields. No click listeners are set, so unbind only nulls those four fields
 * and throws if it runs a second time.
 */
package com.ixsara.besthouse.ui.house;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.widget.CommonEmptyView;
import com.rent.zona.commponent.views.AppTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HouseMatchListActivity_ViewBinding implements Unbinder {
    private HouseMatchListActivity target;

    @UiThread
    public HouseMatchListActivity_ViewBinding(HouseMatchListActivity target) {
        // Searches from the decor view, so the content view must be set first; onCreate calls
        // setContentView before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HouseMatchListActivity_ViewBinding(HouseMatchListActivity target, View source) {
        this.target = target;

        target.contentRv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'contentRv'", RecyclerView.class);
        target.appTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'appTitleBar'", AppTitleBar.class);
        target.mSrl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSrl'", SmartRefreshLayout.class);
        target.mEmpty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmpty'", CommonEmptyView.class);
    }

    @Override
    public void unbind() {
        HouseMatchListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentRv = null;
        target.appTitleBar = null;
        target.mSrl = null;
        target.mEmpty = null;
    }
}
