/*
 * Robolectric tests that drive the commission, balance, withdrawal, invitation and finance-booking
 * screens end to end against the in-process stub server. Each test starts from EntryKit.fresh()
 * with a newly registered, logged-in user. That user's JSON row `me` is the one the server edits,
 * so server-side effects are read straight off `me` or off store tables. Screens open through
 * MineKit.open, and next() asserts and returns the intent a screen started so the following screen
 * can be opened with the same extras. EntryKit.waitFor polls until asynchronous replies land. The
 * helpers deal and card seed rows for the user before a screen loads them.
 */
package com.ixsara.besthouse.activities.abouthome.commission;

import static com.ixsara.besthouse.activities.aboutmine.MineKit.confirm;
import static com.ixsara.besthouse.activities.aboutmine.MineKit.count;
import static com.ixsara.besthouse.activities.aboutmine.MineKit.layout;
import static com.ixsara.besthouse.activities.aboutmine.MineKit.next;
import static com.ixsara.besthouse.activities.aboutmine.MineKit.open;
import static com.ixsara.besthouse.activities.aboutmine.MineKit.pin;
import static com.ixsara.besthouse.activities.aboutmine.MineKit.popup;
import static com.ixsara.besthouse.activities.aboutmine.MineKit.row;
import static com.ixsara.besthouse.activities.aboutmine.MineKit.toast;
import static com.ixsara.besthouse.activities.aboutmine.MineKit.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.mylibrary.utils.Gson.GsonUtils;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.EntryKit;
import com.ixsara.besthouse.activities.abouthome.financialproducts.FinancialProductsActivityBase;
import com.ixsara.besthouse.activities.abouthome.financialproducts.ReservationActivityBase;
import com.ixsara.besthouse.activities.abouthome.invitation.InvitationActivityBase;
import com.ixsara.besthouse.activities.aboutmine.AddMoneyCardActivityBase;
import com.ixsara.besthouse.bean.SaveCommand;
import com.ixsara.besthouse.bean.mine.MyCommissionResultCode;
import com.ixsara.besthouse.fragment.CommissionFragment;
import com.ixsara.besthouse.ui.user.CommissionActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.Json;
import stubserver.Router;
import stubserver.Store;

/** The money jobs: commissions, balance, withdrawal, invitations and a finance booking. */
@RunWith(RobolectricTestRunner.class)
public class MoneyJobsTest {
    /**
     * The stub server's tables, fetched after fresh() so they belong to this test's server.
     */
    private Store store;
    /**
     * The logged-in user's server row; tests change fields on it and call loginAs again so the
     * app's session sees them.
     */
    private JSONObject me;

    @Before
    public void setUp() {
        // Runs before the server and store are read, so each test starts without rows or a session
        // from earlier tests.
        EntryKit.fresh();
        store = EntryKit.server().store;
        me = EntryKit.newUser(EntryKit.newPhone(), "pass1234");
        // Logging in here means every screen a test opens already has a session.
        EntryKit.loginAs(me);
    }

    /** A signed deal of this user: the commission it can ask to settle. */
    private JSONObject deal(String customer) {
        // Gives the deal a one-entry status log stamped with Store.now().
        JSONArray logs = new JSONArray();
        logs.add(Json.obj("time", Store.now(), "status", "已签约"));
        // The row starts with applied 0; the settlement tests watch it become 1 on a confirm and 0
        // again on a cancel. The returned object is the stored row, so later reads of `applied`
        // see what the app's requests changed.
        return store.add("preparation", Json.obj("user_id", me.getIntValue("id"), "customer_name", customer, "sex", "男",
                "customer_tel", "13900000001", "houseTitle", "江山御府", "status", 7, "applied", 0, "commission_money", 41400, "logs", logs));
    }

    private JSONObject card(String bank, String number) {
        // The id is the number of cards already on the user plus one, so the first card gets 1 and
        // the second 2. Cards go onto `me` directly, so a test must call loginAs afterwards for
        // the app to show them.
        JSONObject c = Json.obj("id", me.getJSONArray("bank").size() + 1, "bank_title", bank, "bank_number", number, "phone", me.get("phone"));
        me.getJSONArray("bank").add(c);
        return c;
    }

