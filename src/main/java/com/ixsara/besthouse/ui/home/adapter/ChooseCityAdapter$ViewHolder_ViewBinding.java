/*
 * Binds the two text views of a ChooseCityAdapter row holder by looking them up in the row view,
 * failing if either is missing or of the wrong type, and clears them on unbind.
 */
package com.ixsara.besthouse.ui.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zona.besthouse.R;

public class ChooseCityAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChooseCityAdapter.ViewHolder target;

  public ChooseCityAdapter$ViewHolder_ViewBinding(ChooseCityAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvCityName = Utils.findRequiredViewAsType(source, R.id.tv_city_name, "field 'mTvCityName'", TextView.class);
  }

  @Override
  public void unbind() {
    ChooseCityAdapter.ViewHolder target = this.target;
    // Unbinding twice is an error, because the target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvCityName = null;
  }
}
