/*
 * Wires the views of a SecondHouseActivity layout into that activity's fields, routes their clicks
 * to its handlers, and later undoes that wiring. The two-argument constructor looks up each view
 * by id under the given source view, casts it to the field's declared type and stores it on the
 * target. Views that also get a click handler are kept in this class's own View fields so that
 * unbind can detach their listeners later. Clicks on the back button, the search box, the four
 * filter headers and the chat icon go to onViewClicked, while the six check boxes go to
 * onViewClicked02. unbind can succeed only once per instance; it clears the target's fields and
 * every stored listener.
 */
package com.ixsara.besthouse.activities;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.widget.CommonEmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SecondHouseActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity is kept here so unbind can reach it after construction; it is null once
     * unbind has run, and that null is how a repeated unbind is detected.
     */
    private SecondHouseActivity target;

    /**
     * Each of these fields keeps one view that received a click listener, only so unbind can
     * remove that listener again; views bound without a click handler get no entry here.
     */
    private View view7f09005d;
    private View view7f0904c8;
    private View view7f0904ee;
    private View view7f09004f;
    private View view7f090651;
    private View view7f0905fa;
    private View view7f0903c2;
    private View view7f0900be;
    private View view7f0900bf;
    private View view7f0900c0;
    private View view7f0900c1;
    private View view7f0900c2;
    private View view7f0900c3;
    private View view7f0900d4;

    /**
     * Binds against the window's decor view, so every id must already be present in the activity's
     * content hierarchy; call this only after the layout is set, or the required lookups fail.
     */
    public SecondHouseActivity_ViewBinding(SecondHouseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * findRequiredView throws IllegalStateException, naming the field, when an id is missing under
     * source, and castView throws when the view found is not of the requested class, so a layout
     * mismatch shows up at bind time instead of as a later null dereference.
     */
    public SecondHouseActivity_ViewBinding(final SecondHouseActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: it holds the raw lookup result long enough to both cast
        // it into the target field and attach a listener to it.
        View view;
        // Bound as a plain field with no click handler, so it has no matching listener field and
        // unbind only nulls it.
        target.iconLl01 = Utils.findRequiredViewAsType(source, R.id.icon_ll_01, "field 'iconLl01'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.back_frameLayout, "field 'backFrameLayout' and method 'onViewClicked'");
        target.backFrameLayout = Utils.castView(view, R.id.back_frameLayout, "field 'backFrameLayout'", FrameLayout.class);
        view7f09005d = view;
        // DebouncingOnClickListener guards clicks with a flag shared by every instance, so a tap
        // on any bound view blocks handling of taps on all of them until that flag is re-enabled
        // on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every handler receives the clicked view itself, so onViewClicked has to tell the
                // back button, search box, filter headers and chat icon apart by the view passed
                // in.
                target.onViewClicked(v);
            }
        });
        // The edit text gets the same onViewClicked handler as the buttons, so a tap on it is
        // routed through the activity like the other controls.
        view = Utils.findRequiredView(source, R.id.second_search_editText, "field 'secondSearchEditText' and method 'onViewClicked'");
        target.secondSearchEditText = Utils.castView(view, R.id.second_search_editText, "field 'secondSearchEditText'", EditText.class);
        view7f0904c8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.shouqi_textView, "field 'shouqiTextView' and method 'onViewClicked'");
        target.shouqiTextView = Utils.castView(view, R.id.shouqi_textView, "field 'shouqiTextView'", TextView.class);
        view7f0904ee = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This field and the three filter fields after it are cast to LinearLayout, so the layout
        // elements with these ids must be LinearLayout or a subclass of it, whatever text they
        // show.
        view = Utils.findRequiredView(source, R.id.area_textView, "field 'areaTextView' and method 'onViewClicked'");
        target.areaTextView = Utils.castView(view, R.id.area_textView, "field 'areaTextView'", LinearLayout.class);
        view7f09004f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.wuye_textView, "field 'wuyeTextView' and method 'onViewClicked'");
        target.wuyeTextView = Utils.castView(view, R.id.wuye_textView, "field 'wuyeTextView'", LinearLayout.class);
        view7f090651 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.type_textView, "field 'typeTextView' and method 'onViewClicked'");
        target.typeTextView = Utils.castView(view, R.id.type_textView, "field 'typeTextView'", LinearLayout.class);
        view7f0905fa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.paixu_textView, "field 'paixuTextView' and method 'onViewClicked'");
        target.paixuTextView = Utils.castView(view, R.id.paixu_textView, "field 'paixuTextView'", LinearLayout.class);
        view7f0903c2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Stored without a handler, for the activity's own use.
        target.popupLinearLayout = Utils.findRequiredViewAsType(source, R.id.popup_linearLayout, "field 'popupLinearLayout'", LinearLayout.class);
        // The six check boxes share onViewClicked02 instead of onViewClicked, so their clicks are
        // handled apart from the navigation and filter-header clicks.
        view = Utils.findRequiredView(source, R.id.cb_01, "field 'cb01' and method 'onViewClicked02'");
        target.cb01 = Utils.castView(view, R.id.cb_01, "field 'cb01'", CheckBox.class);
        view7f0900be = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked02(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_02, "field 'cb02' and method 'onViewClicked02'");
        target.cb02 = Utils.castView(view, R.id.cb_02, "field 'cb02'", CheckBox.class);
        view7f0900bf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked02(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_03, "field 'cb03' and method 'onViewClicked02'");
        target.cb03 = Utils.castView(view, R.id.cb_03, "field 'cb03'", CheckBox.class);
        view7f0900c0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked02(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_04, "field 'cb04' and method 'onViewClicked02'");
        target.cb04 = Utils.castView(view, R.id.cb_04, "field 'cb04'", CheckBox.class);
        view7f0900c1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked02(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_05, "field 'cb05' and method 'onViewClicked02'");
        target.cb05 = Utils.castView(view, R.id.cb_05, "field 'cb05'", CheckBox.class);
        view7f0900c2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked02(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_06, "field 'cb06' and method 'onViewClicked02'");
        target.cb06 = Utils.castView(view, R.id.cb_06, "field 'cb06'", CheckBox.class);
        view7f0900c3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked02(v);
            }
        });
        // The list, refresh layout, empty view and label text views are only looked up and stored;
        // none of them gets a listener here.
        target.secondHouseRv = Utils.findRequiredViewAsType(source, R.id.second_house_rv, "field 'secondHouseRv'", RecyclerView.class);
        target.secondHouseSrl = Utils.findRequiredViewAsType(source, R.id.second_house_srl, "field 'secondHouseSrl'", SmartRefreshLayout.class);
        target.commonEmpty = Utils.findRequiredViewAsType(source, R.id.common_empty, "field 'commonEmpty'", CommonEmptyView.class);
        target.areaTv = Utils.findRequiredViewAsType(source, R.id.area_tv, "field 'areaTv'", TextView.class);
        target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
        target.typeTv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'typeTv'", TextView.class);
        target.gengduoTv = Utils.findRequiredViewAsType(source, R.id.gengduo_tv, "field 'gengduoTv'", TextView.class);
        target.secondSearchText = Utils.findRequiredViewAsType(source, R.id.second_search_text, "field 'secondSearchText'", TextView.class);
        // The chat icon joins the first group and routes to onViewClicked.
        view = Utils.findRequiredView(source, R.id.chat_iv, "field 'chatIv' and method 'onViewClicked'");
        target.chatIv = Utils.castView(view, R.id.chat_iv, "field 'chatIv'", ImageView.class);
        view7f0900d4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying target to a local and nulling the field before any clearing makes a second
        // unbind throw IllegalStateException instead of repeating the work on null fields.
        SecondHouseActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to the views, so code that runs after
        // unbinding must not use them.
        target.iconLl01 = null;
        target.backFrameLayout = null;
        target.secondSearchEditText = null;
        target.shouqiTextView = null;
        target.areaTextView = null;
        target.wuyeTextView = null;
        target.typeTextView = null;
        target.paixuTextView = null;
        target.popupLinearLayout = null;
        target.cb01 = null;
        target.cb02 = null;
        target.cb03 = null;
        target.cb04 = null;
        target.cb05 = null;
        target.cb06 = null;
        target.secondHouseRv = null;
        target.secondHouseSrl = null;
        target.commonEmpty = null;
        target.areaTv = null;
        target.priceTv = null;
        target.typeTv = null;
        target.gengduoTv = null;
        target.secondSearchText = null;
        target.chatIv = null;

        // Each anonymous listener captures target, so detaching it matters: a listener left on a
        // view would keep the activity reachable through that view.
        view7f09005d.setOnClickListener(null);
        view7f09005d = null;
        view7f0904c8.setOnClickListener(null);
        view7f0904c8 = null;
        view7f0904ee.setOnClickListener(null);
        view7f0904ee = null;
        view7f09004f.setOnClickListener(null);
        view7f09004f = null;
        view7f090651.setOnClickListener(null);
        view7f090651 = null;
        view7f0905fa.setOnClickListener(null);
        view7f0905fa = null;
        view7f0903c2.setOnClickListener(null);
        view7f0903c2 = null;
        view7f0900be.setOnClickListener(null);
        view7f0900be = null;
        view7f0900bf.setOnClickListener(null);
        view7f0900bf = null;
        view7f0900c0.setOnClickListener(null);
        view7f0900c0 = null;
        view7f0900c1.setOnClickListener(null);
        view7f0900c1 = null;
        view7f0900c2.setOnClickListener(null);
        view7f0900c2 = null;
        view7f0900c3.setOnClickListener(null);
        view7f0900c3 = null;
        view7f0900d4.setOnClickListener(null);
        view7f0900d4 = null;
    }
}
