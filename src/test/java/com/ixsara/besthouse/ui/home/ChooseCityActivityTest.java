/*
 * Checks the two ways the current city is set: picking a row in ChooseCityActivity, and
 * MainActivity's device location. Both end in ParamsManager's current location, which carries the
 * name, code and "lng,lat" string. MainActivity opens the picker and takes its answer through
 * result code 2 with a "city" extra.
 */
package com.ixsara.besthouse.ui.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.EntryKit;
import com.ixsara.besthouse.manager.ParamsManager;
import com.ixsara.besthouse.ui.main.MainActivity;
import com.rent.zona.baselib.utils.lsy.storage.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Picking a city, and the device location giving the city, both reach the searches' current location. */
@RunWith(RobolectricTestRunner.class)
public class ChooseCityActivityTest {

    @Before
    public void setUp() {
        EntryKit.fresh();
        EntryKit.loginAs(EntryKit.newUser(EntryKit.newPhone(), "pass1234"));
    }

    @Test
    public void thePickedCityBecomesTheCurrentLocation() {
        ChooseCityActivity choose = Robolectric.buildActivity(ChooseCityActivity.class).setup().get();
        RecyclerView cities = choose.findViewById(R.id.rv);
        // Lets the list lay out so the holder at position 5 exists;
        // findViewHolderForAdapterPosition returns null for rows not laid out.
        EntryKit.idleFor(10);
        TextView wuhan = cities.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.tv_city_name);
        assertEquals("武汉市", wuhan.getText().toString());
        wuhan.performClick();

        ShadowActivity shadow = shadowOf(choose);
        // The picker answers with result code 2 rather than RESULT_OK, the same code MainActivity
        // is fed below.
        assertEquals(2, shadow.getResultCode());
        assertEquals("武汉市", shadow.getResultIntent().getStringExtra("city"));
        // The city code "218" is saved under "location" in SPUtil's private preferences.
        assertEquals("218", SPUtil.getString("location", ""));
        assertEquals("武汉市", ParamsManager.getInstance().getCurrentLocation().getCityName());
        // The location string is longitude first, then latitude.
        assertEquals("114.311582,30.598467", ParamsManager.getInstance().getCurrentLocation().getLocationStr());
    }

    @Test
    public void theDeviceLocationGivesTheHomeCity() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView city = main.findViewById(R.id.tv_location);
        // The located city arrives after a delay, so the test idles and then polls for the label.
        EntryKit.idleFor(1000);
        EntryKit.waitFor("the located city", () -> "深圳市".equals(city.getText().toString()));
        assertEquals("340", ParamsManager.getInstance().getCurrentLocation().getCityCode());
        assertEquals("114.0579,22.5431", ParamsManager.getInstance().getCurrentLocation().getLocationStr());

        city.performClick();
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(ChooseCityActivity.class.getName(), pick.getComponent().getClassName());
        // Feeds the picker's answer back as the picker itself would send it, with result code 2
        // and the "city" extra.
        shadowOf(main).receiveResult(pick, 2, new Intent().putExtra("city", "重庆市"));
        assertEquals("重庆市", city.getText().toString());
    }
}
