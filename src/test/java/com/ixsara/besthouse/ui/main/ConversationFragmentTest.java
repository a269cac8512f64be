/*
 * Drives the conversation list fragment in a bare FragmentActivity against the stub server. Peers
 * send chat messages, and a notice is seeded in the store before login; the tests then wait for
 * the rows to appear. The first test checks the notice row at position 0, the per-peer unread
 * counts shown in the row and reported through the fragment's callback, a live incoming message,
 * and the tap that opens ChatActivity. The second test checks that rows are ordered by latest
 * message. tearDown destroys the host and logs the IM session out.
 */
package com.ixsara.besthouse.ui.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.EntryKit;
import com.ixsara.besthouse.manager.im.IMManager;
import com.ixsara.besthouse.manager.im.ImPeer;
import com.ixsara.besthouse.ui.chat.ChatActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.Json;
import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class ConversationFragmentTest {
    /**
     * Kept as a field so tearDown can take it through pause, stop and destroy; it stays null when
     * a test fails before building it.
     */
    private ActivityController<FragmentActivity> host;

    @After
    public void tearDown() {
        if (host != null) host.pause().stop().destroy();
        // Logging the shared IMManager singleton out keeps one test's session from carrying into
        // the next.
        IMManager.getInstance().logout();
    }

    /**
     * Returns the text of view id in the row bound at position, or null when that row is not laid
     * out yet, so waitFor conditions can poll without throwing.
     */
    private static String text(RecyclerView rv, int position, int id) {
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        return h == null ? null : ((TextView) h.itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void conversationsWithUnreadCountsAndTheNoticeRow() {
        EntryKit.fresh();
        JSONObject account = EntryKit.newUser(EntryKit.newPhone(), "123456");
        String me = account.getString("phone");
        JSONObject peerAccount = EntryKit.newUser(EntryKit.newPhone(), "123456");
        peerAccount.put("name", "李经纪");
        ImPeer peer = new ImPeer(peerAccount);
        // These messages are sent before the user logs in, so they must reach the list as unread
        // history rather than as live events.
        peer.sendText(me, "在吗");
        peer.sendText(me, "看房");
        Store s = EntryKit.server().store;
        // The store is locked while the notice is added; user_id ties the notice to this account.
        synchronized (s) {
            s.add("notice", Json.obj("user_id", account.getIntValue("id"), "pushType", 1, "houseId", 3, "title", "新盘开售", "coverUrl", "", "time", Store.now()));
        }
        EntryKit.loginAs(account);
        int[] unread = {-1};
        // Records the unread total the fragment reports; -1 means no report has arrived yet.
        ConversationFragment fragment = new ConversationFragment(count -> unread[0] = count);
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        // commitNow attaches the fragment synchronously, so its view and the rv inside it exist
        // before the lookup below.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ImPeer.imLogin();

        RecyclerView rv = host.get().findViewById(R.id.rv);
        // Waits for both rows because the notice and the conversation load separately: row 0 is
        // the notice and row 1 the peer's conversation.
        EntryKit.waitFor("rows", () -> "李经纪".equals(text(rv, 1, R.id.tv_name)) && "新盘开售".equals(text(rv, 0, R.id.tv_message)));
        assertEquals("通知", text(rv, 0, R.id.tv_name));
        // The row previews the later of the two messages, 看房 rather than 在吗.
        assertEquals("看房", text(rv, 1, R.id.tv_message));
        // Two unread messages give 2 in the badge, and the badge must be visible while the count
        // is above zero.
        assertEquals("2", text(rv, 1, R.id.tv_unread_num));
        assertEquals(View.VISIBLE, rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_unread_num).getVisibility());
        assertEquals(2, unread[0]);

        // A message sent after login arrives live: the same row's count goes from 2 to 3 and its
        // preview changes, with no new row added.
        peer.sendText(me, "还有房吗");
        EntryKit.waitFor("new message", () -> "3".equals(text(rv, 1, R.id.tv_unread_num)) && "还有房吗".equals(text(rv, 1, R.id.tv_message)));
        assertEquals(3, unread[0]);

        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_root).performClick();
        Intent next = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
        // The chat is opened with the peer's phone as the peer extra and the display name as the
        // name extra.
        assertEquals(peer.phone, next.getStringExtra("peer"));
        assertEquals("李经纪", next.getStringExtra("name"));
    }

    @Test
    public void theNewestConversationIsOnTopAndAMessageMovesItsConversationUp() {
        EntryKit.fresh();
        JSONObject account = EntryKit.newUser(EntryKit.newPhone(), "123456");
        String me = account.getString("phone");
        JSONObject first = EntryKit.newUser(EntryKit.newPhone(), "123456"), second = EntryKit.newUser(EntryKit.newPhone(), "123456");
        first.put("name", "先来的");
        second.put("name", "后来的");
        ImPeer older = new ImPeer(first);
        // older sends first, so the second peer's conversation is the newer one.
        older.sendText(me, "在吗");
        new ImPeer(second).sendText(me, "看房");
        EntryKit.loginAs(account);
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ConversationFragment(count -> { })).commitNow();
        ImPeer.imLogin();

        RecyclerView rv = host.get().findViewById(R.id.rv);
        // Position 0 is still the notice row, so conversations start at 1, with the later sender
        // on top.
        EntryKit.waitFor("the newest on top", () -> "后来的".equals(text(rv, 1, R.id.tv_name)) && "先来的".equals(text(rv, 2, R.id.tv_name)));
        // A new message from the older peer must reorder the rows and move its conversation above
        // the other.
        older.sendText(me, "还在吗");
        EntryKit.waitFor("the older one moved up", () -> "先来的".equals(text(rv, 1, R.id.tv_name)) && "后来的".equals(text(rv, 2, R.id.tv_name)));
    }
}
