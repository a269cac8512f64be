/*
 * Runs the house-finding screens as a user would: the new-house list and its price filter, home
 * keyword search, map areas, matching, picking a property, and the news page. Each test opens
 * activities with MineKit.open, often from the intent a real launch helper produces through
 * HouseKit.startedBy. It waits for list rows with waitRows and follows taps to the detail screen
 * through MineKit.next. setUp gives each test a fresh broker that is logged in, and the match test
 * also uses it to publish a listing it then expects to find.
 */
package com.ixsara.besthouse.ui.house;

import static com.ixsara.besthouse.activities.aboutmine.MineKit.next;
import static com.ixsara.besthouse.activities.aboutmine.MineKit.open;
import static com.ixsara.besthouse.activities.aboutmine.MineKit.popup;
import static com.ixsara.besthouse.activities.aboutmine.MineKit.row;
import static com.ixsara.besthouse.activities.aboutmine.MineKit.toast;
import static com.ixsara.besthouse.activities.aboutmine.MineKit.type;
import static com.ixsara.besthouse.ui.house.HouseKit.text;
import static com.ixsara.besthouse.ui.house.HouseKit.waitRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.EntryKit;
import com.ixsara.besthouse.activities.aboutmine.MineKit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Finding houses: the house lists with filters, the keyword search, the map, matching, picking a property, the news page. */
@RunWith(RobolectricTestRunner.class)
public class HouseFindJobsTest {
    /**
     * The logged-in broker; the match test publishes its listing as this user.
     */
    private JSONObject me;

    @Before
    public void setUp() {
        me = HouseKit.broker();
    }

    @Test
    public void newHousesFilteredByPriceOpenTheTappedOne() {
        // launch(h, 1) produces the intent the app uses for the new-house list; the list starts
        // with 4 rows.
        SearchHouseActivity a = open(SearchHouseActivity.class, HouseKit.startedBy(h -> SearchHouseActivity.launch(h, 1)));
        RecyclerView list = a.findViewById(R.id.rv);
        waitRows(list, 4);

        HouseKit.tap(a.findViewById(R.id.tv_tab_2));
        // The price popup is looked up again for each field because popup() returns the one
        // currently shown.
        HouseKit.type(popup(), R.id.et_price_min, "20000");
        HouseKit.type(popup(), R.id.et_price_max, "10000");
        HouseKit.tap(popup().findViewById(R.id.bt_commit));
        // 20000 against a maximum of 10000 is rejected before any request.
        toast("输入的最低价格应低于或者等于最高价格");
        HouseKit.type(popup(), R.id.et_price_max, "");
        // Clearing the maximum leaves a bound only at the bottom, so the tab reads 13000以上 and the
        // list narrows to 2 rows.
        HouseKit.type(popup(), R.id.et_price_min, "13000");
        HouseKit.tap(popup().findViewById(R.id.bt_commit));
        waitRows(list, 2);
        assertEquals("13000以上", ((android.widget.TextView) a.findViewById(R.id.tv_tab_2)).getText().toString());

        View first = row(list, 0);
        assertEquals("江山御府", text(first, R.id.tv_title));
        first.performClick();
        // The detail screen receives the house id as a String extra.
        assertEquals("1", next(a, HouseDetailActivity_newHouse.class).getStringExtra("id"));
    }

    @Test
    public void keywordSearchFromHomeListsResultsAndOpensTheTappedHouse() {
        SearchInHomeActivity a = open(SearchInHomeActivity.class, null);
        EditText box = a.findViewById(R.id.home_search_textview);
        // An empty box with the search action only shows a toast.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        toast("请输入搜索的内容!");

        box.setText("滨江");
        // No editor action follows the typing, yet a row appears, so the test gives the screen
        // time after the text changes.
        EntryKit.idleFor(900);
        RecyclerView list = a.findViewById(R.id.search_list_rv);
        waitRows(list, 1);
        // a new type in the spinner waits for the next search; the rows shown are still new houses
        ((Spinner) a.findViewById(R.id.search_spinner)).setSelection(1);
        EntryKit.idleFor(100);
        row(list, 0).performClick();
        Intent detail = next(a, SearchDetailActivityBase.class);
        assertEquals("滨江壹号", detail.getStringExtra("title"));
        // The detail keeps the list's type 1, since the spinner change has not taken effect yet.
        assertEquals(1, detail.getIntExtra("type", 0));

        SearchDetailActivityBase d = open(SearchDetailActivityBase.class, detail);
        RecyclerView rows = d.findViewById(R.id.search_detail_list_rv);
        waitRows(rows, 1);
        row(rows, 0).performClick();
        // The detail list's row opens the new-house detail with id "2".
        assertEquals("2", next(d, HouseDetailActivity_newHouse.class).getStringExtra("id"));
    }

