/*
 * Covers the 驻场经理 role logged in through TeamKit.login(3): project houses grouped by estate after
 * a drop-down filter, and the review of one viewing report. waitLoaded, pick, reviewQueue and
 * openFirst are chained by the tests. reviewQueue opens the home on its review tab and checks the
 * first row, and openFirst taps that row and builds StationLookDetailActivity from the started
 * intent. Reports come back from TeamKit.report as objects that the tests read again after each
 * action, where they show the status the server set.
 */
package com.ixsara.besthouse.activities.station;

import static com.ixsara.besthouse.activities.aboutmine.MineKit.confirm;
import static com.ixsara.besthouse.activities.aboutmine.MineKit.next;
import static com.ixsara.besthouse.activities.aboutmine.MineKit.row;
import static com.ixsara.besthouse.activities.aboutmine.MineKit.toast;
import static com.ixsara.besthouse.activities.team.TeamKit.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.example.zona.besthouse.R;
import com.google.android.material.tabs.TabLayout;
import com.ixsara.besthouse.EntryKit;
import com.ixsara.besthouse.activities.aboutmine.MineKit;
import com.ixsara.besthouse.activities.team.TeamKit;
import com.ixsara.besthouse.ui.house.HouseDetailsActivity_second;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 驻场经理: project houses by estate, the viewing-review queue and acting on one viewing. */
@RunWith(RobolectricTestRunner.class)
public class StationJobsTest {

    /**
     * Waits for the refresh layout inside the given view to stop refreshing, which the tests use
     * as the sign that a list load finished.
     */
    private static void waitLoaded(View screen) {
        SmartRefreshLayout refresh = screen.findViewById(R.id.smart_refresh_layout);
        EntryKit.waitFor("the list loaded", () -> !refresh.isRefreshing());
    }

    /** Picks the entry with the label in the drop-down list shown last. */
    private static void pick(String label) {
        ListView list = MineKit.popup().findViewById(R.id.commponent_condition_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Items are compared to the label with equals, so the adapter must hold plain strings;
            // the loop does not stop at a match, so every equal entry is clicked.
            if (label.equals(list.getAdapter().getItem(i))) list.performItemClick(null, i, i);
        }
    }

