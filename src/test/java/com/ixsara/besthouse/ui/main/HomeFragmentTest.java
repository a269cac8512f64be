/*
 * Loads MainActivity on its home tab against the stub server after seeding 36 news items of type
 * 2. It checks that the shortcut grid fills with 12 entries, the banner gets 2 adverts, and the
 * two news pages show 2 and 10 rows, with a pull adding rows to the second. It then taps shortcut
 * 7, starts the activity the resulting intent names, reads the URL its WebView loaded, and fetches
 * that page over HTTP to check its content. The static fragment helper is shared with the other
 * tab tests in the package.
 */
package com.ixsara.besthouse.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.EntryKit;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.ui.home.TaxationCountingUrlActivityBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home tab: banner, shortcut grid and the two news lists with paging. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Before
    public void setUp() {
        EntryKit.fresh();
        EntryKit.loginAs(EntryKit.newUser(EntryKit.newPhone(), "pass1234"));
    }

    /**
     * Returns the first attached fragment of the given type, or fails the test with an
     * AssertionError when none is attached.
     */
    static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Counts adapter items, not laid-out children, so rows off screen count too.
     */
    private static int rows(ViewGroup page) {
        return ((RecyclerView) page.findViewById(R.id.rv)).getAdapter().getItemCount();
    }

    @Test
    public void bannerShortcutsAndNewsListsLoadAndPage() throws Exception {
        for (int i = 0; i < 36; i++) {
            EntryKit.server().store.add("news", new JSONObject().fluentPut("type", 2).fluentPut("title", "学堂课程" + i)
                    .fluentPut("thumb_img", "uploads/seed-n1.png").fluentPut("time", "2019-06-02"));
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = fragment(main, HomeFragment.class).getView();
        RecyclerView tabs = home.findViewById(R.id.rv_tab);
        EntryKit.waitFor("the shortcut grid", () -> tabs.getAdapter().getItemCount() == 12);
        ViewPager banner = EntryKit.find(home.findViewById(R.id.home_banner), ViewPager.class);
        EntryKit.waitFor("the banner adverts", () -> banner.getAdapter() != null && banner.getAdapter().getCount() == 2);

        ViewPager lists = home.findViewById(R.id.vp);
        // Relies on the pager's child order: child 0 is the dynamic list and child 1 the school
        // list.
        ViewGroup dynamic = (ViewGroup) lists.getChildAt(0), school = (ViewGroup) lists.getChildAt(1);
        // The school list starts with a first page of 10 of its 36 seeded items.
        EntryKit.waitFor("both news lists", () -> rows(dynamic) == 2 && rows(school) == 10);
        EntryKit.pull(school, true);
        // A load-more pull grows the school list from 10 to 14 rows.
        EntryKit.waitFor("the second page", () -> rows(school) == 14);

        // Lets the grid settle so position 7 has a view holder before the click.
        EntryKit.idleFor(100);
        tabs.findViewHolderForAdapterPosition(7).itemView.performClick();
        Intent loan = shadowOf(main).getNextStartedActivity();
        assertEquals(TaxationCountingUrlActivityBase.class.getName(), loan.getComponent().getClassName());
        // Replays the started intent into a real activity so its WebView load can be checked.
        TaxationCountingUrlActivityBase page = Robolectric.buildActivity(TaxationCountingUrlActivityBase.class, loan).setup().get();
        String url = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
        assertEquals(Config.url + "/taxation/index.html", url);
        // Fetches the URL from the stub server and checks that the page carries an element with id
        // monthly.
        assertTrue(new String(new java.net.URL(url).openStream().readAllBytes(), "UTF-8").contains("id=\"monthly\""));
    }
}
