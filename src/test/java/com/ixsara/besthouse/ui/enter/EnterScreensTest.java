/*
 * Drives the app's entry activities under Robolectric, each test starting from EntryKit.fresh(). A
 * test builds an activity with Robolectric.buildActivity(...).setup(), fills and clicks its views,
 * and then checks one of several things: the intent the activity starts next, the latest toast,
 * shared preferences, ParamsManager's logged-in user, or the record in EntryKit.server().store.
 * Several answers come in after the click rather than during it, so the helpers poll with
 * EntryKit.waitFor instead of asserting at once. SMS codes are read back with EntryKit.smsCode
 * only after requestCode has seen the sent toast.
 */
package com.ixsara.besthouse.ui.enter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.mylibrary.weidgt.PicBanner.CarouselView;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.EntryKit;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.manager.ParamsManager;
import com.rent.zona.baselib.utils.lsy.storage.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

/** The entry screens as a user goes through them: splash, guide, log in, register, reset, verify. */
@RunWith(RobolectricTestRunner.class)
public class EnterScreensTest {

    /**
     * Runs before every test so no test depends on what an earlier one left behind. The skip test
     * turns off the first-run path itself by writing "welcome" = false, while the splash test
     * expects the guide.
     */
    @Before
    public void setUp() {
        EntryKit.fresh();
    }

