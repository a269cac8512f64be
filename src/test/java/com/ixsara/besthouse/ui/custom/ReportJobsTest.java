/*
 * Walks a broker through reports (报备) against the stub server. The tests report a customer for a
 * project picked in a list, report from the report list with the building picker, and follow up a
 * report and hand in the viewing with a photo, and a last test checks one endpoint path. setUp
 * gives each test a fresh stub and a new logged-in user that also carries a name and ID number,
 * and report(tel) reads the stored report back by customer phone. Screens are chained by opening
 * each next activity from the intent the previous one started.
 */
package com.ixsara.besthouse.ui.custom;

import static com.ixsara.besthouse.activities.aboutmine.MineKit.count;
import static com.ixsara.besthouse.activities.aboutmine.MineKit.next;
import static com.ixsara.besthouse.activities.aboutmine.MineKit.open;
import static com.ixsara.besthouse.activities.aboutmine.MineKit.row;
import static com.ixsara.besthouse.activities.aboutmine.MineKit.toast;
import static com.ixsara.besthouse.activities.aboutmine.MineKit.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.example.zona.besthouse.R;
import com.google.android.material.tabs.TabLayout;
import com.ixsara.besthouse.EntryKit;
import com.ixsara.besthouse.activities.abouthome.reportandseeing.TakeLookActivity;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.net.CommonService;
import com.ixsara.besthouse.ui.house.PropertySelectActivity;
import com.rent.zona.commponent.views.AppTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.http.POST;
import stubserver.Store;

/** Reports (报备): report a customer to a project, follow the report up, hand in the viewing's proof. */
@RunWith(RobolectricTestRunner.class)
public class ReportJobsTest {
    /**
     * The stub server's store, read directly to check what each screen sent.
     */
    private Store store;
    private JSONObject me;

    @Before
    public void setUp() {
        EntryKit.fresh();
        store = EntryKit.server().store;
        me = EntryKit.newUser(EntryKit.newPhone(), "pass1234");
        me.put("name", "赵经纪");
        // Both fields are put on the account object before loginAs is called with it.
        me.put("id_card_no", "500101199001010099");
        EntryKit.loginAs(me);
    }

