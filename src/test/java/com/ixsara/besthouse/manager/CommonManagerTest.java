/*
 * Checks three static helpers of CommonManager with plain JUnit and no Android runtime: the
 * request signature, the price label chosen by house type, and the phone-number check and mask.
 * The signature test also ties the app to the server, since Router.sign must give the same digest,
 * so a change to either side's signing fails here.
 */
package com.ixsara.besthouse.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.Router;

public class CommonManagerTest {

    @Test
    public void signIsTheMd5OfTheSortedPairsAndTheServerAcceptsIt() {
        // a and b hold the same pairs in different insertion orders, with limit as an Integer in
        // one and a String in the other, so equal signatures show that getSign orders the keys and
        // compares values by their text.
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("user_id", "7");
        a.put("appid", "besthouse_android");
        a.put("limit", 10);
        Map<String, String> b = new LinkedHashMap<>();
        b.put("limit", "10");
        b.put("user_id", "7");
        b.put("appid", "besthouse_android");

        String sign = CommonManager.getSign(a);
        assertEquals(sign, CommonManager.getSign(b));
        // md5("appid=besthouse_android&limit=10&user_id=7")
        assertEquals(Router.sign(b), sign);
        assertTrue(sign.matches("[0-9a-f]{32}"));

        // Changing one value must change the digest, so the values take part in the sign and not
        // just the keys.
        b.put("user_id", "8");
        assertNotEquals(sign, CommonManager.getSign(b));
    }

    @Test
    public void priceTextFollowsTheHouseType() {
        // The house type may be passed as an int or as a String ("3"). A zero or empty price gives
        // 价格待定, while a price that is not a number, such as 面议, comes back as it is.
        assertEquals("12800元/㎡", CommonManager.priceHanding("12800.00", 1));
        assertEquals("120.5万", CommonManager.priceHanding("120.50", 2));
        assertEquals("3500元/月", CommonManager.priceHanding("3500", "3"));
        assertEquals("价格待定", CommonManager.priceHanding("0", 2));
        assertEquals("价格待定", CommonManager.priceHanding("", 1));
        assertEquals("面议", CommonManager.priceHanding("面议", 2));
    }

    @Test
    public void phoneNumbersAreCheckedAndMasked() {
        // An 11-digit number starting with 13 passes, but one starting with 12 or one only 10
        // digits long fails. The mask keeps the first three and the last four digits.
        assertTrue(CommonManager.matchNumber("13800138000"));
        assertFalse(CommonManager.matchNumber("12800138000"));
        assertFalse(CommonManager.matchNumber("1380013800"));
        assertEquals("138****8000", CommonManager.yinCangNumber("13800138000"));
    }

}
