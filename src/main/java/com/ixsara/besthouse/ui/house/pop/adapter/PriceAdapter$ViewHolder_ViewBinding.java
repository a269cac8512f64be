/*
 * Binds and releases the mCb checkbox of a PriceAdapter.ViewHolder: the constructor looks up
 * R.id.cb in the item view and fails if it is missing or not a CheckBox.
 */
package com.ixsara.besthouse.ui.house.pop.adapter;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zona.besthouse.R;

public class PriceAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PriceAdapter.ViewHolder target;

    public PriceAdapter$ViewHolder_ViewBinding(PriceAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mCb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'mCb'", CheckBox.class);
    }

    @Override
    public void unbind() {
        PriceAdapter.ViewHolder target = this.target;
        // A second unbind throws, because the first call already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCb = null;
    }
}
