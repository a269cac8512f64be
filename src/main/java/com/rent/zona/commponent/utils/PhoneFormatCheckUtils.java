package com.rent.zona.commponent.utils;

import java.util.regex.Pattern;

public class PhoneFormatCheckUtils {

    private static final Pattern CHINA = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern HONG_KONG = Pattern.compile("^[5689]\\d{7}$");

    /** A mainland mobile number: 11 digits starting 13-19. */
    public static boolean isChinaPhoneLegal(String str) {
        return str != null && CHINA.matcher(str).matches();
    }

    /** A mainland or Hong Kong mobile number. */
    public static boolean isPhoneLegal(String str) {
        return isChinaPhoneLegal(str) || (str != null && HONG_KONG.matcher(str).matches());
    }
}
