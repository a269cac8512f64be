/*
 * Connects HouseCommentReleaseActivity to its layout. It finds the text field, picture recycler,
 * counter label and anonymous checkbox by id and stores them in the activity's fields, and it
 * wires btn_tj to onViewClicked. unbind clears these and the listener, and it may run only once.
 */
package com.ixsara.besthouse.ui.house;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zona.besthouse.R;

public class HouseCommentReleaseActivity_ViewBinding implements Unbinder {
  private HouseCommentReleaseActivity target;

  /**
   * Kept so unbind can take the click listener off btn_tj again.
   */
  private View view7f090097;

  /**
   * Uses the activity's decor view as the root for the view lookups.
   */
  public HouseCommentReleaseActivity_ViewBinding(HouseCommentReleaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HouseCommentReleaseActivity_ViewBinding(final HouseCommentReleaseActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is missing or has the wrong type, naming the field in the
    // message.
    target.houseDesEt = Utils.findRequiredViewAsType(source, R.id.house_des_et, "field 'houseDesEt'", EditText.class);
    target.picRv = Utils.findRequiredViewAsType(source, R.id.pic_rv, "field 'picRv'", RecyclerView.class);
    target.houseTitleIndexTv = Utils.findRequiredViewAsType(source, R.id.house_title_index_tv, "field 'houseTitleIndexTv'", TextView.class);
    target.commissionBargainingTv = Utils.findRequiredViewAsType(source, R.id.commissionBargaining_tv, "field 'commissionBargainingTv'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_tj, "method 'onViewClicked'");
    view7f090097 = view;
    // Debouncing drops a second tap that comes right after the first, which helps against
    // submitting twice by a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    HouseCommentReleaseActivity target = this.target;
    // Calling unbind twice throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.houseDesEt = null;
    target.picRv = null;
    target.houseTitleIndexTv = null;
    target.commissionBargainingTv = null;

    // Removing the listener drops the button's reference to the activity.
    view7f090097.setOnClickListener(null);
    view7f090097 = null;
  }
}
