/*
 * Shows and hides a shared wait dialog with a counter, so overlapping requests keep one indicator
 * up until the last of them finishes. Each showLoading adds one to mCount and each dismissLoading
 * takes one away. The dialog is closed only when the count falls to zero or below.
 */
package com.ixsara.besthouse.ui.base.loading;

import android.content.Context;

import com.example.mylibrary.weidgt.dialog.AlertDialogWait;
import com.rent.zona.baselib.utils.lsy.LogUtil;

public class BestHouseLoadingDialog extends ILoadingIndicator {
    private Context mContext;
    /**
     * Number of showLoading calls not yet matched by dismissLoading; it can go negative if dismiss
     * is called more often than show.
     */
    private int mCount = 0;
    private String mText;

    public BestHouseLoadingDialog(Context context) {
        this.mContext = context;
        mText = "加载中...";
    }

    public BestHouseLoadingDialog(Context context, String tipsText) {
        this.mContext = context;
        this.mText = tipsText;
    }

    @Override
    public void showLoading() {
        mCount++;
        LogUtil.d("loading ", "here : " + mCount);
        // Only true when the count was negative before the increment: for example -1 becomes 0, so
        // nothing is shown.
        if (mCount <= 0) {
            LogUtil.d("loading ", "here");
            return;
        }

        AlertDialogWait.showWait(mContext, mText);
        LogUtil.d("loading show", "count is: " + mCount + "; time is: " + System.currentTimeMillis());
    }

    @Override
    public void dismissLoading() {
        mCount--;
        // For example, two shows then one dismiss leaves 1, so the dialog stays open.
        if (mCount > 0) {       // 仍有未结束的请求
            return;
        }
        AlertDialogWait.dismiss();
        LogUtil.d("loading dismiss", "count is: " + mCount + "; time is: " + System.currentTimeMillis());
    }

    @Override
    public void onErr() {
        // The base implementation calls dismissLoading, so an error counts as one finished
        // request.
        super.onErr();
    }
}