    private static String text(android.app.Activity a, int id) {
        // Casts to TextView, so an id naming any other kind of view throws ClassCastException.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void myCommissionsOpenADealAndApplyForItsSettlement() {
        JSONObject deal = deal("张先生");
        CommissionActivity commissions = open(CommissionActivity.class, null);
        layout(commissions.getWindow().getDecorView());
        // The tab fragments attach only after layout; at least three fragments means the tabs
        // exist, and index 0 is used as the new-house tab.
        EntryKit.waitFor("the tabs", () -> commissions.getSupportFragmentManager().getFragments().size() >= 3);
        RecyclerView newHouses = commissions.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.commission_recyclerView);
        // Row 0 is the only deal this test seeded.
        row(newHouses, 0).performClick();
        // The detail screen is opened with the list's own intent, so it gets the extras the list
        // chose.
        CommissionDetailActivityBase detail = open(CommissionDetailActivityBase.class, next(commissions, CommissionDetailActivityBase.class));
        assertEquals("张先生", text(detail, R.id.customerName));
        detail.findViewById(R.id.sure_bt).performClick();
        // The sure button raises a confirm dialog; nothing is sent until it is accepted.
        confirm();
        // Both conditions are needed: the server row flagged and the screen closed on the reply.
        EntryKit.waitFor("the settlement applied", () -> deal.getIntValue("applied") == 1 && detail.isFinishing());

