/*
 * Exercises the broker's customer list inside MainActivity against the stub server. setUp seeds
 * twelve customers, three of grade 1 and nine of grade 2, opens the customer tab and waits for the
 * first page of ten. The tests then drive search, the 筛选 filter popup, the want and sort popups,
 * pull-to-refresh and load-more, and read the result mostly from the count sentence in info_tv.
 * Helpers store customer records directly on the server, wait on that count and tap through the
 * filter popup.
 */
package com.ixsara.besthouse.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.EntryKit;
import com.ixsara.besthouse.ui.custom.AddCustomerActivityBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Supplier;

/** My customers: search, filters, refresh, paging, add. */
@RunWith(RobolectricTestRunner.class)
public class FragmentCustomerTest {
    /**
     * The logged-in broker; its id ties seeded customers and preparation records to this user.
     */
    private JSONObject account;
    private ActivityController<MainActivity> controller;
    /**
     * The customer fragment's root view, from which every control of the list is looked up.
     */
    private View list;

    @Before
    public void setUp() {
        EntryKit.fresh();
        account = EntryKit.newUser(EntryKit.newPhone(), "pass1234");
        EntryKit.loginAs(account);
        // Customers 01 to 03 get grade 1 and the rest grade 2, so the A级 filter later expects
        // exactly three.
        for (int i = 1; i <= 12; i++) {
            customer(String.format("客户%02d", i), i <= 3 ? 1 : 2);
        }
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Switching to the customer tab creates the fragment and starts its first load.
        controller.get().findViewById(R.id.fl_customer).performClick();
        list = HomeFragmentTest.fragment(controller.get(), FragmentCustomer.class).getView();
        // The count reads ten, not twelve, while only the first page is loaded.
        waitForCount(10);
        // the list loads on start and again on resume: both answers first, as a person's next step
        EntryKit.waitForAnswers();
    }

    /** A customer of the logged-in broker, as the add screen leaves it on the server. */
    private JSONObject customer(String name, int grade) {
        JSONObject c = new JSONObject().fluentPut("user_id", account.get("id")).fluentPut("source", "经纪人录入")
                .fluentPut("customer_name", name).fluentPut("customer_tel", EntryKit.newPhone()).fluentPut("sex", "先生")
                .fluentPut("region", "渝北区").fluentPut("orientation", "南").fluentPut("remakes", "").fluentPut("status", "")
                .fluentPut("budget_money_min", "100").fluentPut("budget_money_max", "200").fluentPut("area_min", "80")
                .fluentPut("area_max", "120").fluentPut("grade_code", String.valueOf(grade)).fluentPut("house_type_code", "2")
                .fluentPut("property_type_code", "1").fluentPut("layout_code", "3").fluentPut("renovate_code", "1");
        // The record goes straight into the stub server's store and bypasses the app.
        return EntryKit.server().store.add("customer", c);
    }

    private void waitForCount(int n) {
        TextView info = list.findViewById(R.id.info_tv);
        // Matches the whole sentence, so a count of 1 cannot match 10 or 12.
        EntryKit.waitFor(n + " customers", () -> ("为您找到" + n + "个客户").equals(info.getText().toString()));
    }

    /** Opens the 筛选 popup, taps the given choices and confirms. */
    private void filter(String... choices) {
        list.findViewById(R.id.customer_choose_textView).performClick();
        // Takes the latest popup the application shadow recorded, so it must be read right after
        // the click that opened it.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        EntryKit.idleFor(10);
        RecyclerView groups = pop.getContentView().findViewById(R.id.customer_choose_recyclerView);
        for (String choice : choices) {
            // A choice may sit in a group that is not laid out yet, so the loop scrolls through
            // group positions 0 to 5, idling after each, until the text is found; if it is never
            // found, the click below throws.
            for (int i = 0; i < 6 && EntryKit.withText(pop.getContentView(), choice) == null; i++) {
                groups.scrollToPosition(i);
                EntryKit.idleFor(10);
            }
            EntryKit.withText(pop.getContentView(), choice).performClick();
            EntryKit.idleFor(10);
        }
        // Confirming applies the tapped choices and reloads the list.
        pop.getContentView().findViewById(R.id.popup_sure_button).performClick();
    }

