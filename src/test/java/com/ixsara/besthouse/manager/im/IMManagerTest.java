package com.ixsara.besthouse.manager.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.ixsara.besthouse.EntryKit;
import com.ixsara.besthouse.manager.cb.IMCommonCallback;
import com.ixsara.besthouse.manager.cb.LoginStateCallback;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMUserStatusListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IMManagerTest {
    private JSONObject account;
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
    public void loginReportsTheStatesAndAnotherDeviceForcesTheUserOffline() {
        List<String> states = new ArrayList<>();
        LoginStateCallback cb = (login, connect) -> states.add(login + "," + connect);
        IMManager.getInstance().registerLoginStateCallback(cb);
        ImPeer.imLogin();
        assertEquals(account.getString("phone"), TIMManager.getInstance().getLoginUser());
        assertEquals("0,0", states.get(states.size() - 1));

        ImPeer.login(account.getString("phone"), account.getString("userSig"));
        EntryKit.waitFor("forced offline", () -> events.contains("offline"));
        assertEquals("", TIMManager.getInstance().getLoginUser());
        IMManager.getInstance().logout();
        assertEquals("2,0", states.get(states.size() - 1));
        IMManager.getInstance().removeLoginStateCallback(cb);
    }

    @Test
    public void aSignatureTheServerNoLongerAcceptsEndsTheSessionAsExpired() {
        ImPeer.imLogin();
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
        EntryKit.waitFor("nick from login", () -> "王经纪".equals(account.getString("im_nick")));
        IMFriendShipManager.getInstance().updateUserInfo("王大经纪", "uploads/wang.png");
        EntryKit.waitFor("profile updated", () -> "uploads/wang.png".equals(account.getString("im_face")));
        List<TIMUserProfile> got = new ArrayList<>();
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
    public void mediaOfTheLastThirtyDaysIsKeptAndOlderIsExpired() {
        IMStorageManager storage = IMStorageManager.getInstance();
        Calendar day = Calendar.getInstance();
        for (int i = 0; i <= 60; i++) {
            if (i < 30) assertFalse("day -" + i, storage.isExpired(day.getTimeInMillis() / 1000));
            if (i > 30) assertTrue("day -" + i, storage.isExpired(day.getTimeInMillis() / 1000));
            day.add(Calendar.DATE, -1);
        }
    }
}
