/*
 * Runs a gesture pattern screen whose layout comes from the "type" extra; it offers four
 * arrangements: login, set, verify and update. presenterStart passes the type to
 * GesturePresenter.init, and the presenter calls one of the init*View methods, which arrange the
 * layout and attach a pattern listener. Each completed pattern goes to the matching presenter
 * method, and results come back through the on*Callback, onGestureSuccess and onGestureErr
 * methods. Login and verify share updateLoginMsg to turn an error count into a message, and both
 * ignore patterns while LoginStateManager reports gestures as locked. The back key needs a double
 * press for types 0 and 1.
 */
package com.ixsara.besthouse.ui.enter;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.mylibrary.utils.DisplayUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.entity.UserEntity;
import com.ixsara.besthouse.manager.DialogManager;
import com.ixsara.besthouse.manager.LoginStateManager;
import com.ixsara.besthouse.manager.ParamsManager;
import com.ixsara.besthouse.manager.cb.PromptCallBack;
import com.ixsara.besthouse.ui.base.BaseHouseActivity;
import com.ixsara.besthouse.ui.base.FMPresenter;
import com.ixsara.besthouse.ui.base.MyActivityManager;
import com.ixsara.besthouse.ui.base.ViewInjectLayout;
import com.ixsara.besthouse.ui.enter.contract.GestureView;
import com.ixsara.besthouse.ui.enter.presenter.GesturePresenter;
import com.ixsara.besthouse.ui.main.MainActivity;
import com.ixsara.besthouse.widget.CircleImageView;
import com.github.ihsg.patternlocker.OnPatternChangeListener;
import com.github.ihsg.patternlocker.PatternIndicatorView;
import com.github.ihsg.patternlocker.PatternLockerView;
import com.rent.zona.baselib.utils.DateTimeUtils;

import java.util.List;

@ViewInjectLayout(R.layout.activity_gesture)
public class GestureActivity extends BaseHouseActivity implements GestureView {

    private TextView change_login, forget_gesture, user_number_tv, info;
    private ImageView back_iv;
    private CircleImageView headImage_cirIv;
    private LinearLayout mLlLogin, mLlSet, mLlLoginBottom;
    private TextView mTvInfo;
    private GesturePresenter mPresenter;

    /**
     * The type extra is read by presenterStart and onBackPressed, and a missing extra counts as 0
     * in both.
     */
    public static void launch(Activity activity, int type) {
        Intent i = new Intent(activity, GestureActivity.class);
        i.putExtra("type", type);
        activity.startActivity(i);
    }

    @Override
    public FMPresenter getPresenter() {
        return mPresenter = new GesturePresenter();
    }