        // The delete view on the commission screen leads to the balance screen, which next()
        // asserts.
        commissions.findViewById(R.id.delete).performClick();
        next(commissions, BalanceActivityBase.class);
    }

    /** Opens the new-house commission at position, taps button and confirms; the screen closes on the reply. */
    private void settle(int position, int button) {
        // The detail screen takes only a position and reads the commission from the list cached in
        // SaveCommand, so the list must have loaded before settle is called.
        CommissionDetailActivityBase detail = open(CommissionDetailActivityBase.class,
                new Intent(RuntimeEnvironment.getApplication(), CommissionDetailActivityBase.class).putExtra("position", position));
        detail.findViewById(button).performClick();
        confirm();
        EntryKit.waitFor("the reply", detail::isFinishing);
    }

    @Test
    public void eachCommissionIsAppliedForOnItsOwnAndACancelFreesIt() {
        JSONObject first = deal("甲先生"), second = deal("乙女士");
        open(CommissionActivity.class, null);
        // Waiting for two entries with the first deal at index 1 fixes the order: newest first, so
        // position 1 is `first` and position 0 is `second`.
        EntryKit.waitFor("the list", () -> SaveCommand.getCommissionUserXfList() != null && SaveCommand.getCommissionUserXfList().size() == 2
                && "甲先生".equals(SaveCommand.getCommissionUserXfList().get(1).getUser()));
        // Trace: applying at 1 flags `first` and applying at 0 flags `second`; only then is
        // `second` checked as applied.
        settle(1, R.id.sure_bt);
        settle(0, R.id.sure_bt);
        assertEquals(1, second.getIntValue("applied"));
        // Cancelling at position 1 clears `first` back to 0 while `second` stays applied.
        settle(1, R.id.cancel_bt);
        assertEquals(0, first.getIntValue("applied"));
        // A cancelled commission can be applied for again, and `applied` returns to 1.
        settle(1, R.id.sure_bt);
        assertEquals(1, first.getIntValue("applied"));
    }

    @Test
    public void aRefreshAfterALoadMoreShowsTheFirstPage() {
        // 22 deals with pages of 10 give pages of 10, 10 and 2 rows.
        for (int i = 0; i < 22; i++) deal("客户" + i);
        CommissionActivity commissions = open(CommissionActivity.class, null);
        layout(commissions.getWindow().getDecorView());
        EntryKit.waitFor("the tabs", () -> commissions.getSupportFragmentManager().getFragments().size() >= 3);
        CommissionFragment newHouses = (CommissionFragment) commissions.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = newHouses.getView().findViewById(R.id.commission_recyclerView);
        EntryKit.waitFor("the first page", () -> count(list) == 10);
        // the tab asks again on resume: that answer first, or it would replace the second page
        EntryKit.waitForAnswers();
        // Called directly with null instead of through a swipe on the refresh layout.
        newHouses.onLoadMore(null);
        EntryKit.waitFor("the second page", () -> count(list) == 20);
        // a full second page means there may be more
        assertTrue(((SmartRefreshLayout) newHouses.getView().findViewById(R.id.commission_srl)).isEnableLoadMore());
        // The third page holds only the last 2 rows, for 22 in all.
        newHouses.onLoadMore(null);
        EntryKit.waitFor("the third page", () -> count(list) == 22);
        // A refresh must replace the list rather than append, so the count falls back to 10.
        newHouses.onRefresh(null);
        EntryKit.waitFor("the first page again", () -> count(list) == 10);
    }

    @Test
    public void aSecondHandCommissionOpensFromItsOwnList() {
        // Beans are built from JSON with GsonUtils, so no server reply is involved; the two lists
        // carry different customer names.
        List<MyCommissionResultCode.DataBean.UserListBean> newHouse = GsonUtils.toObject(
                "{\"userList\":[{\"user\":\"新房客户\"}]}", MyCommissionResultCode.DataBean.class).getUserList();
        List<MyCommissionResultCode.DataBean.UserListBean> secondHand = GsonUtils.toObject(
                "{\"userList\":[{\"user\":\"二手房客户\"}]}", MyCommissionResultCode.DataBean.class).getUserList();
        SaveCommand.setCommissionUserXfList(newHouse);
        SaveCommand.setCommissionUserEsfList(secondHand);
        // typeId 1 must select the second-hand list; seeing its customer at position 0 shows the
        // detail read that list and not the new-house one.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommissionDetailActivityBase.class)
                .putExtra("position", 0).putExtra("typeId", 1);
        assertEquals("二手房客户", text(open(CommissionDetailActivityBase.class, intent), R.id.customerName));
    }

    @Test
    public void seeTheBalanceWithdrawWithThePayPasswordAndReadTheStatement() {
        // The balance is a two-decimal string; the test later expects exactly "400.00" after a
        // withdrawal of 100.
        me.put("balance", "500.00");
        me.put("pay_pwd", "123456");
        card("中国银行", "6222020200001234");
        // Logs in again so the session carries the balance, pay password and card just set on
        // `me`.
        EntryKit.loginAs(me);
        BalanceActivityBase balance = open(BalanceActivityBase.class, null);
        EntryKit.waitFor("the balance", () -> "500.00".equals(text(balance, R.id.balance_tv)));
        balance.findViewById(R.id.tx_linear).performClick();
        PutForwardActivity withdraw = open(PutForwardActivity.class, next(balance, PutForwardActivity.class));
        assertEquals("中国银行", text(withdraw, R.id.card_name_tv));
        // 900 is above the 500.00 balance and is refused with the failure toast; no pay password
        // dialog opens.
        type(withdraw, R.id.tx_number_et, "900");
        withdraw.findViewById(R.id.sure_bt).performClick();
        toast("提现失败，请重试！");
        // 100 fits the balance, so the dialog tagged "Pay" is shown.
        type(withdraw, R.id.tx_number_et, "100");
        withdraw.findViewById(R.id.sure_bt).performClick();
        EntryKit.waitFor("the pay password dialog", () -> withdraw.getSupportFragmentManager().findFragmentByTag("Pay") != null);
        DialogFragment pay = (DialogFragment) withdraw.getSupportFragmentManager().findFragmentByTag("Pay");
        // The fragment is found by tag before its dialog is created, so the test waits for
        // getDialog as well.
        EntryKit.waitFor("the dialog shown", () -> pay.getDialog() != null);
        pin(pay.getDialog().getWindow().getDecorView(), "123456");
        // 500.00 minus 100 gives 400.00 on the server row, and the withdraw screen closes on the
        // reply.
        EntryKit.waitFor("the withdrawal", () -> "400.00".equals(me.getString("balance")) && withdraw.isFinishing());

        balance.findViewById(R.id.mx_frame).performClick();
        BalanceDetailActivityBase statement = open(BalanceDetailActivityBase.class, next(balance, BalanceDetailActivityBase.class));
        // Row 0 of the statement is the withdrawal just made; its title names the bank of the card
        // used.
        TextView title = row(statement.findViewById(R.id.balance_detail_rv), 0).findViewById(R.id.name_tv);
        assertEquals("提现到中国银行", title.getText().toString());
    }

    @Test
    public void theCardPickedIsShownAndTakesTheWithdrawal() {
        me.put("balance", "500.00");
        // The two cards get ids 1 and 2; the second one is picked below.
        card("中国银行", "6222020200001234");
        card("招商银行", "6225880000005678");
        EntryKit.loginAs(me);
        PutForwardActivity withdraw = open(PutForwardActivity.class, null);
        withdraw.findViewById(R.id.card_linear).performClick();
        Intent pick = next(withdraw, AddMoneyCardActivityBase.class);
        AddMoneyCardActivityBase cards = open(AddMoneyCardActivityBase.class, pick);
        // Row 1 is the second card; tapping it sets the picker's result intent.
        row(cards.findViewById(R.id.moneyCard_recyclerView), 1).performClick();
        // The picker was opened as its own activity, so its result is handed to the withdraw
        // screen by hand.
        shadowOf(withdraw).receiveResult(pick, 0, shadowOf(cards).getResultIntent());
        // The tail shown comes from the last four digits of 6225880000005678.
        assertEquals("尾号5678储蓄卡", text(withdraw, R.id.card_weihao_tv));
        type(withdraw, R.id.tx_number_et, "50");
        withdraw.findViewById(R.id.sure_bt).performClick();
        // The last withdraw row must be this user's; its bank_title then shows the picked card,
        // not the first one, went with the order.
        EntryKit.waitFor("the order", () -> !store.table("withdraw").isEmpty()
                && store.table("withdraw").get(store.table("withdraw").size() - 1).getIntValue("user_id") == me.getIntValue("id"));
        assertEquals("招商银行", store.table("withdraw").get(store.table("withdraw").size() - 1).getString("bank_title"));
    }

    @Test
    public void invitationsListTheInviteesAndSaveTheQrCode() throws Exception {
        JSONObject friend = EntryKit.newUser(EntryKit.newPhone(), "pass1234");
        // `_inviter` ties the friend to this user as an invitee.
        friend.put("_inviter", me.getIntValue("id"));
        Map<String, String> sent = new HashMap<>();
        Router router = EntryKit.server().router;
        // Reflection reads Router's private route map to keep the original handler for wrapping
        // and restoring.
        Field routes = Router.class.getDeclaredField("routes");
        routes.setAccessible(true);
        @SuppressWarnings("unchecked")
        Map<String, Router.Handler> table = (Map<String, Router.Handler>) routes.get(router);
        Router.Handler original = table.get("invitation/commission");
        // The wrapper records the form fields of each request, then delegates so the list is still
        // answered normally.
        router.on("invitation/commission", q -> {
            sent.putAll(q.form);
            return original.handle(q);
        });
        try {
            InvitationActivityBase invitations = open(InvitationActivityBase.class, null);
            EntryKit.waitFor("the invitee", () -> "1".equals(text(invitations, R.id.inviteNumber_tv))
                    && count(invitations.findViewById(R.id.invitation_rv)) == 1);
            // The first request asks for 10 rows.
            assertEquals("10", sent.get("limit"));
            // A second invitee is added on the server only; the refresh must fetch it to show 2
            // rows.
            EntryKit.newUser(EntryKit.newPhone(), "pass1234").put("_inviter", me.getIntValue("id"));
            invitations.onRefresh(null);
            EntryKit.waitFor("the refreshed list", () -> count(invitations.findViewById(R.id.invitation_rv)) == 2);

            // The QR image lives in a private field; waiting until it is set means the save action
            // has an image to write.
            Field bitmap = InvitationActivityBase.class.getDeclaredField("bitmap");
            bitmap.setAccessible(true);
            EntryKit.waitFor("the QR code", () -> {
                try {
                    return bitmap.get(invitations) != null;
                } catch (IllegalAccessException e) {
                    // Reflection's checked exception is rethrown unchecked so it fits the polling
                    // lambda.
                    throw new IllegalStateException(e);
                }
            });
            invitations.findViewById(R.id.delete).performClick();
            // The delete view opens a popup whose save action stores the QR image and reports it
            // with a toast.
            popup().findViewById(R.id.save_tv).performClick();
            toast("保存成功！");
        } finally {
            // Runs even when an assertion fails, so the wrapper never outlives this test.
            table.put("invitation/commission", original);
        }
    }

    @Test
    public void bookAFinanceConsultation() {
        FinancialProductsActivityBase products = open(FinancialProductsActivityBase.class, null);
        // The product types are cached in SaveCommand before the booking screen opens; that screen
        // lists them and row 0 is picked below.
        EntryKit.waitFor("the product types", () -> SaveCommand.getProducts() != null);
        products.findViewById(R.id.reservation_bt).performClick();
        ReservationActivityBase booking = open(ReservationActivityBase.class, next(products, ReservationActivityBase.class));
        type(booking, R.id.realName_tv, "张三");
        // A seven-digit number is refused with the phone-number toast and no request.
        type(booking, R.id.phone_et, "1391234");
        booking.findViewById(R.id.sure_bt).performClick();
        toast("请输入正确的电话号码！");
        type(booking, R.id.phone_et, "13912345678");
        row(booking.findViewById(R.id.products_rv), 0).performClick();
        booking.findViewById(R.id.answerTime_rl).performClick();
        // Accepting the time popup's default sets the answer-time text the test then checks.
        popup().findViewById(R.id.sure_tv).performClick();
        assertEquals("尽快", text(booking, R.id.answerTime_tv));
        booking.findViewById(R.id.sure_bt).performClick();
        EntryKit.waitFor("the booking", () -> booking.isFinishing() && !store.table("financialApply").isEmpty());
        JSONObject apply = store.table("financialApply").get(store.table("financialApply").size() - 1);
        assertEquals("张三", apply.getString("names"));
        // Row 0 of the products list is sent as finance_type_id 1.
        assertEquals(1, apply.getIntValue("finance_type_id"));
        assertTrue(apply.getString("reply_time").length() > 0);
    }
}
