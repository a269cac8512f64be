/*
 * Exercises a broker's customer screens against the stub server. One test fills the add form from
 * a fake contacts provider, picks the level, house type and wanted area through sub-screens, and
 * checks the saved customer row. The other creates a customer over HTTP, then views, calls, edits
 * and deletes it. setUp gives each test a fresh stub, a new logged-in user and the contacts,
 * call-log and call permissions, and customer(tel) reads results back from the server's store by
 * phone number.
 */
package com.ixsara.besthouse.ui.custom;

import static com.ixsara.besthouse.activities.aboutmine.MineKit.confirm;
import static com.ixsara.besthouse.activities.aboutmine.MineKit.next;
import static com.ixsara.besthouse.activities.aboutmine.MineKit.open;
import static com.ixsara.besthouse.activities.aboutmine.MineKit.popup;
import static com.ixsara.besthouse.activities.aboutmine.MineKit.row;
import static com.ixsara.besthouse.activities.aboutmine.MineKit.toast;
import static com.ixsara.besthouse.activities.aboutmine.MineKit.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.example.mylibrary.utils.Gson.GsonUtils;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.EntryKit;
import com.ixsara.besthouse.bean.SaveCommand;
import com.ixsara.besthouse.bean.customer.customerResultCode;
import com.ixsara.besthouse.config.Config;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.Store;

/** A broker's customers: add one (from the contacts, with the wanted house), view, call, edit and delete it. */
@RunWith(RobolectricTestRunner.class)
public class CustomerJobsTest {
    /**
     * The stub server's store, read directly to check what each screen saved.
     */
    private Store store;
    private JSONObject me;

    /** The phone's contacts: one person with one number. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            // Phone-number queries are told apart by URI prefix, and every other query gets the
            // one-row id and name cursor. Projection, selection and sort order are ignored, so
            // each query returns one row whatever it asks for.
            boolean phones = uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString());
            MatrixCursor c = new MatrixCursor(phones ? new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}
                    : new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME});
            // The contact id "7" matches the URI that the first test returns from the contact
            // picker.
            c.addRow(phones ? new Object[]{"13912345678"} : new Object[]{"7", "李四"});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues v) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    @Before
    public void setUp() {
        EntryKit.fresh();
        store = EntryKit.server().store;
        me = EntryKit.newUser(EntryKit.newPhone(), "pass1234");
        EntryKit.loginAs(me);
        // Granted up front so the screens reach the contacts and the dialler without a runtime
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS,
                Manifest.permission.READ_CALL_LOG, Manifest.permission.CALL_PHONE);
    }

    /**
     * Returns the first stored customer whose customer_tel equals tel, or null when none does. The
     * tests use it both to wait for a save and to prove a number was not saved.
     */
    private JSONObject customer(String tel) {
        return store.first("customer", c -> tel.equals(c.getString("customer_tel")));
    }

