/*
 * Drives the gesture lock screen in one of several modes chosen by init. The set and update flows
 * need the same pattern of at least four points drawn twice; the first draw is kept in mFirstPwd,
 * and a mismatch clears it. The login and verify flows ask LoginStateManager to check the pattern
 * and, on a wrong pattern, decrement and persist the remaining attempts. init must be called
 * first, since it sets mType, which getFirstTip reads, and loads the attempt count.
 */
package com.ixsara.besthouse.ui.enter.presenter;

import android.text.TextUtils;

import com.ixsara.besthouse.manager.LoginStateManager;
import com.ixsara.besthouse.ui.base.FMPresenter;
import com.ixsara.besthouse.ui.enter.contract.GestureView;
import com.github.ihsg.patternlocker.PatternIndicatorView;
import com.github.ihsg.patternlocker.PatternLockerView;

import java.util.List;

public class GesturePresenter extends FMPresenter<GestureView> {

    /**
     * The default 5 is replaced in init by the stored count; it is clamped at 0 and never goes
     * negative.
     */
    private int mVerifyCount = 5;
    private int mType = 0;
    /**
     * Empty means there is no first draw yet; otherwise it holds the list's string form, such as
     * "[0, 1, 2, 5]". The set and update flows share it.
     */
    private String mFirstPwd = "";

    public void init(int type) {
        mType = type;
        switch (mType) {
            case 0://登录
                mView.initLoginView();
                break;
            case 1:
                mView.initSetView();
                break;
            case 2:
                mView.initSetView();
                break;
            case 3://修改
                mView.initUpdateView();
                break;
            case 4://验证
                mView.initVerifyView();
                break;
        }

        // This runs after any branch, so an unlisted type still loads the count even though no
        // view is set up.
        mVerifyCount = LoginStateManager.getAvaliableCount();
    }


    public String getFirstTip() {
        String tip = "";
        if (mType == 2) {
            tip = "请设置新的手势密码";
        } else {
            tip = "为了你的账号安全，请设置手势密码";
        }
        return tip;
    }


    public String getSecondTip() {
        return "请再次绘制手势密码图案";
    }


    public String getSuccessTip() {
        return "手势密码图案设置成功！";
    }

    public String getNoMatchErr() {
        return "与上次绘制不一致，请重新绘制";
    }

    public String getErrTip() {
        return "请至少连接4个点，请重新绘制";
    }

    public void onSetFinish(PatternLockerView patternLockerView, PatternIndicatorView patternIndicatorView, List<Integer> pattern) {
        // A null or short draw reports code 1 and leaves mFirstPwd alone, so an accepted first
        // draw survives a too-short retry.
        if (pattern == null || pattern.size() < 4) {
            mView.onSetCallback(patternLockerView, patternIndicatorView, pattern, 1);
        } else {
            if (TextUtils.isEmpty(mFirstPwd)) {
                mFirstPwd = pattern.toString();
                mView.onSetCallback(patternLockerView, patternIndicatorView, pattern, 3);
            } else {
                // Comparing string forms makes the order of points matter: [0, 1, 2, 5] and [5, 2,
                // 1, 0] differ, which gives code 2 and a restart from the first draw.
                if (mFirstPwd.equals(pattern.toString())) {
                    mView.onSetCallback(patternLockerView, patternIndicatorView, pattern, 0);
                    LoginStateManager.updateGesturePwd(mFirstPwd);
                    mView.onLoginSuccess();
                } else {
                    mFirstPwd = "";
                    mView.onSetCallback(patternLockerView, patternIndicatorView, pattern, 2);
                }
            }
        }
    }

    public void onFinishGesture(PatternLockerView patternLockerView, List<Integer> pattern) {
        int result = LoginStateManager.verifyGesture(pattern);

        // Results 1 and 2 both mark the locker with updateStatus(true) before the view is told.
        if (result == 2 || result == 1) {
            patternLockerView.updateStatus(true);
        }
        switch (result) {
            case 1:
                // Example: with 1 attempt left, a wrong draw leaves 0, saves 0 and reports 0;
                // later wrong draws keep reporting 0.
                mVerifyCount--;
                if (mVerifyCount <= 0) {
                    mVerifyCount = 0;
                }
                LoginStateManager.updateGestureState(mVerifyCount);
                mView.onGestureErr(patternLockerView, mVerifyCount);
                break;
            case 2:
                mView.onGestureErr(patternLockerView, -2);
                break;
            case 0:
            // Any result other than 1 or 2 takes the success path.
            default:
                mView.onGestureSuccess(patternLockerView);
                mView.onLoginSuccess();
                break;
        }

    }


    public void onVerifyFinish(PatternLockerView patternLockerView, List<Integer> pattern) {

        int result = LoginStateManager.verifyGesture(pattern);

        if (result == 2 || result == 1) {
            patternLockerView.updateStatus(true);
        }
        switch (result) {
            case 1:
                mVerifyCount--;
                if (mVerifyCount <= 0) {
                    mVerifyCount = 0;
                }
                LoginStateManager.updateGestureState(mVerifyCount);
                mView.onVerifyCallback(patternLockerView, mVerifyCount);
                break;
            case 2:
                mView.onVerifyCallback(patternLockerView, -2);
                break;
            case 0:
            default:
                // Here -1 marks success, distinct both from a remaining count of 0 or more and
                // from -2.
                mView.onVerifyCallback(patternLockerView, -1);
                break;
        }
    }

    public void onUpdateFinish(PatternLockerView patternLockerView, PatternIndicatorView patternIndicatorView, List<Integer> pattern) {
        if (pattern == null || pattern.size() < 4) {
            mView.onUpdateCallback(patternLockerView, patternIndicatorView, pattern, 1);
        } else {
            if (TextUtils.isEmpty(mFirstPwd)) {
                mFirstPwd = pattern.toString();
                mView.onUpdateCallback(patternLockerView, patternIndicatorView, pattern, 3);
            } else {
                if (mFirstPwd.equals(pattern.toString())) {
                    // Unlike onSetFinish, a match here saves the pattern without calling
                    // onLoginSuccess.
                    mView.onUpdateCallback(patternLockerView, patternIndicatorView, pattern, 0);
                    LoginStateManager.updateGesturePwd(mFirstPwd);
                } else {
                    mFirstPwd = "";
                    mView.onUpdateCallback(patternLockerView, patternIndicatorView, pattern, 2);
                }
            }
        }
    }
}
