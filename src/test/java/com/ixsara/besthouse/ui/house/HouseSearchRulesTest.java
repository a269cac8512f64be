/*
 * Robolectric tests of the house search screens, each starting from twelve sale listings that
 * twelveListings seeds for a new broker in a new village. The tests drive SearchInHomeActivity's
 * search box and its load-more call, and they open SearchDetailActivityBase by intent and use its
 * pull-up paging and its row clicks. They wait on row counts with HouseKit.waitRows. The counts
 * expect ten rows on a first page, with the last two arriving only after one more page.
 */
package com.ixsara.besthouse.ui.house;

import static com.ixsara.besthouse.activities.aboutmine.MineKit.next;
import static com.ixsara.besthouse.activities.aboutmine.MineKit.open;
import static com.ixsara.besthouse.activities.aboutmine.MineKit.row;
import static com.ixsara.besthouse.ui.house.HouseKit.waitRows;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.EntryKit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the search jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class HouseSearchRulesTest {

    /** Twelve sale listings of a new broker in a new village; returns the village's name, which their titles start with. */
    private static String twelveListings() throws Exception {
        JSONObject me = HouseKit.broker();
        // The nanoTime suffix, taken mod 100000, makes it unlikely that listings seeded by other
        // tests share this prefix and swell the result counts.
        String name = "翠湖苑" + System.nanoTime() % 100000;
        int village = HouseKit.village(name).getIntValue("id");
        // Titles run from "name 1号" to "name 12号", and the last argument runs from "101" to "112".
        for (int i = 1; i <= 12; i++) HouseKit.listing(me, 1, name + " " + i + "号", village, "" + (100 + i));
        return name;
    }

    @Test
    public void aNewSearchAfterLoadingMoreStartsAtTheFirstPage() throws Exception {
        String name = twelveListings();

        SearchInHomeActivity a = open(SearchInHomeActivity.class, null);
        ((Spinner) a.findViewById(R.id.search_spinner)).setSelection(1);
        RecyclerView list = a.findViewById(R.id.search_list_rv);
        EditText box = a.findViewById(R.id.home_search_textview);
        box.setText(name);
        EntryKit.idleFor(900);
        // Only ten of the twelve listings come back on the first page, so reaching twelve needs
        // the load-more call that follows.
        waitRows(list, 10);
        a.onLoadMore(null);
        waitRows(list, 12);

        // Of the twelve titles, only " 1号", " 10号", " 11号" and " 12号" contain "name 1", so a fresh
        // search finds four rows.
        box.setText(name + " 1");
        EntryKit.idleFor(900);
        waitRows(list, 4);
        // Exactly four rows, with "12号" on top, show that the list was replaced from the first
        // page rather than appended to the two pages loaded before.
        assertEquals(name + " 12号", HouseKit.text(row(list, 0), R.id.search_title_tv));
    }

    @Test
    public void searchResultsLoadTheNextPageOnAPullUp() throws Exception {
        String name = twelveListings();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchDetailActivityBase.class)
                .putExtra("title", name).putExtra("type", 2);
        SearchDetailActivityBase a = open(SearchDetailActivityBase.class, intent);
        RecyclerView list = a.findViewById(R.id.search_detail_list_rv);
        // As in the home search, the first page stops at ten of the twelve matches.
        waitRows(list, 10);
        // The pull on the refresh view with true is the pull-up that must add the remaining two
        // rows.
        EntryKit.pull(a.findViewById(R.id.xrefresh), true);
        waitRows(list, 12);
    }

    @Test
    public void aSearchResultRowOpensItsOwnHouse() {
        HouseKit.broker();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchDetailActivityBase.class)
                .putExtra("title", "西城").putExtra("type", 1).putExtra("id", 999);
        SearchDetailActivityBase a = open(SearchDetailActivityBase.class, intent);
        RecyclerView list = a.findViewById(R.id.search_detail_list_rv);
        waitRows(list, 1);
        row(list, 0).performClick();
        // The detail receives the house id "4" from the clicked result row, not the 999 passed in
        // the search intent.
        assertEquals("4", next(a, HouseDetailActivity_newHouse.class).getStringExtra("id"));
    }
}