    /**
     * Posts a form straight to the stub's API, bypassing the app. kv holds name and value pairs,
     * so its length must be even or kv[i + 1] runs past the end. For example, post("x", "a", "1")
     * sends a=1 to Config.url + "/index.php/api/x" and returns the response body as a string.
     */
    private static String post(String path, String... kv) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        return new OkHttpClient().newCall(new Request.Builder().url(Config.url + "/index.php/api/" + path).post(form.build())
                .build()).execute().body().string();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void addACustomerFromTheContactsWithLevelCAndTheWantedHouse() {
        // Registered under the contacts authority so the activity's contact and phone queries
        // reach the fake provider above.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        AddCustomerActivityBase add = open(AddCustomerActivityBase.class, null);
        // Saving an empty form must first be refused with the customer-name prompt.
        add.findViewById(R.id.sure_bt).performClick();
        toast("请输入客户姓名！");

        add.findViewById(R.id.report_customer_textView).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(add).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
        assertEquals("李四", text(add, R.id.customer_name_editText));
        assertEquals("13912345678", text(add, R.id.customer_phone_et));
        type(add, R.id.customer_phone_et, "13712345678");
        // Ticking the box masks the field, keeping the first three and the last four digits, so
        // 13712345678 shows as 137****5678.
        add.findViewById(R.id.yincang_phone_cb).performClick();
        assertEquals("137****5678", text(add, R.id.customer_phone_et));
        add.findViewById(R.id.yincang_phone_cb).performClick();
        // the number typed after the box is unticked is saved, and 16x numbers are accepted
        String tel = "166" + EntryKit.newPhone().substring(3);
        type(add, R.id.customer_phone_et, tel);
        add.findViewById(R.id.reportCustomer_woman_radioButton).performClick();
        add.findViewById(R.id.customer_level_textView).performClick();
        // The level picker opens as a popup, and choosing C must show "C" on the form and save
        // grade_code "3".
        popup().findViewById(R.id.C_textView).performClick();
        assertEquals("C", text(add, R.id.customer_level_textView));
        // Row 1 of the report type list is expected to save as house_type_code "2".
        row((RecyclerView) add.findViewById(R.id.report_type_rv), 1).findViewById(R.id.good_buiness_info_item).performClick();

        add.findViewById(R.id.want_linear).performClick();
        ShadowActivity.IntentForResult wanted = shadowOf(add).getNextStartedActivityForResult();
        WantAttentionActivity want = open(WantAttentionActivity.class, wanted.intent);
        type(want, R.id.wantArea_et, "渝北区");
        RecyclerView kinds = (RecyclerView) want.findViewById(R.id.customer_choose_recyclerView);
        // Row 3 inside the first group of the wanted-house screen is expected to save as
        // layout_code "3", together with the region typed above.
        row((RecyclerView) row(kinds, 0).findViewById(R.id.good_buiness_info_item_recyclerView), 3)
                .findViewById(R.id.good_buiness_info_item).performClick();
        want.findViewById(R.id.sure_tv).performClick();
        // The wanted-house screen's own result code and intent are passed back to the add form as
        // they are.
        shadowOf(add).receiveResult(wanted.intent, shadowOf(want).getResultCode(), shadowOf(want).getResultIntent());

        add.findViewById(R.id.sure_bt).performClick();
        // The save counts as done only when the row exists and the form has finished.
        EntryKit.waitFor("the customer saved", () -> customer(tel) != null && add.isFinishing());
        JSONObject c = customer(tel);
        assertEquals("李四", c.getString("customer_name"));
        assertEquals("女士", c.getString("sex"));
        assertEquals("3", c.getString("grade_code"));
        assertEquals("2", c.getString("house_type_code"));
        assertEquals("3", c.getString("layout_code"));
        assertEquals("渝北区", c.getString("region"));
        // The number typed while the box was ticked must not be the one saved.
        assertNull(customer("13712345678"));
        toast("添加成功");
    }

    @Test
    public void viewCallEditAndDeleteACustomer() throws Exception {
        String tel = EntryKit.newPhone();
        // The customer is written through the API, so only the screens under test run in the app.
        post("customer/writeCustomer", "user_id", me.getString("id"), "customer_name", "王五", "customer_tel", tel, "sex", "先生",
                "grade", "3", "house_type", "1", "budget_money_min", "100", "budget_money_max", "200", "area_min", "80",
                "area_max", "120", "region", "江北区");
        // the customer tab keeps the list it loaded, and opens a row by its position
        String list = post("customer/myCustomer", "user_id", me.getString("id"));
        // The detail screen finds its customer by position in this saved list, so the list is
        // loaded and stored first and key 0 opens the only customer.
        SaveCommand.setCustomerCommandList(GsonUtils.toObject(list, customerResultCode.class).getData().getList());
        CustomerDetailActivityBase detail = open(CustomerDetailActivityBase.class, new Intent().putExtra("key", 0));
        assertEquals(tel, text(detail, R.id.userNumber_tv));
        // The grade "3" sent above is expected to show as the C-level label.
        assertEquals("C级(低价值)", text(detail, R.id.level_tv));

        detail.findViewById(R.id.call_relative).performClick();
        // The call starts only after the confirm dialog, as an ACTION_CALL to a tel: URI of the
        // customer's number.
        confirm();
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + tel, call.getDataString());

        detail.findViewById(R.id.edit_fl).performClick();
        // The edit form is the add screen opened from the intent the detail screen started, and it
        // must show the stored level.
        AddCustomerActivityBase edit = open(AddCustomerActivityBase.class, next(detail, AddCustomerActivityBase.class));
        assertEquals("C", text(edit, R.id.customer_level_textView));
        type(edit, R.id.customer_name_editText, "王五一");
        edit.findViewById(R.id.sure_bt).performClick();
        EntryKit.waitFor("the edit saved", () -> "王五一".equals(customer(tel).getString("customer_name")) && edit.isFinishing());
        // The edit must keep the grade the form loaded.
        assertEquals("3", customer(tel).getString("grade_code"));

        detail.findViewById(R.id.delete).performClick();
        confirm();
        // After confirming, the row must be gone from the store and the detail screen finished.
        EntryKit.waitFor("the customer deleted", () -> customer(tel) == null && detail.isFinishing());
        toast("删除成功");
        assertNull(customer(tel));
    }
}
