/*
 * Wraps a single dialog built in the constructor from a fixed style and layout. Unlike a counting
 * indicator, repeated show or dismiss calls are simply ignored through isShowing checks.
 */
package com.ixsara.besthouse.ui.base.loading;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.example.zona.besthouse.R;

public class DefaultLoadingDialog extends ILoadingIndicator {
    private Dialog mDialog;
    private Context mContext;

    public DefaultLoadingDialog(Context context) {
        this.mContext = context;
        init(context);
    }

    @Override
    public void showLoading() {
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    @Override
    public void dismissLoading() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    private void init(Context context) {
        mDialog = new Dialog(context, R.style.YYDialog_LoadingDialog);
        Window window = mDialog.getWindow();
        if (window != null) {
            // Inverts the window's input-method focusability, so the loading dialog does not take
            // over the soft keyboard.
            window.setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM, WindowManager.LayoutParams
                    .FLAG_ALT_FOCUSABLE_IM);
        }

        // A null parent is acceptable because the dialog becomes the view's container through
        // setContentView.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.yy_dialog_default_loading, null);

        mDialog.setContentView(contentView);
        // Touches outside the dialog cannot close it while loading is in progress.
        mDialog.setCanceledOnTouchOutside(false);
    }
}