    /** The stationed staff's home on its 带看审核 tab, showing the report of customer first. */
    private static StationManagerActivity reviewQueue(String customer) {
        StationManagerActivity home = TeamKit.open(StationManagerActivity.class, StationManagerActivity::launch);
        ((TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(1).select();
        View review = TeamKit.tab(home, LookReviewFragment.class);
        // The name and sex cell is the customer name, two spaces, then 男, so the row must belong
        // to the report just made.
        assertEquals(customer + "  男", text(row(review.findViewById(R.id.content_rv), 0), R.id.name_sex_tv));
        return home;
    }

    private static StationLookDetailActivity openFirst(StationManagerActivity home) {
        View review = TeamKit.tab(home, LookReviewFragment.class);
        row(review.findViewById(R.id.content_rv), 0).performClick();
        // The detail activity is built from the intent the home started, so its extras are the
        // ones the tapped row put there.
        return Robolectric.buildActivity(StationLookDetailActivity.class, next(home, StationLookDetailActivity.class)).setup().get();
    }

    @Test
    public void projectHousesAreListedByEstate() throws Exception {
        TeamKit.login(3);
        JSONObject broker = EntryKit.newUser(EntryKit.newPhone(), "pass1234");
        // EntryKit.newPhone() is appended to the estate name, so the estate's title differs from
        // that of estates made by other calls.
        JSONObject estate = TeamKit.village("龙湖春森" + EntryKit.newPhone());
        int house = TeamKit.listing(broker, 2, 5, "临街铺面", estate.getIntValue("id"));
        StationManagerActivity home = TeamKit.open(StationManagerActivity.class, StationManagerActivity::launch);
        View projects = TeamKit.tab(home, MyProjectFragment.class);
        waitLoaded(projects);

        // Choosing 商业街 in the drop-down reloads the list, so waitLoaded runs again before the tab
        // switch.
        projects.findViewById(R.id.house_type_rent_layout).performClick();
        pick("商业街");
        waitLoaded(projects);
        ((TabLayout) projects.findViewById(R.id.typetab_layout)).getTabAt(1).select();
        // On tab 1, row 0 is the estate's group row and row 1 the house under it; the title is
        // waited for because the group row may be bound before its text is set.
        View group = row(projects.findViewById(R.id.content_rv), 0);
        EntryKit.waitFor("the estate", () -> estate.getString("title").equals(text(group, R.id.title_tv)));
        View child = row(projects.findViewById(R.id.content_rv), 1);
        assertEquals("临街铺面", text(child, R.id.title_tv));
        child.performClick();
        assertEquals(house, next(home, HouseDetailsActivity_second.class).getIntExtra("house_id", 0));
    }

    @Test
    public void aViewingIsPassedAndItsViewingConfirmed() {
        TeamKit.login(3);
        JSONObject rep = TeamKit.report(EntryKit.newUser(EntryKit.newPhone(), "pass1234"), "吴先生", 1);
        StationLookDetailActivity detail = openFirst(reviewQueue("吴先生"));
        // A fresh report shows operation_layout1, the pass and reject buttons.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.operation_layout1).getVisibility());

        // Passing needs the confirm dialog; afterwards the report status is 2 and the second
        // operation layout offers 确认带看.
        detail.findViewById(R.id.review_pass).performClick();
        confirm();
        toast("操作成功");
        assertEquals(2, rep.getIntValue("status"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.operation_layout2).getVisibility());
        assertEquals("确认带看", text(detail.getWindow().getDecorView(), R.id.review_operation));

        // Confirming the viewing moves the status to 5, the button text to 确认认购, and marks look_iv
        // selected.
        detail.findViewById(R.id.review_operation).performClick();
        confirm();
        EntryKit.waitFor("viewed", () -> rep.getIntValue("status") == 5);
        TeamKit.waitText(detail.getWindow().getDecorView(), R.id.review_operation, "确认认购");
        assertTrue(detail.findViewById(R.id.look_iv).isSelected());
    }

    @Test
    public void aViewingIsRejectedWithTheReasonTyped() {
        TeamKit.login(3);
        JSONObject rep = TeamKit.report(EntryKit.newUser(EntryKit.newPhone(), "pass1234"), "郑女士", 1);
        StationLookDetailActivity detail = openFirst(reviewQueue("郑女士"));
        // Rejecting, once confirmed, starts ReasonActivity to ask for the reason.
        detail.findViewById(R.id.review_reject).performClick();
        confirm();
        Intent ask = next(detail, ReasonActivity.class);

        ReasonActivity reason = Robolectric.buildActivity(ReasonActivity.class, ask).setup().get();
        // An empty reason shows a toast and does not finish the screen; only a typed reason
        // finishes it.
        reason.findViewById(R.id.sure).performClick();
        toast("请填写审核驳回原因");
        MineKit.type(reason, R.id.reason_et, "客户电话有误");
        reason.findViewById(R.id.sure).performClick();
        assertTrue(reason.isFinishing());

        // Separately built activities do not pass results to each other, so ReasonActivity's
        // result code and intent are handed to the detail screen by hand.
        shadowOf(detail).receiveResult(ask, shadowOf(reason).getResultCode(), shadowOf(reason).getResultIntent());
        toast("操作成功");
        // The rejection sets status 3, hides operation_layout2, and records the typed reason in
        // brackets in the first log entry.
        assertEquals(3, rep.getIntValue("status"));
        assertEquals(View.GONE, detail.findViewById(R.id.operation_layout2).getVisibility());
        assertEquals("审核驳回（客户电话有误）", rep.getJSONArray("logs").getJSONObject(0).getString("status"));
    }
}
