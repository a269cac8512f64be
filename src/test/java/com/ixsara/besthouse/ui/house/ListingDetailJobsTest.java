/*
 * Robolectric tests of a second-hand listing's detail page, run against the stub server's Store.
 * setUp creates an owner user, a village with a map location and one listing, and records the
 * listing's id. The tests then open the detail the way a listing row does and check the results in
 * the Store and in started intents: following, calling, chatting, the surroundings map, comments
 * with likes and replies, and the owner taking the listing down. Taps go through
 * NewHouseDetailJobsTest.tap so the main looper runs around each click.
 */
package com.ixsara.besthouse.ui.house;

import static com.ixsara.besthouse.activities.aboutmine.MineKit.next;
import static com.ixsara.besthouse.activities.aboutmine.MineKit.open;
import static com.ixsara.besthouse.activities.aboutmine.MineKit.row;
import static com.ixsara.besthouse.activities.aboutmine.MineKit.toast;
import static com.ixsara.besthouse.activities.aboutmine.MineKit.type;
import static com.ixsara.besthouse.ui.house.HouseKit.text;
import static com.ixsara.besthouse.ui.house.NewHouseDetailJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.map.MapView;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.EntryKit;
import com.ixsara.besthouse.activities.aboutmine.MineKit;
import com.ixsara.besthouse.ui.chat.ChatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

/** A second-hand listing's detail as another broker sees it, its comments, its map, and its owner taking it down. */
@RunWith(RobolectricTestRunner.class)
public class ListingDetailJobsTest {
    private Store store;
    private JSONObject owner;
    private int houseId;

    @Before
    public void setUp() throws Exception {
        EntryKit.fresh();
        // Assertions read this Store directly to see what the app wrote to the server.
        store = EntryKit.server().store;
        owner = EntryKit.newUser(EntryKit.newPhone(), "pass1234");
        JSONObject village = new JSONObject();
        village.put("title", "市民中心花园" + System.nanoTime() % 100000);
        village.put("address", "深圳市福田区福中三路1号");
        // The location is stored as longitude then latitude; the navigation check at the end of
        // the first test expects the two reversed, as latlng:22.5431,114.0579.
        village.put("location", "114.0579,22.5431");
        // houseId is the id the Store assigns, so every intent and Store lookup below uses it
        // instead of a fixed number.
        houseId = HouseKit.listing(owner, 1, "市民中心两房", store.add("village", village).getIntValue("id"), "120");
    }

    /** The detail as a listing row starts it, loaded. */
    private HouseDetailsActivity_second detail(Intent intent) {
        HouseDetailsActivity_second a = open(HouseDetailsActivity_second.class, intent);
        // Waiting for the title means each test begins only after the listing's data has loaded
        // into the page.
        EntryKit.waitFor("detail", () -> "市民中心两房".equals(text(a.getWindow().getDecorView(), R.id.title_tv)));
        return a;
    }

    private Intent fromList(Activity host) {
        // The extras house_id and tag_activity "SecondHouseActivity" are the ones this test treats
        // as a start from a listing row.
        return new Intent(host, HouseDetailsActivity_second.class).putExtra("house_id", houseId).putExtra("tag_activity", "SecondHouseActivity");
    }

    @Test
    public void brokerFollowsCallsChatsAndSeesTheSurroundings() {
        JSONObject me = HouseKit.broker();
        // Without the CALL_PHONE grant, the dial after the confirm dialog could not start the tel:
        // intent checked below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        HouseDetailsActivity_second a = detail(HouseKit.startedBy(h -> h.startActivity(fromList(h))));
        assertEquals("2室1厅1卫", text(a.getWindow().getDecorView(), R.id.layout_tv));

        tap(a, R.id.fl_star);
        EntryKit.waitFor("followed", () -> a.findViewById(R.id.guanzhu_imageView).isSelected());
        // A second-hand listing is followed with type 2 and its house id as target_id, whereas the
        // new-house project test expects type 1.
        assertNotNull(store.first("follow", f -> f.getIntValue("user_id") == me.getIntValue("id")
                && f.getIntValue("type") == 2 && f.getIntValue("target_id") == houseId));

        tap(a, R.id.dai_kan_shen_qing_btn);
        // The call goes out only after the confirm dialog is accepted, and it dials the owner's
        // phone.
        MineKit.confirm();
        assertEquals("tel:" + owner.getString("phone"), shadowOf(a).getNextStartedActivity().getDataString());
        tap(a, R.id.second_house_chat_tv);
        // The chat is opened with the owner's user id as the peer.
        assertEquals(owner.getString("id"), next(a, ChatActivity.class).getStringExtra("peer"));
        tap(a, R.id.xqfy_btn);
        next(a, SearchHouseActivity.class);

        tap(a, R.id.second_house_map_linear);
        HouseInMapForAroundActivity map = open(HouseInMapForAroundActivity.class, next(a, HouseInMapForAroundActivity.class));
        MapView mapView = map.findViewById(R.id.map_view);
        // the house and the two banks near it
        EntryKit.waitFor("bank markers", () -> mapView.getMap().getOverlays().size() == 3);
        map.findViewById(R.id.rb_school).performClick();
        // Switching to the school tab leaves two overlays where there were three.
        EntryKit.waitFor("school marker", () -> mapView.getMap().getOverlays().size() == 2);
        // 导航 → 百度地图 starts a route to the house
        tap(map, R.id.tv_Navigation);
        ListView apps = ShadowDialog.getLatestDialog().findViewById(R.id.lv_sel_map);
        // The map app list shows 百度地图 as item 0, so clicking position 0 starts the Baidu route
        // intent.
        apps.performItemClick(apps.getAdapter().getView(0, null, apps), 0, 0);
        assertTrue(shadowOf(map).getNextStartedActivity().getDataString().startsWith("baidumap://map/direction?destination=latlng:22.5431,114.0579"));
    }

