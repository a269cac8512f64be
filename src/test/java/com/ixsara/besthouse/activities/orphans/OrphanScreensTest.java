/*
 * Opens screens that the app itself never starts, each with the intent or null extras a caller
 * would use. Before each test, setUp resets the server through EntryKit.fresh, then creates and
 * logs in a new user kept in me for building reports and listings. The tests cover the report
 * list's pager tabs, the second-hand list and its search, the financial products list, the tax
 * calculator's wheel popups and the home search. Lists are read through MineKit's row and count
 * helpers after their loads.
 */
package com.ixsara.besthouse.activities.orphans;

import static com.ixsara.besthouse.activities.aboutmine.MineKit.count;
import static com.ixsara.besthouse.activities.aboutmine.MineKit.next;
import static com.ixsara.besthouse.activities.aboutmine.MineKit.open;
import static com.ixsara.besthouse.activities.aboutmine.MineKit.row;
import static com.ixsara.besthouse.activities.aboutmine.MineKit.toast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.EntryKit;
import com.ixsara.besthouse.activities.SecondHouseActivity;
import com.ixsara.besthouse.activities.abouthome.financialproducts.FinancialProductsActivityBase;
import com.ixsara.besthouse.activities.abouthome.financialproducts.ReservationActivityBase;
import com.ixsara.besthouse.activities.abouthome.reportandseeing.ReportAndSeeingActivity;
import com.ixsara.besthouse.activities.abouthome.taxationcount.TaxationCountingActivityBase;
import com.ixsara.besthouse.activities.team.TeamKit;
import com.ixsara.besthouse.ui.custom.ReportCustomerActivity;
import com.ixsara.besthouse.ui.house.HouseDetailsActivity_second;
import com.ixsara.besthouse.ui.house.SearchHouseInHomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The screens nothing in the app starts: each opened as a caller would open it. */
@RunWith(RobolectricTestRunner.class)
public class OrphanScreensTest {
    /**
     * The user created in setUp; tests pass it to TeamKit to own reports and listings.
     */
    private JSONObject me;

    @Before
    public void setUp() {
        EntryKit.fresh();
        me = EntryKit.newUser(EntryKit.newPhone(), "pass1234");
        EntryKit.loginAs(me);
    }

    /**
     * Selects page i, then idles the main looper so the page's fragment is attached before its
     * view is read. The fragment is taken by index i from the hosting activity's fragment manager,
     * so this relies on fragments being added in page order.
     */
    private static RecyclerView page(ViewPager pager, int i) {
        pager.setCurrentItem(i);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView[] rv = new RecyclerView[1];
        EntryKit.waitFor("page " + i, () -> (rv[0] = (RecyclerView) ((androidx.fragment.app.FragmentActivity) pager.getContext())
                .getSupportFragmentManager().getFragments().get(i).getView().findViewById(R.id.report_type_rv)) != null);
        return rv[0];
    }

    @Test
    public void reportListShowsEachTabsReportsAndOpensANewReport() {
        // The report made with 1 is the one expected on tab 1 (待审核), and the one made with 2 is
        // expected on tab 2 (未带看).
        TeamKit.report(me, "孙待审", 1);
        TeamKit.report(me, "李已过", 2);
        ReportAndSeeingActivity screen = open(ReportAndSeeingActivity.class, null);
        ViewPager pager = screen.findViewById(R.id.home_report_viewpager);
        RecyclerView all = page(pager, 0);
        // Tab 0 lists both reports whatever their status.
        EntryKit.waitFor("all reports", () -> count(all) == 2);
        // each tab gets its own status: 待审核 holds only the pending one, 未带看 only the passed one
        RecyclerView pending = page(pager, 1);
        EntryKit.waitFor("pending", () -> count(pending) == 1);
        assertEquals("孙待审", ((TextView) row(pending, 0).findViewById(R.id.customerName)).getText().toString());
        RecyclerView notLooked = page(pager, 2);
        EntryKit.waitFor("not looked", () -> count(notLooked) == 1);
        assertEquals("李已过", ((TextView) row(notLooked, 0).findViewById(R.id.customerName)).getText().toString());
        RecyclerView notBought = page(pager, 3);
        // A count of 0 already holds before any load, so time is let pass first; otherwise the
        // assertion could succeed before the tab has asked for its reports.
        EntryKit.idleFor(300);
        assertEquals(0, count(notBought));

        screen.findViewById(R.id.two_iv).performClick();
        next(screen, ReportCustomerActivity.class);
    }

