/*
 * Wires a store list row holder to its layout: the constructor finds the name and ID text views in
 * the row view and stores them on the holder, and unbind clears them again.
 */
package com.ixsara.besthouse.activities.aboutmine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zona.besthouse.R;

public class MenDianListActivity$XfDataAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MenDianListActivity.XfDataAdapter.ViewHolder target;

  public MenDianListActivity$XfDataAdapter$ViewHolder_ViewBinding(
      MenDianListActivity.XfDataAdapter.ViewHolder target, View source) {
    this.target = target;

    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.idTv = Utils.findRequiredViewAsType(source, R.id.id_tv, "field 'idTv'", TextView.class);
  }

  @Override
  public void unbind() {
    MenDianListActivity.XfDataAdapter.ViewHolder target = this.target;
    // A second unbind call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.idTv = null;
  }
}
