/*
 * Attaches the views of a LookDetailActivity layout to the activity's fields and clears them
 * again, as a ButterKnife Unbinder. One constructor looks the views up in the activity's window
 * decor view and the other in any given root. unbind may run only once, and after it every bound
 * field is null.
 */
package com.ixsara.besthouse.activities.team;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zona.besthouse.R;
import com.rent.zona.commponent.views.AppTitleBar;

public class LookDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in. unbind sets it to null, which is how a second unbind is
     * detected.
     */
    private LookDetailActivity target;

    /**
     * Searches the whole window, so the activity's content view must already be set or every
     * lookup fails.
     */
    public LookDetailActivity_ViewBinding(LookDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LookDetailActivity_ViewBinding(LookDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws if source has no view with the id or the view is of another type. The
        // quoted field name is used only in that error message.
        target.houstSourceTv = Utils.findRequiredViewAsType(source, R.id.houst_source_tv, "field 'houstSourceTv'", TextView.class);
        target.lookTimeTv = Utils.findRequiredViewAsType(source, R.id.look_time_tv, "field 'lookTimeTv'", TextView.class);
        target.customerNameTv = Utils.findRequiredViewAsType(source, R.id.customer_name_tv, "field 'customerNameTv'", TextView.class);
        target.customerPhoneTv = Utils.findRequiredViewAsType(source, R.id.customer_phone_tv, "field 'customerPhoneTv'", TextView.class);
        target.customerSexTv = Utils.findRequiredViewAsType(source, R.id.customer_sex_tv, "field 'customerSexTv'", TextView.class);
        target.levelTv = Utils.findRequiredViewAsType(source, R.id.level_tv, "field 'levelTv'", TextView.class);
        target.lookPersonNameTv = Utils.findRequiredViewAsType(source, R.id.look_person_name_tv, "field 'lookPersonNameTv'", TextView.class);
        target.lookPersonPhoneTv = Utils.findRequiredViewAsType(source, R.id.look_person_phone_tv, "field 'lookPersonPhoneTv'", TextView.class);
        target.appTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'appTitleBar'", AppTitleBar.class);
    }

    @Override
    public void unbind() {
        LookDetailActivity target = this.target;
        // Clearing target before the fields are nulled makes any later unbind throw here instead
        // of touching a released activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.houstSourceTv = null;
        target.lookTimeTv = null;
        target.customerNameTv = null;
        target.customerPhoneTv = null;
        target.customerSexTv = null;
        target.levelTv = null;
        target.lookPersonNameTv = null;
        target.lookPersonPhoneTv = null;
        target.appTitleBar = null;
    }
}
