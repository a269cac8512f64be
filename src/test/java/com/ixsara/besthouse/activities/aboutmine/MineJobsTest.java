/*
 * Robolectric tests for the personal-centre screens: profile and avatar, login password and phone,
 * pay password set, change and reset, bank cards, stores, settings and followed houses. Each test
 * starts from EntryKit.fresh() with a new logged-in user whose server row `me` shows what the
 * app's requests changed. Many checks also read ParamsManager's cached user, so a change must
 * reach both the server and the device session. Screens open through MineKit.open and next(), and
 * EntryKit.waitFor polls for replies. The helpers fillCard, follow, tab and rightBar prepare
 * forms, seed follows and find views that the tests then act on.
 */
package com.ixsara.besthouse.activities.aboutmine;

import static com.ixsara.besthouse.activities.aboutmine.MineKit.confirm;
import static com.ixsara.besthouse.activities.aboutmine.MineKit.layout;
import static com.ixsara.besthouse.activities.aboutmine.MineKit.next;
import static com.ixsara.besthouse.activities.aboutmine.MineKit.open;
import static com.ixsara.besthouse.activities.aboutmine.MineKit.pin;
import static com.ixsara.besthouse.activities.aboutmine.MineKit.popup;
import static com.ixsara.besthouse.activities.aboutmine.MineKit.row;
import static com.ixsara.besthouse.activities.aboutmine.MineKit.toast;
import static com.ixsara.besthouse.activities.aboutmine.MineKit.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.mylibrary.utils.Gson.GsonUtils;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.EntryKit;
import com.ixsara.besthouse.bean.mine.storeListBean;
import com.ixsara.besthouse.manager.ParamsManager;
import com.ixsara.besthouse.ui.enter.GestureActivity;
import com.ixsara.besthouse.ui.enter.LoginActivity;
import com.ixsara.besthouse.ui.enter.YongHuXieYiActivityBase;
import com.ixsara.besthouse.ui.house.HouseDetailActivity_newHouse;
import com.ixsara.besthouse.ui.house.HouseDetailsActivity_second;
import com.ixsara.besthouse.widget.Keyboard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

import stubserver.Json;
import stubserver.Store;

