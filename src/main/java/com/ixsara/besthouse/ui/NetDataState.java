/*
 * Integer constants naming four network-load states: success, loading, error and no network.
 */
package com.ixsara.besthouse.ui;

public interface NetDataState {
    /**
     * 网络请求成功
     */
    int SUCCESS = 0;

    /**
     * 网络加载中
     */
    int LOADING = 1;
    /**
     * 网络请求错误
     */
    int ERROR = 2;
    /**
     * 无网络
     */
    int NONE = 3;
}
