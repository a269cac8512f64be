// Stand-in for Umeng's com.umeng.analytics.MobclickAgent (no statistics are sent). It keeps the
// page collection mode only.
package com.umeng.analytics;

public class MobclickAgent {
    private static PageMode sPageMode = PageMode.AUTO;

    public static void setPageCollectionMode(PageMode mode) {
        sPageMode = mode;
    }

    public enum PageMode {
        AUTO
    }
}
