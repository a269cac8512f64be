/*
 * Covers the 团队管理 screens for a leader logged in through TeamKit.login(4), with data made for team
 * members created under that leader. The tests cover the dashboard fragments' counts and buttons,
 * the guest list and a customer's detail, and viewing records with their search. They also cover
 * the house list's tabs under a date range, adding and removing a member, and a member's figures
 * with one customer's progress. Each test opens its first screen through TeamKit.open with a
 * launch method, follows started intents through MineKit.next, and builds the next activity from
 * that intent.
 */
package com.ixsara.besthouse.activities.team;

import static com.ixsara.besthouse.activities.aboutmine.MineKit.next;
import static com.ixsara.besthouse.activities.aboutmine.MineKit.row;
import static com.ixsara.besthouse.activities.aboutmine.MineKit.toast;
import static com.ixsara.besthouse.activities.aboutmine.MineKit.type;
import static com.ixsara.besthouse.activities.team.TeamKit.open;
import static com.ixsara.besthouse.activities.team.TeamKit.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.example.zona.besthouse.R;
import com.google.android.material.tabs.TabLayout;
import com.ixsara.besthouse.EntryKit;
import com.ixsara.besthouse.activities.aboutmine.MineKit;
import com.rent.zona.commponent.views.AppTitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** 团队管理: the dashboard, the team's customers, viewings and houses, its members and their figures. */
@RunWith(RobolectricTestRunner.class)
public class TeamJobsTest {

    @Test
    public void dashboardShowsTheTeamFiguresAndOpensItsLists() throws Exception {
        // One member owns one report made with 7 and one listing, which the dashboard counts below
        // must show as 1.
        JSONObject boss = TeamKit.login(4);
        JSONObject member = TeamKit.member(boss, "李成员");
        TeamKit.report(member, "王先生", 7);
        TeamKit.listing(member, 1, 1, "两江新区二手房", 0);
        MyTeamActivity team = open(MyTeamActivity.class, MyTeamActivity::launch);

        View newHouses = TeamKit.tab(team, NewHouseTeamFragment.class);
        // waitText covers the load, after which the other count can be asserted at once.
        TeamKit.waitText(newHouses, R.id.look_num_tv, "1");
        assertEquals("1", text(newHouses, R.id.follow_num_tv));
        newHouses.findViewById(R.id.house_source_btn).performClick();
        // The new-house fragment's source button opens the house list with type 1.
        assertEquals(1, next(team, HouseListActivity.class).getIntExtra(HouseListActivity.EXTRA_TYPE, 0));

        ((TabLayout) team.findViewById(R.id.tab_layout)).getTabAt(1).select();
        View second = TeamKit.tab(team, SecondHouseTeamFragment.class);
        TeamKit.waitText(second, R.id.new_house_tv, "1");
        second.findViewById(R.id.guest_source_btn).performClick();
        // On tab 1, the second-hand fragment's guest button opens the guest list with type 2.
        assertEquals(2, next(team, GuestListActivity.class).getIntExtra("type", 0));
    }

    @Test
    public void theTeamsCustomersAndOneCustomersDetail() {
        JSONObject boss = TeamKit.login(4);
        TeamKit.report(TeamKit.member(boss, "李成员"), "赵女士", 2);
        GuestListActivity guests = open(GuestListActivity.class, host -> GuestListActivity.launch(host, 1));
        View row = row(guests.findViewById(R.id.content_rv), 0);
        assertEquals("赵女士  男", text(row, R.id.name_tv));
        row.performClick();

        CustomerDetailActivity detail = Robolectric.buildActivity(CustomerDetailActivity.class, next(guests, CustomerDetailActivity.class)).setup().get();
        // Waiting for the type label makes sure the customer data has arrived before the other
        // fields are read.
        TeamKit.waitText(detail.getWindow().getDecorView(), R.id.type_lable_tv, "新房");
        assertEquals("赵女士", text(detail.getWindow().getDecorView(), R.id.name_tv));
        // The phone must read back with its 联系电话： prefix, as the report stores it.
        assertEquals("联系电话：13912345678", text(detail.getWindow().getDecorView(), R.id.phone_tv));
        assertEquals("经纪人姓名：李成员", text(detail.getWindow().getDecorView(), R.id.agent_name_tv));
    }

    @Test
    public void viewingRecordsSearchedAndOneOpened() {
        JSONObject boss = TeamKit.login(4);
        TeamKit.report(TeamKit.member(boss, "李成员"), "钱先生", 5);
        LookRecordListActivity looks = open(LookRecordListActivity.class, host -> LookRecordListActivity.launch(host, 1));
        RecyclerView list = looks.findViewById(R.id.content_rv);
        View row = row(list, 0);
        assertEquals("李成员带看客户成功", text(row, R.id.des_tv));

        // a name no one on the team has: the list empties; clearing the box brings the viewing back
        EditText search = looks.findViewById(R.id.search_et);
        // No team member's name holds 孙, so the search empties the list.
        search.setText("孙");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        EntryKit.waitFor("no rows", () -> MineKit.count(list) == 0);
        // Clearing the box is followed by no search action; row waits until the list has its
        // viewing again.
        search.setText("");
        row(list, 0).performClick();

        LookDetailActivity detail = Robolectric.buildActivity(LookDetailActivity.class, next(looks, LookDetailActivity.class)).setup().get();
        assertEquals("钱先生", text(detail.getWindow().getDecorView(), R.id.customer_name_tv));
        assertEquals("江山御府", text(detail.getWindow().getDecorView(), R.id.houst_source_tv));
        assertEquals("李成员", text(detail.getWindow().getDecorView(), R.id.look_person_name_tv));
    }

