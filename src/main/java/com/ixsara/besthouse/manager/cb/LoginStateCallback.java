package com.ixsara.besthouse.manager.cb;

/**
 * Receives both states so listeners can react to the specific transition.
 */
public interface LoginStateCallback {
    /**
     * 登录状态变化
     * @param oldState 之前的状态
     * @param newState 新的状态
     */
    void onStateChange(int oldState,int newState);
}
