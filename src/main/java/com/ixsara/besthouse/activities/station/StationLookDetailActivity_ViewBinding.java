/*
 * Connects a StationLookDetailActivity to its layout views with ButterKnife. The constructor looks
 * up each required view by resource id and stores it in the activity's fields, and it attaches a
 * click handler to six of them. Every click handler forwards the tapped view to the activity's
 * single onViewClicked method, so that method must tell the views apart by the one it receives.
 * The six clickable views are also kept in this object's own fields, so that unbind can detach
 * their listeners later. Construction comes before unbind, and unbind may run only once.
 */
package com.ixsara.besthouse.activities.station;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zona.besthouse.R;
import com.rent.zona.commponent.views.AppTitleBar;
import com.rent.zona.commponent.views.CommonButton;

public class StationLookDetailActivity_ViewBinding implements Unbinder {
  /**
   * This is the activity whose fields get filled. unbind sets it to null, and that null is also
   * how a repeated unbind is detected.
   */
  private StationLookDetailActivity target;

  /**
   * Each of these six fields holds one view that got a click listener, so that unbind can remove
   * it. The other bound views need no such reference.
   */
  private View view7f0801f8;

  private View view7f0801f3;

  private View view7f0801fa;

  private View view7f0801eb;

  private View view7f0801fd;

