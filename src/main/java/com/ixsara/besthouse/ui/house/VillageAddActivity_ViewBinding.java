/*
 * Connects VillageAddActivity's @BindView fields to views in a layout and routes clicks on the
 * area row and the submit button to onViewClicked. The one-argument constructor searches the
 * activity's decor view. Both constructors fill every field immediately, so the activity's content
 * view must already be set. unbind reverses all of this and may run only once per binding.
 */
package com.ixsara.besthouse.ui.house;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zona.besthouse.R;
import com.rent.zona.commponent.views.AppTitleBar;

public class VillageAddActivity_ViewBinding implements Unbinder {
    private VillageAddActivity target;

    /**
     * Kept so that unbind can remove the click listeners from the area row and the submit button.
     */
    private View view7f09062a;
    private View view7f09051f;

    @UiThread
    public VillageAddActivity_ViewBinding(VillageAddActivity target) {
        // Uses the whole window's decor view as the search root, which finds any view in the
        // content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VillageAddActivity_ViewBinding(final VillageAddActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing from source or the view has a different
        // type. A layout mismatch therefore shows up at bind time, not later as a null field.
        target.appTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'appTitleBar'", AppTitleBar.class);
        target.villageNameEt = Utils.findRequiredViewAsType(source, R.id.village_name_et, "field 'villageNameEt'", EditText.class);
        target.villageNameLinear = Utils.findRequiredViewAsType(source, R.id.village_name_linear, "field 'villageNameLinear'", LinearLayout.class);
        target.villageAreaTv = Utils.findRequiredViewAsType(source, R.id.village_area_tv, "field 'villageAreaTv'", TextView.class);
        // This view is both a field and a click source, so it is fetched once, cast, stored for
        // unbind and then given a listener.
        view = Utils.findRequiredView(source, R.id.village_area_linear, "field 'villageAreaLinear' and method 'onViewClicked'");
        target.villageAreaLinear = Utils.castView(view, R.id.village_area_linear, "field 'villageAreaLinear'", LinearLayout.class);
        view7f09062a = view;
        // DebouncingOnClickListener ignores a click that arrives right after another, so a double
        // tap does not open the popup twice or submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.villageAddressEt = Utils.findRequiredViewAsType(source, R.id.village_address_et, "field 'villageAddressEt'", EditText.class);
        target.villageAddressLinear = Utils.findRequiredViewAsType(source, R.id.village_address_linear, "field 'villageAddressLinear'", LinearLayout.class);
        target.villageCompleteTimeEt = Utils.findRequiredViewAsType(source, R.id.village_complete_time_et, "field 'villageCompleteTimeEt'", EditText.class);
        target.villageCompleteTimeLinear = Utils.findRequiredViewAsType(source, R.id.village_complete_time_linear, "field 'villageCompleteTimeLinear'", LinearLayout.class);
        target.villagePriceEt = Utils.findRequiredViewAsType(source, R.id.village_price_et, "field 'villagePriceEt'", EditText.class);
        target.villagePriceLinear = Utils.findRequiredViewAsType(source, R.id.village_price_linear, "field 'villagePriceLinear'", LinearLayout.class);
        target.picRv2 = Utils.findRequiredViewAsType(source, R.id.pic_rv2, "field 'picRv2'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
        target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
        view7f09051f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mLlRoot'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        VillageAddActivity target = this.target;
        // A second call finds target already null and throws, so unbind must run exactly once per
        // binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every field and removing both listeners drops the references between the views
        // and the activity.
        target.appTitleBar = null;
        target.villageNameEt = null;
        target.villageNameLinear = null;
        target.villageAreaTv = null;
        target.villageAreaLinear = null;
        target.villageAddressEt = null;
        target.villageAddressLinear = null;
        target.villageCompleteTimeEt = null;
        target.villageCompleteTimeLinear = null;
        target.villagePriceEt = null;
        target.villagePriceLinear = null;
        target.picRv2 = null;
        target.submit = null;
        target.mLlRoot = null;

        view7f09062a.setOnClickListener(null);
        view7f09062a = null;
        view7f09051f.setOnClickListener(null);
        view7f09051f = null;
    }
}
