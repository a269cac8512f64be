/*
 * Robolectric tests of the detail page for the seeded new-house project 1, 江山御府, and of the pages
 * it opens. project() starts the detail the way a list row does and waits for it to load. tap()
 * idles the main looper before and after each click. pickPhoto() supplies a real image through the
 * picture sheet. ListingDetailJobsTest reuses tap(). Outcomes are checked in the stub server's
 * Store, in started intents and results, in toasts, and in the clipboard.
 */
package com.ixsara.besthouse.ui.house;

import static com.ixsara.besthouse.activities.aboutmine.MineKit.count;
import static com.ixsara.besthouse.activities.aboutmine.MineKit.next;
import static com.ixsara.besthouse.activities.aboutmine.MineKit.open;
import static com.ixsara.besthouse.activities.aboutmine.MineKit.toast;
import static com.ixsara.besthouse.activities.aboutmine.MineKit.type;
import static com.ixsara.besthouse.ui.house.HouseKit.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.EntryKit;
import com.ixsara.besthouse.activities.aboutmine.MineKit;
import com.ixsara.besthouse.manager.CommonManager;
import com.ixsara.besthouse.ui.chat.ChatActivity;
import com.ixsara.besthouse.ui.custom.ReportCustomerActivity;
import com.ixsara.besthouse.ui.house.poster.PosterContentEditActivity;
import com.ixsara.besthouse.ui.house.poster.PosterMakeActivity;
import com.ixsara.besthouse.ui.house.poster.PosterShareActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import stubserver.Store;

/** A new-house project's detail (seeded project 1, 江山御府) and the pages it opens: commission, info, sales talks, report, poster. */
@RunWith(RobolectricTestRunner.class)
public class NewHouseDetailJobsTest {
    private Store store;

    @Before
    public void setUp() {
        EntryKit.fresh();
        store = EntryKit.server().store;
    }

    /** The detail as a project list row starts it, loaded. */
    static HouseDetailActivity_newHouse project(String tag) {
        HouseDetailActivity_newHouse a = open(HouseDetailActivity_newHouse.class,
                HouseKit.startedBy(h -> HouseDetailActivity_newHouse.launch(h, "1", "江山御府", tag, 1)));
        // Every test begins after the banner title shows the project name, so the seeded data has
        // arrived.
        EntryKit.waitFor("detail", () -> "江山御府".equals(text(a.getWindow().getDecorView(), R.id.banner_title_tv)));
        return a;
    }

