/*
 * Looks up every view the report audit details screen needs by resource id from a root view,
 * assigns each to a field of the activity, and sets up clicks on five text views. Construction
 * does all lookups at once and fails immediately if a required id is missing or has the wrong
 * type. Three clickable views forward to the activity's onViewClicked and two forward to
 * onViewClicked01, each through a debouncing listener. unbind may be called only once; after it,
 * the activity's bound fields are null and the listeners are removed.
 */
package com.ixsara.besthouse.activities.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zona.besthouse.R;
import com.rent.zona.commponent.views.AppTitleBar;

/**
 * Implements ButterKnife's Unbinder so the activity can keep this object and release the bindings
 * when its views are no longer needed.
 */
public class ReportAuditDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also serves as the flag that rejects a second unbind call.
     */
    private ReportAuditDetailsActivity target;
    /**
     * The five View fields below keep the clickable views themselves, because unbind must still
     * reach them to remove listeners after it has cleared the activity's fields.
     */
    private View radShbhTvView;
    private View radWxbbTvView;
    private View radShtgTvView;
    private View radWxbbTv02View;
    private View radQrqyTvView;

    /**
     * Binds against the window's decor view, so the activity's content view must already be set;
     * otherwise the required lookups find nothing and throw.
     */
    public ReportAuditDetailsActivity_ViewBinding(ReportAuditDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup passes a description string that the library puts into its exception message, so
     * a layout without R.id.titlebar, for example, fails here naming field 'mAppTitleBar' rather
     * than later with a null pointer.
     */
    public ReportAuditDetailsActivity_ViewBinding(final ReportAuditDetailsActivity target, View source) {
        this.target = target;

        target.mAppTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mAppTitleBar'", AppTitleBar.class);
        target.repotrAuditDeatilsRv = Utils.findRequiredViewAsType(source, R.id.repotr_audit_deatils_rv, "field 'repotrAuditDeatilsRv'", RecyclerView.class);
        target.shenHeTongGuoLl = Utils.findRequiredViewAsType(source, R.id.shen_he_tong_guo_ll, "field 'shenHeTongGuoLl'", LinearLayout.class);
        View view;
        // Clickable views are fetched as a plain View first so the same reference can be cast into
        // the target field, stored for unbind and given a listener.
        view = Utils.findRequiredView(source, R.id.rad_shbh_tv, "field 'radShbhTv' and method 'onViewClicked'");
        target.radShbhTv = Utils.castView(view, R.id.rad_shbh_tv, "field 'radShbhTv'", TextView.class);
        radShbhTvView = view;
        // The anonymous listener captures the final target parameter, which is why unbind removes
        // listeners; if one stayed attached, the view would keep the activity reachable.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on, so one handler can serve rad_shbh_tv, rad_wxbb_tv
                // and rad_shtg_tv and tell them apart by the view it receives.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rad_wxbb_tv, "field 'radWxbbTv' and method 'onViewClicked'");
        target.radWxbbTv = Utils.castView(view, R.id.rad_wxbb_tv, "field 'radWxbbTv'", TextView.class);
        radWxbbTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rad_shtg_tv, "field 'radShtgTv' and method 'onViewClicked'");
        target.radShtgTv = Utils.castView(view, R.id.rad_shtg_tv, "field 'radShtgTv'", TextView.class);
        radShtgTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.radBbxqLl = Utils.findRequiredViewAsType(source, R.id.rad_bbxq_ll, "field 'radBbxqLl'", LinearLayout.class);
        // This view and the next one call onViewClicked01 instead, which splits the five click
        // targets into two handler groups.
        view = Utils.findRequiredView(source, R.id.rad_wxbb_tv02, "field 'radWxbbTv02' and method 'onViewClicked01'");
        target.radWxbbTv02 = Utils.castView(view, R.id.rad_wxbb_tv02, "field 'radWxbbTv02'", TextView.class);
        radWxbbTv02View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked01(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rad_qrqy_tv, "field 'radQrqyTv' and method 'onViewClicked01'");
        target.radQrqyTv = Utils.castView(view, R.id.rad_qrqy_tv, "field 'radQrqyTv'", TextView.class);
        radQrqyTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked01(p0);
            }
        });
        target.radShtgLl = Utils.findRequiredViewAsType(source, R.id.rad_shtg_ll, "field 'radShtgLl'", LinearLayout.class);
        target.reportAuditTitleEt = Utils.findRequiredViewAsType(source, R.id.report_audit_title_et, "field 'reportAuditTitleEt'", TextView.class);
        target.reportAuditLookTimeEt = Utils.findRequiredViewAsType(source, R.id.report_audit_lookTime_et, "field 'reportAuditLookTimeEt'", TextView.class);
        target.reportAuditNameEt = Utils.findRequiredViewAsType(source, R.id.report_audit_name_et, "field 'reportAuditNameEt'", TextView.class);
        target.reportAuditTelEt = Utils.findRequiredViewAsType(source, R.id.report_audit_tel_et, "field 'reportAuditTelEt'", TextView.class);
        target.reportAuditSexEt = Utils.findRequiredViewAsType(source, R.id.report_audit_sex_et, "field 'reportAuditSexEt'", TextView.class);
        target.reportAuditGradeEt = Utils.findRequiredViewAsType(source, R.id.report_audit_grade_et, "field 'reportAuditGradeEt'", TextView.class);
        target.reportAuditLookUserEt = Utils.findRequiredViewAsType(source, R.id.report_audit_lookUser_et, "field 'reportAuditLookUserEt'", TextView.class);
        target.reportAuditLookTelEt = Utils.findRequiredViewAsType(source, R.id.report_audit_lookTel_et, "field 'reportAuditLookTelEt'", TextView.class);
        target.lookIv = Utils.findRequiredViewAsType(source, R.id.look_iv, "field 'lookIv'", ImageView.class);
        target.lookTv = Utils.findRequiredViewAsType(source, R.id.look_tv, "field 'lookTv'", TextView.class);
        // buyLine, signLine and settlementLine are bound as plain View with no cast, so the layout
        // may use any view type for them.
        target.buyLine = Utils.findRequiredView(source, R.id.buy_line, "field 'buyLine'");
        target.buyIv = Utils.findRequiredViewAsType(source, R.id.buy_iv, "field 'buyIv'", ImageView.class);
        target.buyTv = Utils.findRequiredViewAsType(source, R.id.buy_tv, "field 'buyTv'", TextView.class);
        target.signLine = Utils.findRequiredView(source, R.id.sign_line, "field 'signLine'");
        target.signIv = Utils.findRequiredViewAsType(source, R.id.sign_iv, "field 'signIv'", ImageView.class);
        target.signTv = Utils.findRequiredViewAsType(source, R.id.sign_tv, "field 'signTv'", TextView.class);
        target.settlementLine = Utils.findRequiredView(source, R.id.settlement_line, "field 'settlementLine'");
        target.settlementIv = Utils.findRequiredViewAsType(source, R.id.settlement_iv, "field 'settlementIv'", ImageView.class);
        target.settlementTv = Utils.findRequiredViewAsType(source, R.id.settlement_tv, "field 'settlementTv'", TextView.class);
        target.image_linear = Utils.findRequiredViewAsType(source, R.id.image_linear, "field 'image_linear'", LinearLayout.class);
        target.image_rv = Utils.findRequiredViewAsType(source, R.id.image_rv, "field 'image_rv'", RecyclerView.class);
    }

    /**
     * Clears in a fixed order: first the target reference, then the activity's fields, then the
     * listeners on the stored views.
     */
    @Override
    public void unbind() {
        ReportAuditDetailsActivity target = this.target;
        // A second call throws instead of doing nothing, because the stored views were already set
        // to null and using them again would fail anyway.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting the fields to null lets the views be collected even if the activity object
        // outlives them; any use of these fields after unbind gives a NullPointerException.
        target.mAppTitleBar = null;
        target.repotrAuditDeatilsRv = null;
        target.shenHeTongGuoLl = null;
        target.radShbhTv = null;
        target.radWxbbTv = null;
        target.radShtgTv = null;
        target.radBbxqLl = null;
        target.radWxbbTv02 = null;
        target.radQrqyTv = null;
        target.radShtgLl = null;
        target.reportAuditTitleEt = null;
        target.reportAuditLookTimeEt = null;
        target.reportAuditNameEt = null;
        target.reportAuditTelEt = null;
        target.reportAuditSexEt = null;
        target.reportAuditGradeEt = null;
        target.reportAuditLookUserEt = null;
        target.reportAuditLookTelEt = null;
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
        target.image_linear = null;
        target.image_rv = null;

        // Each listener is removed before its reference is dropped, which breaks the path from the
        // view back to the activity through the captured target.
        radShbhTvView.setOnClickListener(null);
        radShbhTvView = null;
        radWxbbTvView.setOnClickListener(null);
        radWxbbTvView = null;
        radShtgTvView.setOnClickListener(null);
        radShtgTvView = null;
        radWxbbTv02View.setOnClickListener(null);
        radWxbbTv02View = null;
        radQrqyTvView.setOnClickListener(null);
        radQrqyTvView = null;
    }
}