    /**
     * Returns the first stored report with this customer phone, or null when none exists. waitFor
     * polls it, and the tests also use it to prove a number was not reported.
     */
    private JSONObject report(String tel) {
        return store.first("preparation", x -> tel.equals(x.getString("customer_tel")));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps a view; the looper runs first, as ButterKnife ignores a tap until its last one has been let through. */
    private static void tap(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
    }

    /** Confirms the time picker dialog on top with the time it shows. */
    private static void pickTime() {
        ShadowDialog.getLatestDialog().findViewById(R.id.commponent_picker_ok).performClick();
    }

    @Test
    public void reportACustomerToTheProjectPickedInTheList() {
        ReportCustomerActivity report = open(ReportCustomerActivity.class, null);
        // An empty form must be refused with the prompt to choose a building first.
        report.findViewById(R.id.sure_bt).performClick();
        toast("请选择你要报备的楼盘");

        report.findViewById(R.id.report_choose_house_linear).performClick();
        ShadowActivity.IntentForResult choose = shadowOf(report).getNextStartedActivityForResult();
        PropertySelectActivity select = open(PropertySelectActivity.class, choose.intent);
        // Row 1 is picked rather than row 0, so the later newHouseId check can tell the picked
        // project from building 0.
        row((RecyclerView) select.findViewById(R.id.report_choose_house_recyclerView), 1).performClick();
        select.findViewById(R.id.save_choose_house).performClick();
        shadowOf(report).receiveResult(choose.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        String title = text(report, R.id.choose_building_textView);
        // The project is looked up in the store by the title the form shows, which gives the id
        // the report must carry.
        JSONObject project = store.first("newHouse", p -> title.equals(p.getString("title")));

        report.findViewById(R.id.report_time_linear).performClick();
        // The time picker's finish button is found through the window's decor view, and clicking
        // it confirms the time the picker shows.
        report.getWindow().getDecorView().findViewById(R.id.tv_finish).performClick();
        type(report, R.id.customer_name_editText, "钱八");
        String first = EntryKit.newPhone();
        type(report, R.id.customer_phone_et, first);
        report.findViewById(R.id.yincang_phone_cb).performClick();
        // With the box ticked, only the first three and the last four digits of an 11-digit number
        // stay visible, so 13912345678 becomes 139****5678.
        assertEquals(first.substring(0, 3) + "****" + first.substring(7), text(report, R.id.customer_phone_et));
        report.findViewById(R.id.yincang_phone_cb).performClick();
        // a number typed after the box is unticked is the one reported, and 19x numbers are accepted
        String tel = "199" + first.substring(3);
        type(report, R.id.customer_phone_et, tel);
        report.findViewById(R.id.gender_woman_rb).performClick();
        report.findViewById(R.id.sure_bt).performClick();
        EntryKit.waitFor("the report", () -> report(tel) != null);
        // the report goes out for the building picked, not for building 0
        assertEquals(project.getIntValue("id"), report(tel).getIntValue("newHouseId"));
        assertEquals("女士", report(tel).getString("sex"));
        assertNull(report(first));
        toast("报备成功，等待审核");
    }

    @Test
    public void reportFromTheReportListWithTheBuildingPicker() {
        PreparationLookActivity look = open(PreparationLookActivity.class, null);
        // Waits for the list screen's requests to be answered before using its title bar.
        EntryKit.waitForAnswers();
        ((AppTitleBar) look.findViewById(R.id.titlebar)).getRightBar().performClick();
        AddPreparationCustomerActivity add = open(AddPreparationCustomerActivity.class, next(look, AddPreparationCustomerActivity.class));
        tap(add.findViewById(R.id.loupan_layout));
        PreparationHouseActivity houses = open(PreparationHouseActivity.class, next(add, PreparationHouseActivity.class));
        View first = row((RecyclerView) houses.findViewById(R.id.content_rv), 0);
        String title = ((TextView) first.findViewById(R.id.titlename_tv)).getText().toString();
        first.performClick();
        // Picking a row must close the building list and write its title into the report form.
        EntryKit.waitFor("the building", () -> houses.isFinishing() && title.equals(text(add, R.id.baobei_loupan_tv)));

        tap(add.findViewById(R.id.time_layout));
        pickTime();
        type(add, R.id.customer_name_et, "孙七");
        String tel = EntryKit.newPhone();
        type(add, R.id.customer_phone_et, tel);
        tap(add.findViewById(R.id.sure));
        // Sex is required, so the first submit shows this prompt and the second, after choosing 女,
        // saves the report.
        toast("请选择客户性别");
        tap(add.findViewById(R.id.sex_nv));
        tap(add.findViewById(R.id.sure));
        EntryKit.waitFor("the report", () -> report(tel) != null && add.isFinishing());
        toast("添加成功");
        assertEquals(title, report(tel).getString("houseTitle"));
        // This path stores sex as "女", where the project report above stores "女士".
        assertEquals("女", report(tel).getString("sex"));

        ((SmartRefreshLayout) look.findViewById(R.id.smart_refresh_layout)).autoRefresh();
        View reported = row((RecyclerView) look.findViewById(R.id.content_rv), 0);
        assertEquals("待审核", ((TextView) reported.findViewById(R.id.status_tv)).getText().toString());
    }

    @Test
    public void followUpAnApprovedReportAndHandInTheViewing() throws Exception {
        String tel = EntryKit.newPhone();
        // The report is created through the API with an empty look time, and the response is
        // closed because only the stored row matters.
        new OkHttpClient().newCall(new Request.Builder().url(Config.url + "/index.php/api/NewProperty/preparation")
                .post(new FormBody.Builder().add("user_id", me.getString("id")).add("newHouseId", "1").add("customer_name", "周九")
                        .add("customer_tel", tel).add("sex", "男").add("look_time", "").build()).build()).execute().close();
        // The stored report is given status 2 directly, and the test then expects it as row 0
        // under tab 1.
        report(tel).put("status", 2);
        PreparationLookActivity look = open(PreparationLookActivity.class, null);
        EntryKit.waitForAnswers();
        ((TabLayout) look.findViewById(R.id.typetab_layout)).getTabAt(1).select();
        row((RecyclerView) look.findViewById(R.id.content_rv), 0).performClick();
        PreparationDetailActivity detail = open(PreparationDetailActivity.class, next(look, PreparationDetailActivity.class));
        // The detail screen counts as ready once its progress log has exactly one entry.
        EntryKit.waitFor("the progress", () -> ((ViewGroup) detail.findViewById(R.id.progress_log_layout)).getChildCount() == 1);

        detail.findViewById(R.id.add_customer_dynamic).findViewById(R.id.view_right_icon).performClick();
        AddCustomerFollowActivity follow = open(AddCustomerFollowActivity.class, next(detail, AddCustomerFollowActivity.class));
        type(follow, R.id.edittext, "客户周末再来看一次");
        tap(follow.findViewById(R.id.sure));
        // The follow-up screen must finish and the report must hold exactly one stored follow-up
        // before the detail's follow-up list is checked for one row.
        EntryKit.waitFor("the follow-up", () -> follow.isFinishing() && report(tel).getJSONArray("followups").size() == 1);
        EntryKit.waitFor("the detail reloaded", () -> count((RecyclerView) detail.findViewById(R.id.customer_dynamic_rv)) == 1);

        assertEquals(View.VISIBLE, detail.findViewById(R.id.submit_bt).getVisibility());
        detail.findViewById(R.id.submit_bt).performClick();
        TakeLookActivity take = open(TakeLookActivity.class, next(detail, TakeLookActivity.class));
        tap(take.findViewById(R.id.submit_bt));
        // Submitting without a visit date must be refused first.
        toast("请选择实际到访日期！");
        tap(take.findViewById(R.id.time_rl));
        pickTime();
        row((RecyclerView) take.findViewById(R.id.pic_rv), 0).performClick();
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.commponent_sheet_items)).getChildAt(1).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(take).getNextStartedActivityForResult();
        File photo = File.createTempFile("look", ".png");
        // A blank 40 by 30 image is enough, because the test checks only that one image is stored.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", photo);
        shadowOf(take).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The picture list must grow to two rows once the photo is in.
        EntryKit.waitFor("the photo", () -> count((RecyclerView) take.findViewById(R.id.pic_rv)) == 2);
        tap(take.findViewById(R.id.submit_bt));
        // The viewing counts as done when the stored report has TakeLookOrderStatus 1 and the
        // screen has finished.
        EntryKit.waitFor("the viewing", () -> report(tel).getIntValue("TakeLookOrderStatus") == 1 && take.isFinishing());
        assertEquals(1, report(tel).getJSONArray("images").size());
        toast("提交成功");
    }

    @Test
    public void theViewingGoesToTheAuditPathWithOneSlash() throws Exception {
        // Reads the @POST path of CommonService.takeALook by reflection, so no request is made.
        // Retrofit resolves a path without a leading slash against the base URL and one with a
        // leading slash against the host root, so the expected value starts without a slash.
        String path = CommonService.class.getMethod("takeALook", int.class, int.class, String.class, String.class)
                .getAnnotation(POST.class).value();
        assertEquals("index.php/api/Audit/takeALook", path);
    }
}
