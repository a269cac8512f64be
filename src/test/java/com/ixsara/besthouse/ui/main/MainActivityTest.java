/*
 * Tests MainActivity after a fresh login. Bottom-tab clicks move the content ViewPager (customer
 * to 2, mine to 3, home to 0), and an entry in the add button's sheet closes the sheet and starts
 * the add-customer screen. Start-up reloads the user and stores the push token. A newer version in
 * the stub server's seed leads to the update dialog, a download and an install intent. Back goes
 * first to an attached fragment that implements HandleBackInterface. The version test edits the
 * seed and puts it back in finally.
 */
package com.ixsara.besthouse.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.EntryKit;
import com.ixsara.besthouse.activities.update.Constants;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.manager.ParamsManager;
import com.ixsara.besthouse.ui.custom.AddCustomerActivityBase;
import com.ixsara.besthouse.widget.MenDianDialog;
import com.ixsara.besthouse.widget.interfaces.HandleBackInterface;
import com.rent.zona.baselib.utils.lsy.storage.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The main host: tabs, the quick-entry sheet, the user refresh with the push token, the update. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The stub server sees edits made to this object, which the refresh test relies on.
     */
    private JSONObject account;

    @Before
    public void setUp() {
        EntryKit.fresh();
        account = EntryKit.newUser(EntryKit.newPhone(), "pass1234");
        EntryKit.loginAs(account);
    }

    @Test
    public void tabsSwitchAndTheQuickEntrySheetOpensItsScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.content);
        main.findViewById(R.id.fl_customer).performClick();
        assertEquals(2, pager.getCurrentItem());
        // The tab's label is selected along with its page.
        assertTrue(main.findViewById(R.id.customer_tv).isSelected());
        main.findViewById(R.id.fl_mine).performClick();
        assertEquals(3, pager.getCurrentItem());
        main.findViewById(R.id.fl_home).performClick();
        assertEquals(0, pager.getCurrentItem());

        main.findViewById(R.id.add_iv).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // Choosing an entry dismisses the sheet before the screen opens.
        sheet.findViewById(R.id.home_write_customer).performClick();
        assertFalse(sheet.isShowing());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AddCustomerActivityBase.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void startRefreshesTheUserAndUploadsThePushToken() {
        // The rename happens after login, so seeing it shows that start-up reads the user from the
        // server again.
        account.put("name", "王小明");
        Robolectric.buildActivity(MainActivity.class).setup();
        EntryKit.waitFor("the refreshed user", () -> "王小明".equals(ParamsManager.getInstance().getUser().getName()));
        // The value stored under key 5 must be non-empty and equal to the account's _token.
        EntryKit.waitFor("the uploaded token", () -> !SPUtil.getStringPub("5", "").isEmpty()
                && SPUtil.getStringPub("5", "").equals(account.getString("_token")));
    }

    @Test
    public void aNewerVersionIsDownloadedAndHandedToTheInstaller() {
        JSONObject version = EntryKit.server().store.seed.getJSONObject("version");
        // The clone keeps the original values so the finally block can put them back.
        JSONObject old = version.clone();
        version.put("versionNumber", "1.0.10"); // newer than 1.0.9 part by part, older as text
        // Points the download at an apk the stub server serves.
        version.put("url", Config.url + "/uploads/seed-update.apk");
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            EntryKit.waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() instanceof MenDianDialog);
            Dialog dialog = ShadowDialog.getLatestDialog();
            // 是 accepts the update and starts the download.
            EntryKit.withText(dialog.getWindow().getDecorView(), "是").performClick();
            Intent[] install = new Intent[1];
            // Each getNextStartedActivity call removes the intent it returns, so the loop skips
            // earlier starts until a VIEW intent appears.
            EntryKit.waitFor("the installer", () -> (install[0] = shadowOf(main).getNextStartedActivity()) != null
                    && Intent.ACTION_VIEW.equals(install[0].getAction()));
            assertEquals("application/vnd.android.package-archive", install[0].getType());
            // The download must have written a non-empty file at the save path.
            assertTrue(new File(Constants.APK_SAVE_PATH).length() > 0);
        } finally {
            // Restores the values in place, so code holding this seed object sees the original
            // version again.
            version.clear();
            version.putAll(old);
        }
    }

    /** A page that keeps Back to itself, like FragmentCustomer with its filter open. */
    public static class KeepsBack extends Fragment implements HandleBackInterface {
        /**
         * Counts the Back presses handed to this page.
         */
        int presses;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // An empty view is enough, since only the Back handling is tested.
            return new FrameLayout(inflater.getContext());
        }

        @Override
        public boolean onBackPressed() {
            presses++;
            // Returning true claims the press, so the activity must neither finish nor show its
            // exit toast.
            return true;
        }
    }

    @Test
    public void backGoesToThePagesFirst() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        KeepsBack page = new KeepsBack();
        // Attached to the activity's own fragment manager so the activity's Back handling can
        // reach it.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        EntryKit.idleFor(10);
        main.onBackPressed();
        assertEquals(1, page.presses);
        assertFalse(main.isFinishing());
        // The exit-confirmation toast must not appear either.
        assertFalse("再按一次退出程序".equals(ShadowToast.getTextOfLatestToast()));
    }
}
