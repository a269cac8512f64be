/*
 * View contract for logging in by password or phone code, with callbacks for success, onNoBinding
 * with a message, and switching modes.
 */
package com.ixsara.besthouse.ui.enter.contract;

import com.ixsara.besthouse.ui.base.FMView;

public interface LoginWithPwdView extends FMView {

    void onLoginSuccess();

    void onNoBinding(String msg);

    void initPwdView();

    void initPhoneCodeView();
}
