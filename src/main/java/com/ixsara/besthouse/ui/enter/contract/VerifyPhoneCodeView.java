/*
 * View contract for phone code verification, with callbacks for success, binding success and error
 * messages.
 */
package com.ixsara.besthouse.ui.enter.contract;

import com.ixsara.besthouse.ui.base.FMView;

public interface VerifyPhoneCodeView extends FMView {

    void onVerifySuccess();

    void bindSuccess();

    void handleErr(String msg);
}
