/*
 * Covers 我的房源 for a user logged in through TeamKit.login(1). A listing created through TeamKit is
 * shown on the first tab and taken off the shelf with its xiajia button. The test checks the
 * stored status, the emptied list, and the same listing on the second tab. That row has no xiajia
 * button and opens the detail screen with its id and type.
 */
package com.ixsara.besthouse.activities.myhouse;

import static com.ixsara.besthouse.activities.aboutmine.MineKit.next;
import static com.ixsara.besthouse.activities.aboutmine.MineKit.row;
import static com.ixsara.besthouse.activities.aboutmine.MineKit.toast;
import static com.ixsara.besthouse.activities.team.TeamKit.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.example.zona.besthouse.R;
import com.google.android.material.tabs.TabLayout;
import com.ixsara.besthouse.EntryKit;
import com.ixsara.besthouse.activities.team.TeamKit;
import com.ixsara.besthouse.ui.house.HouseDetailsActivity_second;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 我的房源: my listings on sale and off the shelf; taking one off the shelf. */
@RunWith(RobolectricTestRunner.class)
public class MyHouseJobsTest {

    @Test
    public void aListingIsTakenOffTheShelf() throws Exception {
        JSONObject me = TeamKit.login(1);
        int id = TeamKit.listing(me, 1, 1, "南坪两居室", 0);
        MyHouseActivity mine = TeamKit.open(MyHouseActivity.class, MyHouseActivity::launch);
        RecyclerView list = mine.findViewById(R.id.content_rv);
        // the list loads in onPostCreate and again in onResume: a late answer would bring the row back
        EntryKit.waitForAnswers();
        View row = row(list, 0);
        assertEquals("南坪两居室", text(row, R.id.title_tv));

        // Tapping xiajia must produce the toast, set the stored house status to 4, and remove the
        // row from the adapter without a reload.
        row.findViewById(R.id.xiajia).performClick();
        toast("下架成功");
        assertEquals(4, EntryKit.server().store.get("house", id).getIntValue("status"));
        assertEquals(0, list.getAdapter().getItemCount());

        // The tab switch waits until the refresh layout stops refreshing, so the second tab is
        // selected only after the first tab's load has settled.
        SmartRefreshLayout refresh = mine.findViewById(R.id.smart_refresh_layout);
        EntryKit.waitFor("the list loaded", () -> !refresh.isRefreshing());
        ((TabLayout) mine.findViewById(R.id.typetab_layout)).getTabAt(1).select();
        View off = row(list, 0);
        assertEquals("南坪两居室", text(off, R.id.title_tv));
        // Rows on the off-shelf tab carry no xiajia view at all, so findViewById returns null.
        assertTrue(off.findViewById(R.id.xiajia) == null);
        off.performClick();
        Intent detail = next(mine, HouseDetailsActivity_second.class);
        // The detail intent carries the house id and a type string of "4", the same value the
        // store holds as the house status.
        assertEquals(id, detail.getIntExtra("house_id", 0));
        assertEquals("4", detail.getStringExtra("type"));
    }
}
