package com.ixsara.besthouse.manager.cb;

import android.content.DialogInterface;

/**
 * 对话框回调
 */
public interface PromptCallBack {
    /**
     * 取消
     *
     * @param dialog 对话框
     */
    void onCancel(DialogInterface dialog);

    /**
     * 确定
     *
     * @param dialog 对话框
     */
    void onPositive(DialogInterface dialog);
}
