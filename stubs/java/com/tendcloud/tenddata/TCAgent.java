// Stand-in for TalkingData's com.tendcloud.tenddata.TCAgent (the SDK is not served; nothing is
// reported anywhere). It keeps its settings only.
package com.tendcloud.tenddata;

import android.content.Context;

public class TCAgent {
    public static boolean LOG_ON = false;
    private static Context sContext;
    private static boolean sReportUncaughtExceptions;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static void setReportUncaughtExceptions(boolean report) {
        sReportUncaughtExceptions = report;
    }
}
