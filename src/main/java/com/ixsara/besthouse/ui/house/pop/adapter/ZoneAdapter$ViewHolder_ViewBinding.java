/*
 * Binds and releases the mTvName label of a ZoneAdapter.ViewHolder: the constructor looks up
 * R.id.tv_name in the item view and fails if it is missing or not a TextView.
 */
package com.ixsara.besthouse.ui.house.pop.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zona.besthouse.R;

public class ZoneAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ZoneAdapter.ViewHolder target;

    public ZoneAdapter$ViewHolder_ViewBinding(ZoneAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    }

    @Override
    public void unbind() {
        ZoneAdapter.ViewHolder target = this.target;
        // A second unbind throws, because the first call already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvName = null;
    }
}