    @Test
    public void secondHandListingsOpenTheirDetailAndANoMatchSearchShowsNone() throws Exception {
        // The listing is tied to an estate created through TeamKit.village, and its stored status
        // is set to 3 before the screen opens, so the first load sees the listing with that
        // status.
        int id = TeamKit.listing(me, 1, 1, "观音桥两房", TeamKit.village("北城天街").getIntValue("id"));
        EntryKit.server().store.get("house", id).put("status", 3);
        // The screen reads a title_tag extra, so it is opened with an explicit intent rather than
        // null.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecondHouseActivity.class).putExtra("title_tag", "二手房");
        SecondHouseActivity screen = open(SecondHouseActivity.class, intent);
        RecyclerView list = screen.findViewById(R.id.second_house_rv);
        row(list, 0).performClick();
        Intent detail = next(screen, HouseDetailsActivity_second.class);
        assertEquals(id, detail.getIntExtra("house_id", 0));

        ((EditText) screen.findViewById(R.id.second_search_editText)).setText("没有这个小区");
        // Time is let pass after the text change before the list is checked for the search result.
        EntryKit.idleFor(1000);
        EntryKit.waitFor("no rows", () -> count(list) == 0);
    }

    @Test
    public void financialProductsListAndBookOne() {
        FinancialProductsActivityBase screen = open(FinancialProductsActivityBase.class, null);
        RecyclerView list = screen.findViewById(R.id.products_rv);
        EntryKit.waitFor("products", () -> count(list) > 0);
        // The booking button opens ReservationActivityBase no matter which product rows loaded.
        screen.findViewById(R.id.reservation_bt).performClick();
        next(screen, ReservationActivityBase.class);
    }

    /** Drags the wheel up by the given number of rows, as a finger would. */
    private static void drag(android.view.View wheel, int rows) throws Exception {
        // itemHeight is a declared method on the wheel's own class, reached through reflection
        // with access forced, so the drag distance matches the wheel's row size.
        java.lang.reflect.Method m = wheel.getClass().getDeclaredMethod("itemHeight");
        m.setAccessible(true);
        // The finger goes down at y 500 and moves up by rows times the item height; for example,
        // with a height of 40 and 2 rows it ends at y 420.
        float h = ((Number) m.invoke(wheel)).floatValue(), y = 500 - rows * h;
        // The down, move and up events are 10 ms apart at the same x, so the wheel reads a
        // vertical drag and a release.
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 100, 500, 0));
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_MOVE, 100, y, 0));
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 20, android.view.MotionEvent.ACTION_UP, 100, y, 0));
    }

    @Test
    public void taxCalculatorTakesTheChosenLoanRatio() throws Exception {
        TaxationCountingActivityBase screen = open(TaxationCountingActivityBase.class, null);
        screen.findViewById(R.id.loanTaio_relativeLayout).performClick();
        android.view.View popup = com.ixsara.besthouse.activities.aboutmine.MineKit.popup();
        // Dragging two rows from the starting entry and confirming must give the loan-ratio text
        // checked below; the looper idle lets the popup's confirm reach the screen first.
        drag(popup.findViewById(R.id.loanTaio_wheelView), 2);
        popup.findViewById(R.id.popup_sure_textView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("7.0成", ((TextView) screen.findViewById(R.id.loanTaio_textView)).getText().toString());

        // confirmed without scrolling: the wheel's first entry
        screen.findViewById(R.id.howYears_relativeLayout).performClick();
        com.ixsara.besthouse.activities.aboutmine.MineKit.popup().findViewById(R.id.popup_sure_textView).performClick();
        assertEquals("30年（360期）", ((TextView) screen.findViewById(R.id.howYears_textView)).getText().toString());
    }

    @Test
    public void searchAsksForAWordThenFindsTheProject() {
        SearchHouseInHomeActivity screen = open(SearchHouseInHomeActivity.class, null);
        EditText box = screen.findViewById(R.id.home_search_textview);
        // A search action with an empty box must only show the toast; once text is set, the same
        // action must fill the list with one project.
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        toast("请输入搜索的内容!");
        box.setText("江山");
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = screen.findViewById(R.id.search_list_rv);
        EntryKit.waitFor("the project", () -> count(list) == 1);
    }
}
