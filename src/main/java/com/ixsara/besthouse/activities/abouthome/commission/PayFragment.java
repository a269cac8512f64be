/*
 * Builds the dialog content in code: a title, an amount text from the extra_content argument and a
 * PayPwdView, stacked vertically. The callback is handed to PayPwdView when the dialog is created,
 * so setPaySuccessCallBack must be called before the fragment is shown. A later call does not
 * reach a view that is already built.
 */
package com.ixsara.besthouse.activities.abouthome.commission;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * 支付密码对话框：标题、参数 extra_content 给出的金额说明和 PayPwdView；输完六位交给 setPaySuccessCallBack 设置的回调
 */
public class PayFragment extends DialogFragment {

    /**
     * The callback is not kept in the arguments, so after the system recreates the fragment it is
     * null and finished input reaches no callback.
     */
    private PayPwdView.InputCallBack inputCallBack;

    public void setPaySuccessCallBack(PayPwdView.InputCallBack inputCallBack) {
        this.inputCallBack = inputCallBack;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(getActivity());
        title.setText("请输入支付密码");
        title.setGravity(Gravity.CENTER);
        root.addView(title);
        TextView content = new TextView(getActivity());
        content.setGravity(Gravity.CENTER);
        // With no arguments, the content text stays empty.
        if (getArguments() != null) {
            content.setText(getArguments().getString("extra_content"));
        }
        root.addView(content);
        PayPwdView payPwdView = new PayPwdView(getActivity());
        payPwdView.setInputCallBack(inputCallBack);
        root.addView(payPwdView);
        Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(root);
        return dialog;
    }
}
