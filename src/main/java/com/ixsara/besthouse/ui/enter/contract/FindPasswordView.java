/*
 * View contract for password reset; onModifySuccess is called once the server accepts the change.
 */
package com.ixsara.besthouse.ui.enter.contract;

import com.ixsara.besthouse.ui.base.FMView;

public interface FindPasswordView extends FMView {

    void onModifySuccess();
}