    @Override
    public void initView() {
        change_login = (TextView) $(R.id.change_login);
        forget_gesture = (TextView) $(R.id.forget_gesture);
        user_number_tv = (TextView) $(R.id.user_number_tv);
        back_iv = (ImageView) $(R.id.back_iv);
        info = (TextView) $(R.id.msg_tv);

        headImage_cirIv = (CircleImageView) $(R.id.headImage_cirIv);

        mTvInfo = (TextView) $(R.id.info);
        mLlLogin = (LinearLayout) $(R.id.ll_login);
        mLlSet = (LinearLayout) $(R.id.ll_set);
        mLlLoginBottom = (LinearLayout) $(R.id.ll_login_bottom);
        // Requests READ_PHONE_STATE as soon as the views are bound, passing no callback.
        mPermissionUtil.requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, null);
    }

    @Override
    protected void presenterStart() {
        mPresenter.init(getIntent().getIntExtra("type", 0));
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                onBackPressed();
                break;

            case R.id.change_login:
                // Switching account opens the login screen with 0, clears the login state and then
                // closes this screen.
                LoginActivity.launch(this, 0);
                LoginStateManager.logout();
                finish();
                break;

            case R.id.forget_gesture:
                // Forgetting the pattern goes to phone-code verification with 1, while the lockout
                // dialog's confirm button uses 0.
                VerifyPhoneCodeActivity.launch(this, 1);
                finish();
                break;
        }
    }

    @Override
    public void initLoginView() {
        // The back icon is hidden in login mode but still has its click listener, so only the
        // system back key leaves the screen.
        back_iv.setVisibility(View.GONE);
        back_iv.setOnClickListener(this);
        change_login.setOnClickListener(this);
        forget_gesture.setOnClickListener(this);

        PatternLockerView pattern = (PatternLockerView) $(R.id.patter_locker_view);
        initLoginGesture(pattern);

        UserEntity user = ParamsManager.getInstance().getUser();
        // The pattern listener is already attached at this point; when the user is not logged in,
        // the login screen opens and the lines that read user fields are skipped, but this
        // activity stays open.
        if (!ParamsManager.getInstance().isLogin()) {
            LoginActivity.launch(this, 0);
            return;
        }
        user_number_tv.setText(user.getPhone());
        // The avatar loads with a placeholder and no animation into the circular image.
        Glide.with(context).load(user.getAvatar()).apply(new RequestOptions().placeholder(R.drawable.place_logo).dontAnimate()).into(headImage_cirIv);

        // While gestures are locked, the message shows when they become available again, and
        // onComplete in initLoginGesture drops any pattern that is drawn.
        if (!LoginStateManager.isGestureAvaiable()) {
            info.setText("密码错误超过上限，请于 " + LoginStateManager.getGestureAvaiableTime() + " 之后再尝试！");
            info.setTextColor(getResources().getColor(R.color.gesture_error));
        }
    }

    @Override
    public void onGestureSuccess(PatternLockerView view) {
        // -1 selects the success text and the normal color in updateLoginMsg.
        updateLoginMsg(-1);
    }

    @Override
    public void onGestureErr(PatternLockerView view, int errTime) {
        updateLoginMsg(errTime);
    }

    @Override
    public void initSetView() {
        back_iv.setVisibility(View.GONE);

        mLlLogin.setVisibility(View.GONE);
        mLlSet.setVisibility(View.VISIBLE);
        // Set mode swaps the login block for the set block and starts with the presenter's first
        // tip in the normal color.
        mTvInfo.setText(mPresenter.getFirstTip());
        mTvInfo.setTextColor(getResources().getColor(R.color.gesture_normal));

        PatternLockerView patternLockerView = (PatternLockerView) $(R.id.patter_locker_view_set);
        PatternIndicatorView indicator = (PatternIndicatorView) $(R.id.patter_indicator_view);
        initSetGesture(patternLockerView, indicator);
    }

    /**
     * Success codes: 0 gives the final success tip and 3 asks the user to draw again, both in the
     * normal color; 1 and 2 give error tips and also mark the locker and the indicator as errors;
     * any other value leaves the text empty, in the error color, with nothing marked.
     */
    @Override
    public void onSetCallback(PatternLockerView view, PatternIndicatorView indicator, List<Integer> codes, int success) {
        String info = "";
        switch (success) {
            case 0:
                info = mPresenter.getSuccessTip();
                break;

            case 1:
                info = mPresenter.getErrTip();
                break;

            case 2:
                info = mPresenter.getNoMatchErr();
                break;

            case 3:
                info = mPresenter.getSecondTip();
                break;
        }
        boolean isErr = (success == 1 || success == 2);
        view.updateStatus(isErr);
        indicator.updateState(codes, isErr);
        mTvInfo.setText(info);
        mTvInfo.setTextColor((success == 0 || success == 3) ? getResources().getColor(R.color.gesture_normal) : getResources().getColor(R.color.gesture_error));
    }

    @Override
    public void onLoginSuccess() {
        MainActivity.launch(this);
    }

    @Override
    public void initVerifyView() {
        user_number_tv.setVisibility(View.GONE);
        headImage_cirIv.setVisibility(View.GONE);
        mLlLoginBottom.setVisibility(View.GONE);
        // Sets the message's top margin to 50 dp, converted to pixels, after the avatar, number
        // and bottom links are hidden.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) info.getLayoutParams();
        params.topMargin = DisplayUtil.dp2px(this, 50);
        info.setLayoutParams(params);
        if (!LoginStateManager.isGestureAvaiable()) {
            info.setText("密码错误超过上限，请于 " + LoginStateManager.getGestureAvaiableTime() + " 之后再尝试！");
            info.setTextColor(getResources().getColor(R.color.gesture_error));
        } else {
            info.setText("请输入手势登录密码，以验证方式");
        }

        PatternLockerView pattern = (PatternLockerView) $(R.id.patter_locker_view);
        initVerifyGesture(pattern);
    }

    @Override
    public void onVerifyCallback(PatternLockerView view, int errCode) {
        updateVerifyMsg(errCode);
        // In updateLoginMsg, -1 shows the success text; the presenter is then re-initialized with
        // type 3, which switches the screen to whatever layout that type selects.
        if (errCode == -1) {
            mPresenter.init(3);
        }
    }

    @Override
    public void initUpdateView() {
        // Update mode uses the same layout and tips as set mode but its own listener, so completed
        // patterns go to onUpdateFinish instead.
        mLlLogin.setVisibility(View.GONE);
        mLlSet.setVisibility(View.VISIBLE);
        back_iv.setVisibility(View.GONE);

        mTvInfo.setText(mPresenter.getFirstTip());
        mTvInfo.setTextColor(getResources().getColor(R.color.gesture_normal));

        PatternLockerView patternLockerView = (PatternLockerView) $(R.id.patter_locker_view_set);
        PatternIndicatorView indicator = (PatternIndicatorView) $(R.id.patter_indicator_view);
        initUpdateGesture(patternLockerView, indicator);
    }

    @Override
    public void onUpdateCallback(PatternLockerView view, PatternIndicatorView indicator, List<Integer> codes, int success) {
        // Shows the same messages and states as setting a pattern, and closes the screen only on
        // success code 0.
        onSetCallback(view, indicator, codes, success);
        if (success == 0) {
            finish();
        }
    }

    private void initLoginGesture(final PatternLockerView pattern) {
        pattern.setOnPatternChangedListener(new OnPatternChangeListener() {
            @Override
            public void onStart(PatternLockerView patternLockerView) {

            }

            @Override
            public void onChange(PatternLockerView patternLockerView, List<Integer> list) {

            }

            @Override
            public void onComplete(PatternLockerView patternLockerView, List<Integer> list) {
                // Patterns drawn while gestures are locked are ignored and no message is shown.
                if (LoginStateManager.isGestureAvaiable()) {
                    mPresenter.onFinishGesture(patternLockerView, list);
                }
            }

            @Override
            public void onClear(PatternLockerView patternLockerView) {

            }
        });
    }

    /**
     * Maps errTime to a message: above 0 shows the attempts left (for example, 2 reports 2
     * remaining); 0 means locked and also opens a dialog; -2 means fewer than 4 points were
     * joined; every other value, -1 included, shows the success text. Only -1 uses the normal
     * color.
     */
    private void updateLoginMsg(int errTime) {
        String msg = "";
        if (errTime > 0) {
            msg = "手势密码不正确，剩余尝试次数" + errTime + "次";
        } else if (errTime == 0) {
            // The unlock time is now plus 24*60*60*1000 = 86,400,000 ms, and it is computed
            // separately for the message and for the dialog text.
            msg = "密码错误超过上限，请于 " + DateTimeUtils.formatDefault(System.currentTimeMillis() + 24 * 60 * 60 * 1000L) + " 之后再尝试！";
            DialogManager.getInstance().shorPromptDialog(context, "错误提示",
                    "密码错误超过今日上限，应用已锁定24小时。" +
                            "请于 " + DateTimeUtils.formatDefault(System.currentTimeMillis() + 24 * 60 * 60 * 1000L) + " 之后再尝试或者现在前往重新设置手势密码！",
                    "现在去设置", "取消", new PromptCallBack() {
                        @Override
                        public void onPositive(DialogInterface dialog) {
                            // Confirming goes to phone-code verification with 0 and closes this
                            // screen; cancelling finishes every activity and logs out.
                            VerifyPhoneCodeActivity.launch(getActivity(), 0);
                            dialog.dismiss();
                            finish();
                        }

                        @Override
                        public void onCancel(DialogInterface dialog) {
                            MyActivityManager.getInstance().finishAllActivity();
                            LoginStateManager.logout();
                        }
                    });
        } else if (errTime == -2) {
            msg = "请至少连接4个点，请重新绘制";
        } else {
            msg = "密码验证成功！";
        }
        info.setText(msg);
        info.setTextColor(errTime == -1 ? getResources().getColor(R.color.gesture_normal) : getResources().getColor(R.color.gesture_error));
    }

    private void initSetGesture(final PatternLockerView view, final PatternIndicatorView indicator) {
        view.setOnPatternChangedListener(new OnPatternChangeListener() {
            @Override
            public void onStart(PatternLockerView patternLockerView) {

            }

            @Override
            public void onChange(PatternLockerView patternLockerView, List<Integer> list) {

            }

            // Set mode passes every completed pattern and the indicator to the presenter with no
            // lockout check, unlike login and verify.
            @Override
            public void onComplete(PatternLockerView patternLockerView, List<Integer> list) {
                mPresenter.onSetFinish(patternLockerView, indicator, list);
            }

            @Override
            public void onClear(PatternLockerView patternLockerView) {

            }
        });
    }

    private void initUpdateGesture(final PatternLockerView view, final PatternIndicatorView indicator) {
        view.setOnPatternChangedListener(new OnPatternChangeListener() {
            @Override
            public void onStart(PatternLockerView patternLockerView) {

            }

            @Override
            public void onChange(PatternLockerView patternLockerView, List<Integer> list) {

            }

            @Override
            public void onComplete(PatternLockerView patternLockerView, List<Integer> list) {
                mPresenter.onUpdateFinish(patternLockerView, indicator, list);
            }

            @Override
            public void onClear(PatternLockerView patternLockerView) {

            }
        });
    }

    private void initVerifyGesture(final PatternLockerView pattern) {
        pattern.setOnPatternChangedListener(new OnPatternChangeListener() {
            @Override
            public void onStart(PatternLockerView patternLockerView) {

            }

            @Override
            public void onChange(PatternLockerView patternLockerView, List<Integer> list) {

            }

            @Override
            public void onComplete(PatternLockerView patternLockerView, List<Integer> list) {
                if (LoginStateManager.isGestureAvaiable()) {
                    mPresenter.onVerifyFinish(patternLockerView, list);
                }
            }

            @Override
            public void onClear(PatternLockerView patternLockerView) {

            }
        });
    }

    private void updateVerifyMsg(int errTime) {
        // Verify mode reuses the login messages and colors unchanged, lockout dialog included.
        updateLoginMsg(errTime);
    }

    /**
     * Set by the first back press and cleared by a delayed task 2000 ms later.
     */
    private boolean mDoubleBack = false;

    @Override
    public void onBackPressed() {
        // Types other than 0 and 1 leave on the first press; for 0 and 1 a second press within
        // 2000 ms is needed, so presses 1.5 s apart exit, while presses 2.5 s apart only show the
        // toast again.
        if (mDoubleBack || !(getIntent().getIntExtra("type", 0) == 0 || getIntent().getIntExtra("type", 0) == 1)) {
            super.onBackPressed();
            return;
        }
        mDoubleBack = true;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mDoubleBack = false;
            }
        }, 2000);
        showToast("再按一次，返回退出");
    }
}
