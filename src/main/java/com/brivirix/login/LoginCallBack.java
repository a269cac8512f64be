/*
 * Receives the outcome of a third-party login: a code or openid, a cancel, or an error message.
 */
package com.brivirix.login;

public interface LoginCallBack {

    void onGetThirdCode(String openid, ThirdType thirdType);

    void onCancel();

    void onError(String errorMsg);
}
