/*
 * ButterKnife-style binder that fills the view fields of a MemberAchievementActivity and clears
 * them again. The constructor looks up each required view by id in the source view and assigns it
 * to the matching target field, so the activity can use the fields once binding is done. unbind()
 * must be called at most once; afterwards the binder no longer holds the activity and every bound
 * field is null.
 */
package com.ixsara.besthouse.activities.team;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zona.besthouse.R;
import com.google.android.material.tabs.TabLayout;
import com.rent.zona.commponent.views.AppTitleBar;
import com.rent.zona.commponent.views.CompletedView;
import com.rent.zona.commponent.views.EmptyRecyclerView;

public class MemberAchievementActivity_ViewBinding implements Unbinder {
  private MemberAchievementActivity target;

  public MemberAchievementActivity_ViewBinding(MemberAchievementActivity target) {
    // Binds against the window's decor view, so every id is searched in the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public MemberAchievementActivity_ViewBinding(MemberAchievementActivity target, View source) {
    this.target = target;

    target.typetabLayout = Utils.findRequiredViewAsType(source, R.id.typetab_layout, "field 'typetabLayout'", TabLayout.class);
    target.curMonthAchievementCv = Utils.findRequiredViewAsType(source, R.id.cur_month_achievement_cv, "field 'curMonthAchievementCv'", CompletedView.class);
    target.curMonthOrderCv = Utils.findRequiredViewAsType(source, R.id.cur_month_order_cv, "field 'curMonthOrderCv'", CompletedView.class);
    target.curMonthReceiveCv = Utils.findRequiredViewAsType(source, R.id.cur_month_receive_cv, "field 'curMonthReceiveCv'", CompletedView.class);
    target.contentRv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'contentRv'", EmptyRecyclerView.class);
    // This id comes from the slide-menu library's R class rather than the app's own R.
    target.scrollView = Utils.findRequiredViewAsType(source, com.jkb.slidemenu.R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.appTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'appTitleBar'", AppTitleBar.class);
  }

  @Override
  public void unbind() {
    MemberAchievementActivity target = this.target;
    // A second unbind() fails fast here, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typetabLayout = null;
    target.curMonthAchievementCv = null;
    target.curMonthOrderCv = null;
    target.curMonthReceiveCv = null;
    target.contentRv = null;
    target.scrollView = null;
    target.topView = null;
    target.appTitleBar = null;
  }
}