    /**
     * Polls for the next started activity because the start may follow a server answer.
     * Robolectric's getNextStartedActivity removes the intent it returns, so the lambda keeps it
     * in a one-slot array rather than calling it twice.
     */
    private static Intent next(Activity from) {
        Intent[] next = new Intent[1];
        EntryKit.waitFor("the next screen", () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Compares with the latest toast only, so an earlier matching toast that was replaced does not
     * count.
     */
    private static void waitForToast(String text) {
        try {
            EntryKit.waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            // Keeps EntryKit's message and adds the toast actually shown, so a failure tells which
            // message came instead.
            throw new AssertionError(e.getMessage() + " (last toast: " + ShadowToast.getTextOfLatestToast() + ")");
        }
    }

    /** Taps 获取验证码 and waits until the screen has the answer. */
    private static void requestCode(Activity a) {
        a.findViewById(R.id.yzm_bt).performClick();
        // The toast marks the server's answer, so smsCode(phone) is read only after the code
        // exists.
        waitForToast("验证码已发送");
    }

    @Test
    public void splashShowsTheAdvertCountsDownAndOpensTheGuideOnFirstRun() {
        WelcomeActivity splash = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Key "2" holds the saved advert's md5, as the next test's stored "md5 of an older advert"
        // shows; a non-empty value means the advert was fetched and saved.
        EntryKit.waitFor("the splash advert saved", () -> !SPUtil.getStringPub("2", "").isEmpty());
        // After 1000 idle ms the skip label reads 跳过(2); 2500 more ms (3.5 s in all) must end the
        // countdown and start the guide.
        EntryKit.idleFor(1000);
        assertEquals("跳过(2)", ((TextView) splash.findViewById(R.id.welcome_skip_btn)).getText().toString());
        EntryKit.idleFor(2500);
        Intent guide = next(splash);
        assertEquals(WelcomeGuideActivity.class.getName(), guide.getComponent().getClassName());

        // Built from the intent the splash started, as the app would open it.
        WelcomeGuideActivity g = Robolectric.buildActivity(WelcomeGuideActivity.class, guide).setup().get();
        View enter = g.findViewById(R.id.btn_welcome_guide);
        ((CarouselView) g.findViewById(R.id.welcome_viewPager)).getViewPager().setCurrentItem(2);
        // Jumping to index 2, the third page, must reveal the enter button.
        assertEquals(View.VISIBLE, enter.getVisibility());
        enter.performClick();
        assertEquals(LoginActivity.class.getName(), next(g).getComponent().getClassName());
    }

    @Test
    public void aChangedAdvertIsWrittenOverTheOldPicture() throws Exception {
        SPUtil.putPub("2", "md5 of an older advert");
        // The picture the splash writes to, placed in the app's files dir before the activity
        // starts.
        File pic = new File(RuntimeEnvironment.getApplication().getFilesDir(), "adv/bestHouse_adv_1.jpg");
        // The adv directory may not exist yet on a fresh filesystem, and Files.write would fail
        // without it.
        pic.getParentFile().mkdirs();
        Files.write(pic.toPath(), new byte[]{1, 2, 3});
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        EntryKit.waitFor("the new advert saved", () -> !SPUtil.getStringPub("2", "").equals("md5 of an older advert"));
        // The three placeholder bytes must have been replaced, proving the changed md5 made the
        // splash write the new picture.
        assertFalse(Arrays.equals(new byte[]{1, 2, 3}, Files.readAllBytes(pic.toPath())));
    }

    @Test
    public void skipAfterTheFirstRunGoesToLogin() {
        // Marks the guide as already seen, so skip goes straight to login.
        SPUtil.putPub("welcome", false);
        WelcomeActivity splash = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        splash.findViewById(R.id.welcome_skip_btn).performClick();
        assertEquals(LoginActivity.class.getName(), next(splash).getComponent().getClassName());
    }

    @Test
    public void logInWithPhoneAndPassword() {
        String phone = EntryKit.newPhone();
        EntryKit.newUser(phone, "pass1234");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A seven-digit number; the toast is asserted right after the click, without waiting.
        type(login, R.id.number_et, "1380000");
        type(login, R.id.pwd_et, "pass1234");
        login.findViewById(R.id.login_bt).performClick();
        assertEquals("请输入正确的手机号！", ShadowToast.getTextOfLatestToast());

        type(login, R.id.number_et, phone);
        type(login, R.id.pwd_et, "pass1234");
        login.findViewById(R.id.login_bt).performClick();
        Intent gesture = next(login);
        assertEquals(GestureActivity.class.getName(), gesture.getComponent().getClassName());
        // Type 1 is the mode GestureActivityTest uses for setting a gesture after login.
        assertEquals(1, gesture.getIntExtra("type", -1));
        assertTrue(ParamsManager.getInstance().isLogin());
        assertEquals(phone, ParamsManager.getInstance().getUser().getPhone());
    }

    @Test
    public void logInWithPhoneAndSmsCode() {
        String phone = EntryKit.newPhone();
        EntryKit.newUser(phone, "pass1234");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Switches the form to SMS login; pwd_et then takes the code instead of a password.
        login.findViewById(R.id.phone_login).performClick();
        assertEquals("手机快捷登录", ((TextView) login.findViewById(R.id.tv_title)).getText().toString());
        type(login, R.id.number_et, phone);
        requestCode(login);
        type(login, R.id.pwd_et, EntryKit.smsCode(phone));
        login.findViewById(R.id.login_bt).performClick();
        assertEquals(GestureActivity.class.getName(), next(login).getComponent().getClassName());
        assertEquals(phone, ParamsManager.getInstance().getUser().getPhone());
    }

    @Test
    public void weChatAndQqLoginReportThatTheAppsAreMissing() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.wechatLogin_iv).performClick();
        // Robolectric has neither app installed; WeChat reports this with its own toast, while QQ
        // only reports 登录失败.
        waitForToast("请先安装微信应用");
        login.findViewById(R.id.qqLogin_iv).performClick();
        waitForToast("登录失败");
        assertNotNull(login);
    }