    /** Taps a view once the main looper has run (ButterKnife ignores a second tap in one frame). */
    static void tap(Activity a, int id) {
        // The idle after the click lets the work posted by the click run before the caller asserts
        // on it.
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void projectShowsItsDetailFollowsAndOpensCommissionAndInfo() {
        JSONObject me = HouseKit.broker();
        HouseDetailActivity_newHouse a = project("");
        View root = a.getWindow().getDecorView();
        assertEquals("13800元/㎡", text(root, R.id.housePrice_tv));
        assertEquals("2个方案", text(root, R.id.commissionCount_tv));

        tap(a, R.id.fl_star);
        toast("关注成功");
        assertTrue(a.findViewById(R.id.guanzhu_imageView).isSelected());
        // A project follow is stored with type 1 and the project id 1 as target_id.
        assertNotNull(store.first("follow", f -> f.getIntValue("user_id") == me.getIntValue("id") && f.getIntValue("type") == 1 && f.getIntValue("target_id") == 1));

        tap(a, R.id.new_house_yongjin_linear);
        CommissionActivity plans = open(CommissionActivity.class, next(a, CommissionActivity.class));
        // The commission page lists as many plans as the detail's "2个方案" promised.
        assertEquals(2, count(plans.findViewById(R.id.new_house_yongjin_recyclerView)));

        tap(a, R.id.house_info_linear);
        PropertyInfoActivity info = open(PropertyInfoActivity.class, next(a, PropertyInfoActivity.class));
        assertEquals("示例置业有限公司", text(info.getWindow().getDecorView(), R.id.kfs_tv));
    }

    @Test
    public void projectCanBeCalledChattedWithAndItsLinkCopied() {
        HouseKit.broker();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        HouseDetailActivity_newHouse a = project("");

        tap(a, R.id.phone_tv);
        MineKit.confirm();
        // After the confirm dialog, the detail places a direct ACTION_CALL to the project's number
        // rather than opening the dialer.
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-000-0001", call.getDataString());

        tap(a, R.id.tv_onlinechat);
        // The chat opens with the project's phone number as the peer, not a user id.
        assertEquals("400-000-0001", next(a, ChatActivity.class).getStringExtra("peer"));

        tap(a, R.id.share_fl);
        MineKit.popup().findViewById(R.id.copy_link).performClick();
        toast("复制成功");
        ClipboardManager clip = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link ends with the project id 1.
        assertTrue(clip.getPrimaryClip().getItemAt(0).getText().toString().endsWith("1"));
    }

    @Test
    public void reportingNeedsRealNameFirstThenOpensTheReportForm() {
        JSONObject me = HouseKit.broker();
        HouseDetailActivity_newHouse a = project("");
        tap(a, R.id.reportHouse_button);
        assertEquals("请先实名认证", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.widget_dialog_title));
        ShadowDialog.getLatestDialog().findViewById(R.id.widget_dialog_left).performClick();
        // Choosing the left button of the real-name dialog leaves a reportError record of type 1
        // for this broker.
        EntryKit.waitFor("error record", () -> store.first("reportError", r -> r.getIntValue("user_id") == me.getIntValue("id")
                && r.getIntValue("reportErrorType") == 1) != null);

        // Filling in name and id_card_no and logging in again with the changed user lets the same
        // tap open the report form instead of the dialog.
        me.put("name", "张三");
        me.put("id_card_no", "500101199001011234");
        EntryKit.loginAs(me);
        tap(a, R.id.reportHouse_button);
        Intent report = next(a, ReportCustomerActivity.class);
        // The form gets the project id "1" as key and the project name as title.
        assertEquals("1", report.getStringExtra("key"));
        assertEquals("江山御府", report.getStringExtra("title"));
    }

    /** The case-field manager's 楼盘销讲: the publish form gets the project's id (it used to get -1). */
    @Test
    public void managerPublishesASalesTalkWithAPhotoForThisProject() throws Exception {
        EntryKit.loginAs(store.user(1));
        HouseDetailActivity_newHouse a = project("MyProjectFragment");
        assertEquals("楼盘销讲", text(a.getWindow().getDecorView(), R.id.loupandt_tv));
        tap(a, R.id.new_house_news_linear);
        Intent talks = next(a, PropertyDynamicActivity.class);
        assertEquals(1, talks.getIntExtra("building_id", -1));
        PropertyDynamicActivity list = open(PropertyDynamicActivity.class, talks);
        // The seeded project holds three sales talks.
        assertEquals(3, count(list.findViewById(R.id.building_news_rv)));

        tap(list, R.id.building_new_btn);
        PropertyPreachActivity form = open(PropertyPreachActivity.class, next(list, PropertyPreachActivity.class));
        int before = store.get("newHouse", 1).getJSONArray("news").size();
        type(form, R.id.house_title_et, "周末看房团");
        tap(form, R.id.btn_tj);
        // A title without a description is not published; the project's news count stays the same.
        assertEquals(before, store.get("newHouse", 1).getJSONArray("news").size());

        type(form, R.id.house_des_et, "本周六上午十点售楼部集合");
        pickPhoto(form, R.id.pic_rv);
        tap(form, R.id.btn_tj);
        EntryKit.waitFor("published", form::isFinishing);
        // The new talk is read from index 0, where it is expected to sit ahead of the three seeded
        // ones.
        JSONObject talk = store.get("newHouse", 1).getJSONArray("news").getJSONObject(0);
        assertEquals("周末看房团", talk.getString("title"));
        assertEquals(1, talk.getJSONArray("image").size());
    }

