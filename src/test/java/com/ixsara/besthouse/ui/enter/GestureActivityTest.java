/*
 * Exercises GestureActivity in three "type" modes: 1 (set after login), 0 (unlock) and 4 (change).
 * setUp gives each test a fresh, logged-in user. Patterns are drawn with EntryKit.draw as lists of
 * cell indices. Outcomes are read from the info and msg labels, from the next started activity,
 * and from LoginStateManager, whose verifyGesture returns 0 for the current pattern and 1 for a
 * replaced one in these assertions.
 */
package com.ixsara.besthouse.ui.enter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.EntryKit;
import com.ixsara.besthouse.manager.LoginStateManager;
import com.ixsara.besthouse.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Setting, unlocking with and changing the gesture pattern. */
@RunWith(RobolectricTestRunner.class)
public class GestureActivityTest {

    @Before
    public void setUp() {
        EntryKit.fresh();
        EntryKit.loginAs(EntryKit.newUser(EntryKit.newPhone(), "pass1234"));
    }

    private static GestureActivity open(int type) {
        return Robolectric.buildActivity(GestureActivity.class, new Intent().putExtra("type", type)).setup().get();
    }

    private static String text(GestureActivity g, int id) {
        return ((TextView) g.findViewById(id)).getText().toString();
    }

    /**
     * Returns null when nothing was started; a returned intent is consumed, so a second call sees
     * the next start.
     */
    private static String nextScreen(GestureActivity g) {
        Intent next = shadowOf(g).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void setTheGestureTwiceAfterLogin() {
        GestureActivity g = open(1);
        View set = g.findViewById(R.id.patter_locker_view_set);
        EntryKit.draw(set, 0, 1, 2);
        // Three cells are rejected because at least four must be joined, and the drawing restarts.
        assertEquals("请至少连接4个点，请重新绘制", text(g, R.id.info));
        EntryKit.draw(set, 0, 1, 2, 5);
        assertEquals("请再次绘制手势密码图案", text(g, R.id.info));
        // The second drawing must repeat the first to confirm it, after which Main opens and the
        // pattern is stored.
        EntryKit.draw(set, 0, 1, 2, 5);
        assertEquals("手势密码图案设置成功！", text(g, R.id.info));
        assertEquals(MainActivity.class.getName(), nextScreen(g));
        assertEquals(0, LoginStateManager.verifyGesture(Arrays.asList(0, 1, 2, 5)));
    }

    @Test
    public void unlockCountsWrongPatternsAndOpensMain() {
        // Stored in the same text form as List.toString of the cells drawn below.
        LoginStateManager.updateGesturePwd("[0, 1, 2, 5]");
        GestureActivity g = open(0);
        View locker = g.findViewById(R.id.patter_locker_view);
        EntryKit.draw(locker, 6, 7, 8, 5);
        // One wrong pattern leaves 4 attempts, shown both in the message and in the stored count.
        assertEquals("手势密码不正确，剩余尝试次数4次", text(g, R.id.msg_tv));
        assertEquals(4, LoginStateManager.getAvaliableCount());
        EntryKit.draw(locker, 0, 1, 2, 5);
        assertEquals(MainActivity.class.getName(), nextScreen(g));
        // A correct unlock resets the attempt count to its default.
        assertEquals(LoginStateManager.GESTURE_DEFAULT_COUNT, LoginStateManager.getAvaliableCount());
    }

    @Test
    public void changeTheGestureAfterVerifyingTheOldOne() {
        LoginStateManager.updateGesturePwd("[0, 1, 2, 5]");
        GestureActivity g = open(4);
        EntryKit.draw(g.findViewById(R.id.patter_locker_view), 0, 1, 2, 5);
        // The old pattern must be verified first; only then does the set panel appear.
        assertEquals(View.VISIBLE, g.findViewById(R.id.ll_set).getVisibility());
        View set = g.findViewById(R.id.patter_locker_view_set);
        EntryKit.draw(set, 6, 7, 8, 5);
        EntryKit.draw(set, 6, 7, 8, 5);
        assertTrue(g.isFinishing());
        assertEquals(0, LoginStateManager.verifyGesture(Arrays.asList(6, 7, 8, 5)));
        // After the change the new pattern matches (0) and the old one no longer does (1).
        assertEquals(1, LoginStateManager.verifyGesture(Arrays.asList(0, 1, 2, 5)));
    }
}
