/*
 * Tests the case-field manager's home, FieldAdministrationActivity, against the test server's
 * Store while logged in as the seeded user 1. A broker's report is created by a direct HTTP call
 * to the server. The tests then drive the report-review tab: batch pass, batch invalid through
 * CauseActivity, and confirming a viewing from ReportAuditDetailsActivity. After each step the
 * test waits with EntryKit.waitFor until the stored report status and the list agree. The project
 * tab is checked against the stored newHouse rows, and a last test shows that a reload drops the
 * batch ticks.
 */
package com.ixsara.besthouse.activities;

import static com.ixsara.besthouse.activities.aboutmine.MineKit.confirm;
import static com.ixsara.besthouse.activities.aboutmine.MineKit.count;
import static com.ixsara.besthouse.activities.aboutmine.MineKit.open;
import static com.ixsara.besthouse.activities.aboutmine.MineKit.row;
import static com.ixsara.besthouse.activities.aboutmine.MineKit.toast;
import static com.ixsara.besthouse.activities.aboutmine.MineKit.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.example.zona.besthouse.R;
import com.google.android.material.tabs.TabLayout;
import com.ixsara.besthouse.EntryKit;
import com.ixsara.besthouse.activities.details.ReportAuditDetailsActivity;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.fragment.MyProjectFragment;
import com.ixsara.besthouse.fragment.ReportAuditFragment;
import com.ixsara.besthouse.ui.house.HouseDetailActivity_newHouse;
import com.rent.zona.commponent.views.AppTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.Store;

/** 案场管理: the case-field manager's projects and the review of the reports (报备审核). */
@RunWith(RobolectricTestRunner.class)
public class FieldAdministrationJobsTest {
    /**
     * The server's data, read to compare with the screens and to watch report statuses change.
     */
    private Store store;

    @Before
    public void setUp() {
        // Runs before the login below, because fresh() saves an empty UserEntity over any user.
        EntryKit.fresh();
        store = EntryKit.server().store;
        EntryKit.loginAs(store.user(1)); // the seeded 案场经理
    }

