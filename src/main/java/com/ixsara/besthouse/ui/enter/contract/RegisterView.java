/*
 * View contract whose single callback, registerSuccess, reports a completed registration.
 */
package com.ixsara.besthouse.ui.enter.contract;

import com.ixsara.besthouse.ui.base.FMView;

public interface RegisterView extends FMView {

    void registerSuccess();
}
