/*
 * Fragment base that routes back presses to HandleBackUtil.handleBackPress and returns its result,
 * which reports whether the press was consumed. init only forwards to init2, which is empty unless
 * overridden.
 */
package com.ixsara.besthouse.ui.base;

import com.ixsara.besthouse.utils.HandleBackUtil;
import com.ixsara.besthouse.widget.interfaces.HandleBackInterface;

public abstract class BaseHouseFragment extends BaseFragment implements HandleBackInterface {

    public BaseHouseFragment() {
    }

    @Deprecated
    public BaseHouseFragment getFragment() {
        return this;
    }

    @Deprecated
    public String getKey() {
        return null;
    }

    @Deprecated
    public void init2() {
    }

    @Override
    public void init() {
        init2();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onBackPressed() {
        return HandleBackUtil.handleBackPress(this);
    }
}
