/*
 * Publishes and edits listings through the release forms, picks and adds villages, and checks what
 * the server store holds afterwards. setUp creates a fresh broker and a village with a unique
 * name. chooseVillage puts that village on a form, and fill completes the fields both forms share.
 * Photos are temp PNG files delivered through a faked ACTION_PICK result. released then polls the
 * store under its lock, since the server first adds a listing and then fills in its fields.
 */
package com.ixsara.besthouse.ui.house;

import static com.ixsara.besthouse.activities.aboutmine.MineKit.next;
import static com.ixsara.besthouse.activities.aboutmine.MineKit.open;
import static com.ixsara.besthouse.activities.aboutmine.MineKit.popup;
import static com.ixsara.besthouse.activities.aboutmine.MineKit.row;
import static com.ixsara.besthouse.activities.aboutmine.MineKit.toast;
import static com.ixsara.besthouse.activities.aboutmine.MineKit.type;
import static com.ixsara.besthouse.ui.house.HouseKit.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.EntryKit;
import com.ixsara.besthouse.activities.aboutmine.MineKit;
import com.ixsara.besthouse.model.SecondHouseDetailsInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import stubserver.Store;

/** Publishing listings (second-hand and rental, with cover and gallery), editing one's own, picking and adding villages. */
@RunWith(RobolectricTestRunner.class)
public class HouseReleaseJobsTest {
    private JSONObject me;
    private Store store;
    private JSONObject village;

    @Before
    public void setUp() {
        me = HouseKit.broker();
        store = EntryKit.server().store;
        // The nanoTime suffix keeps this village's title unique on the shared server, so
        // pickVillage's search finds exactly one row.
        village = HouseKit.village("金科天籁城" + System.nanoTime() % 100000);
    }

    private static Uri photo(String name) throws Exception {
        File f = File.createTempFile("pic" + name, ".png");
        // A 40×30 RGB image, enough to pass as a picture for upload.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", f);
        return Uri.fromFile(f);
    }

