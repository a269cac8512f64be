/*
 * Login screen with two modes that share one form: account plus password, or phone plus SMS code.
 * initPwdView and initPhoneCodeView, the LoginWithPwdView callbacks, relabel the same two input
 * fields for each mode. Every click goes through widgetClick, which checks the input and then
 * hands off to LoginWithPwdPresenter, to CommonManager for SMS codes, or to ThirdLoginFactory for
 * WeChat and QQ. Third-party results come back through the LoginCallBack methods. A successful
 * login opens GestureActivity and closes this screen, and an unbound third-party account goes on
 * to phone verification.
 */
package com.ixsara.besthouse.ui.enter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.mylibrary.utils.StringUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.manager.CommonManager;
import com.ixsara.besthouse.manager.PhoneCodeCallback;
import com.ixsara.besthouse.ui.base.BaseHouseActivity;
import com.ixsara.besthouse.ui.base.FMPresenter;
import com.ixsara.besthouse.ui.base.ViewInjectLayout;
import com.ixsara.besthouse.ui.enter.contract.LoginWithPwdView;
import com.ixsara.besthouse.ui.enter.presenter.LoginWithPwdPresenter;
import com.ixsara.besthouse.widget.WelcomeSkipButton;
import com.brivirix.login.LoginCallBack;
import com.brivirix.login.ThirdLoginFactory;
import com.brivirix.login.ThirdType;

@ViewInjectLayout(R.layout.activity_user_pwd_login)
public class LoginActivity extends BaseHouseActivity implements LoginCallBack, LoginWithPwdView {
    /**
     * pwd_et holds either the password or the SMS code, depending on whether initPwdView or
     * initPhoneCodeView ran last.
     */
    private EditText number_et, pwd_et;
    private TextView mTvForgetPwd, mTvChangeType, mTvTitle, mTvPhoneTip;
    private WelcomeSkipButton mBtYzm;
    private LoginWithPwdPresenter mPresenter;
    /**
     * True for two seconds after a first back press; onBackPressed reads it.
     */
    private boolean mDoubleBack = false;