    @Test
    public void posterIsEditedSavedAndShared() {
        HouseKit.broker();
        HouseDetailActivity_newHouse a = project("");
        tap(a, R.id.make_poster_tv);
        PosterMakeActivity poster = open(PosterMakeActivity.class, next(a, PosterMakeActivity.class));
        assertEquals("江山御府", text(poster.getWindow().getDecorView(), R.id.name));

        tap(poster, R.id.fl_edit);
        // Each editor is started for a result, so the test opens it from the captured intent
        // itself.
        ShadowActivity.IntentForResult edit = shadowOf(poster).getNextStartedActivityForResult();
        PosterContentEditActivity editor = open(PosterContentEditActivity.class, edit.intent);
        type(editor, R.id.houseTitle_et, "江山御府 特价房");
        tap(editor, R.id.houseInfo_tv);
        ShadowActivity.IntentForResult infoEdit = shadowOf(editor).getNextStartedActivityForResult();
        PropertyInfoEditActivity info = open(PropertyInfoEditActivity.class, infoEdit.intent);
        assertEquals("2019-01-18", text(info.getWindow().getDecorView(), R.id.time_et));
        // Clearing the area leaves the property info incomplete, and the editor reacts with the
        // toast checked below.
        type(info, R.id.mianji_et, "");
        tap(info, R.id.posterEditSave_bt);
        // The child's result code and intent are handed back by hand with receiveResult, because
        // each screen here is opened as a separate activity.
        shadowOf(editor).receiveResult(infoEdit.intent, shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
        toast("请完善楼盘信息");

        // The same intent reopens a fresh info editor for the second attempt.
        info = open(PropertyInfoEditActivity.class, infoEdit.intent);
        type(info, R.id.mianji_et, "99㎡");
        tap(info, R.id.posterEditSave_bt);
        shadowOf(editor).receiveResult(infoEdit.intent, shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
        assertTrue(text(editor.getWindow().getDecorView(), R.id.houseInfo_tv).endsWith("99㎡"));
        tap(editor, R.id.posterContentSave_bt);
        shadowOf(poster).receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        View root = poster.getWindow().getDecorView();
        assertEquals("江山御府 特价房", text(root, R.id.name));
        assertEquals("99㎡", text(root, R.id.area));

        // The poster's views are laid out before saving, so the saved image is drawn from sized
        // views.
        MineKit.layout(root);
        // Clearing earlier started activities makes next() find the share screen that the save
        // starts.
        shadowOf(poster).clearNextStartedActivities();
        tap(poster, R.id.save);
        Intent saved = next(poster, PosterShareActivity.class);
        // The image file is named from the fileName extra, the gallery path and ".jpg".
        assertTrue(new File(CommonManager.getGalleryImageFileAbsolutePath() + saved.getStringExtra("fileName") + ".jpg").isFile());
        PosterShareActivity share = open(PosterShareActivity.class, saved);
        tap(share, R.id.share_wx);
        // With no WeChat on the device, sharing to WeChat only shows a toast.
        toast("没有检测到微信");
    }

    /** Taps the add cell of a picture list, 相册 in the sheet, and returns one photo. */
    static void pickPhoto(Activity a, int list) throws Exception {
        File f = File.createTempFile("talk", ".png");
        // A real 40 by 30 PNG is written, so the picked URI points at an image the app can decode.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", f);
        // Row 0 of an empty picture list is the add cell, and child 1 of the sheet is 相册.
        MineKit.row(a.findViewById(list), 0).performClick();
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(com.rent.zona.commponent.R.id.commponent_sheet_items)).getChildAt(1).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        // The picker's result is returned with RESULT_OK and a file URI, as a gallery app would
        // return it.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        // Two rows mean the picked photo plus the add cell.
        EntryKit.waitFor("the photo", () -> count(a.findViewById(list)) == 2);
    }
}