    /** Shows the tab of the home and gives its fragment's view. */
    private static View tab(FieldAdministrationActivity home, int position, Class<? extends Fragment> type) {
        ((TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(position).select();
        // Idling lets the tab switch commit its fragment, so the fragment's view exists for the
        // search below.
        shadowOf(Looper.getMainLooper()).idle();
        // If no fragment of the type is found, an AssertionError naming it is thrown.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f.getView();
        throw new AssertionError(type.getSimpleName());
    }

    private static void tap(View v) {
        // Pending main-looper work, such as a list being filled, runs before the click.
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A broker reports a customer to project 1; the report, as the server keeps it. */
    private JSONObject brokerReports(String name) throws Exception {
        // Each call makes a new broker account, so reports from different calls never share a
        // broker.
        JSONObject broker = EntryKit.newUser(EntryKit.newPhone(), "pass1234");
        // A random customer number, used below to find this report among the stored ones.
        String tel = EntryKit.newPhone();
        // A synchronous call on a new OkHttpClient from the test thread, not on HttpOK's client,
        // so waitForAnswers does not track it; close releases the response.
        new OkHttpClient().newCall(new Request.Builder().url(Config.url + "/index.php/api/NewProperty/preparation")
                .post(new FormBody.Builder().add("user_id", broker.getString("id")).add("newHouseId", "1").add("customer_name", name)
                        .add("customer_tel", tel).add("sex", "男").add("look_time", "").build()).build()).execute().close();
        return store.first("preparation", x -> tel.equals(x.getString("customer_tel")));
    }

    @Test
    public void myProjectsListTheProjectsAndOpenOne() {
        FieldAdministrationActivity home = open(FieldAdministrationActivity.class, null);
        RecyclerView list = tab(home, 0, MyProjectFragment.class).findViewById(R.id.myproject_fragment_rv);
        View first = row(list, 0);
        // The list shows one row for each stored newHouse row.
        assertEquals(store.table("newHouse").size(), count(list));
        String title = text(first, R.id.houseName_textView);
        int plans = store.table("newHouse").get(0).getJSONArray("commissionPlans").size();
        // The label is built from the first project's plan count: with 3 plans it reads
        // "成交佣金(3套方案)".
        assertEquals("成交佣金(" + plans + "套方案)", text(first, R.id.commissionScheme_textView));
        first.performClick();
        // The row click only records the start of the detail screen; the test checks its class and
        // its title extra.
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(HouseDetailActivity_newHouse.class.getName(), detail.getComponent().getClassName());
        assertEquals(title, detail.getStringExtra("title"));
    }

    @Test
    public void reviewReportsInBatchAndOneByOne() throws Exception {
        // 甲 is reported before 乙, so the list's top row being 乙 shows that the newest report comes
        // first.
        JSONObject second = brokerReports("甲"), first = brokerReports("乙");
        FieldAdministrationActivity home = open(FieldAdministrationActivity.class, null);
        View review = tab(home, 1, ReportAuditFragment.class);
        RecyclerView list = review.findViewById(R.id.fragment_bbsh_rv);
        assertEquals("乙", text(row(list, 0), R.id.customerName));
        assertEquals("待审核", text(row(list, 0), R.id.daishenhe_tv));

        // batch: pass the first
        ((AppTitleBar) review.findViewById(R.id.titlebar)).getRightBar().performClick();
        row(list, 0).findViewById(R.id.repor_audit_ck).performClick();
        tap(review.findViewById(R.id.wxbb_or_plfs_tv01));
        ShadowDialog.getLatestDialog().findViewById(R.id.Dlg_Yes).performClick();
        // Waits until the ticked report's status is 2 on the server and 甲 has moved up, because
        // the passed report has left this tab.
        EntryKit.waitFor("the pass", () -> first.getIntValue("status") == 2 && "甲".equals(text(row(list, 0), R.id.customerName)));

        // batch 无效报备 on this tab asks for the reason
        row(list, 0).findViewById(R.id.repor_audit_ck).performClick();
        tap(review.findViewById(R.id.wxbb_or_plfs_tv03));
        // The invalid action on this tab starts CauseActivity with type 4 instead of calling the
        // server at once.
        Intent invalid = shadowOf(home).getNextStartedActivity();
        assertEquals(CauseActivity.class.getName(), invalid.getComponent().getClassName());
        assertEquals(4, invalid.getIntExtra("type", 0));
        CauseActivity cause = open(CauseActivity.class, invalid);
        // Submitting with an empty reason is refused with a toast, and only the typed reason goes
        // through.
        tap(cause.findViewById(R.id.causer_btn));
        toast("内容不能为空");
        type(cause, R.id.causer_et, "客户电话无法接通");
        tap(cause.findViewById(R.id.causer_btn));
        // Waits until the server has set status 4 and CauseActivity has closed itself.
        EntryKit.waitFor("the invalid report", () -> second.getIntValue("status") == 4 && cause.isFinishing());
        toast("操作成功");

        // one by one: the passed report is confirmed as viewed from its detail
        tap(review.findViewById(R.id.layout_bbsh_tv02));
        // Switches to the passed tab and waits until its top row shows "审核通过".
        EntryKit.waitFor("the passed tab", () -> "审核通过".equals(text(row(list, 0), R.id.daishenhe_tv)));
        row(list, 0).performClick();
        // The start for a result is captured so the detail's result can be handed back to the home
        // below.
        ShadowActivity.IntentForResult open = shadowOf(home).getNextStartedActivityForResult();
        ReportAuditDetailsActivity detail = open(ReportAuditDetailsActivity.class, open.intent);
        assertEquals("乙", ((TextView) detail.findViewById(R.id.report_audit_name_et)).getText().toString());
        // The detail's progress list shows two rows for this report.
        EntryKit.waitFor("the progress", () -> count((RecyclerView) detail.findViewById(R.id.repotr_audit_deatils_rv)) == 2);
        ((AppTitleBar) detail.findViewById(R.id.titlebar)).getRightBar().performClick();
        // The title bar's right button tries WeChat, which is not installed under Robolectric, so
        // it ends in a toast.
        toast("没有检测到微信");
        assertEquals("已带看", ((TextView) detail.findViewById(R.id.rad_qrqy_tv)).getText().toString());
        tap(detail.findViewById(R.id.rad_qrqy_tv));
        confirm();
        // Waits until the confirmed viewing sets status 5 and the detail screen finishes.
        EntryKit.waitFor("the viewing confirmed", () -> first.getIntValue("status") == 5 && detail.isFinishing());
        // Activities built separately by Robolectric do not pass results to each other, so the
        // detail's result is fed to the home by hand.
        shadowOf(home).receiveResult(open.intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        // The list reloads, and either it is empty or 乙 is no longer on top.
        EntryKit.waitFor("the list reloaded", () -> count(list) == 0 || !"乙".equals(text(row(list, 0), R.id.customerName)));
    }

    @Test
    public void aReloadDropsTheBatchTicks() throws Exception {
        JSONObject second = brokerReports("甲"), first = brokerReports("乙");
        FieldAdministrationActivity home = open(FieldAdministrationActivity.class, null);
        View review = tab(home, 1, ReportAuditFragment.class);
        RecyclerView list = review.findViewById(R.id.fragment_bbsh_rv);
        ((AppTitleBar) review.findViewById(R.id.titlebar)).getRightBar().performClick();
        // Ticks row 1, the older report 甲.
        row(list, 1).findViewById(R.id.repor_audit_ck).performClick();
        // The row count before the pass: once 甲 has left the list it must be one lower.
        int rows = count(list);
        tap(review.findViewById(R.id.wxbb_or_plfs_tv01));
        ShadowDialog.getLatestDialog().findViewById(R.id.Dlg_Yes).performClick();
        EntryKit.waitFor("the pass", () -> second.getIntValue("status") == 2 && count(list) == rows - 1);
        row(list, 0).findViewById(R.id.repor_audit_ck).performClick();
        tap(review.findViewById(R.id.wxbb_or_plfs_tv03));
        // The invalid action carries 乙's id alone in "prams_id", so no tick from before the reload
        // rides along.
        assertEquals(first.getString("id"), shadowOf(home).getNextStartedActivity().getStringExtra("prams_id"));
    }
}
