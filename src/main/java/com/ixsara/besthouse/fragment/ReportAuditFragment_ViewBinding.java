/*
 * Connects a report-audit fragment to the views in its layout and removes that connection again.
 * The constructor looks up each required view by ID in the source view and stores it in the
 * fragment's matching field. For twelve of those views it also keeps the view in a private field
 * and attaches a debouncing click listener that calls the fragment's onViewClicked. unbind
 * reverses this: it nulls the fragment's view fields, detaches the twelve listeners and drops its
 * own references. A second call to unbind throws.
 */
package com.ixsara.besthouse.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zona.besthouse.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * One instance serves one bind of the fragment. It keeps a reference to the fragment until unbind
 * clears it.
 */
public class ReportAuditFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared at the start of unbind. A null value means the bindings
     * are gone, and that is what makes a repeated unbind throw.
     */
    private ReportAuditFragment target;

    /**
     * Each of these twelve fields keeps a view that got a click listener. That lets unbind remove
     * the listener after the fragment's own field for the view has been nulled.
     */
    private View layoutBbshTv01View;
    private View layoutBbshTv02View;
    private View layoutBbshTv03View;
    private View layoutBbshTv04View;
    private View layoutBbshTv21View;
    private View layoutBbshTv22View;
    private View layoutBbshTv23View;
    private View layoutBbshTv24View;
    private View layoutBbshTv25View;
    private View wxbbOrPlfsTv01View;
    private View wxbbOrPlfsTv02View;
    private View wxbbOrPlfsTv03View;

    /**
     * source is the root view searched for every ID. Each lookup is required, so a missing ID or a
     * view of the wrong class throws an exception whose message includes the description string
     * naming the field.
     */
    public ReportAuditFragment_ViewBinding(final ReportAuditFragment target, View source) {
        this.target = target;

        // These two RelativeLayouts are only looked up and typed; they get no listener, so unbind
        // just nulls them.
        target.fragmentBbshRl01 = Utils.findRequiredViewAsType(source, R.id.fragment_bbsh_rl01, "field 'fragmentBbshRl01'", RelativeLayout.class);
        target.fragmentBbshRl02 = Utils.findRequiredViewAsType(source, R.id.fragment_bbsh_rl02, "field 'fragmentBbshRl02'", RelativeLayout.class);
        // One local variable holds each clickable view in turn. The view is found as a plain View,
        // cast to TextView for the fragment's field, kept in its own member for unbind, and then
        // given its listener.
        View view;
        view = Utils.findRequiredView(source, R.id.layout_bbsh_tv01, "field 'layoutBbshTv01' and method 'onViewClicked'");
        target.layoutBbshTv01 = Utils.castView(view, R.id.layout_bbsh_tv01, "field 'layoutBbshTv01'", TextView.class);
        layoutBbshTv01View = view;
        // The debouncing listener drops a click that arrives before the previous click's re-enable
        // has run on the main thread. It passes the clicked view on, so onViewClicked has to tell
        // its sources apart by the view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_bbsh_tv02, "field 'layoutBbshTv02' and method 'onViewClicked'");
        target.layoutBbshTv02 = Utils.castView(view, R.id.layout_bbsh_tv02, "field 'layoutBbshTv02'", TextView.class);
        layoutBbshTv02View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_bbsh_tv03, "field 'layoutBbshTv03' and method 'onViewClicked'");
        target.layoutBbshTv03 = Utils.castView(view, R.id.layout_bbsh_tv03, "field 'layoutBbshTv03'", TextView.class);
        layoutBbshTv03View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_bbsh_tv04, "field 'layoutBbshTv04' and method 'onViewClicked'");
        target.layoutBbshTv04 = Utils.castView(view, R.id.layout_bbsh_tv04, "field 'layoutBbshTv04'", TextView.class);
        layoutBbshTv04View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The second group of tabs, 21 to 25, is bound in the same way and feeds the same handler
        // as tabs 01 to 04.
        view = Utils.findRequiredView(source, R.id.layout_bbsh_tv21, "field 'layoutBbshTv21' and method 'onViewClicked'");
        target.layoutBbshTv21 = Utils.castView(view, R.id.layout_bbsh_tv21, "field 'layoutBbshTv21'", TextView.class);
        layoutBbshTv21View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_bbsh_tv22, "field 'layoutBbshTv22' and method 'onViewClicked'");
        target.layoutBbshTv22 = Utils.castView(view, R.id.layout_bbsh_tv22, "field 'layoutBbshTv22'", TextView.class);
        layoutBbshTv22View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_bbsh_tv23, "field 'layoutBbshTv23' and method 'onViewClicked'");
        target.layoutBbshTv23 = Utils.castView(view, R.id.layout_bbsh_tv23, "field 'layoutBbshTv23'", TextView.class);
        layoutBbshTv23View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_bbsh_tv24, "field 'layoutBbshTv24' and method 'onViewClicked'");
        target.layoutBbshTv24 = Utils.castView(view, R.id.layout_bbsh_tv24, "field 'layoutBbshTv24'", TextView.class);
        layoutBbshTv24View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_bbsh_tv25, "field 'layoutBbshTv25' and method 'onViewClicked'");
        target.layoutBbshTv25 = Utils.castView(view, R.id.layout_bbsh_tv25, "field 'layoutBbshTv25'", TextView.class);
        layoutBbshTv25View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Nine RelativeLayouts whose ID numbers match the clickable tabs. They get no listener
        // here, so unbind only nulls them.
        target.layoutBbshRlIv01 = Utils.findRequiredViewAsType(source, R.id.layout_bbsh_rl_iv01, "field 'layoutBbshRlIv01'", RelativeLayout.class);
        target.layoutBbshRlIv02 = Utils.findRequiredViewAsType(source, R.id.layout_bbsh_rl_iv02, "field 'layoutBbshRlIv02'", RelativeLayout.class);
        target.layoutBbshRlIv03 = Utils.findRequiredViewAsType(source, R.id.layout_bbsh_rl_iv03, "field 'layoutBbshRlIv03'", RelativeLayout.class);
        target.layoutBbshRlIv04 = Utils.findRequiredViewAsType(source, R.id.layout_bbsh_rl_iv04, "field 'layoutBbshRlIv04'", RelativeLayout.class);
        target.layoutBbshRlIv21 = Utils.findRequiredViewAsType(source, R.id.layout_bbsh_rl_iv21, "field 'layoutBbshRlIv21'", RelativeLayout.class);
        target.layoutBbshRlIv22 = Utils.findRequiredViewAsType(source, R.id.layout_bbsh_rl_iv22, "field 'layoutBbshRlIv22'", RelativeLayout.class);
        target.layoutBbshRlIv23 = Utils.findRequiredViewAsType(source, R.id.layout_bbsh_rl_iv23, "field 'layoutBbshRlIv23'", RelativeLayout.class);
        target.layoutBbshRlIv24 = Utils.findRequiredViewAsType(source, R.id.layout_bbsh_rl_iv24, "field 'layoutBbshRlIv24'", RelativeLayout.class);
        target.layoutBbshRlIv25 = Utils.findRequiredViewAsType(source, R.id.layout_bbsh_rl_iv25, "field 'layoutBbshRlIv25'", RelativeLayout.class);
        // The list and the batch container are bound by type only.
        target.fragmentBbshRv = Utils.findRequiredViewAsType(source, R.id.fragment_bbsh_rv, "field 'fragmentBbshRv'", RecyclerView.class);
        target.bbshPiliangRl = Utils.findRequiredViewAsType(source, R.id.bbsh_piliang_rl, "field 'bbshPiliangRl'", RelativeLayout.class);
        // These three TextViews also forward to onViewClicked, which brings the sources of that
        // one handler to twelve.
        view = Utils.findRequiredView(source, R.id.wxbb_or_plfs_tv01, "field 'wxbbOrPlfsTv01' and method 'onViewClicked'");
        target.wxbbOrPlfsTv01 = Utils.castView(view, R.id.wxbb_or_plfs_tv01, "field 'wxbbOrPlfsTv01'", TextView.class);
        wxbbOrPlfsTv01View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.wxbb_or_plfs_tv02, "field 'wxbbOrPlfsTv02' and method 'onViewClicked'");
        target.wxbbOrPlfsTv02 = Utils.castView(view, R.id.wxbb_or_plfs_tv02, "field 'wxbbOrPlfsTv02'", TextView.class);
        wxbbOrPlfsTv02View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.wxbb_or_plfs_tv03, "field 'wxbbOrPlfsTv03' and method 'onViewClicked'");
        target.wxbbOrPlfsTv03 = Utils.castView(view, R.id.wxbb_or_plfs_tv03, "field 'wxbbOrPlfsTv03'", TextView.class);
        wxbbOrPlfsTv03View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The checkbox is bound without any listener here, so unbind only clears the field.
        target.isAllCheckedCk = Utils.findRequiredViewAsType(source, R.id.isAllChecked_ck, "field 'isAllCheckedCk'", CheckBox.class);
        // The field name differs from the ID it is bound to, and the description string uses the
        // field name. A lookup failure therefore reports xrefresh, not the ID's name.
        target.xrefresh = Utils.findRequiredViewAsType(source, R.id.sraf_rl, "field 'xrefresh'", SmartRefreshLayout.class);
        // Two more RelativeLayouts are bound by type with no listener.
        target.show_updating_search = Utils.findRequiredViewAsType(source, R.id.show_updating_search, "field 'show_updating_search'", RelativeLayout.class);
        target.show_loading = Utils.findRequiredViewAsType(source, R.id.show_loading, "field 'show_loading'", RelativeLayout.class);
    }

    /**
     * Call this at most once per binding. It releases the fragment's references to every bound
     * view and detaches all twelve listeners.
     */
    @Override
    public void unbind() {
        // The local copy is taken before the field is cleared, so the rest of the method can still
        // reach the fragment.
        ReportAuditFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The field is cleared before any other work, so a repeated call finds null and throws
        // without touching the views again.
        this.target = null;

        // All twenty-nine bound fields on the fragment are set to null, so the fragment stops
        // holding these views after unbinding.
        target.fragmentBbshRl01 = null;
        target.fragmentBbshRl02 = null;
        target.layoutBbshTv01 = null;
        target.layoutBbshTv02 = null;
        target.layoutBbshTv03 = null;
        target.layoutBbshTv04 = null;
        target.layoutBbshTv21 = null;
        target.layoutBbshTv22 = null;
        target.layoutBbshTv23 = null;
        target.layoutBbshTv24 = null;
        target.layoutBbshTv25 = null;
        target.layoutBbshRlIv01 = null;
        target.layoutBbshRlIv02 = null;
        target.layoutBbshRlIv03 = null;
        target.layoutBbshRlIv04 = null;
        target.layoutBbshRlIv21 = null;
        target.layoutBbshRlIv22 = null;
        target.layoutBbshRlIv23 = null;
        target.layoutBbshRlIv24 = null;
        target.layoutBbshRlIv25 = null;
        target.fragmentBbshRv = null;
        target.bbshPiliangRl = null;
        target.wxbbOrPlfsTv01 = null;
        target.wxbbOrPlfsTv02 = null;
        target.wxbbOrPlfsTv03 = null;
        target.isAllCheckedCk = null;
        target.xrefresh = null;
        target.show_updating_search = null;
        target.show_loading = null;

        // Removing listeners matters because each listener captured the constructor's final target
        // parameter. Without this step the views would still reach the fragment after this.target
        // has been cleared.
        layoutBbshTv01View.setOnClickListener(null);
        layoutBbshTv01View = null;
        layoutBbshTv02View.setOnClickListener(null);
        layoutBbshTv02View = null;
        layoutBbshTv03View.setOnClickListener(null);
        layoutBbshTv03View = null;
        layoutBbshTv04View.setOnClickListener(null);
        layoutBbshTv04View = null;
        layoutBbshTv21View.setOnClickListener(null);
        layoutBbshTv21View = null;
        layoutBbshTv22View.setOnClickListener(null);
        layoutBbshTv22View = null;
        layoutBbshTv23View.setOnClickListener(null);
        layoutBbshTv23View = null;
        layoutBbshTv24View.setOnClickListener(null);
        layoutBbshTv24View = null;
        layoutBbshTv25View.setOnClickListener(null);
        layoutBbshTv25View = null;
        wxbbOrPlfsTv01View.setOnClickListener(null);
        wxbbOrPlfsTv01View = null;
        wxbbOrPlfsTv02View.setOnClickListener(null);
        wxbbOrPlfsTv02View = null;
        wxbbOrPlfsTv03View.setOnClickListener(null);
        // After the last stored view is dropped, the binding holds no view or fragment reference.
        wxbbOrPlfsTv03View = null;
    }
}
