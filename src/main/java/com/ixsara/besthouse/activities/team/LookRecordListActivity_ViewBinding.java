/*
 * Attaches the list screen's views to LookRecordListActivity's fields and clears them again, as a
 * ButterKnife Unbinder. Views are found in the window decor view or in a given root. unbind is
 * allowed once, and after it the bound fields are null.
 */
package com.ixsara.besthouse.activities.team;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zona.besthouse.R;
import com.rent.zona.commponent.views.AppTitleBar;
import com.rent.zona.commponent.views.ClearableEditText;
import com.rent.zona.commponent.views.CommonEmptyView;
import com.rent.zona.commponent.views.EmptyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LookRecordListActivity_ViewBinding implements Unbinder {
    private LookRecordListActivity target;

    /**
     * Resolves views from the whole window, so the content view must already be set.
     */
    public LookRecordListActivity_ViewBinding(LookRecordListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LookRecordListActivity_ViewBinding(LookRecordListActivity target, View source) {
        this.target = target;

        // Throws if an id is absent or its view has another type; the quoted field name goes into
        // that message.
        target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", ClearableEditText.class);
        target.contentRv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'contentRv'", EmptyRecyclerView.class);
        target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", CommonEmptyView.class);
        target.contentRoot = Utils.findRequiredViewAsType(source, R.id.content_root, "field 'contentRoot'", FrameLayout.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.mAppTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mAppTitleBar'", AppTitleBar.class);
    }

    @Override
    public void unbind() {
        LookRecordListActivity target = this.target;
        // Clearing target first makes a second unbind fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchEt = null;
        target.contentRv = null;
        target.empty = null;
        target.contentRoot = null;
        target.smartRefreshLayout = null;
        target.mAppTitleBar = null;
    }
}
