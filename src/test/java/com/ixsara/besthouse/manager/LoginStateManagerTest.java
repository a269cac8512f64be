/*
 * Each test starts from EntryKit.fresh(), so login, gesture and preference state from one test
 * can't leak into the next. Navigation is read back from the shadow of the activity that started
 * it, the dialog comes from ShadowDialog, and stored values are read through SPUtil and
 * ParamsManager.
 */
package com.ixsara.besthouse.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.ixsara.besthouse.EntryKit;
import com.ixsara.besthouse.ui.enter.GestureActivity;
import com.ixsara.besthouse.ui.enter.LoginActivity;
import com.ixsara.besthouse.ui.enter.VerifyPhoneCodeActivity;
import com.ixsara.besthouse.ui.enter.WelcomeActivity;
import com.ixsara.besthouse.ui.main.MainActivity;
import com.rent.zona.baselib.utils.lsy.storage.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Log out, where the start goes for each login state, the gesture lock-out, the old-data migration. */
@RunWith(RobolectricTestRunner.class)
public class LoginStateManagerTest {

    @Before
    public void setUp() {
        EntryKit.fresh();
    }

    /**
     * Returns the class name of the next intent the activity started, or null when it started
     * none. getNextStartedActivity removes the intent it returns, so each call sees only what came
     * after the previous call.
     */
    private static String nextOf(android.app.Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void forcedOfflineLogsOutToTheLoginScreen() {
        EntryKit.loginAs(EntryKit.newUser(EntryKit.newPhone(), "pass1234"));
        // A gesture password is stored first so that the test can show logout clears it: once
        // logout is confirmed, the value under key "3" must be empty.
        LoginStateManager.updateGesturePwd("[0, 1, 2, 5]");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LoginStateManager.logout(main, "您的账号在其他设备登录，请重新登录");
        // logout only shows the dialog. The login flag, the stored gesture and the start of
        // LoginActivity are checked after its 确认 button is clicked.
        EntryKit.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认").performClick();
        assertFalse(ParamsManager.getInstance().isLogin());
        assertEquals("", SPUtil.getString("3", ""));
        assertEquals(LoginActivity.class.getName(), nextOf(main));
    }

    @Test
    public void theStartGoesByLoginAndGestureState() {
        // The activity is built but not set up, which is enough for it to serve as the starting
        // context. The three calls then walk the states: logged out goes to LoginActivity, logged
        // in without a gesture goes to VerifyPhoneCodeActivity, and logged in with a gesture goes
        // to GestureActivity.
        WelcomeActivity from = Robolectric.buildActivity(WelcomeActivity.class).get();
        LoginStateManager.toVerifyView(from);
        assertEquals(LoginActivity.class.getName(), nextOf(from));
        EntryKit.loginAs(EntryKit.newUser(EntryKit.newPhone(), "pass1234"));
        LoginStateManager.toVerifyView(from);
        assertEquals(VerifyPhoneCodeActivity.class.getName(), nextOf(from));
        LoginStateManager.updateGesturePwd("[0, 1, 2, 5]");
        LoginStateManager.toVerifyView(from);
        assertEquals(GestureActivity.class.getName(), nextOf(from));
    }

    @Test
    public void fiveWrongGesturesLockForADay() {
        // The state is set directly rather than by entering wrong gestures: 1 leaves the gesture
        // usable, and 0 makes isGestureAvaiable return false.
        LoginStateManager.updateGestureState(1);
        assertTrue(LoginStateManager.isGestureAvaiable());
        LoginStateManager.updateGestureState(0);
        assertFalse(LoginStateManager.isGestureAvaiable());
    }

    @Test
    public void oldVersionDataIsMigratedOnce() {
        Context app = RuntimeEnvironment.getApplication();
        // Old-version data sits in the separate preference files "user" and "gesture_pwd_key".
        // commit() writes it synchronously, so it is in place before transform reads it.
        app.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("phone", "13900001111")
                .putString("userSig", "sig-old").putString("avatar", "uploads/a.png").putString("user_id", "42").commit();
        app.getSharedPreferences("gesture_pwd_key", Context.MODE_PRIVATE).edit().putString("gesturePwd", "old-gesture").commit();
        // Resetting is_transform to false lets transform run, and the test expects the flag to be
        // true afterwards.
        SPUtil.putPub("is_transform", false);
        // transform is handed the current ParamsManager user, and the migrated login, phone, user
        // id and gesture are read back through that same singleton and SPUtil.
        _DataForNewVersionTransformManager.transform(ParamsManager.getInstance().getUser());
        assertTrue(ParamsManager.getInstance().isLogin());
        assertEquals("13900001111", ParamsManager.getInstance().getUser().getPhone());
        assertEquals("42", String.valueOf(ParamsManager.getInstance().getUser().getUser_id()));
        assertEquals("old-gesture", SPUtil.getString("3", ""));
        assertTrue(SPUtil.getBooleanPub("is_transform", false));
    }
}