/** The 我的 jobs as a logged-in broker does them, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {
    /**
     * The stub server's tables for this test, read after fresh().
     */
    private Store store;
    /**
     * The logged-in user's server row; fields changed on it reach the app only after another
     * loginAs.
     */
    private JSONObject me;

    @Before
    public void setUp() {
        EntryKit.fresh();
        store = EntryKit.server().store;
        me = EntryKit.newUser(EntryKit.newPhone(), "pass1234");
        EntryKit.loginAs(me);
    }

    private static boolean shown(Activity a, int id) {
        // Only VISIBLE counts; INVISIBLE and GONE both read as not shown.
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void profileChangesTheAvatarAndOpensCardsPayAndStores() throws Exception {
        PersonalDataNewActivity profile = open(PersonalDataNewActivity.class, null);
        profile.findViewById(R.id.mine_photo_relativeLayout).performClick();
        // The avatar row opens a popup; this entry starts an ACTION_PICK for a result.
        popup().findViewById(R.id.openImage_textView).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // A real 40×30 PNG is written so the picked file holds image data the screen can decode
        // and upload.
        File photo = File.createTempFile("face", ".png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", photo);
        // The pick returns RESULT_OK with a file Uri, as a gallery would.
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The saved path must start with "uploads/" on the server and match the device user's
        // avatar, showing both were updated.
        EntryKit.waitFor("the avatar saved", () -> me.getString("avatar").startsWith("uploads/")
                && me.getString("avatar").equals(ParamsManager.getInstance().getUser().getAvatar()));

        // A new user has no store, so the store row shows the unbound text.
        assertEquals("未绑定", ((TextView) profile.findViewById(R.id.mendian_tv)).getText().toString());
        // Each row starts its own screen, which next() asserts by class.
        profile.findViewById(R.id.moneyCard_relativeLayout).performClick();
        next(profile, AddMoneyCardActivityBase.class);
        profile.findViewById(R.id.payManager_relativaLayout).performClick();
        next(profile, PayManagerActivityBase.class);
        profile.findViewById(R.id.mendian_relativaLayout).performClick();
        next(profile, MenDianListActivity.class);
    }

    @Test
    public void changeTheLoginPasswordAndThePhone() {
        ChangePasswordActivityBase pass = open(ChangePasswordActivityBase.class, null);
        type(pass, R.id.oldPwd_editText, "pass1234");
        type(pass, R.id.newPwd_editText, "word5678");
        // The confirmation differs from the new password by one character, so the mismatch toast
        // appears and no request is made.
        type(pass, R.id.confirmPwd_editText, "word567");
        pass.findViewById(R.id.changePwd_sure_button).performClick();
        toast("两次密码输入不一样，请重新输入！");
        type(pass, R.id.confirmPwd_editText, "word5678");
        pass.findViewById(R.id.changePwd_sure_button).performClick();
        // The server row holds the new password and the screen closes on the reply.
        EntryKit.waitFor("the new password", () -> "word5678".equals(me.getString("password")) && pass.isFinishing());

        // The old phone is kept because the SMS code is sent to it, not to the new number.
        String oldPhone = me.getString("phone"), newPhone = EntryKit.newPhone();
        ChangePhoneNumberActivityBase phone = open(ChangePhoneNumberActivityBase.class, null);
        phone.findViewById(R.id.setting_getCode).performClick();
        // smsCode returns what the stub server recorded for a phone and stays null until a code is
        // sent.
        EntryKit.waitFor("the SMS code", () -> EntryKit.smsCode(oldPhone) != null);
        type(phone, R.id.getcode_editText, EntryKit.smsCode(oldPhone));
        type(phone, R.id.new_number_editText, newPhone);
        type(phone, R.id.confirm_number_editText, newPhone);
        phone.findViewById(R.id.setting_sure_button).performClick();
        // Both the server row and the device user must carry the new phone.
        EntryKit.waitFor("the new phone", () -> newPhone.equals(me.getString("phone"))
                && newPhone.equals(ParamsManager.getInstance().getUser().getPhone()));
    }

    @Test
    public void setThePayPasswordThenChangeIt() {
        // Built with a controller rather than open(), so the test can pause and resume the hub
        // later to make it reload.
        ActivityController<PayManagerActivityBase> hubController = Robolectric.buildActivity(PayManagerActivityBase.class).setup();
        PayManagerActivityBase hub = hubController.get();
        // With no pay password yet, only the set row is offered.
        assertTrue(shown(hub, R.id.setpwd_linear));
        assertFalse(shown(hub, R.id.editpwd_linear));
        hub.findViewById(R.id.setpwd_linear).performClick();
        SetPwdActivityBase set = open(SetPwdActivityBase.class, next(hub, SetPwdActivityBase.class));
        pin(set.getWindow().getDecorView(), "12345");
        // With five digits entered, a tap on the keyboard's child at index 11 gives the six-digit
        // toast and no next screen.
        MineKit.find(set.getWindow().getDecorView(), Keyboard.class).getChildAt(11).performClick();
        toast("请输入6位的密码！");
        // The sixth digit completes the entry and the screen moves on to confirmation without
        // another tap.
        pin(set.getWindow().getDecorView(), "6");
        ConfirmPayPwdActivityBase again = open(ConfirmPayPwdActivityBase.class, next(set, ConfirmPayPwdActivityBase.class));
        pin(again.getWindow().getDecorView(), "123456");
        // Entering the same six digits again saves them on the server and closes the confirm
        // screen.
        EntryKit.waitFor("the pay password set", () -> "123456".equals(me.getString("pay_pwd")) && again.isFinishing());

        // Pausing and resuming the hub makes it read the user again, so it now offers change and
        // forget.
        hubController.pause().resume();
        EntryKit.waitFor("the hub offering change and forget", () -> shown(hub, R.id.editpwd_linear) && !shown(hub, R.id.setpwd_linear));
        hub.findViewById(R.id.editpwd_linear).performClick();
        EditPwdActivityBase old = open(EditPwdActivityBase.class, next(hub, EditPwdActivityBase.class));
        // The old pay password opens the first change step; the new one is entered there and
        // repeated on the second step.
        pin(old.getWindow().getDecorView(), "123456");
        ChangePwd1ActivityBase first = open(ChangePwd1ActivityBase.class, next(old, ChangePwd1ActivityBase.class));
        pin(first.getWindow().getDecorView(), "654321");
        ChangePwd2ActivityBase second = open(ChangePwd2ActivityBase.class, next(first, ChangePwd2ActivityBase.class));
        pin(second.getWindow().getDecorView(), "654321");
        EntryKit.waitFor("the pay password changed", () -> "654321".equals(me.getString("pay_pwd")));
    }

    @Test
    public void forgetThePayPasswordAndSetANewOneWithAnSmsCode() {
        // A pay password already set makes the hub offer the forget row; the relogin lets the app
        // see it.
        me.put("pay_pwd", "111111");
        EntryKit.loginAs(me);
        PayManagerActivityBase hub = open(PayManagerActivityBase.class, null);
        EntryKit.waitFor("the hub offering forget", () -> shown(hub, R.id.forgetpwd_linear));
        hub.findViewById(R.id.forgetpwd_linear).performClick();
        ForgetPwdActivityBase forget = open(ForgetPwdActivityBase.class, next(hub, ForgetPwdActivityBase.class));
        // The reset code goes to the user's own phone, which is read just after.
        forget.findViewById(R.id.yzm_bt).performClick();
        String phone = me.getString("phone");
        EntryKit.waitFor("the SMS code", () -> EntryKit.smsCode(phone) != null);
        type(forget, R.id.code_et, EntryKit.smsCode(phone));
        forget.findViewById(R.id.next_button).performClick();
        SetPwdActivityBase set = open(SetPwdActivityBase.class, next(forget, SetPwdActivityBase.class));
        pin(set.getWindow().getDecorView(), "222222");
        ConfirmPayPwdActivityBase again = open(ConfirmPayPwdActivityBase.class, next(set, ConfirmPayPwdActivityBase.class));
        pin(again.getWindow().getDecorView(), "222222");
        EntryKit.waitFor("the new pay password", () -> "222222".equals(me.getString("pay_pwd")));
    }

    /** Fills the add-card form with the bank, the number, my phone and the SMS code sent to it. */
    private void fillCard(AddCardActivityBase add, String number) {
        // The phone typed is the user's own, so the code the stub records for it is the one the
        // form needs.
        String phone = me.getString("phone");
        type(add, R.id.cardType_et, "中国银行");
        type(add, R.id.cardNumber_et, number);
        type(add, R.id.phone_et, phone);
        add.findViewById(R.id.yzm_tv).performClick();
        EntryKit.waitFor("the SMS code", () -> EntryKit.smsCode(phone) != null);
        type(add, R.id.code_et, EntryKit.smsCode(phone));
    }

    @Test
    public void aCardSavedAfterAllowingPhoneStateSendsTheDeviceNumber() {
        // Denying first makes the screen ask for the permission; the device id is set on the
        // telephony shadow so it can be read after a grant.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
                .setDeviceId("860000000000017");
        AddCardActivityBase add = open(AddCardActivityBase.class, null);
        // the person allows what the screen asks for, when it asks
        ShadowActivity.PermissionsRequest asked = shadowOf(add).getLastRequestedPermission();
        // A grant is simulated only when the screen actually asked.
        if (asked != null) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
            // No permission dialog appears under Robolectric, so the result callback is called by
            // hand with a grant.
            add.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        }
        fillCard(add, "6222020200001234");
        add.findViewById(R.id.sure_bt).performClick();
        EntryKit.waitFor("the card saved", () -> me.getString("device_sn") != null);
        // The saved card sends the device id set on the telephony shadow, and the server stores it
        // as device_sn.
        assertEquals("860000000000017", me.getString("device_sn"));
    }

    @Test
    public void addABankCardWithAnSmsCodeAndPickItForAWithdrawal() {
        // Built with a controller so the list can be resumed after the card is added.
        ActivityController<AddMoneyCardActivityBase> cardsController = Robolectric.buildActivity(AddMoneyCardActivityBase.class).setup();
        AddMoneyCardActivityBase cards = cardsController.get();
        // Lets the list's first request finish before the add screen opens.
        EntryKit.waitForAnswers();
        cards.findViewById(R.id.add_moneyCard_textView).performClick();
        AddCardActivityBase add = open(AddCardActivityBase.class, next(cards, AddCardActivityBase.class));
        type(add, R.id.realName_et, "张三");
        // An eight-digit card number is refused with the card-number toast.
        fillCard(add, "62220202");
        add.findViewById(R.id.sure_bt).performClick();
        toast("请输入正确的银行卡号！");
        type(add, R.id.cardNumber_et, "6222020200001234");
        add.findViewById(R.id.sure_bt).performClick();
        // The device user's bank list must hold exactly the one new card.
        EntryKit.waitFor("the card on the device", () -> ParamsManager.getInstance().getUser().getBank() != null
                && ParamsManager.getInstance().getUser().getBank().size() == 1);
        // Saving the card leads on to the set-pay-password screen.
        next(add, SetPwdActivityBase.class);

        // Resuming reloads the list, whose row 0 then shows the full number.
        cardsController.pause().resume();
        RecyclerView list = cards.findViewById(R.id.moneyCard_recyclerView);
        assertEquals("6222020200001234", ((TextView) row(list, 0).findViewById(R.id.cardNumber)).getText().toString());

        // The "what" extra "putForward" turns the card list into a picker that closes with a
        // result on a tap.
        AddMoneyCardActivityBase picker = open(AddMoneyCardActivityBase.class,
                new Intent(RuntimeEnvironment.getApplication(), AddMoneyCardActivityBase.class).putExtra("what", "putForward"));
        row(picker.findViewById(R.id.moneyCard_recyclerView), 0).performClick();
        assertTrue(picker.isFinishing());
        Intent picked = shadowOf(picker).getResultIntent();
        // The result carries the card's last four digits and its id, 1 for the only card.
        assertEquals("1234", picked.getStringExtra("weihao"));
        assertEquals(1, picked.getIntExtra("bank_id", 0));
    }

    @Test
    public void findAStoreJoinItAndLeaveIt() {
        MenDianListActivity stores = open(MenDianListActivity.class, null);
        RecyclerView list = stores.findViewById(R.id.content_rv);
        // The seed holds at least two stores, so a search that narrows to one is visible.
        EntryKit.waitFor("the stores", () -> MineKit.count(list) >= 2);
        type(stores, R.id.search_et, "江北");
        // Advances time by 900 ms after typing, so the search the screen runs after the pause has
        // been sent.
        EntryKit.idleFor(900);
        EntryKit.waitFor("the search result", () -> MineKit.count(list) == 1);
        row(list, 0).performClick();
        Intent detailIntent = next(stores, MenDianDetailActivity.class);
        // Opening a store detail also closes the list screen.
        assertTrue(stores.isFinishing());

        MenDianDetailActivity detail = open(MenDianDetailActivity.class, detailIntent);
        assertEquals("示例地产江北店", ((TextView) detail.findViewById(R.id.title_tv)).getText().toString());
        // A user with no store is offered the join button.
        assertTrue(shown(detail, R.id.submit_linear));
        detail.findViewById(R.id.submit).performClick();
        confirm();
        // Joining store 2 must show on the server row and on the device user.
        EntryKit.waitFor("joined", () -> me.getIntValue("store_id") == 2
                && ParamsManager.getInstance().getUser().getStore_id() == 2);
        // Once joined, the title bar with the leave action is the one shown.
        assertTrue(shown(detail, R.id.titlebar2));

        rightBar(detail.findViewById(R.id.titlebar2)).performClick();
        confirm();
        EntryKit.waitFor("left", () -> me.getIntValue("store_id") == 0
                && ParamsManager.getInstance().getUser().getStore_id() == 0);
    }

    /** The action on the right of a title bar: the last text in it. */
    private static View rightBar(View bar) {
        // Collects only TextViews whose text equals the leave label and returns the last one in
        // tree order; if none match, get throws IndexOutOfBoundsException.
        List<View> texts = new java.util.ArrayList<>();
        collect(bar, texts);
        return texts.get(texts.size() - 1);
    }

    private static void collect(View v, List<View> texts) {
        // contentEquals compares the text's characters, so a styled CharSequence still matches.
        if (v instanceof TextView && "离开门店".contentEquals(((TextView) v).getText())) texts.add(v);
        if (v instanceof android.view.ViewGroup) {
            // Depth-first over children in index order, so the last match is the one latest in
            // that order.
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), texts);
        }
    }

    @Test
    public void aStoreDetailOffersLeaveOnlyForTheUsersOwnStore() {
        // The user belongs to store 1; store 2 is someone else's.
        me.put("store_id", 1);
        EntryKit.loginAs(me);
        MenDianDetailActivity other = open(MenDianDetailActivity.class, storeIntent(2));
        // Another store shows the plain title bar and the join button.
        assertTrue(shown(other, R.id.titlebar1));
        assertTrue(shown(other, R.id.submit_linear));
        MenDianDetailActivity own = open(MenDianDetailActivity.class, storeIntent(1));
        assertTrue(shown(own, R.id.titlebar2));
        assertFalse(shown(own, R.id.submit_linear));
    }

    private static Intent storeIntent(int id) {
        // The bean is built from JSON through GsonUtils, needing only store_id and title.
        storeListBean.InfoBean bean = GsonUtils.toObject(
                Json.obj("store_id", id, "title", "门店" + id).toJSONString(), storeListBean.InfoBean.class);
        return new Intent(RuntimeEnvironment.getApplication(), MenDianDetailActivity.class).putExtra("extra_infoBean", bean);
    }

    @Test
    public void settingsClearTheCacheChangeTheGestureCallReadAndLogOut() {
        // With CALL_PHONE granted, the support entry starts ACTION_CALL straight after the
        // confirm.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        SettingActivityBase settings = open(SettingActivityBase.class, null);
        settings.findViewById(R.id.clearStorage_relativeLayout).performClick();
        View sure = popup().findViewById(R.id.sureCleanData_button);
        // a quick second tap queues a second result while the first is still pending
        sure.performClick();
        sure.performClick();
        // Advances 1100 ms so both queued clears finish; the cache then reads "0.00KB".
        EntryKit.idleFor(1100);
        assertEquals("0.00KB", ((TextView) settings.findViewById(R.id.cacheData_textView)).getText().toString());

        settings.findViewById(R.id.changeGesture_relativeLayout).performClick();
        // The gesture screen is started with type 4.
        assertEquals(4, next(settings, GestureActivity.class).getIntExtra("type", 0));
        settings.findViewById(R.id.customerService_relativeLayout).performClick();
        // The confirm dialog must be accepted before the call intent is started.
        confirm();
        Intent call = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-000-0000", call.getDataString());
        settings.findViewById(R.id.yhxy_rl).performClick();
        next(settings, YongHuXieYiActivityBase.class);

        // Logging out asks for confirmation, then opens the login screen and ends the session.
        settings.findViewById(R.id.outLogin_button).performClick();
        confirm();
        next(settings, LoginActivity.class);
        assertFalse(ParamsManager.getInstance().isLogin());
    }

    /** Follows a new-house project and `listings` second-hand listings of the seed. */
    private void follow(int listings) {
        // Type 1 follows new-house project 1 of the seed; type 2 follows a house by its id.
        store.add("follow", Json.obj("user_id", me.getIntValue("id"), "type", 1, "target_id", 1));
        for (int i = 0; i < listings; i++) {
            // Titles carry the loop index, so a tapped row can be traced back to its listing.
            JSONObject h = store.add("house", Json.obj("user_id", 0, "status", 3, "houseSellType", 1, "title", "二手房" + i,
                    "price", 100 + i, "area", "89", "layout", "3室2厅1卫", "orientation", "南", "photo", "", "trait", new JSONArray()));
            store.add("follow", Json.obj("user_id", me.getIntValue("id"), "type", 2, "target_id", h.getIntValue("id")));
        }
    }

    private static AttentionHouseFragmentHandle tab(AttentionHouseActivity a, int index) {
        // Lays out the screen so the tab fragments attach before the wait counts them.
        layout(a.getWindow().getDecorView());
        EntryKit.waitFor("the tabs", () -> a.getSupportFragmentManager().getFragments().size() >= 3);
        Fragment f = a.getSupportFragmentManager().getFragments().get(index);
        return new AttentionHouseFragmentHandle(f);
    }

    /**
     * Pairs a tab fragment with its list, looked up once when the handle is made.
     */
    private static final class AttentionHouseFragmentHandle {
        final Fragment fragment;
        final RecyclerView list;

        AttentionHouseFragmentHandle(Fragment fragment) {
            this.fragment = fragment;
            // Reads the fragment's view at once, so the fragment must already be attached, as tab
            // ensures.
            this.list = fragment.getView().findViewById(R.id.type_content_recyclerView);
        }
    }

    @Test
    public void followedHousesOpenFromTheirTabs() {
        follow(1);
        AttentionHouseActivity a = open(AttentionHouseActivity.class, null);
        AttentionHouseFragmentHandle newHouses = tab(a, 0);
        row(newHouses.list, 0).performClick();
        Intent project = next(a, HouseDetailActivity_newHouse.class);
        // The project screen gets the followed target id as the string "1".
        assertEquals("1", project.getStringExtra("id"));
        AttentionHouseFragmentHandle second = tab(a, 1);
        row(second.list, 0).performClick();
        // A second-hand row opens the second-hand detail screen instead of the project screen.
        assertEquals(HouseDetailsActivity_second.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void secondHandLoadMoreAppendsAndATapOpensTheTappedRow() {
        // 12 listings give a first page of 10 and a second of 2.
        follow(12);
        AttentionHouseActivity a = open(AttentionHouseActivity.class, null);
        AttentionHouseFragmentHandle second = tab(a, 1);
        EntryKit.waitFor("the first page", () -> MineKit.count(second.list) == 10);
        // the tab asks again on resume: that answer first, or it would replace the second page
        EntryKit.waitForAnswers();
        ((com.scwang.smartrefresh.layout.listener.OnLoadMoreListener) second.fragment).onLoadMore(null);
        // The second page adds 2 rows, for 12 in all.
        EntryKit.waitFor("the second page", () -> MineKit.count(second.list) == 12);
        // Row 1 after the append must still open listing 1, so position and data stay in step.
        row(second.list, 1).performClick();
        int houseId = shadowOf(a).getNextStartedActivity().getIntExtra("house_id", -1);
        assertEquals("二手房1", store.get("house", houseId).getString("title"));
    }
}