    /**
     * presenterStart reads type back and passes it to changeType; an intent without it falls back
     * to 0.
     */
    public static void launch(Activity activity, int type) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }


    @Override
    public FMPresenter getPresenter() {
        // Stores the new presenter in mPresenter as well as returning it, so the click and
        // callback handlers can call it directly.
        return mPresenter = new LoginWithPwdPresenter();
    }

    @Override
    public void widgetClick(View v) {
        // Both fields are read and trimmed on every click, even for buttons that don't use them.
        String phone = number_et.getText().toString().trim();

        String pwd = pwd_et.getText().toString().trim();
        switch (v.getId()) {
            // The title bar's right-hand text, relabelled 注册 in initView, opens registration
            // without closing this screen.
            case R.id.delete:
                RegisterActivity.launch(this);
                break;
            case R.id.login_bt:
                // The phone must be non-empty and pass CommonManager.matchNumber before the second
                // field is checked, so a bad number is reported even when the other field is also
                // empty.
                if (StringUtil.isEmpty(phone) || !CommonManager.matchNumber(phone)) {
                    showToast("请输入正确的手机号！");
                    return;
                }
                if (StringUtil.isEmpty(pwd)) {
                    showToast("请将信息填写完整！");
                    return;
                }
                // This is the same call in both modes; in phone-code mode, pwd carries the SMS
                // code typed into pwd_et.
                mPresenter.login(phone, pwd);
                break;
            case R.id.forget_password:
                FindPasswordActivity.launch(this);
                break;
            case R.id.yzm_bt:
                if (StringUtil.isEmpty(phone) || !CommonManager.matchNumber(phone)) {
                    showToast("请输入正确的手机号码！");
                    return;
                }
                // Only a successful request disables the button and starts its countdown; on error
                // the button stays clickable, so the user can ask again at once.
                CommonManager.getCode(this, phone, new PhoneCodeCallback() {
                    @Override
                    public void onGetCode(String msg) {
                        mBtYzm.setClickable(false);
                        mBtYzm.startTimerTask();
                        showToast(msg);
                    }

                    @Override
                    public void onErr(String msg) {
                        showToast(msg);
                    }
                });
                break;
            case R.id.phone_login:
                // Passes -1 to the presenter; the mode that follows is decided there, not here.
                mPresenter.changeType(-1);
                break;

            case R.id.wechatLogin_iv:

                // The result comes back later through onGetThirdCode, onError or onCancel, because
                // initView registered this activity with addCallback.
                ThirdLoginFactory.getInstance().init(ThirdType.WeChat).login(this);

                break;

            case R.id.qqLogin_iv:

                ThirdLoginFactory.getInstance().init(ThirdType.Tencent).login(this);
                break;

            case R.id.yhxy_tv://用户协议

                // Sends the same agreement extra, id 4, as RegisterActivity does.
                Intent intent = new Intent(context, AgreementActivity.class);
                intent.putExtra("id", 4);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void initView() {
        number_et = (EditText) $(R.id.number_et);
        pwd_et = (EditText) $(R.id.pwd_et);
        mTvForgetPwd = (TextView) $(R.id.forget_password);
        mTvChangeType = (TextView) $(R.id.phone_login);
        mTvTitle = (TextView) $(R.id.tv_title);
        mTvPhoneTip = (TextView) $(R.id.tv_phone_tip);
        mBtYzm = (WelcomeSkipButton) $(R.id.yzm_bt);
        TextView yhxy_tv = (TextView) $(R.id.yhxy_tv);
        Button login_bt = (Button) $(R.id.login_bt);
        TextView delete = (TextView) $(R.id.delete);


        //第三方登录按钮
        ImageView wechatLogin_iv = (ImageView) $(R.id.wechatLogin_iv);
        ImageView qqLoign_iv = (ImageView) $(R.id.qqLogin_iv);

        //点击事件
        mTvForgetPwd.setOnClickListener(this);
        mTvChangeType.setOnClickListener(this);
        mBtYzm.setOnClickListener(this);
        delete.setOnClickListener(this);
        login_bt.setOnClickListener(this);
        wechatLogin_iv.setOnClickListener(this);
        qqLoign_iv.setOnClickListener(this);
        yhxy_tv.setOnClickListener(this);

        // The shared title bar's right-hand text becomes a 注册 link and the back arrow is hidden,
        // which leaves the double back press as the way out.
        delete.setTextSize(15);
        delete.setText("注册");
        $(R.id.back_iv).setVisibility(View.GONE);
        delete.setVisibility(View.VISIBLE);
        // Registers for third-party login results; onActivityResult forwards activity results to
        // the same factory.
        ThirdLoginFactory.getInstance().addCallback(this);

        initYzmButton();

    }

    @Override
    protected void presenterStart() {
        // Sets the starting mode from the launch extra, or 0 when none was given.
        mPresenter.changeType(getIntent().getIntExtra("type", 0));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to ThirdLoginFactory, so the WeChat or QQ flow started in
        // widgetClick receives it.
        ThirdLoginFactory.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back must be pressed twice to exit: the first press sets mDoubleBack and schedules a
        // reset after 2000 ms. Example: presses at 0 s and 1.5 s close the screen, while presses
        // at 0 s and 2.5 s each just show the toast.
        if (!mDoubleBack) {
            mDoubleBack = true;
            (new Handler()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    mDoubleBack = false;
                }
            }, 2000);
            showToast("再按一次，返回退出");
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onGetThirdCode(String openId, ThirdType type) {
        // Routes the third-party openId to the matching presenter login; any other ThirdType is
        // ignored.
        switch (type) {

            case WeChat:

                mPresenter.loginWithWechat(openId);

                break;

            case Tencent:

                mPresenter.loginWithTencent(openId);

                break;

        }
    }

    @Override
    public void onError(String errMsg) {
        showToast("登录失败");
    }

    @Override
    public void onCancel() {
        showToast("取消登录");
    }

    @Override
    public void onLoginSuccess() {
        // Launches GestureActivity with 1, the same value that bindSuccess uses in
        // VerifyPhoneCodeActivity, and then closes login.
        GestureActivity.launch(this, 1);
        finish();
    }

    @Override
    public void onNoBinding(String openId) {
        // This screen stays open underneath, so backing out of verification returns here.
        VerifyPhoneCodeActivity.launch(this, openId);
    }

    @Override
    public void initPwdView() {
        mTvTitle.setText("账号密码登录");
        mTvChangeType.setText("手机快捷登录");
        pwd_et.setHint("请输入密码");
        mTvPhoneTip.setVisibility(View.GONE);
        mBtYzm.setVisibility(View.GONE);
        mTvForgetPwd.setVisibility(View.VISIBLE);
        // Text input with the password variation, so characters are masked; initPhoneCodeView
        // switches to a numeric keypad instead.
        pwd_et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // Both fields are cleared on every mode switch, so a typed password never carries over as
        // an SMS code, or the other way round.
        pwd_et.setText("");
        number_et.setText("");
    }

    @Override
    public void initPhoneCodeView() {
        mTvTitle.setText("手机快捷登录");
        mTvChangeType.setText("账号密码登录");
        pwd_et.setHint("请输入短信验证码");
        mTvPhoneTip.setVisibility(View.VISIBLE);
        mBtYzm.setVisibility(View.VISIBLE);
        mTvForgetPwd.setVisibility(View.GONE);
        pwd_et.setInputType(InputType.TYPE_CLASS_NUMBER);
        pwd_et.setText("");
        number_et.setText("");
    }

    private void initYzmButton() {
        // The button gets an interval of 1000 and a pause time of 60000. changeTime shows the
        // count it reports followed by s, and onFinish shows 重新获取 and restores the clickability
        // that onGetCode removed.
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
