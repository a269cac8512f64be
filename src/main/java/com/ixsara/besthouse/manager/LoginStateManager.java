/*
 * Routes the user to the login, gesture or phone-code screens, clears the session on logout, and
 * manages a stored gesture password together with an attempt budget. SPUtil key "3" holds the
 * encrypted gesture password. Key "4" holds JSON with a count and a time, and every write sets
 * that time to 24 hours later. verifyGesture checks a drawn pattern against key "3".
 * isGestureAvaiable, getAvaliableCount and getGestureAvaiableTime read key "4", and
 * updateGestureState writes it.
 */
package com.ixsara.besthouse.manager;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixsara.besthouse.entity.UserEntity;
import com.ixsara.besthouse.manager.im.IMManager;
import com.ixsara.besthouse.ui.base.BaseActivity;
import com.ixsara.besthouse.ui.base.MyActivityManager;
import com.ixsara.besthouse.ui.enter.GestureActivity;
import com.ixsara.besthouse.ui.enter.LoginActivity;
import com.ixsara.besthouse.ui.enter.VerifyPhoneCodeActivity;
import com.ixsara.besthouse.utils.SecurityUtil;
import com.ixsara.besthouse.widget.OutDialog;
import com.rent.zona.baselib.utils.DateTimeUtils;
import com.rent.zona.baselib.utils.lsy.storage.SPUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 处理用户登录状态相关事件
 */

public class LoginStateManager {

    public static void toVerifyView(BaseActivity activity) {
        toVerifyView(activity, false);
    }

    /**
     * A logged-out user goes to LoginActivity. A logged-in user with a stored gesture goes to
     * GestureActivity with 0. Without one, the user goes to GestureActivity with 1 if
     * isGestureUnable is set, otherwise to VerifyPhoneCodeActivity.
     */
    public static void toVerifyView(BaseActivity activity, boolean isGestureUnable) {
        if (ParamsManager.getInstance().isLogin()) {
            // An empty value means no gesture password has been set.
            String gesturePwd = SPUtil.getString("3", "");
            if (TextUtils.isEmpty(gesturePwd)) {
                if (isGestureUnable) {
                    GestureActivity.launch(activity, 1);
                } else {
                    VerifyPhoneCodeActivity.launch(activity, 0);
                }
            }else {
                GestureActivity.launch(activity, 0);
            }
        } else {
            LoginActivity.launch(activity, 0);
        }
    }

