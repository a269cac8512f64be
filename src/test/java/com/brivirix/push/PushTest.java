/*
 * Robolectric tests of the app's XG push handling. One waits for the push token to be stored after
 * start-up. The other broadcasts a pass-through message, then checks the posted notification, its
 * channel and the screen that its tap opens.
 */
package com.brivirix.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.ixsara.besthouse.EntryKit;
import com.ixsara.besthouse.ui.house.NewBaseHouseNewsActivity;
import com.rent.zona.baselib.utils.lsy.storage.SPUtil;
import com.tencent.android.tpush.XGPushBaseReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** XG push: the token is kept; a pass-through message becomes a notification opening its screen. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void registrationAtStartStoresTheToken() {
        // Passes once the stored string under key "5" is non-empty.
        EntryKit.waitFor("the push token", () -> !SPUtil.getStringPub("5", "").isEmpty());
    }

    @Test
    public void aPassThroughMessageIsNotifiedAndOpensTheNews() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_PUSH_MESSAGE).setPackage(app.getPackageName())
                .putExtra(XGPushBaseReceiver.EXTRA_TITLE, "市场资讯")
                .putExtra(XGPushBaseReceiver.EXTRA_CONTENT, "本周新房成交回暖")
                .putExtra(XGPushBaseReceiver.EXTRA_CUSTOM_CONTENT, "{\"id\":7,\"pushType\":4,\"houseId\":3,\"title\":\"本周新房成交回暖\"}"));
        // The message is handled after the broadcast returns, so the test waits on EntryKit before
        // reading the notification.
        EntryKit.idleFor(10);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification id is expected to equal the message's "id", 7.
        Notification n = shadowOf(nm).getNotification(7);
        assertNotNull(n);
        assertEquals("市场资讯", shadowOf(n).getContentTitle().toString());
        // The channel named by the notification must exist in the manager.
        assertNotNull(nm.getNotificationChannel(n.getChannelId()));
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(NewBaseHouseNewsActivity.class.getName(), open.getComponent().getClassName());
        // houseId 3 from the custom content is expected as "key", and pushType 4 is expected to
        // open with "type" 3.
        assertEquals(3, open.getIntExtra("key", 0));
        assertEquals(3, open.getIntExtra("type", 0));
    }
}
