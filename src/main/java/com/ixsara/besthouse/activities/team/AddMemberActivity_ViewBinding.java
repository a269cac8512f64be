/*
 * Binds the input fields and title bar of AddMemberActivity, and routes clicks on the confirm
 * button to onViewClicked. unbind undoes both. The button view is kept in view7f090524 so that
 * unbind can remove its click listener after the activity's fields are cleared.
 */
package com.ixsara.besthouse.activities.team;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zona.besthouse.R;
import com.rent.zona.commponent.views.AppTitleBar;
import com.rent.zona.commponent.views.ClearableEditText;
import com.rent.zona.commponent.views.CommonButton;

public class AddMemberActivity_ViewBinding implements Unbinder {
  private AddMemberActivity target;

  private View view7f090524;

  public AddMemberActivity_ViewBinding(AddMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddMemberActivity_ViewBinding(final AddMemberActivity target, View source) {
    this.target = target;

    View view;
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", ClearableEditText.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", ClearableEditText.class);
    target.passwordEt1 = Utils.findRequiredViewAsType(source, R.id.password_et1, "field 'passwordEt1'", ClearableEditText.class);
    target.passwordEt2 = Utils.findRequiredViewAsType(source, R.id.password_et2, "field 'passwordEt2'", ClearableEditText.class);
    // A single lookup serves both the sure field and the click handler. castView then checks that
    // the view is a CommonButton.
    view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
    target.sure = Utils.castView(view, R.id.sure, "field 'sure'", CommonButton.class);
    view7f090524 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession. This limits
    // duplicate addUser requests from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.mAppTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mAppTitleBar'", AppTitleBar.class);
  }

  @Override
  public void unbind() {
    // unbind can run only once, and a second call throws because target is already null.
    AddMemberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameEt = null;
    target.phoneEt = null;
    target.passwordEt1 = null;
    target.passwordEt2 = null;
    target.sure = null;
    target.mAppTitleBar = null;

    // Removing the listener drops the button's reference to the activity through the anonymous
    // handler.
    view7f090524.setOnClickListener(null);
    view7f090524 = null;
  }
}