    /**
     * The dialog cannot be dismissed by touching outside it, so leaving it goes through the
     * confirm button, which clears the session before opening the login screen.
     */
    public static void logout(final Activity from, String title) {
        final OutDialog dialog = new OutDialog(from);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitleText(title);
        dialog.setSureButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logout();
                LoginActivity.launch(from, 0);
                MyActivityManager.getInstance().finishAllActivity(LoginActivity.class);
                dialog.dismiss();
            }
        });
    }

    /**
     * Runs the same confirm flow as the two-argument logout.
     */
    public static void logout(final Activity from, String title, String message) {
        final OutDialog dialog = new OutDialog(from);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitleText(title);
        dialog.setSureButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logout();
                LoginActivity.launch(from, 0);
                MyActivityManager.getInstance().finishAllActivity(LoginActivity.class);
                dialog.dismiss();
            }
        });
    }

    /**
     * 仅处理用户退出逻辑，无页面跳转
     */
    public static void logout() {
        // Clearing key "3" means a later toVerifyView for a logged-in user finds no gesture, and
        // the attempt record is reset to the full count.
        ParamsManager.getInstance().updateAndSaveUser(new UserEntity());
        SPUtil.put("3", "");
        updateGestureState(GESTURE_DEFAULT_COUNT);
        IMManager.getInstance().logout();
    }

    /**
     * @return 0 正确 1 错误 2 不合法
     */
    public static int verifyGesture(List<Integer> gestureList) {
        // Null or fewer than 4 points returns 2 without touching storage, for example [1, 2, 3].
        if (gestureList != null && gestureList.size() >= 4) {
            String gesturePwd = SPUtil.getString("3", "");

            // List.toString gives text such as "[1, 2, 3, 4]". A match depends on
            // SecurityUtil.encrypt giving the same output for the same text that updateGesturePwd
            // stored. Success restores the full count.
            if (SecurityUtil.encrypt(gestureList.toString()).equals(gesturePwd)) {
                LoginStateManager.updateGestureState(LoginStateManager.GESTURE_DEFAULT_COUNT);
                return 0;
            } else {
                // A wrong pattern leaves the stored count unchanged; only updateGestureState
                // changes it.
                return 1;
            }
        } else {
            return 2;
        }
    }

    /**
     * Attempt budget written by every reset.
     */
    public static final int GESTURE_DEFAULT_COUNT = 5;

    /**
     * With no stored record, the time shown is now plus 86400000 ms (24 h); otherwise it is the
     * stored unlock time.
     */
    public static String getGestureAvaiableTime() {
        JSONObject object = JSON.parseObject(SPUtil.getString("4", ""));
        if (object == null) {
            return DateTimeUtils.formatDefault(System.currentTimeMillis() + 86400000);
        } else {
            return DateTimeUtils.formatDefault(object.getLongValue("time"));
        }

    }

    /**
     * A record without a count key yields 0, which isGestureAvaiable treats as locked.
     */
    public static int getAvaliableCount() {
        JSONObject object = JSON.parseObject(SPUtil.getString("4", ""));
        if (object == null) {
            return GESTURE_DEFAULT_COUNT;
        } else {
            return object.getIntValue("count");
        }

    }

    /**
     * A missing record is created with the full count and returns true. Only a count of exactly 0
     * locks, and only until the stored time. Example: count 0 and a time 3 h ahead returns false;
     * after those 3 h the record resets to 5 and the call returns true.
     */
    public static boolean isGestureAvaiable() {
        String timeCountJson = SPUtil.getString("4", "");
        JSONObject object = JSON.parseObject(timeCountJson);

        if (TextUtils.isEmpty(timeCountJson) || object == null) {
            updateGestureState(GESTURE_DEFAULT_COUNT);
            return true;
        } else {
            int count = object.getIntValue("count");
            long time = object.getLongValue("time");
            if (count == 0) {
                if (System.currentTimeMillis() >= time) {
                    updateGestureState(GESTURE_DEFAULT_COUNT);
                    return true;
                } else {
                    return false;
                }
            } else {
                return true;
            }
        }
    }

    /**
     * verifyGesture encrypts List.toString text, so pwd must use that same "[1, 2, 3, 4]" form to
     * ever match.
     */
    public static void updateGesturePwd(String pwd) {
        SPUtil.put("3", SecurityUtil.encrypt(pwd));
        updateGestureState(LoginStateManager.GESTURE_DEFAULT_COUNT);

    }

    /**
     * Every write moves the time to 24 h after this call, whatever the count, so a lock lasts 24 h
     * from the write that set the count to 0. 24*60*60*1000 = 86,400,000 fits in an int before it
     * is added to the long.
     */
    public static void updateGestureState(int count) {
        Map<String, Object> params = new HashMap<>();
        params.put("count", count);
        params.put("time", System.currentTimeMillis() + 24 * 60 * 60 * 1000);
        SPUtil.put("4", JSON.toJSONString(params));
    }

    /**
     * The decrypted text has the List.toString form, such as "[1, 2, 3]", which is also a JSON
     * array, so parseArray recovers the points.
     */
    public static boolean checkGestureIsOk(Context context) {
        String gesturePwd = SPUtil.getString("3", "");
        String gestureStr = SecurityUtil.decrypt(gesturePwd);
        if (JSON.parseArray(gestureStr, Integer.class).size() < 4) {
            new AlertDialog.Builder(context).setTitle("手势密码重设通知")
                    .setMessage("为提高安全性，新版本的手势密码验证需要连接4个点以上")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).setPositiveButton("现在去重设", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            }).show();
            // False means the stored gesture has fewer than 4 points and the reset dialog was
            // shown.
            return false;
        }
        return true;
    }
}