    @Test
    public void searchFilterPageAndAdd() {
        ViewGroup refresh = list.findViewById(R.id.customer_srl);
        // true means load more here: the count goes from 10 to 12 as the second page arrives.
        EntryKit.pull(refresh, true);
        waitForCount(12);

        EditText search = list.findViewById(R.id.customer_search_editText);
        // Searching with an empty box only shows this toast.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索的内容!", ShadowToast.getTextOfLatestToast());
        search.setText("客户07");
        // No search action is sent: the text change alone starts the search once the clock has
        // moved on 900 ms.
        EntryKit.idleFor(900);
        waitForCount(1);

        // A级 leaves the three grade-1 customers, and the filter label changes to 如下条件.
        filter("A级");
        waitForCount(3);
        assertEquals("如下条件", ((TextView) list.findViewById(R.id.customer_choose_textView)).getText().toString());

        list.findViewById(R.id.add_customer_frameLayout).performClick();
        assertEquals(AddCustomerActivityBase.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loadMoreAfterARefreshContinuesWithTheSecondPage() {
        // Load more (true) reaches 12, refresh (false) returns to the first 10, and a further load
        // more must bring in the second page again.
        ViewGroup refresh = list.findViewById(R.id.customer_srl);
        EntryKit.pull(refresh, true);
        waitForCount(12);
        EntryKit.pull(refresh, false);
        waitForCount(10);
        EntryKit.pull(refresh, true);
        waitForCount(12);
    }

    @Test
    public void loadMoreAfterASearchKeepsTheSearch() {
        // These three names lack 客户, so 15 customers exist but only the original twelve match the
        // search; without the search, a load more would reach 15.
        for (int i = 1; i <= 3; i++) {
            customer("王先生" + i, 2);
        }
        EditText search = list.findViewById(R.id.customer_search_editText);
        search.setText("客户");
        EntryKit.idleFor(900);
        EntryKit.waitForAnswers();
        // The box is empty again once the search has run, yet the search must still apply to the
        // next page.
        assertEquals("", search.getText().toString());
        EntryKit.pull(list.findViewById(R.id.customer_srl), true);
        waitForCount(12);
    }

    @Test
    public void theWantPopupOpensAgainAfterSwitchingFromAVillaToRent() {
        View want = list.findViewById(R.id.customer_want_textView);
        want.performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // listView1 holds the first-level choices and listView2 the types listed under the current
        // one.
        ListView sorts = pop.getContentView().findViewById(R.id.listView1), types = pop.getContentView().findViewById(R.id.listView2);
        // Picks 别墅 under the first entry, then switches the first list to entry 2 and cancels with
        // popup_textview01.
        sorts.performItemClick(null, 0, 0);
        types.performItemClick(null, 3, 0);
        assertEquals("别墅", types.getAdapter().getItem(3));
        sorts.performItemClick(null, 2, 0);
        pop.getContentView().findViewById(R.id.popup_textview01).performClick();
        assertFalse(pop.isShowing());

        want.performClick();
        PopupWindow again = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Tapping again must build a new PopupWindow, and that popup must be showing.
        assertNotSame(pop, again);
        assertTrue(again.isShowing());
    }

    @Test
    public void theWantPopupConfirmsTheChoiceItShowsAfterACancel() {
        TextView want = list.findViewById(R.id.customer_want_textView);
        want.performClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((ListView) pop.findViewById(R.id.listView1)).performItemClick(null, 1, 0);
        ((ListView) pop.findViewById(R.id.listView2)).performItemClick(null, 3, 0);
        // First-level entry 1 with type 3, once confirmed, sets the label to 别墅.
        pop.findViewById(R.id.popup_sure_button).performClick();
        assertEquals("别墅", want.getText().toString());

        // 租房 tapped, then cancelled
        want.performClick();
        pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((ListView) pop.findViewById(R.id.listView1)).performItemClick(null, 2, 0);
        pop.findViewById(R.id.popup_textview01).performClick();

        want.performClick();
        // Confirming without any taps must apply the choice the popup shows, which is still the
        // confirmed 别墅 and not the cancelled 租房.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.popup_sure_button).performClick();
        assertEquals("别墅", want.getText().toString());
        // Lets the reload started by the confirm finish before the test ends.
        EntryKit.waitForAnswers();
    }

    @Test
    public void comingBackAfterLoadMoreShowsTheFirstPage() {
        EntryKit.pull(list.findViewById(R.id.customer_srl), true);
        waitForCount(12);
        // Pausing and resuming reloads only the first page, so the count drops from 12 back to 10.
        controller.pause().resume();
        waitForCount(10);
    }

    @Test
    public void theViewingFilterIsSentToTheServer() {
        // Takes the fifth of the broker's customers and links a preparation record to it by
        // customer_id; the 已带看 filter must then find only that customer, which the server has to
        // work out.
        JSONObject viewed = EntryKit.server().store.find("customer",
                c -> c.getIntValue("user_id") == account.getIntValue("id")).get(4);
        EntryKit.server().store.add("preparation", new JSONObject().fluentPut("user_id", account.get("id"))
                .fluentPut("customer_id", viewed.get("id")).fluentPut("status", 5).fluentPut("TakeLookOrderStatus", 1)
                .fluentPut("customer_name", viewed.get("customer_name")).fluentPut("customer_tel", viewed.get("customer_tel"))
                .fluentPut("houseTitle", "").fluentPut("logs", new JSONArray()).fluentPut("followups", new JSONArray())
                .fluentPut("images", new JSONArray()));
        filter("已带看");
        waitForCount(1);
    }

    @Test
    public void sortByEntryTimeShowsTheLatestEnteredFirst() {
        // Gives 客户01 a create_time later than any other, so sorting by entry time must put it
        // first.
        EntryKit.server().store.first("customer", c -> c.getIntValue("user_id") == account.getIntValue("id")
                && "客户01".equals(c.getString("customer_name"))).put("create_time", "2099-01-01 00:00:00");
        list.findViewById(R.id.customer_paixu_textView).performClick();
        View options = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The popup also shows 默认排序, which confirms the latest popup is the sort popup.
        assertTrue(EntryKit.withText(options, "默认排序").isShown());
        EntryKit.withText(options, "录入时间排序").performClick();
        RecyclerView rows = list.findViewById(R.id.customer_recyclerView);
        // Reads child 0, which is the row at position 0 only while the list is scrolled to the
        // top.
        Supplier<String> first = () -> ((TextView) rows.getChildAt(0).findViewById(R.id.customerName_textView)).getText().toString();
        // The list lays out its rows on a frame, so the clock moves on while waiting.
        EntryKit.waitFor("客户01 on top", () -> {
            EntryKit.idleFor(50);
            return "客户01".equals(first.get());
        });
    }
}