    /**
     * The rental team's house list: every tab asks with the type it was opened with (2, rent), not the default,
     * and a tab first shown after a range was chosen lists that range.
     */
    @Test
    public void houseListTabsCarryTheTypeAskedFor() throws Exception {
        JSONObject boss = TeamKit.login(4);
        JSONObject member = TeamKit.member(boss, "李成员");
        // Three rent listings are made, and the third gets an earlier create_time in the store, so
        // it falls outside the 今天 range chosen below.
        TeamKit.listing(member, 2, 1, "观音桥整租", 0);
        TeamKit.listing(member, 2, 6, "北城天街公寓", 0);
        int old = TeamKit.listing(member, 2, 6, "老公寓", 0);
        EntryKit.server().store.get("house", old).put("create_time", "2020-01-01 10:00:00");
        HouseListActivity houses = open(HouseListActivity.class, host -> HouseListActivity.launch(host, 2));
        View homes = TeamKit.tab(houses, HouseListFragment.class);
        // The first tab already lists the rent listing, so the screen asked with type 2.
        assertEquals("观音桥整租", text(row(homes.findViewById(R.id.content_rv), 0), R.id.title_tv));

        ((AppTitleBar) houses.findViewById(R.id.titlebar)).getRightBar().performClick();
        ListView ranges = MineKit.popup().findViewById(R.id.commponent_condition_list);
        ranges.performItemClick(null, 1, 1); // 今天
        EntryKit.waitForAnswers();
        ((TabLayout) houses.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // Each tab has its own HouseListFragment in the manager, and only the shown one is not
        // hidden, so that one's list is picked.
        RecyclerView flats = houses.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HouseListFragment && !f.isHidden()).findFirst().get().getView().findViewById(R.id.content_rv);
        EntryKit.waitForAnswers();
        // Only the apartment made today is listed; the one with the earlier create_time is left
        // out by the range.
        assertEquals("北城天街公寓", text(row(flats, 0), R.id.title_tv));
        assertEquals(1, MineKit.count(flats));
    }

    @Test
    public void membersAreAddedListedAndRemoved() {
        JSONObject boss = TeamKit.login(4);
        AddMemberActivity add = open(AddMemberActivity.class, AddMemberActivity::launch);
        String phone = EntryKit.newPhone();
        type(add, R.id.name_et, "孙成员");
        type(add, R.id.phone_et, phone);
        // Mismatched passwords must stop the add with a toast before any user is created.
        type(add, R.id.password_et1, "abc123");
        type(add, R.id.password_et2, "abc124");
        add.findViewById(R.id.sure).performClick();
        toast("请填写两次一致的密码");
        type(add, R.id.password_et2, "abc123");
        add.findViewById(R.id.sure).performClick();
        toast("添加成功");
        assertTrue(add.isFinishing());
        // The new user is read from the store by phone, and its parent_id must be the leader's id.
        JSONObject added = EntryKit.server().store.userByPhone(phone);
        assertEquals(boss.getIntValue("id"), added.getIntValue("parent_id"));

        MemberActivity members = open(MemberActivity.class, MemberActivity::launch);
        View row = row(members.findViewById(R.id.content_rv), 0);
        assertEquals("孙成员", text(row, R.id.name_tv));
        // The header shows the member count in brackets.
        assertTrue(EntryKit.withText(members.getWindow().getDecorView(), "我的成员(1)") != null);
        // a real long press: the finger held past the long-press time, then lifted; the release opens no member's figures
        long t = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        EntryKit.idleFor(ViewConfiguration.getLongPressTimeout() + 100);
        row.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        EntryKit.idleFor(100);
        // A tap would open the member's figures; after a long press no activity may be started.
        assertNull(shadowOf(members).getNextStartedActivity());
        // The long press leaves a dialog whose ok button removes the member: the toast shows,
        // parent_id drops to 0, and the header count becomes 0.
        ShadowDialog.getLatestDialog().findViewById(R.id.commponent_dialog_ok).performClick();
        toast("注销成功");
        assertEquals(0, added.getIntValue("parent_id"));
        EntryKit.waitFor("the count", () -> EntryKit.withText(members.getWindow().getDecorView(), "我的成员(0)") != null);
    }

    @Test
    public void aMembersFiguresAndOneCustomersProgress() {
        JSONObject boss = TeamKit.login(4);
        // A report made with 7 is shown as 已签约 in the member's figures.
        TeamKit.report(TeamKit.member(boss, "李成员"), "周先生", 7);
        MemberActivity members = open(MemberActivity.class, MemberActivity::launch);
        row(members.findViewById(R.id.content_rv), 0).performClick();

        MemberAchievementActivity figures = Robolectric.buildActivity(MemberAchievementActivity.class,
                next(members, MemberAchievementActivity.class)).setup().get();
        View row = row(figures.findViewById(R.id.content_rv), 0);
        assertEquals("周先生  男", text(row, R.id.name_tv));
        assertEquals("已签约", text(row, R.id.status_tv));
        row.performClick();

        AchievementDetailActivity detail = Robolectric.buildActivity(AchievementDetailActivity.class,
                next(figures, AchievementDetailActivity.class)).setup().get();
        // For that status the detail selects progress_iv2 but not progress_iv3.
        assertTrue(detail.findViewById(R.id.progress_iv2).isSelected());
        assertFalse(detail.findViewById(R.id.progress_iv3).isSelected());
        // The figures screen's title is the member's name followed by 的业绩.
        assertTrue(EntryKit.withText(figures.getWindow().getDecorView(), "李成员的业绩") != null);
    }
}
