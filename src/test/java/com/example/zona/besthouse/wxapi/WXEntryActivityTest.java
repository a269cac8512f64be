/*
 * Runs WXEntryActivity under Robolectric after a fresh start and a tap on the login screen's
 * WeChat icon. Each test then builds the entry activity and feeds a WeChat response to its onResp:
 * a cancelled login must end in a toast, and a share response must pass without an exception.
 */
package com.example.zona.besthouse.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.EntryKit;
import com.ixsara.besthouse.ui.enter.LoginActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** WeChat's callback entry closes at once and hands WeChat's answer to the login screen. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    /**
     * The login screen is built and its WeChat icon tapped before the entry activity exists, so
     * the answer has a login in progress to go to.
     */
    @Test
    public void theAnswerOfWeChatReachesTheLoginScreen() {
        EntryKit.fresh();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.wechatLogin_iv).performClick();
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        // The entry activity is already finishing right after setup, before any answer is given to
        // it.
        assertTrue(entry.isFinishing());
        SendAuth.Resp cancelled = new SendAuth.Resp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        entry.onResp(cancelled);
        // Moves the main looper's clock on by 10 ms so work posted by onResp runs before the toast
        // is read.
        EntryKit.idleFor(10);
        assertEquals("取消登录", ShadowToast.getTextOfLatestToast());
    }

    /** A share's answer reaches the login screen's handler too; it is passed by without a login code. */
    @Test
    public void aShareAnswerIsNoLoginAnswer() {
        EntryKit.fresh();
        Robolectric.buildActivity(LoginActivity.class).setup().get().findViewById(R.id.wechatLogin_iv).performClick();
        SendMessageToWX.Resp shared = new SendMessageToWX.Resp();
        shared.errCode = BaseResp.ErrCode.ERR_OK;
        // There is no assertion here: the test passes as long as onResp throws nothing for a share
        // response.
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(shared);
    }
}
