/*
 * Dialog showing a photo, a name, a phone number and two action texts, and it cannot be cancelled
 * by a back press. Its views are looked up only in onCreate. The setters therefore need the dialog
 * to have been created first, for example by show(), or their fields are still null.
 */
package com.ixsara.besthouse.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.zona.besthouse.R;

public class CustomDialog extends Dialog {


    protected CircleImageView photoCiv;
    protected TextView nameTv;
    protected TextView phoneTv;
    protected TextView chatTv;
    protected TextView telTv;


    public CustomDialog(Context context) {
        super(context, R.style.CustomDialogStyle);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back press cannot close it, so callers must dismiss it from one of the button listeners.
        setCancelable(false);

        setContentView(R.layout.business_manager_dialog);

        photoCiv = (CircleImageView) findViewById(R.id.photo_civ);
        nameTv = (TextView) findViewById(R.id.name_tv);
        phoneTv = (TextView) findViewById(R.id.phone_tv);

        chatTv = (TextView) findViewById(R.id.chat_tv);
        telTv = (TextView) findViewById(R.id.tel_tv);
    }

    /**
     * Replaces any earlier listener on the right-hand text.
     */
    public void setRightButton(String text, View.OnClickListener onClickListener) {
        telTv.setOnClickListener(onClickListener);
        telTv.setText(text);
    }

    public void setLeftButton(String text, View.OnClickListener onClickListener) {
        chatTv.setOnClickListener(onClickListener);
        chatTv.setText(text);
    }

    public void setNameText(String nameText) {
        this.nameTv.setText(nameText);
        nameTv.setVisibility(View.VISIBLE);
    }

    public void setPhoneText(String phoneText) {
        this.phoneTv.setText(phoneText);
        phoneTv.setVisibility(View.VISIBLE);
    }

    public void setPhotoCiv(int imgId) {
        this.photoCiv.setImageResource(imgId);
        nameTv.setVisibility(View.VISIBLE);
    }

    /**
     * Changes only the labels. Listeners set earlier through setLeftButton or setRightButton stay
     * in place.
     */
    public void setBtnText(String strChat, String strTel) {
        chatTv.setText(strChat);
        telTv.setText(strTel);
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
    }
}
