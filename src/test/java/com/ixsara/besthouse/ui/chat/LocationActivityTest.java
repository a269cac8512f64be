/*
 * Drives the map location picker under Robolectric. One test goes from a chat's input panel into
 * the picker, picks a nearby place and sends it, then checks both the IM server's last element and
 * the chat row. The other tests run the picker alone to check keyword search and that location
 * fixes stop once they settle. Each test starts from EntryKit.fresh(), and the controllers it
 * builds are kept in fields so tearDown can destroy them and log out of IM after a failed
 * assertion.
 */
package com.ixsara.besthouse.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.EntryKit;
import com.ixsara.besthouse.manager.LocationManager;
import com.ixsara.besthouse.manager.im.IMManager;
import com.ixsara.besthouse.manager.im.ImPeer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class LocationActivityTest {
    /**
     * Null unless the test opened a chat, and tearDown skips a controller that stays null.
     */
    private ActivityController<ChatActivity> chat;
    private ActivityController<LocationActivity> picker;

    @After
    public void tearDown() {
        // Each controller runs pause, stop and destroy in lifecycle order, and the IM logout runs
        // whether or not a chat was opened.
        if (picker != null) picker.pause().stop().destroy();
        if (chat != null) chat.pause().stop().destroy();
        IMManager.getInstance().logout();
    }

    /**
     * Returns null rather than throwing while the row at that adapter position has no bound view
     * holder yet. That lets waitFor conditions poll it until the list has loaded.
     */
    private static String rowText(RecyclerView rv, int position, int id) {
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        return h == null ? null : ((TextView) h.itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void aNearbyPlacePickedOnTheMapIsSentToTheChat() {
        EntryKit.fresh();
        JSONObject account = EntryKit.newUser(EntryKit.newPhone(), "123456");
        String me = account.getString("phone");
        ImPeer peer = new ImPeer(EntryKit.newUser(EntryKit.newPhone(), "123456"));
        EntryKit.loginAs(account);
        ImPeer.imLogin();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ChatActivity.launch(from, peer.phone);
        // The chat is built from the intent that ChatActivity.launch started, so it carries
        // whatever extras launch puts in for the peer.
        chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        ChatActivity a = chat.get();
        // The location entry sits in the panel that the "more" button opens, so the two clicks
        // must come in this order.
        a.findViewById(R.id.tv_input_more).performClick();
        a.findViewById(R.id.tv_input_location).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        // The picker is built from this intent, and the same intent is passed back through
        // receiveResult so the chat can match the result to its request code.
        assertEquals(600, pick.requestCode);

        picker = Robolectric.buildActivity(LocationActivity.class, pick.intent).setup();
        LocationActivity l = picker.get();
        RecyclerView rv = l.findViewById(R.id.rv);
        // Row 1 is the one waited for and picked, because after the click the picked name must
        // move to row 0 with its select mark visible.
        EntryKit.waitFor("nearby places", () -> rowText(rv, 1, R.id.tv_name) != null);
        String place = rowText(rv, 1, R.id.tv_name);
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        EntryKit.waitFor("place selected", () -> place.equals(rowText(rv, 0, R.id.tv_name))
                && rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_select).getVisibility() == View.VISIBLE);
        l.findViewById(R.id.tv_right_send).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(l).getResultCode());
        Intent result = shadowOf(l).getResultIntent();

        // Hands the picker's result intent back to the chat as onActivityResult would.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, result);
        EntryKit.waitFor("location sent", () -> ImPeer.lastElem(me, peer.phone) != null);
        JSONObject elem = ImPeer.lastElem(me, peer.phone);
        assertEquals("Location", elem.getString("type"));
        // The coordinates are compared within 1e-9, so the sent element must carry the values the
        // picker returned rather than a rounded form.
        assertEquals(result.getDoubleExtra("lat", 0), elem.getDoubleValue("lat"), 1e-9);
        assertEquals(result.getDoubleExtra("lnt", 0), elem.getDoubleValue("lng"), 1e-9);
        RecyclerView messages = a.findViewById(R.id.rv);
        // Row 0 of the chat list must show the place name in the city field of the right-hand
        // message.
        EntryKit.waitFor("location row", () -> {
            RecyclerView.ViewHolder h = messages.findViewHolderForAdapterPosition(0);
            return h != null && place.equals(((TextView) h.itemView.findViewById(R.id.rightMessage)
                    .findViewById(R.id.tv_location_city)).getText().toString());
        });
    }

    @Test
    public void keywordHitsStayListedOnceTheMapMovesToTheFirst() {
        EntryKit.fresh();
        // Built with no intent, so the picker runs without a chat behind it.
        picker = Robolectric.buildActivity(LocationActivity.class).setup();
        LocationActivity l = picker.get();
        RecyclerView rv = l.findViewById(R.id.rv);
        EntryKit.waitFor("nearby places", () -> rowText(rv, 1, R.id.tv_name) != null);
        EntryKit.idleFor(3000); // the fixes settle and stop
        EditText box = l.findViewById(R.id.et_search);
        box.setText("银行");
        // Calling onEditorAction with IME_ACTION_SEARCH reaches the same editor-action listener
        // that the keyboard's search key would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        EntryKit.idleFor(1000);
        // Two rows are expected once the search and the map have settled, with the keyword hit in
        // row 0.
        assertEquals(2, rv.getAdapter().getItemCount());
        assertTrue(rowText(rv, 0, R.id.tv_name).contains("银行"));
    }

    @Test
    public void aSingleFixStopsOnceTheFixesSettleSomewhereElse() {
        EntryKit.fresh();
        // Counts every fix delivered to the callback registered below.
        AtomicInteger fixes = new AtomicInteger();
        LocationManager.OnGetLocation count = location -> fixes.incrementAndGet();
        LocationManager.getInstance().addLocationCallback(count);
        try {
            picker = Robolectric.buildActivity(LocationActivity.class).setup();
            // At least one fix must arrive before the location is moved, so the count covers fixes
            // from both positions.
            EntryKit.waitFor("the first fix", () -> fixes.get() > 0);
            // about a kilometre north, where the fixes stay
            System.setProperty("besthouse.location", "22.5521,114.0579,深圳市");
            // The count taken after eight seconds of idling counts as settled, and the assertion
            // then allows no further fix in the next three seconds.
            EntryKit.idleFor(8000);
            int settled = fixes.get();
            EntryKit.idleFor(3000);
            assertEquals(settled, fixes.get());
        } finally {
            // Cleared in finally, together with removing the callback from the shared
            // LocationManager instance, so neither carries over to later tests in the same JVM.
            System.clearProperty("besthouse.location");
            LocationManager.getInstance().removeCallback(count);
        }
    }
}