  private View view7f0801fe;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set or
   * the required lookups below fail.
   */
  public StationLookDetailActivity_ViewBinding(StationLookDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException if the id is missing from source, with the
   * quoted field description in the message. The cast helpers also throw when the view has another
   * class. So a layout change that drops or retypes one of these views fails here at bind time,
   * not later.
   */
  public StationLookDetailActivity_ViewBinding(final StationLookDetailActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view: it takes the raw lookup, is cast into the activity field,
    // then is saved in the matching listener field.
    View view;
    target.houstSourceTv = Utils.findRequiredViewAsType(source, R.id.houst_source_tv, "field 'houstSourceTv'", TextView.class);
    target.lookTimeTv = Utils.findRequiredViewAsType(source, R.id.look_time_tv, "field 'lookTimeTv'", TextView.class);
    target.customerNameTv = Utils.findRequiredViewAsType(source, R.id.customer_name_tv, "field 'customerNameTv'", TextView.class);
    target.customerPhoneTv = Utils.findRequiredViewAsType(source, R.id.customer_phone_tv, "field 'customerPhoneTv'", TextView.class);
    target.customerSexTv = Utils.findRequiredViewAsType(source, R.id.customer_sex_tv, "field 'customerSexTv'", TextView.class);
    target.levelTv = Utils.findRequiredViewAsType(source, R.id.level_tv, "field 'levelTv'", TextView.class);
    target.lookPersonNameTv = Utils.findRequiredViewAsType(source, R.id.look_person_name_tv, "field 'lookPersonNameTv'", TextView.class);
    target.lookPersonPhoneTv = Utils.findRequiredViewAsType(source, R.id.look_person_phone_tv, "field 'lookPersonPhoneTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.review_pass, "field 'reviewPass' and method 'onViewClicked'");
    target.reviewPass = Utils.castView(view, R.id.review_pass, "field 'reviewPass'", CommonButton.class);
    view7f0801f8 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's posted
    // re-enable step has run. A quick double tap therefore calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.review_reject, "field 'reviewReject' and method 'onViewClicked'");
    target.reviewReject = Utils.castView(view, R.id.review_reject, "field 'reviewReject'", CommonButton.class);
    view7f0801f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.review_invalid, "field 'reviewInvalid' and method 'onViewClicked'");
    target.reviewInvalid = Utils.castView(view, R.id.review_invalid, "field 'reviewInvalid'", CommonButton.class);
    view7f0801fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The title bar and the progress views below get no listener, so this object keeps no
    // reference to them.
    target.appTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'appTitleBar'", AppTitleBar.class);
    view = Utils.findRequiredView(source, R.id.operation_layout1, "field 'operationLayout1' and method 'onViewClicked'");
    target.operationLayout1 = Utils.castView(view, R.id.operation_layout1, "field 'operationLayout1'", LinearLayout.class);
    view7f0801eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.review_invalid2, "field 'reviewInvalid2' and method 'onViewClicked'");
    target.reviewInvalid2 = Utils.castView(view, R.id.review_invalid2, "field 'reviewInvalid2'", CommonButton.class);
    view7f0801fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.review_operation, "field 'reviewOperation' and method 'onViewClicked'");
    target.reviewOperation = Utils.castView(view, R.id.review_operation, "field 'reviewOperation'", CommonButton.class);
    view7f0801fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.operationLayout2 = Utils.findRequiredViewAsType(source, R.id.operation_layout2, "field 'operationLayout2'", LinearLayout.class);
    target.lookIv = Utils.findRequiredViewAsType(source, R.id.look_iv, "field 'lookIv'", ImageView.class);
    target.lookTv = Utils.findRequiredViewAsType(source, R.id.look_tv, "field 'lookTv'", TextView.class);
    // Line views are bound as plain View with no cast, so any view class with this id is accepted.
    target.buyLine = Utils.findRequiredView(source, R.id.buy_line, "field 'buyLine'");
    target.buyIv = Utils.findRequiredViewAsType(source, R.id.buy_iv, "field 'buyIv'", ImageView.class);
    target.buyTv = Utils.findRequiredViewAsType(source, R.id.buy_tv, "field 'buyTv'", TextView.class);
    target.signLine = Utils.findRequiredView(source, R.id.sign_line, "field 'signLine'");
    target.signIv = Utils.findRequiredViewAsType(source, R.id.sign_iv, "field 'signIv'", ImageView.class);
    target.signTv = Utils.findRequiredViewAsType(source, R.id.sign_tv, "field 'signTv'", TextView.class);
    target.settlementLine = Utils.findRequiredView(source, R.id.settlement_line, "field 'settlementLine'");
    target.settlementIv = Utils.findRequiredViewAsType(source, R.id.settlement_iv, "field 'settlementIv'", ImageView.class);
    target.settlementTv = Utils.findRequiredViewAsType(source, R.id.settlement_tv, "field 'settlementTv'", TextView.class);
    target.progressLogLayout = Utils.findRequiredViewAsType(source, R.id.progress_log_layout, "field 'progressLogLayout'", LinearLayout.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progressLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Reading into a local and clearing the field first means a second unbind call hits the null
    // check and throws instead of running again.
    StationLookDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields lets these views be released with the layout even if the
    // activity object lives on.
    target.houstSourceTv = null;
    target.lookTimeTv = null;
    target.customerNameTv = null;
    target.customerPhoneTv = null;
    target.customerSexTv = null;
    target.levelTv = null;
    target.lookPersonNameTv = null;
    target.lookPersonPhoneTv = null;
    target.reviewPass = null;
    target.reviewReject = null;
    target.reviewInvalid = null;
    target.appTitleBar = null;
    target.operationLayout1 = null;
    target.reviewInvalid2 = null;
    target.reviewOperation = null;
    target.operationLayout2 = null;
    target.lookIv = null;
    target.lookTv = null;
    target.buyLine = null;
    target.buyIv = null;
    target.buyTv = null;
    target.signLine = null;
    target.signIv = null;
    target.signTv = null;
    target.settlementLine = null;
    target.settlementIv = null;
    target.settlementTv = null;
    target.progressLogLayout = null;
    target.progressLayout = null;

    // Removing each listener drops the anonymous listener's hold on the activity. The view
    // reference is then dropped here too.
    view7f0801f8.setOnClickListener(null);
    view7f0801f8 = null;
    view7f0801f3.setOnClickListener(null);
    view7f0801f3 = null;
    view7f0801fa.setOnClickListener(null);
    view7f0801fa = null;
    view7f0801eb.setOnClickListener(null);
    view7f0801eb = null;
    view7f0801fd.setOnClickListener(null);
    view7f0801fd = null;
    view7f0801fe.setOnClickListener(null);
    view7f0801fe = null;
  }
}
