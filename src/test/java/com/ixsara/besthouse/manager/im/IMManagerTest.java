/*
 * Drives the IM manager against the test server: the main screen's IM login, logout after a login
 * elsewhere, signature expiry, profile updates, and cleanup of stored chat media. setUp logs a
 * fresh account into the app and registers a status listener that records its callbacks as strings
 * in events. tearDown removes the listener and logs IM out, so each test begins without an IM
 * session. Results arrive asynchronously, so the tests poll with EntryKit.waitFor instead of
 * asserting at once.
 */
package com.ixsara.besthouse.manager.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.EntryKit;
import com.ixsara.besthouse.manager.cb.IMCommonCallback;
import com.ixsara.besthouse.manager.ParamsManager;
import com.ixsara.besthouse.ui.enter.LoginActivity;
import com.ixsara.besthouse.ui.main.MainActivity;
import com.ixsara.besthouse.widget.OutDialog;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMUserStatusListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IMManagerTest {
    private JSONObject account;
    /**
     * Holds "offline" and "expired" in the order the callbacks fire. The tests poll this list
     * rather than block on a callback.
     */
    private final List<String> events = new ArrayList<>();
    private final TIMUserStatusListener status = new TIMUserStatusListener() {
        @Override
        public void onForceOffline() {
            events.add("offline");
        }

        @Override
        public void onUserSigExpired() {
            events.add("expired");
        }
    };

    @Before
    public void setUp() {
        EntryKit.fresh();
        account = EntryKit.newUser(EntryKit.newPhone(), "123456");
        // The name is set before login so that the IM nick pushed at login can be checked against
        // it.
        account.put("name", "王经纪");
        EntryKit.loginAs(account);
        IMManager.getInstance().registerUserStateCallback(status);
    }

    @After
    public void tearDown() {
        IMManager.getInstance().removeUserStateCallback(status);
        IMManager.getInstance().logout();
    }

    @Test
    public void theMainScreenLogsIntoImAndALoginElsewhereLogsTheUserOut() {
        String phone = account.getString("phone");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Setting up MainActivity starts the IM login. The IM identifier is the account's phone,
        // so the wait ends when the SDK's login user equals it.
        EntryKit.waitFor("IM login", () -> phone.equals(TIMManager.getInstance().getLoginUser()));

        // A second login with the same phone and signature, as from another device, makes the
        // server force the first session offline. The app then shows an OutDialog with the notice.
        ImPeer.login(phone, account.getString("userSig"));
        EntryKit.waitFor("notice", () -> ShadowDialog.getLatestDialog() instanceof OutDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您的账号在其他设备登录，请重新登录", ((TextView) dialog.findViewById(R.id.widget_dialog_title)).getText().toString());
        dialog.findViewById(R.id.widget_dialog_sure).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
        assertFalse(ParamsManager.getInstance().isLogin());
        assertEquals("", TIMManager.getInstance().getLoginUser());
        // The activity is destroyed here because tearDown only handles the IM side.
        main.pause().stop().destroy();
    }

    @Test
    public void aSignatureTheServerNoLongerAcceptsEndsTheSessionAsExpired() {
        ImPeer.imLogin();
        // Changing userSig on the account under the store's lock makes the signature the client
        // logged in with no longer match. The server then reports it as expired rather than as a
        // forced offline, and the last assertion keeps the two apart.
        synchronized (EntryKit.server().store) {
            account.put("userSig", "renewed");
        }
        EntryKit.waitFor("expired", () -> events.contains("expired"));
        assertFalse(events.contains("offline"));
    }

    @Test
    public void ownNickAndAvatarReachTheImProfile() {
        ImPeer.imLogin();
        String phone = account.getString("phone");
        // IM login sends the app user's name as the IM nick, which shows up as im_nick on the
        // server's account.
        EntryKit.waitFor("nick from login", () -> "王经纪".equals(account.getString("im_nick")));
        IMFriendShipManager.getInstance().updateUserInfo("王大经纪", "uploads/wang.png");
        EntryKit.waitFor("profile updated", () -> "uploads/wang.png".equals(account.getString("im_face")));
        List<TIMUserProfile> got = new ArrayList<>();
        // getUserProfile reports through a callback, so the profiles are collected into a list
        // that the following wait polls.
        IMFriendShipManager.getInstance().getUserProfile(new IMCommonCallback<List<TIMUserProfile>>() {
            @Override
            public void onSuccess(List<TIMUserProfile> profiles) {
                got.addAll(profiles);
            }
        }, phone);
        EntryKit.waitFor("profile", () -> !got.isEmpty());
        assertEquals("王大经纪", got.get(0).getNickName());
        assertEquals("uploads/wang.png", got.get(0).getFaceUrl());
    }

    @Test
    public void startDeletesExpiredMediaFoldersAndSkipsOtherNames() throws Exception {
        // Voice folders are laid out as year/month/day under im/voice, with the month plus one
        // because Calendar months start at 0. One folder is dated today, one 40 days back, and one
        // file sits directly under voice with a name that is not a date.
        File voice = new File(RuntimeEnvironment.getApplication().getFilesDir(), "im/voice");
        Calendar c = Calendar.getInstance();
        File today = new File(voice, c.get(Calendar.YEAR) + "/" + (c.get(Calendar.MONTH) + 1) + "/" + c.get(Calendar.DATE) + "/new.m4a");
        c.add(Calendar.DATE, -40);
        File old = new File(voice, c.get(Calendar.YEAR) + "/" + (c.get(Calendar.MONTH) + 1) + "/" + c.get(Calendar.DATE) + "/old.m4a");
        File other = new File(voice, "older.m4a");
        for (File f : new File[]{today, old, other}) {
            f.getParentFile().mkdirs();
            f.createNewFile();
        }
        // The init of a new IMStorageManager runs the cleanup. It deletes the 40-day-old day
        // folder and leaves today's file and the file with the non-date name.
        new IMStorageManager().init(RuntimeEnvironment.getApplication());
        assertFalse(old.getParentFile().exists());
        assertTrue(today.exists());
        assertTrue(other.exists());
    }

    @Test
    public void mediaOfTheLastThirtyDaysIsKeptAndOlderIsExpired() {
        IMStorageManager storage = IMStorageManager.getInstance();
        Calendar day = Calendar.getInstance();
        // Steps back one day at a time from now across 60 days, passing seconds. Days 0 to 29 must
        // not be expired and days 31 to 60 must be; day 30 is left unchecked as the boundary.
        for (int i = 0; i <= 60; i++) {
            if (i < 30) assertFalse("day -" + i, storage.isExpired(day.getTimeInMillis() / 1000));
            if (i > 30) assertTrue("day -" + i, storage.isExpired(day.getTimeInMillis() / 1000));
            day.add(Calendar.DATE, -1);
        }
    }
}
