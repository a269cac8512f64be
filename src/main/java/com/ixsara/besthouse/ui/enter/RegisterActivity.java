/*
 * Registration screen that collects a phone number, an SMS code and a new password and passes them
 * to RegisterPresenter. SMS codes are requested through CommonManager, with a countdown on the
 * code button. widgetClick handles every click. registerSuccess, the RegisterView callback, closes
 * the screen and returns to whatever launched it.
 */
package com.ixsara.besthouse.ui.enter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.mylibrary.utils.StringUtil;
import com.example.mylibrary.utils.ToastUtil.ToastUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.manager.CommonManager;
import com.ixsara.besthouse.manager.PhoneCodeCallback;
import com.ixsara.besthouse.ui.base.BaseHouseActivity;
import com.ixsara.besthouse.ui.base.FMPresenter;
import com.ixsara.besthouse.ui.base.ViewInjectLayout;
import com.ixsara.besthouse.ui.enter.contract.RegisterView;
import com.ixsara.besthouse.ui.enter.presenter.RegisterPresenter;
import com.ixsara.besthouse.widget.WelcomeSkipButton;

@ViewInjectLayout(R.layout.activity_register)
public class RegisterActivity extends BaseHouseActivity implements RegisterView {
    private RegisterPresenter mPresenter;

    private EditText number_et, yzm_et, newPwd_et;
    private WelcomeSkipButton yzm_bt;

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, RegisterActivity.class);
        activity.startActivity(intent);
    }


    @Override
    public FMPresenter getPresenter() {
        return mPresenter = new RegisterPresenter();
    }

    @Override
    public void widgetClick(View v) {
        String phone = number_et.getText().toString().trim();
        String code = yzm_et.getText().toString().trim();
        String pwd = newPwd_et.getText().toString().trim();
        switch (v.getId()) {
            // The back arrow, hidden in initView, and the title bar's right-hand text, relabelled
            // 登录, both just finish this screen.
            case R.id.back_iv:
            case R.id.delete:
                finish();
                break;
            case R.id.register_bt:
                // Only emptiness is checked here; the phone format check applies to the code
                // button, not to registration.
                if (StringUtil.isEmpty(phone) || StringUtil.isEmpty(code) || StringUtil.isEmpty(pwd)) {
                    ToastUtil.showToast(context, "请将信息输入完整！");
                    return;
                } else {
                    // The arguments go in the order phone, password, code, which is not the order
                    // of the fields on screen.
                    mPresenter.register(phone, pwd, code);
                }
                break;
            case R.id.yzm_bt:
                if (StringUtil.isEmpty(phone) || !CommonManager.matchNumber(phone)) {
                    ToastUtil.showToast(context, "请输入正确的手机号！");
                    return;
                }
                // The countdown starts only after the code request succeeds; on error the button
                // stays usable for another try.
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

            case R.id.yhxy_tv:

                Intent intent = new Intent(context, AgreementActivity.class);
                // Sends the same agreement extra, id 4, as the login screen.
                intent.putExtra("id", 4);
                startActivity(intent);
                break;
        }

    }

    @Override
    public void initView() {
        number_et = (EditText) $(R.id.number_et);
        yzm_bt = (WelcomeSkipButton) $(R.id.yzm_bt);
        yzm_et = (EditText) $(R.id.yzm_et);
        newPwd_et = (EditText) $(R.id.newPwd_et);


        Button button = (Button) $(R.id.register_bt);
        ImageView back_iv = (ImageView) $(R.id.back_iv);
        TextView tv_title = (TextView) $(R.id.delete);
        TextView yhxy_tv = (TextView) $(R.id.yhxy_tv);

        // The shared title bar's right-hand text becomes a 登录 link and the back arrow is hidden.
        tv_title.setText("登录");
        tv_title.setVisibility(View.VISIBLE);
        back_iv.setVisibility(View.GONE);

        yzm_bt.setOnClickListener(this);
        back_iv.setOnClickListener(this);
        tv_title.setOnClickListener(this);
        button.setOnClickListener(this);
        yhxy_tv.setOnClickListener(this);
        // Uses the same countdown wiring as LoginActivity, but the button comes in as a final
        // parameter that the anonymous callback captures.
        initYzmButton(yzm_bt);

    }

    @Override
    public void registerSuccess() {
        // Only closes the screen; when launched from LoginActivity, which stays open, this returns
        // to login.
        finish();
    }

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
}