    /** Taps the add cell of a picture list, 相册 in the sheet when one opens, and returns the given photos. */
    private static void pick(Activity a, int list, Uri... photos) {
        // Position 0 is the add cell while the list is empty.
        row(a.findViewById(list), 0).performClick();
        // Some lists open a sheet first and others go straight to the picker, so the sheet is
        // handled only when one is showing.
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(com.rent.zona.commponent.R.id.commponent_sheet_items)).getChildAt(1).performClick();
        }
        // Answers the pending ACTION_PICK as the gallery would.
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The first photo always goes in data; with more than one photo, ClipData lists them all,
        // starting again with the first.
        Intent data = new Intent().setData(photos[0]);
        if (photos.length > 1) {
            ClipData clip = ClipData.newRawUri("", photos[0]);
            for (int i = 1; i < photos.length; i++) clip.addItem(new ClipData.Item(photos[i]));
            data.setClipData(clip);
        }
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, data);
        EntryKit.waitFor("the photos", () -> true);
    }

    /** Chooses the village through the village list, as the form's 小区 row does. */
    private void chooseVillage(Activity form) {
        HouseKit.tap(form.findViewById(R.id.village_tv));
        HouseKit.pickVillage(open(VillageSelectActivity.class, next(form, VillageSelectActivity.class)), village.getString("title"));
        // The form's label is polled because the village comes back from another activity.
        EntryKit.waitFor("the village on the form", () -> village.getString("title").equals(text(form.getWindow().getDecorView(), R.id.village_tv)));
    }

    /** Fills the parts both forms share, past the type, the village and the layout. */
    private static void fill(Activity a, String title, String price) throws Exception {
        // Chooses the first commission scheme before typing its value 2, which the edit test reads
        // back as "2".
        HouseKit.tap(a.findViewById(R.id.fangan_layout1));
        type(a, R.id.commission_method_edit1, "2");
        type(a, R.id.floor_et, "12");
        type(a, R.id.built_area_size_et, "89");
        type(a, R.id.inner_area_size_et, "76");
        type(a, R.id.price_et, price);
        row(a.findViewById(R.id.house_feature_rv), 0).performClick();
        row(a.findViewById(R.id.supporting_facilities_rv), 0).performClick();
        row(a.findViewById(R.id.orientations_rv), 1).performClick();
        type(a, R.id.house_title_et, title);
        type(a, R.id.house_des_et, "南北通透，采光好");
        // One picture for the cover list and three for the gallery; the first test counts those
        // three.
        pick(a, R.id.pic_rv2, photo("cover"));
        pick(a, R.id.pic_rv, photo("a"), photo("b"), photo("c"));
    }

    private JSONObject released(String title) {
        JSONObject[] h = new JSONObject[1];
        // under the server's lock: it adds the listing first, then fills in its fields
        EntryKit.waitFor("the listing " + title, () -> {
            synchronized (store) {
                // Finds the listing by its title, which each test makes unique.
                return (h[0] = store.first("house", x -> title.equals(x.getString("title")))) != null;
            }
        });
        return h[0];
    }

    @Test
    public void publishASecondHandListingWithCoverAndGallery() throws Exception {
        HouseReleaseActivity a = open(HouseReleaseActivity.class, HouseKit.startedBy(h -> HouseReleaseActivity.launch(h, 0)));
        HouseKit.tap(a.findViewById(R.id.submit));
        // An empty form is rejected first for the missing commission scheme.
        toast("请选择佣金收费标准");

        chooseVillage(a);
        HouseKit.tap(a.findViewById(R.id.layout_linear));
        HouseKit.tap(popup().findViewById(R.id.tv_finish));
        // Closing the layout popup without changes gives 1室1厅1卫.
        assertEquals("1室1厅1卫", text(a.getWindow().getDecorView(), R.id.layout_tv));
        fill(a, "金科 三房出售", "120");
        HouseKit.tap(a.findViewById(R.id.submit));

        JSONObject h = released("金科 三房出售");
        // launch(h, 0) gives a sale, stored as houseSellType 1; launch(h, 1) below gives 2.
        assertEquals(1, h.getIntValue("houseSellType"));
        assertEquals(village.getIntValue("id"), h.getIntValue("village_id"));
        assertEquals("1室1厅1卫", h.getString("layout"));
        assertTrue(h.getString("photo").startsWith("uploads/"));
        // img_id names the gallery group, which must hold the three pictures.
        assertEquals(3, store.images(h.getString("img_id")).size());
        // The listing's photo must be the first image of the cover group.
        assertEquals(store.firstImage(h.getString("coverPhotoId")), h.getString("photo"));
    }

    @Test
    public void theCoverTakesOnePictureAndAnotherAfterADelete() throws Exception {
        HouseReleaseActivity a = open(HouseReleaseActivity.class, HouseKit.startedBy(h -> HouseReleaseActivity.launch(h, 0)));
        RecyclerView cover = a.findViewById(R.id.pic_rv2);
        // the sheet closed without a picture
        row(cover, 0).performClick();
        // Cancels the sheet so the test checks that a later pick still works.
        ShadowDialog.getLatestDialog().findViewById(com.rent.zona.commponent.R.id.commponent_sheet_cancel).performClick();
        pick(a, R.id.pic_rv2, photo("cover"));
        row(cover, 1).performClick();
        // With a picture in place, position 1 is the add cell, and the limit of one is refused.
        toast("最多只能添加1图片");

        row(cover, 0).findViewById(R.id.delete_iv).performClick();
        EntryKit.idleFor(100);
        assertEquals(1, cover.getAdapter().getItemCount());
        // After the delete only the add cell is left, and it shows again.
        assertTrue(row(cover, 0).findViewById(R.id.add_image_layout).isShown());
    }

    @Test
    public void aShopNeedsNoLayout() throws Exception {
        HouseReleaseActivity a = open(HouseReleaseActivity.class, HouseKit.startedBy(h -> HouseReleaseActivity.launch(h, 0)));
        // Row 3 of the house types is stored as houseType 4 and renames the village label 楼盘名称.
        row(a.findViewById(R.id.house_type_rv), 3).performClick();
        assertEquals("楼盘名称", text(a.getWindow().getDecorView(), R.id.xiaoqu_name_tv));
        chooseVillage(a);
        fill(a, "临街商铺", "300");
        HouseKit.tap(a.findViewById(R.id.submit));
        JSONObject h = released("临街商铺");
        assertEquals(4, h.getIntValue("houseType"));
        // Without the layout step, a shop is stored with an empty layout.
        assertEquals("", h.getString("layout"));
    }

    @Test
    public void publishARentalListing() throws Exception {
        HouseReleaseActivity a = open(HouseReleaseActivity.class, HouseKit.startedBy(h -> HouseReleaseActivity.launch(h, 1)));
        chooseVillage(a);
        // Row 1 of the rent types is stored as rentingType 2.
        row(a.findViewById(R.id.rent_type_rv), 1).performClick();
        HouseKit.tap(a.findViewById(R.id.layout_linear));
        HouseKit.tap(popup().findViewById(R.id.tv_finish));
        fill(a, "金科 两房合租", "2600");
        HouseKit.tap(a.findViewById(R.id.submit));

        JSONObject h = released("金科 两房合租");
        assertEquals(2, h.getIntValue("houseSellType"));
        assertEquals(2, h.getIntValue("rentingType"));
        assertTrue(h.getString("photo").startsWith("uploads/"));
    }

    @Test
    public void editOnesOwnListing() throws Exception {
        // The listing is made through the backend, so the test edits a record it did not create
        // through the form.
        int id = HouseKit.listing(me, 1, "金科 待改价", village.getIntValue("id"), "150");
        okhttp3.FormBody body = new okhttp3.FormBody.Builder().add("house_id", "" + id).add("user_id", me.getString("id")).build();
        String json;
        try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(com.ixsara.besthouse.config.Config.url + "/index.php/api/house/houseDetail").post(body).build()).execute()) {
            json = JSON.parseObject(r.body().string()).getString("data");
        }
        // Parses the server's detail with Gson into the model the edit form is launched with.
        SecondHouseDetailsInfo info = new com.google.gson.Gson().fromJson(json, SecondHouseDetailsInfo.class);
        // ReleaseSecondHouseFragment.launch starts a TitleBarFragmentActivity, so that is the
        // class built here.
        Activity edit = open(com.rent.zona.commponent.base.TitleBarFragmentActivity.class,
                HouseKit.startedBy(h -> ReleaseSecondHouseFragment.launch(h, info)));
        // The form is filled after the activity starts, so the title is polled.
        EntryKit.waitFor("the form filled", () -> "金科 待改价".equals(text(edit.getWindow().getDecorView(), R.id.house_title_et)));
        assertEquals("2", text(edit.getWindow().getDecorView(), R.id.commission_method_edit1));
        type(edit, R.id.price_et, "138");
        pick(edit, R.id.pic_rv2, photo("cover2"));
        pick(edit, R.id.pic_rv, photo("d"), photo("e"), photo("f"));
        HouseKit.tap(edit.findViewById(R.id.submit));
        // Polls the store until the new price is there, since the submit finishes after the click.
        EntryKit.waitFor("the new price", () -> "138".equals(store.get("house", id).getString("price")));
        synchronized (store) { // the server stores the fields under its lock
            assertEquals("房源方收取总佣金2%", store.get("house", id).getString("commission"));
        }
    }

    @Test
    public void addAVillageThenPickIt() throws Exception {
        Intent pickIntent = HouseKit.startedBy(h -> VillageSelectActivity.launch(h, 1));
        // launch(h, 1) opens the village list with the title bar's right button leading to
        // VillageAddActivity.
        VillageSelectActivity villages = open(VillageSelectActivity.class, pickIntent);
        ((com.rent.zona.commponent.views.AppTitleBar) villages.findViewById(R.id.titlebar)).getRightBar().performClick();
        VillageAddActivity add = open(VillageAddActivity.class, next(villages, VillageAddActivity.class));
        HouseKit.tap(add.findViewById(R.id.submit));
        // Submitting with no name is rejected first.
        toast("请填写小区名称");

        String name = "融创文旅城" + System.nanoTime() % 100000;
        type(add, R.id.village_name_et, name);
        HouseKit.tap(add.findViewById(R.id.village_area_linear));
        LinearLayout columns = popup().findViewById(R.id.ll_content);
        // Row 1 of each of the popup's two columns gives the district 渝中区.
        row((RecyclerView) columns.getChildAt(0), 1).performClick();
        row((RecyclerView) columns.getChildAt(1), 1).performClick();
        HouseKit.tap(popup().findViewById(R.id.bt_commit));
        assertEquals("渝中区", text(add.getWindow().getDecorView(), R.id.village_area_tv));
        type(add, R.id.village_address_et, "九龙坡区西彭镇1号");
        type(add, R.id.village_complete_time_et, "2019");
        type(add, R.id.village_price_et, "15000");
        pick(add, R.id.pic_rv2, photo("village"));
        HouseKit.tap(add.findViewById(R.id.submit));
        // The screen closes once the village is stored, so the store is read only after that.
        EntryKit.waitFor("the village added", () -> add.isFinishing());
        JSONObject v = store.first("village", x -> name.equals(x.getString("title")));
        // The stored location is not one the form typed in: it differs from the address entered.
        assertEquals("106.5688,29.5530", v.getString("location"));
        // The village photo is stored under uploads/, as with listings.
        assertTrue(v.getString("photo").startsWith("uploads/"));
    }
}
