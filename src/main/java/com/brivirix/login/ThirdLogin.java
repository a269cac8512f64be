/*
 * Base for one login provider: a subclass starts the login, takes activity results and reports
 * through the callback stored by addCallback.
 */
package com.brivirix.login;

import android.content.Context;
import android.content.Intent;

public abstract class ThirdLogin {
    protected LoginCallBack mCallback;

    protected abstract void login(Context context);

    protected abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    protected void addCallback(LoginCallBack callBack) {
        this.mCallback = callBack;
    }
}
