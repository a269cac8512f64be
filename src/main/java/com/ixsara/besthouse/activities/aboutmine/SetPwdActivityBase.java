/*
 * Payment-password entry screen: a custom Keyboard feeds characters into a PayEditText, and
 * initData receives the text from either the keyboard's finish key or the field's own
 * input-finished callback. initData accepts only six characters and then forwards them to the
 * confirmation screen. initView looks up the views and calls initEvent to wire both listeners.
 * init sets the toolbar title, and initWidget routes the back button to widgetClick.
 */
package com.ixsara.besthouse.activities.aboutmine;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import com.example.mylibrary.utils.ToastUtil.ToastUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.ui.base.BaseHouseActivity;
import com.ixsara.besthouse.ui.base.ViewInjectLayout;
import com.ixsara.besthouse.utils.ToolbarHelper;
import com.ixsara.besthouse.widget.Keyboard;
import com.ixsara.besthouse.widget.PayEditText;

@ViewInjectLayout(R.layout.activity_set_pwd)
public class SetPwdActivityBase extends BaseHouseActivity {
    private Toolbar toolbar;
    private FrameLayout backFrameLayout;
    private PayEditText payEditText;
    private Keyboard keyboard;

    /**
     * Twelve key labels in keypad order; index 9 is the backspace label and index 11 the finish
     * label, and onKeyClick branches on these positions, not on the label text.
     */
    private static final String[] KEY = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "<<", "0", "完成"};


    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_frameLayout:
                finish();
                break;
            default:
                break;
        }

    }

    @Override
    public void initView() {
        toolbar = (Toolbar) $(com.luck.picture.lib.R.id.toolbar);
        backFrameLayout = (FrameLayout) $(R.id.back_frameLayout);
        payEditText = (PayEditText) $(R.id.PayEditText_pay);
        keyboard = (Keyboard) $(R.id.KeyboardView_pay);
        keyboard.setKeyboardKeys(KEY);
        initEvent();
    }

    @Override
    public void init() {
        ToolbarHelper.addMiddleTitle(context,"设置支付密码",toolbar);
    }

    @Override
    public void initWidget() {
        backFrameLayout.setOnClickListener(this);
    }

    private void initEvent() {
        keyboard.setOnClickKeyboardListener(new Keyboard.OnClickKeyboardListener() {

            @Override
            public void onKeyClick(int position, String value) {
                // Positions 0 to 8 and 10 carry digit labels, so their value is appended; for
                // example, position 10 appends "0".
                if (position < 11 && position != 9) {//点击0~9按钮
                    payEditText.add(value);
                } else {//细节处理
                    if (position == 9) {//点击退格键
                        payEditText.remove();
                    } else if (position == 11) {//点击完成键，逻辑处理
                        // Trimmed before validation, so surrounding spaces don't count toward the
                        // six-character length.
                        String pwd = payEditText.getText().trim();
                        initData(pwd);
                    }
                }
            }
        });
        payEditText.setOnInputFinishedListener(new PayEditText.OnInputFinishedListener() {

            @Override
            public void onInputFinished(String pwd) {
                //输入完毕逻辑处理
                initData(pwd);
            }
        });
    }

    /**
     * 校验密码长度，通过后跳转到确认支付密码页面
     *
     * @param password 输入的密码
     */
    private void initData(String password) {
        // Any other length, including empty, only shows a toast and leaves the screen open so the
        // user can keep typing.
        if (password.length() != 6) {
            ToastUtil.showToast(context, "请输入6位的密码！");
            return;
        }
        Bundle bundle = new Bundle();
        // The password reaches the confirmation screen under the key "pwd". finish() then removes
        // this screen, so it is not left underneath the confirmation screen.
        bundle.putString("pwd", password);
        activityTo(ConfirmPayPwdActivityBase.class, bundle);
        finish();
    }
}
