/*
 * Callback pair delivering either a received code or an error message.
 */
package com.ixsara.besthouse.manager;

public interface PhoneCodeCallback {
    void onGetCode(String code);

    void onErr(String errMsg);
}
