/*
 * Generic callback for IM data requests: subclasses must implement onSuccess, while errors are
 * only logged unless onErr is overridden.
 */
package com.ixsara.besthouse.manager.cb;

import com.rent.zona.baselib.utils.lsy.LogUtil;

public abstract class IMCommonCallback<T> {
    protected int mCount = 0;

    abstract public void onSuccess(T t);

    public void onErr(String err) {
        LogUtil.d("TIM get data err ==> " + err);
    }

    public void setCount(int count) {
        this.mCount = count;
    }
}
