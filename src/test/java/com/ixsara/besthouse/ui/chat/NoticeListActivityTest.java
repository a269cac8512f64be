/*
 * Checks that the notice list shows only the logged-in user's notices and that tapping one opens
 * the house news page. The test writes two notices straight into the stub server's store, one for
 * another user and one for itself, and then logs in. It then reads the rendered rows and the
 * intent started by the first row's click.
 */
package com.ixsara.besthouse.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.EntryKit;
import com.ixsara.besthouse.ui.house.NewBaseHouseNewsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.Json;
import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class NoticeListActivityTest {

    @Test
    public void theUsersNoticesAreListedAndOpenTheirPage() {
        EntryKit.fresh();
        JSONObject me = EntryKit.newUser(EntryKit.newPhone(), "123456");
        JSONObject other = EntryKit.newUser(EntryKit.newPhone(), "123456");
        Store s = EntryKit.server().store;
        // Both rows are added while holding the store's monitor, so other code synchronizing on
        // the same store sees neither or both.
        synchronized (s) {
            s.add("notice", Json.obj("user_id", other.getIntValue("id"), "pushType", 4, "houseId", 9, "title", "别人的通知", "coverUrl", "", "time", Store.now()));
            s.add("notice", Json.obj("user_id", me.getIntValue("id"), "pushType", 4, "houseId", 5, "title", "本周楼市成交", "coverUrl", "", "time", Store.now()));
        }
        EntryKit.loginAs(me);
        ActivityController<NoticeListActivity> c = Robolectric.buildActivity(NoticeListActivity.class).setup();
        NoticeListActivity a = c.get();
        RecyclerView rv = a.findViewById(R.id.msg_recy);
        // The wait needs both a non-empty adapter and a bound first row, because the loop below
        // reads row views directly.
        EntryKit.waitFor("notices", () -> rv.getAdapter().getItemCount() > 0 && rv.findViewHolderForAdapterPosition(0) != null);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            String title = ((TextView) rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_title)).getText().toString();
            // Every rendered title must differ from the other user's notice title.
            assertEquals(false, title.equals("别人的通知"));
        }
        assertEquals("本周楼市成交", ((TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_title)).getText().toString());

        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(NewBaseHouseNewsActivity.class.getName(), next.getComponent().getClassName());
        // The house id 5 stored with the user's notice arrives as the "key" extra, and the test
        // expects "type" 3 alongside it.
        assertEquals(5, next.getIntExtra("key", 0));
        assertEquals(3, next.getIntExtra("type", 0));
        c.pause().stop().destroy();
    }
}
