/*
 * Checks the connectivity receiver by registering the test object itself on AppBus and sending two
 * CONNECTIVITY_ACTION broadcasts. The first is sent with Robolectric's default active network, the
 * second after the active network is set to null. onAppEvent keeps only NET_CONNECT_STATE events
 * and stores their data string, so other bus traffic doesn't change the count.
 */
package com.ixsara.besthouse.receiver.net;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.ixsara.besthouse.EntryKit;
import com.ixsara.besthouse.bus.AppBus;
import com.ixsara.besthouse.bus.AppEvent;
import com.ixsara.besthouse.config.AppEventType;
import com.rent.zona.baselib.utils.lsy.bus.annotation.Subscribe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The receiver App.onCreate registers passes every connectivity change to the app-wide bus. */
@RunWith(RobolectricTestRunner.class)
public class NetReceiverTest {
    public final List<String> states = new ArrayList<>();

    @Subscribe
    public void onAppEvent(AppEvent event) {
        if (event.getType() == AppEventType.NET_CONNECT_STATE) states.add(event.getDataStr());
    }

    @Test
    public void connectivityChangesReachTheBus() {
        EntryKit.fresh();
        Application app = RuntimeEnvironment.getApplication();
        AppBus.register(this);
        try {
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            // Lets the broadcast and the bus delivery run before the network state is changed.
            EntryKit.idleFor(10);
            ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
            shadowOf(cm).setActiveNetworkInfo(null);
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            EntryKit.idleFor(10);
            // There must be exactly one event per broadcast. The second one, sent with no active
            // network, serialises as isConnected false and type 0.
            assertEquals(2, states.size());
            assertEquals(true, com.alibaba.fastjson.JSON.parseObject(states.get(0)).getBooleanValue("isConnected"));
            assertEquals("{\"isConnected\":false,\"type\":0}", states.get(1));
        } finally {
            // Unregistering in finally keeps this test object off the app-wide bus even when an
            // assertion fails.
            AppBus.unregister(this);
        }
    }
}
