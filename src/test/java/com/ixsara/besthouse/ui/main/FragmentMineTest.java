/*
 * Opens the mine tab in MainActivity for a user whose name was set before login and checks the
 * header texts. It then taps three entries in turn: real-name verification starts
 * RealNameActivity, the business-manager entry shows a dialog whose 拨打电话 button starts a direct
 * call, and the customer entry switches the main pager to page 2. CALL_PHONE is granted first
 * because ACTION_CALL requires it.
 */
package com.ixsara.besthouse.ui.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.EntryKit;
import com.ixsara.besthouse.ui.user.RealNameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The profile hub: the user's data, its entries and the business manager. */
@RunWith(RobolectricTestRunner.class)
public class FragmentMineTest {

    @Test
    public void showsTheUserAndOpensItsEntries() {
        EntryKit.fresh();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        JSONObject account = EntryKit.newUser(EntryKit.newPhone(), "pass1234");
        account.put("name", "张经纪");
        EntryKit.loginAs(account);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.fl_mine).performClick();
        // Finds the attached fragment through the helper in HomeFragmentTest.
        View mine = HomeFragmentTest.fragment(main, FragmentMine.class).getView();
        assertEquals("张经纪", ((TextView) mine.findViewById(R.id.mine_category_name_textview)).getText().toString());
        assertEquals("经纪人", ((TextView) mine.findViewById(R.id.mine_category_info_textview)).getText().toString());
        // For this fresh account, the label reads 实名认证.
        assertEquals("实名认证", ((TextView) mine.findViewById(R.id.groud_tv)).getText().toString());

        mine.findViewById(R.id.my_authentication_tv).performClick();
        assertEquals(RealNameActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        mine.findViewById(R.id.my_business_manager_tv).performClick();
        EntryKit.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拨打电话").performClick();
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The call goes straight to the number as a tel: Uri.
        assertEquals("tel:13800000000", call.getDataString());

        mine.findViewById(R.id.my_customer_tv).performClick();
        // Idles briefly before reading the pager so the tab switch can take effect.
        EntryKit.idleFor(10);
        assertEquals(2, ((ViewPager) main.findViewById(R.id.content)).getCurrentItem());
    }
}
