/*
 * Phone verification screen with two uses, chosen by the type extra. Type 2 comes from a
 * third-party login with no bound phone, carries an openId and binds it; other types verify a
 * phone number. Both launch overloads set type, and presenterStart passes type and openId to the
 * presenter. sure_bt sends the code and phone to the presenter. The VerifyPhoneCodeView callbacks
 * onVerifySuccess and bindSuccess both open GestureActivity and close this screen, while handleErr
 * shows a toast.
 */
package com.ixsara.besthouse.ui.enter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.mylibrary.utils.StringUtil;
import com.example.mylibrary.utils.ToastUtil.ToastUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.manager.CommonManager;
import com.ixsara.besthouse.manager.LoginStateManager;
import com.ixsara.besthouse.manager.PhoneCodeCallback;
import com.ixsara.besthouse.ui.base.BaseHouseActivity;
import com.ixsara.besthouse.ui.base.FMPresenter;
import com.ixsara.besthouse.ui.base.ViewInjectLayout;
import com.ixsara.besthouse.ui.enter.contract.VerifyPhoneCodeView;
import com.ixsara.besthouse.ui.enter.presenter.VerifyPhoneCodePresenter;
import com.ixsara.besthouse.widget.WelcomeSkipButton;

@ViewInjectLayout(R.layout.activity_verify_phone_code)
public class VerifyPhoneCodeActivity extends BaseHouseActivity implements VerifyPhoneCodeView {

    private EditText number_et, code_et;
    private WelcomeSkipButton yzm_bt;
    private VerifyPhoneCodePresenter mPresenter;

    /**
     * Used when there is nothing to bind; no openId extra is set, so presenterStart passes null
     * for it.
     */
    public static void launch(Activity activity, int type) {
        Intent intent = new Intent(activity, VerifyPhoneCodeActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }


    /**
     * Type 2 marks binding a third-party openId to a phone number.
     */
    public static void launch(Activity activity, String openId) {
        Intent intent = new Intent(activity, VerifyPhoneCodeActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("openId", openId);
        activity.startActivity(intent);
    }


    @Override
    public FMPresenter getPresenter() {
        return mPresenter = new VerifyPhoneCodePresenter();
    }

    @Override
    public void initView() {
        yzm_bt = (WelcomeSkipButton) $(R.id.yzm_bt);
        number_et = (EditText) $(R.id.number_et);
        code_et = (EditText) $(R.id.code_et);

        TextView tv_title = (TextView) $(R.id.tv_title);
        $(R.id.back_iv).setOnClickListener(this);
        $(R.id.sure_bt).setOnClickListener(this);
        yzm_bt.setOnClickListener(this);

        initYzmButton();

        // Only the binding case changes the title; other types keep the title from the layout.
        if (getIntent().getIntExtra("type", 0) == 2) {
            tv_title.setText("绑定手机号码");
        }

    }

    @Override
    protected void presenterStart() {
        // openId is null unless the screen was launched through the String overload.
        mPresenter.init(getIntent().getIntExtra("type", 0), getIntent().getStringExtra("openId"));
    }

    @Override
    public void widgetClick(View v) {
        String phone = number_et.getText().toString().trim();
        String code = code_et.getText().toString().trim();
        switch (v.getId()) {
            case R.id.back_iv:
                // With type 0, which is also the default when the extra is missing, leaving first
                // calls LoginStateManager.logout(); other types just close.
                if (getIntent().getIntExtra("type", 0) == 0) {
                    LoginStateManager.logout();
                }
                finish();
                break;
            case R.id.sure_bt:
                // Nothing is checked locally before the hand-off, unlike on the code button; note
                // that the code comes first and the phone second.
                mPresenter.verifyCode(code, phone);
                break;
            case R.id.yzm_bt:
                if (StringUtil.isEmpty(phone) || !CommonManager.matchNumber(phone)) {
                    ToastUtil.showToast(context, "请输入正确的手机号码！");
                    return;
                }
                // The countdown starts only after a successful request, so after an error the user
                // can retry immediately.
                CommonManager.getCode(this, phone, new PhoneCodeCallback() {
                    @Override
                    public void onGetCode(String msg) {
                        yzm_bt.setClickable(false);
                        yzm_bt.startTimerTask();
                        showToast(msg);
                    }

                    @Override
                    public void onErr(String msg) {
                        showToast(msg);
                    }
                });
                break;

        }
    }

    @Override
    public void onVerifySuccess() {
        // Verification passes 2 to GestureActivity, while binding passes 1, as LoginActivity's
        // success does.
        GestureActivity.launch(this, 2);
        finish();
    }

    @Override
    public void handleErr(String msg) {
        showToast(msg);
    }

    @Override
    public void bindSuccess() {
        GestureActivity.launch(this, 1);
        finish();
    }

    private void initYzmButton() {
        // Uses the same countdown wiring as the login and registration screens.
        yzm_bt.setInterval(1000);
        yzm_bt.setPauseTime(60000);
        yzm_bt.setOnchangeTimerTask(new WelcomeSkipButton.OnchangeTimerTask() {
            @Override
            public void changeTime(int time) {
                yzm_bt.setText(time + "s");
            }

            @Override
            public void onFinish() {
                yzm_bt.setText("重新获取");
                yzm_bt.setClickable(true);
            }
        });
    }
}
