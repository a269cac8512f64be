/*
 * Binds the match screen's seven text views, seven linear layouts and one button into fields of
 * HouseMatchActivity. It routes clicks on the seven layouts and the button to the activity's
 * single onViewClicked method, each through a debouncing listener. The constructor looks each id
 * up once: the same View instance fills the activity field and receives the listener, and a
 * missing id or a view of the wrong type fails the binding. unbind clears the activity's fields,
 * detaches every listener and may run only once per binding.
 */
package com.ixsara.besthouse.ui.house;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zona.besthouse.R;

public class HouseMatchActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null here is what marks the binding as already cleared.
     */
    private HouseMatchActivity target;

    /**
     * Each of these keeps the view a listener was set on, so unbind can still detach it after the
     * matching field on the activity has been nulled.
     */
    private View fyppLl01Click;
    private View fyppLl02Click;
    private View fyppLl03Click;
    private View fyppLl04Click;
    private View fyppLl05Click;
    private View fyppLl06Click;
    private View fyppLl07Click;
    private View btnTjClick;

    @UiThread
    public HouseMatchActivity_ViewBinding(HouseMatchActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view has to
        // be in place before this binding is built.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HouseMatchActivity_ViewBinding(HouseMatchActivity target, View source) {
        this.target = target;

        // Each numbered row binds a text view by type, then looks up its layout once and casts it,
        // so one lookup serves both the field and the click wiring.
        target.fyppTv01 = Utils.findRequiredViewAsType(source, R.id.fypp_tv_01, "field 'fyppTv01'", TextView.class);
        View fyppLl01View = Utils.findRequiredView(source, R.id.fypp_ll_01, "field 'fyppLl01' and method 'onViewClicked'");
        target.fyppLl01 = Utils.castView(fyppLl01View, R.id.fypp_ll_01, "field 'fyppLl01'", LinearLayout.class);
        fyppLl01Click = fyppLl01View;
        // ButterKnife's debouncing listener drops a click that arrives while an earlier click is
        // still being handled, so a quick double tap reaches onViewClicked only once.
        fyppLl01View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All eight clickable views share this one handler, so the activity has to tell
                // them apart by the view it receives, for example by its id.
                target.onViewClicked(p0);
            }
        });
        target.fyppTv02 = Utils.findRequiredViewAsType(source, R.id.fypp_tv_02, "field 'fyppTv02'", TextView.class);
        View fyppLl02View = Utils.findRequiredView(source, R.id.fypp_ll_02, "field 'fyppLl02' and method 'onViewClicked'");
        target.fyppLl02 = Utils.castView(fyppLl02View, R.id.fypp_ll_02, "field 'fyppLl02'", LinearLayout.class);
        fyppLl02Click = fyppLl02View;
        fyppLl02View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.fyppTv03 = Utils.findRequiredViewAsType(source, R.id.fypp_tv_03, "field 'fyppTv03'", TextView.class);
        View fyppLl03View = Utils.findRequiredView(source, R.id.fypp_ll_03, "field 'fyppLl03' and method 'onViewClicked'");
        target.fyppLl03 = Utils.castView(fyppLl03View, R.id.fypp_ll_03, "field 'fyppLl03'", LinearLayout.class);
        fyppLl03Click = fyppLl03View;
        fyppLl03View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.fyppTv04 = Utils.findRequiredViewAsType(source, R.id.fypp_tv_04, "field 'fyppTv04'", TextView.class);
        View fyppLl04View = Utils.findRequiredView(source, R.id.fypp_ll_04, "field 'fyppLl04' and method 'onViewClicked'");
        target.fyppLl04 = Utils.castView(fyppLl04View, R.id.fypp_ll_04, "field 'fyppLl04'", LinearLayout.class);
        fyppLl04Click = fyppLl04View;
        fyppLl04View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.fyppTv05 = Utils.findRequiredViewAsType(source, R.id.fypp_tv_05, "field 'fyppTv05'", TextView.class);
        View fyppLl05View = Utils.findRequiredView(source, R.id.fypp_ll_05, "field 'fyppLl05' and method 'onViewClicked'");
        target.fyppLl05 = Utils.castView(fyppLl05View, R.id.fypp_ll_05, "field 'fyppLl05'", LinearLayout.class);
        fyppLl05Click = fyppLl05View;
        fyppLl05View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.fyppTv06 = Utils.findRequiredViewAsType(source, R.id.fypp_tv_06, "field 'fyppTv06'", TextView.class);
        View fyppLl06View = Utils.findRequiredView(source, R.id.fypp_ll_06, "field 'fyppLl06' and method 'onViewClicked'");
        target.fyppLl06 = Utils.castView(fyppLl06View, R.id.fypp_ll_06, "field 'fyppLl06'", LinearLayout.class);
        fyppLl06Click = fyppLl06View;
        fyppLl06View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.fyppTv07 = Utils.findRequiredViewAsType(source, R.id.fypp_tv_07, "field 'fyppTv07'", TextView.class);
        View fyppLl07View = Utils.findRequiredView(source, R.id.fypp_ll_07, "field 'fyppLl07' and method 'onViewClicked'");
        target.fyppLl07 = Utils.castView(fyppLl07View, R.id.fypp_ll_07, "field 'fyppLl07'", LinearLayout.class);
        fyppLl07Click = fyppLl07View;
        fyppLl07View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The button is bound like the layouts but has no paired text view.
        View btnTjView = Utils.findRequiredView(source, R.id.btn_tj, "field 'btnTj' and method 'onViewClicked'");
        target.btnTj = Utils.castView(btnTjView, R.id.btn_tj, "field 'btnTj'", Button.class);
        btnTjClick = btnTjView;
        btnTjView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HouseMatchActivity target = this.target;
        // A second unbind call reaches this throw, because the first call already set target to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fyppTv01 = null;
        target.fyppLl01 = null;
        target.fyppTv02 = null;
        target.fyppLl02 = null;
        target.fyppTv03 = null;
        target.fyppLl03 = null;
        target.fyppTv04 = null;
        target.fyppLl04 = null;
        target.fyppTv05 = null;
        target.fyppLl05 = null;
        target.fyppTv06 = null;
        target.fyppLl06 = null;
        target.fyppTv07 = null;
        target.fyppLl07 = null;
        target.btnTj = null;

        // The anonymous listeners capture the activity, so detaching them removes the views' path
        // back to it.
        fyppLl01Click.setOnClickListener(null);
        fyppLl01Click = null;
        fyppLl02Click.setOnClickListener(null);
        fyppLl02Click = null;
        fyppLl03Click.setOnClickListener(null);
        fyppLl03Click = null;
        fyppLl04Click.setOnClickListener(null);
        fyppLl04Click = null;
        fyppLl05Click.setOnClickListener(null);
        fyppLl05Click = null;
        fyppLl06Click.setOnClickListener(null);
        fyppLl06Click = null;
        fyppLl07Click.setOnClickListener(null);
        fyppLl07Click = null;
        btnTjClick.setOnClickListener(null);
        btnTjClick = null;
    }
}