    @Test
    public void mapShowsAreasThenAnAreasHousesAndOpensOne() {
        HouseInMapForFoundActivity a = open(HouseInMapForFoundActivity.class, null);
        BaiduMap map = ((MapView) a.findViewById(R.id.map_view)).getMap();
        RecyclerView sheet = a.findViewById(R.id.recyclerView);
        // A marker click may show areas rather than houses, so the test clicks again until the
        // sheet has rows, at most 6 times. Each round idles 300 ms and then checks up to 20 more
        // times, 50 ms apart.
        for (int i = 0; i < 6 && MineKit.count(sheet) == 0; i++) {
            Marker[] marker = new Marker[1];
            EntryKit.waitFor("a marker", () -> {
                // Keeps the last Marker in the overlay list, skipping overlays that are not
                // markers.
                for (Overlay o : map.getOverlays()) if (o instanceof Marker) marker[0] = (Marker) o;
                return marker[0] != null;
            });
            map.performMarkerClick(marker[0]);
            EntryKit.idleFor(300);
            for (int w = 0; w < 20 && MineKit.count(sheet) == 0; w++) EntryKit.idleFor(50);
        }
        // Fails with a clear message if six clicks never filled the sheet.
        EntryKit.waitFor("the area's houses", () -> MineKit.count(sheet) > 0);
        row(sheet, 0).performClick();
        next(a, HouseDetailActivity_newHouse.class);
    }

    @Test
    public void matchCriteriaListTheMatchingListings() throws Exception {
        // The nanoTime suffix, 0 to 99999, keeps the village name apart from villages left by
        // other tests on the same server.
        String name = "龙湖春森" + System.nanoTime() % 100000;
        JSONObject village = HouseKit.village(name);
        // A sale listing (sellType 1) in that village, whose id the match list must open.
        int id = HouseKit.listing(me, 1, name + " 两室", village.getIntValue("id"), "120");
        HouseMatchActivity a = open(HouseMatchActivity.class, null);
        HouseKit.tap(a.findViewById(R.id.btn_tj));
        // Submitting before the deadline is chosen is rejected.
        toast("请选择匹配截止时间");

        HouseKit.tap(a.findViewById(R.id.fypp_ll_07));
        // Accepts the picker's preset date, which is enough to fill the deadline.
        ShadowDialog.getLatestDialog().findViewById(com.rent.zona.commponent.R.id.commponent_picker_ok).performClick();
        HouseKit.tap(a.findViewById(R.id.fypp_ll_04));
        Intent pick = next(a, VillageSelectActivity.class);
        HouseKit.pickVillage(open(VillageSelectActivity.class, pick), name);
        // The village is picked in a separate activity, so the form's label is polled until the
        // result lands.
        EntryKit.waitFor("the village chosen", () -> name.equals(((android.widget.TextView) a.findViewById(R.id.fypp_tv_04)).getText().toString()));

        HouseKit.tap(a.findViewById(R.id.fypp_ll_02));
        View pop = popup();
        ListView sorts = pop.findViewById(R.id.listView1), types = pop.findViewById(R.id.listView2);
        // Takes the first entry of each popup list, then confirms with popup_textview02.
        sorts.performItemClick(null, 0, 0);
        types.performItemClick(null, 0, 0);
        HouseKit.tap(pop.findViewById(R.id.popup_textview02));
        HouseKit.tap(a.findViewById(R.id.btn_tj));

        HouseMatchListActivity list = open(HouseMatchListActivity.class, next(a, HouseMatchListActivity.class));
        RecyclerView rows = list.findViewById(R.id.content_rv);
        waitRows(rows, 1);
        row(rows, 0).performClick();
        // The only row is the listing created above, so its house_id extra must match.
        assertEquals(id, next(list, HouseDetailsActivity_second.class).getIntExtra("house_id", 0));
    }

    @Test
    public void pickAPropertyForAReport() {
        // Type "newHouse" makes the screen list new-house properties; 4 rows load before any
        // search.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PropertySelectActivity.class).putExtra("type", "newHouse");
        PropertySelectActivity a = open(PropertySelectActivity.class, intent);
        RecyclerView list = a.findViewById(R.id.report_choose_house_recyclerView);
        waitRows(list, 4);
        type(a, R.id.home_search_editText, "南山");
        ((EditText) a.findViewById(R.id.home_search_editText)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitRows(list, 1);
        row(list, 0).performClick();
        HouseKit.tap(a.findViewById(R.id.save_choose_house));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The chosen property's name is returned as "infoName" with RESULT_OK, and the screen
        // closes.
        assertEquals("南山云邸", shadowOf(a).getResultIntent().getStringExtra("infoName"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void newsPagesLoadTheirArticle() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewBaseHouseNewsActivity.class).putExtra("key", 7).putExtra("type", 2);
        NewBaseHouseNewsActivity a = open(NewBaseHouseNewsActivity.class, intent);
        String url = shadowOf((WebView) a.findViewById(R.id.web)).getLastLoadedUrl();
        // Passing the url as the message shows the loaded address if the check fails.
        assertTrue(url, url.contains("economic_school") && url.endsWith("id=7"));
    }
}
