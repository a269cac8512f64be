/*
 * Connects each view field of AchievementDetailActivity to its view in the layout, then clears
 * those fields again on request. The two-argument constructor looks up every id under a root view,
 * checks the view's class and writes the result into the activity's package-visible fields. unbind
 * sets the same fields back to null and may run only once. The one-argument constructor uses the
 * window's decor view as the root, so it can find the views only after the activity's content view
 * has been set.
 */
package com.ixsara.besthouse.activities.team;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zona.besthouse.R;
import com.rent.zona.commponent.views.AppTitleBar;
import com.rent.zona.commponent.views.CommonButton;

public class AchievementDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses the null value to detect that it has
   * already run.
   */
  private AchievementDetailActivity target;

  public AchievementDetailActivity_ViewBinding(AchievementDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup uses ButterKnife's Utils. If an id is missing, or the view is of the wrong class,
   * it throws an IllegalStateException that names the field from the description string. The
   * layout must therefore contain every id listed here.
   */
  public AchievementDetailActivity_ViewBinding(AchievementDetailActivity target, View source) {
    this.target = target;

    target.nameSexTv = Utils.findRequiredViewAsType(source, R.id.name_sex_tv, "field 'nameSexTv'", TextView.class);
    target.lableTv = Utils.findRequiredViewAsType(source, R.id.lable_tv, "field 'lableTv'", CommonButton.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.housrAttr = Utils.findRequiredViewAsType(source, R.id.housr_attr, "field 'housrAttr'", TextView.class);
    target.addrTv = Utils.findRequiredViewAsType(source, R.id.addr_tv, "field 'addrTv'", TextView.class);
    target.progressLogLayout = Utils.findRequiredViewAsType(source, R.id.progress_log_layout, "field 'progressLogLayout'", LinearLayout.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progressLayout'", LinearLayout.class);
    target.appTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'appTitleBar'", AppTitleBar.class);
    target.progressIv1 = Utils.findRequiredViewAsType(source, R.id.progress_iv1, "field 'progressIv1'", ImageView.class);
    target.progressTv1 = Utils.findRequiredViewAsType(source, R.id.progress_tv1, "field 'progressTv1'", TextView.class);
    // line2, line3 and line4 are declared as plain View, so they are fetched without a type check.
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.progressIv2 = Utils.findRequiredViewAsType(source, R.id.progress_iv2, "field 'progressIv2'", ImageView.class);
    target.progressTv2 = Utils.findRequiredViewAsType(source, R.id.progress_tv2, "field 'progressTv2'", TextView.class);
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
    target.progressIv3 = Utils.findRequiredViewAsType(source, R.id.progress_iv3, "field 'progressIv3'", ImageView.class);
    target.progressTv3 = Utils.findRequiredViewAsType(source, R.id.progress_tv3, "field 'progressTv3'", TextView.class);
    target.line4 = Utils.findRequiredView(source, R.id.line4, "field 'line4'");
    target.progressIv4 = Utils.findRequiredViewAsType(source, R.id.progress_iv4, "field 'progressIv4'", ImageView.class);
    target.progressTv4 = Utils.findRequiredViewAsType(source, R.id.progress_tv4, "field 'progressTv4'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied locally and the field is cleared before the views. A second call
    // therefore fails at the check above, and none of the activity's fields is touched twice.
    AchievementDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field releases the activity's references to the views. Afterwards, any
    // use of these fields in the activity throws a NullPointerException.
    target.nameSexTv = null;
    target.lableTv = null;
    target.statusTv = null;
    target.phoneTv = null;
    target.housrAttr = null;
    target.addrTv = null;
    target.progressLogLayout = null;
    target.progressLayout = null;
    target.appTitleBar = null;
    target.progressIv1 = null;
    target.progressTv1 = null;
    target.line2 = null;
    target.progressIv2 = null;
    target.progressTv2 = null;
    target.line3 = null;
    target.progressIv3 = null;
    target.progressTv3 = null;
    target.line4 = null;
    target.progressIv4 = null;
    target.progressTv4 = null;
  }
}