    @Test
    public void registerWithAnSmsCode() {
        String phone = EntryKit.newPhone();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.number_et, phone);
        register.findViewById(R.id.register_bt).performClick();
        // Only the phone is filled, so the form is rejected before any request.
        assertEquals("请将信息输入完整！", ShadowToast.getTextOfLatestToast());
        requestCode(register);
        type(register, R.id.yzm_et, EntryKit.smsCode(phone));
        type(register, R.id.newPwd_et, "newpass1");
        register.findViewById(R.id.register_bt).performClick();
        waitForToast("注册成功");
        assertTrue(register.isFinishing());
        // The server record holds the password exactly as typed.
        assertEquals("newpass1", EntryKit.server().store.userByPhone(phone).getString("password"));
    }

    @Test
    public void resetAForgottenPassword() {
        String phone = EntryKit.newPhone();
        JSONObject account = EntryKit.newUser(phone, "oldpass1");
        FindPasswordActivity find = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
        type(find, R.id.number_et, phone);
        requestCode(find);
        type(find, R.id.yzm_et, EntryKit.smsCode(phone));
        type(find, R.id.newPwd_editText, "newpass2");
        find.findViewById(R.id.sure_bt).performClick();
        waitForToast("密码已重置");
        // Reads the object newUser returned; this passes only if that object is the record the
        // server updated.
        assertEquals("newpass2", account.getString("password"));
    }

    @Test
    public void verifyThePhoneBeforeSettingTheGesture() {
        String phone = EntryKit.newPhone();
        EntryKit.loginAs(EntryKit.newUser(phone, "pass1234"));
        // Type 0 is the verify-before-gesture mode; the same activity with type 2 binds a WeChat
        // openId below.
        Intent intent = new Intent().putExtra("type", 0);
        VerifyPhoneCodeActivity verify = Robolectric.buildActivity(VerifyPhoneCodeActivity.class, intent).setup().get();
        type(verify, R.id.number_et, phone);
        requestCode(verify);
        type(verify, R.id.code_et, "abc");
        verify.findViewById(R.id.sure_bt).performClick();
        waitForToast("验证码错误");
        // Null here means a wrong code starts nothing, and nothing is consumed for the next() call
        // below.
        assertEquals(null, shadowOf(verify).getNextStartedActivity());

        type(verify, R.id.code_et, EntryKit.smsCode(phone));
        verify.findViewById(R.id.sure_bt).performClick();
        Intent gesture = next(verify);
        assertEquals(GestureActivity.class.getName(), gesture.getComponent().getClassName());
        // This path hands type 2 to GestureActivity, unlike login's type 1.
        assertEquals(2, gesture.getIntExtra("type", -1));
    }

    @Test
    public void bindAPhoneToAWeChatOpenId() {
        String phone = EntryKit.newPhone();
        Intent intent = new Intent().putExtra("type", 2).putExtra("openId", "wx-open-" + phone);
        VerifyPhoneCodeActivity bind = Robolectric.buildActivity(VerifyPhoneCodeActivity.class, intent).setup().get();
        assertEquals("绑定手机号码", ((TextView) bind.findViewById(R.id.tv_title)).getText().toString());
        type(bind, R.id.number_et, phone);
        requestCode(bind);
        type(bind, R.id.code_et, EntryKit.smsCode(phone));
        bind.findViewById(R.id.sure_bt).performClick();
        Intent gesture = next(bind);
        assertEquals(GestureActivity.class.getName(), gesture.getComponent().getClassName());
        assertEquals(phone, ParamsManager.getInstance().getUser().getPhone());
        // The binding stores the openId on the phone's server record under "_open_id".
        assertEquals("wx-open-" + phone, EntryKit.server().store.userByPhone(phone).getString("_open_id"));
    }

    @Test
    public void agreementPagesComeFromTheServer() throws Exception {
        AgreementActivity agreement = Robolectric.buildActivity(AgreementActivity.class,
                new Intent().putExtra("id", 4)).setup().get();
        String url = shadowOf((android.webkit.WebView) agreement.findViewById(R.id.web)).getLastLoadedUrl();
        // The page is loaded from the server by id rather than from local content.
        assertEquals(Config.url + "/b_end/Bcontent.html?id=4", url);
        // Fetches the same URL over HTTP to prove the server serves the agreement text.
        assertTrue(new String(new java.net.URL(url).openStream().readAllBytes(), "UTF-8").contains("欢迎使用本应用"));

        YongHuXieYiActivityBase text = Robolectric.buildActivity(YongHuXieYiActivityBase.class).setup().get();
        TextView content = text.findViewById(R.id.yhxy_tv);
        // This screen shows the text in a TextView, filled once the answer arrives, hence the
        // wait.
        EntryKit.waitFor("the agreement text", () -> content.getText().toString().startsWith("欢迎使用本应用"));
    }
}
