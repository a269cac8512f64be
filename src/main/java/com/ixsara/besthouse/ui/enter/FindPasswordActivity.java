/*
 * Lets a user reset a password by entering a phone number, a verification code and a new password.
 * The code button checks the number and asks CommonManager.getCode to send a code. On success it
 * disables itself and runs the countdown set up in initYzmButton, which re-enables it at the end.
 * The confirm button checks that all three fields are filled and hands them to
 * FindPasswordPresenter.modifyPassword, and onModifySuccess closes the screen.
 */
package com.ixsara.besthouse.ui.enter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.example.mylibrary.utils.StringUtil;
import com.example.mylibrary.utils.ToastUtil.ToastUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.manager.CommonManager;
import com.ixsara.besthouse.manager.PhoneCodeCallback;
import com.ixsara.besthouse.ui.base.BaseHouseActivity;
import com.ixsara.besthouse.ui.base.FMPresenter;
import com.ixsara.besthouse.ui.base.ViewInjectLayout;
import com.ixsara.besthouse.ui.enter.contract.FindPasswordView;
import com.ixsara.besthouse.ui.enter.presenter.FindPasswordPresenter;
import com.ixsara.besthouse.widget.WelcomeSkipButton;

@ViewInjectLayout(R.layout.activity_find_password)
public class FindPasswordActivity extends BaseHouseActivity implements FindPasswordView {


    private EditText number_et;
    private EditText yzm_et;
    private EditText newPwd_editText;
    private WelcomeSkipButton yzm_bt;
    private FindPasswordPresenter mPresenter;

    /**
     * Starts the screen with no extras.
     */
    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, FindPasswordActivity.class));
    }

    @Override
    public void initView() {
        number_et = (EditText) $(R.id.number_et);
        yzm_et = (EditText) $(R.id.yzm_et);
        newPwd_editText = (EditText) $(R.id.newPwd_editText);
        yzm_bt = (WelcomeSkipButton) $(R.id.yzm_bt);
        Button sure_bt = (Button) $(R.id.sure_bt);
        ImageView back_iv = (ImageView) $(R.id.back_iv);

        back_iv.setOnClickListener(this);
        yzm_bt.setOnClickListener(this);
        sure_bt.setOnClickListener(this);

        initYzmButton(yzm_bt);
    }

    @Override
    public FMPresenter getPresenter() {
        // Stores the presenter it creates in mPresenter, which widgetClick uses for the reset
        // request, so this must have run before the confirm button is pressed.
        return mPresenter = new FindPasswordPresenter();
    }

    @Override
    public void widgetClick(View v) {
        // All three fields are read and trimmed on every click, even for back, so input made only
        // of spaces counts as empty.
        String phone = number_et.getText().toString().trim();
        String yzm = yzm_et.getText().toString().trim();
        String password = newPwd_editText.getText().toString().trim();
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.sure_bt:
                if (StringUtil.isEmpty(phone) || StringUtil.isEmpty(yzm) || StringUtil.isEmpty(password)) {
                    ToastUtil.showToast(context, "请将信息填写完整！");
                } else {
                    // Arguments go in the order phone, password, code, unlike the on-screen order
                    // of phone, code, password.
                    mPresenter.modifyPassword(phone, password, yzm);
                }
                break;
            case R.id.yzm_bt:
                // The number must be non-empty and pass CommonManager.matchNumber before any code
                // request is sent.
                if (StringUtil.isEmpty(phone) || !CommonManager.matchNumber(phone)) {
                    ToastUtil.showToast(context, "请输入正确的手机号！");
                    return;
                }
                CommonManager.getCode(this, phone, new PhoneCodeCallback() {
                    @Override
                    public void onGetCode(String msg) {
                        // The button is disabled only after a code was sent; on an error it stays
                        // clickable so the user can try again.
                        yzm_bt.setClickable(false);
                        yzm_bt.startTimerTask();
                        showToast(msg);
                    }

                    @Override
                    public void onErr(String err) {
                        showToast(err);
                    }
                });
                break;
        }
    }


    /**
     * A 1000 interval and a 60000 pause time drive the countdown: each tick shows the remaining
     * time with an "s" suffix, and onFinish restores the retry text and makes the button clickable
     * again.
     */
    private void initYzmButton(final WelcomeSkipButton mBtYzm) {
        mBtYzm.setInterval(1000);
        mBtYzm.setPauseTime(60000);
        mBtYzm.setOnchangeTimerTask(new WelcomeSkipButton.OnchangeTimerTask() {
            @Override
            public void changeTime(int time) {
                mBtYzm.setText(time + "s");
            }

            @Override
            public void onFinish() {
                mBtYzm.setText("重新获取");
                mBtYzm.setClickable(true);
            }
        });
    }

    @Override
    public void onModifySuccess() {
        finish();
    }
}
