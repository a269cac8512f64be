package com.ixsara.besthouse.ui.base.loading;

/**
 * 请求数据等待指示器
 */
public abstract class ILoadingIndicator {

    // 显示 loadingView
    public abstract void showLoading();

    // 关闭 loadingView
    public abstract void dismissLoading();

    /**
     * By default an error just hides the indicator. Subclasses may override this.
     */
    public void onErr() {
        dismissLoading();
    }

    // 具体干什么事交给 子类
    public void onDisposiable() {

    }


}
