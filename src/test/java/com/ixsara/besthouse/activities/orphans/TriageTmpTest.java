package com.ixsara.besthouse.activities.orphans;

import android.app.Activity;
import android.content.Intent;

import com.ixsara.besthouse.EntryKit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TriageTmpTest {
    @Test
    public void openAll() throws Exception {
        EntryKit.fresh();
        EntryKit.loginAs(EntryKit.newUser(EntryKit.newPhone(), "pass1234"));
        String[] names = {"activities.SecondHouseActivity", "activities.ImagePreviewActivity", "activities.abouthome.home.BannerAdvActivityBase",
                "activities.abouthome.home.PopupRentBaseHouseActivity", "activities.abouthome.home.PopupReportCustomerActivityBase",
                "activities.abouthome.home.PopupSencondBaseHouseActivity", "activities.abouthome.home.PopupWriteCustomerActivityBase",
                "activities.abouthome.reportandseeing.ReportAndSeeingActivity", "activities.abouthome.reportandseeing.ReportDetailActivityBase",
                "activities.abouthome.reportandseeing.AddFollowNewsActivityBase", "activities.abouthome.reportandseeing.ReportTakeSeeActivity",
                "activities.abouthome.taxationcount.TaxationCountingActivityBase", "activities.abouthome.taxationcount.BusinessLoanActivityBase",
                "activities.abouthome.financialproducts.FinancialProductsActivityBase", "activities.aboutmine.Main2ActivityBase",
                "activities.aboutmine.PersonalDataActivityBase", "activities.aboutmine.PersonalIntroduceActivityBase",
                "activities.aboutmine.GoodBuinessActivityBase", "activities.aboutmine.MyGuideActivityBase", "activities.aboutmine.MainCommunityActivityBase",
                "ui.custom.EditCustomerActivityBase", "ui.house.SearchHouseInHomeActivity", "ui.house.HouseDetailActivityModify_no_use"};
        for (String n : names) {
            try {
                Class<? extends Activity> c = (Class<? extends Activity>) Class.forName("com.ixsara.besthouse." + n);
                Intent i = new Intent(RuntimeEnvironment.getApplication(), c);
                i.putExtra("userId", 1).putExtra("id", "1").putExtra("path", "/nonexistent.jpg").putExtra("advUrl", "http://127.0.0.1:8089/");
                Robolectric.buildActivity(c, i).setup();
                EntryKit.idleFor(500);
                System.out.println("TRIAGE OK " + n);
            } catch (Throwable t) {
                System.out.println("TRIAGE FAIL " + n + " " + t);
                Throwable c = t; while (c.getCause() != null) c = c.getCause();
                System.out.println("   cause " + c);
                for (StackTraceElement e : c.getStackTrace()) if (e.getClassName().contains("besthouse") || e.getClassName().contains("zona")) { System.out.println("     at " + e); }
            }
        }
    }
}