    @Test
    public void commentIsPostedLikedAndAnswered() {
        JSONObject me = HouseKit.broker();
        HouseDetailsActivity_second a = detail(HouseKit.startedBy(h -> h.startActivity(fromList(h))));
        tap(a, R.id.fbfy_btn);
        HouseCommentReleaseActivity post = open(HouseCommentReleaseActivity.class, next(a, HouseCommentReleaseActivity.class));
        // With the description still empty, submitting only shows the empty-content toast and
        // creates no comment.
        tap(post, R.id.btn_tj);
        toast("内容不能为空");
        type(post, R.id.house_des_et, "采光很好，楼下就是地铁");
        tap(post, R.id.btn_tj);
        EntryKit.waitFor("posted", post::isFinishing);

        tap(a, R.id.fydp_title_tv);
        HouseCommentListActivity comments = open(HouseCommentListActivity.class, next(a, HouseCommentListActivity.class));
        RecyclerView list = comments.findViewById(R.id.mRecyclerView);
        View first = row(list, 0);
        assertEquals("采光很好，楼下就是地铁", text(first, R.id.content_tv));
        first.findViewById(R.id.ll_star).performClick();
        // Each tap on the star toggles the like, so the count goes 1, 0 and back to 1, and the
        // Store's likes array holds this broker's id after the first tap.
        EntryKit.waitFor("liked", () -> "1".equals(text(first, R.id.likesNumber_tv)));
        JSONObject comment = store.first("comment", c -> c.getIntValue("house_id") == houseId);
        assertTrue(comment.getJSONArray("likes").contains(me.getIntValue("id")));
        first.findViewById(R.id.ll_star).performClick();
        EntryKit.waitFor("unliked", () -> "0".equals(text(first, R.id.likesNumber_tv)));
        first.findViewById(R.id.ll_star).performClick();
        EntryKit.waitFor("liked again", () -> "1".equals(text(first, R.id.likesNumber_tv)));

        first.performClick();
        HouseCommentDetailActivity replies = open(HouseCommentDetailActivity.class, next(comments, HouseCommentDetailActivity.class));
        // the thread's first page comes in before the reply is sent, so it can't clear the reply
        EntryKit.waitForAnswers();
        tap(replies, R.id.wancheng_ok);
        toast("评论内容不能为空");
        type(replies, R.id.newPwd_editText, "周末可以看房吗");
        tap(replies, R.id.wancheng_ok);
        RecyclerView thread = replies.findViewById(R.id.mRecyclerView);
        // The wait covers the Store write and then the thread's redraw separately, because the
        // reply can exist on the server before the list shows it.
        EntryKit.waitFor("reply", () -> store.first("reply", r -> r.getIntValue("comment_id") == comment.getIntValue("id")) != null);
        EntryKit.waitFor("the reply shown", () -> {
            // A row may not have a content_tv yet while the thread refills, so null counts as not
            // yet shown.
            TextView shown = row(thread, 1).findViewById(R.id.content_tv);
            return shown != null && "周末可以看房吗".equals(shown.getText().toString());
        });
    }

    @Test
    public void ownerTakesTheListingDown() {
        // The listing's owner logs in, and the extras fromMyHouse true and type "3" open the
        // detail as started from the owner's own list.
        EntryKit.loginAs(owner);
        HouseDetailsActivity_second a = detail(HouseKit.startedBy(h -> h.startActivity(new Intent(h, HouseDetailsActivity_second.class)
                .putExtra("house_id", houseId).putExtra("tag_activity", "MyProjectFragment").putExtra("fromMyHouse", true).putExtra("type", "3"))));
        // Only in this owner view is the room_ll action bar expected to be visible.
        assertEquals(View.VISIBLE, a.findViewById(R.id.room_ll).getVisibility());
        tap(a, R.id.room_ll_btn01);
        MineKit.confirm();
        EntryKit.waitFor("taken down", a::isFinishing);
        // Taking the listing down finishes the page and leaves the house with status 4 in the
        // Store.
        assertEquals(4, store.get("house", houseId).getIntValue("status"));
    }
}
