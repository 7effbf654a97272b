/*
 * Checks start-up and login: the first-start user notice and permission step, phone login with the
 * sent code, the toasts for an empty, short or wrong entry, a banned account's notice, a cold
 * start with the saved token, and a token re-login once an aged session is refused on reconnect.
 * Results are compared between App.myAccount, MMKV storage and the server's account records.
 * waitFor lets the host settle up to 40 times before asserting.
 */
package com.talrera.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talrera.module.app.App;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import launcher.AppTest;
import launcher.Host;
import standin.State;

/** Start-up with the user notice, phone login, wrong input, a second start, token re-login. */
@RunWith(RobolectricTestRunner.class)
public class StartChainTest extends AppTest {

    /** A new install up to the login screen. */
    private void toLoginScreen() {
        // A new install stops at the user notice, then a permission step, before the login screen.
        host.launchApp();
        host.tap("同意");
        host.tap("允许");
    }

    @Test
    public void firstStartShowsTheUserNoticeThenTheLoginScreen() {
        host.launchApp();
        assertTrue(host.screen(), host.screen().contains("《用户协议》和《隐私保护政策》"));
        assertTrue(host.top() instanceof WelcomeActivity);

        host.tap("同意");
        host.tap("允许");

        assertTrue(host.screen(), host.top() instanceof LoginActivity);
        // decodeBool defaults to true here, so reading false proves agreeing wrote the flag.
        assertFalse(MMKV.defaultMMKV().decodeBool("check_statement_dialog", true));
    }

    @Test
    public void phoneLoginWithTheSentCodeGoesHomeSignedIn() {
        host.signIn("13800000001");

        assertTrue(host.screen(), host.top() instanceof HomeActivity);
        State.Account account = Host.server().state.accountByPhone("13800000001");
        // Both the user id and the token the app holds must equal the server's, and the token must
        // be in the saved account data.
        assertEquals(account.userId, App.myAccount.data.userId);
        assertEquals(account.token, App.myAccount.data.token);
        assertTrue(MMKV.defaultMMKV().decodeString("save_my_account_data").contains(account.token));
    }

    @Test
    public void phoneLoginShowsTheMessagesForWrongInput() {
        toLoginScreen();
        host.tap("手机号登录");
        host.tap("同意并继续");

        host.tap("获取验证码");
        // An empty field and a four-digit number each get their own toast.
        assertEquals("请输入手机号码", host.toast());
        host.type("et_phone", "1380");
        host.tap("获取验证码");
        assertEquals("请输入正确的手机号码", host.toast());

        host.type("et_phone", "13800000002");
        host.tap("获取验证码");
        String sent = Host.server().lastCode("13800000002");
        // The typed code always differs from the sent one: 111111 if the server sent 000000,
        // otherwise 000000.
        host.type("et_code", sent.equals("000000") ? "111111" : "000000");
        // The box is ticked before the login tap, so the refusal reached is the wrong code.
        host.click("iv_check");
        host.click("tv_login");

        assertEquals("验证码错误", host.toast());
        assertTrue(host.top() instanceof PhoneLoginActivity);
    }

    @Test
    public void backOnTheBanNoticeOfABannedAccountClosesTheApp() {
        // banned is set on the server before sign-in, so the login answer already carries the ban
        // notice.
        Host.server().state.accountOf("13800000012").banned = true;
        host.signIn("13800000012");
        assertTrue(host.screen(), host.screen().contains("您的账号因违反"));

        // A hardware back on the ban notice must close every activity, leaving none on top.
        host.backKey();

        assertTrue(host.screen(), host.top() == null);
    }

    @Test
    public void secondStartWithTheSavedTokenGoesStraightHome() {
        host.signIn("13800000003");
        // Finishing all activities and starting a new process drops in-memory state, so reaching
        // home with the same user proves the saved token is used.
        host.finishAll();

        Host.newProcess();
        host.launchApp();

        assertTrue(host.screen(), host.top() instanceof HomeActivity);
        assertEquals(Host.server().state.accountByPhone("13800000003").userId, App.myAccount.data.userId);
    }

    @Test
    public void anExpiredSessionLogsInAgainWithTheToken() {
        host.signIn("13800000004");
        State.Account account = Host.server().state.accountByPhone("13800000004");
        String oldSession = App.myAccount.data.sessionId;
        int logins = account.logins;
        waitFor(() -> Host.server().im.isOnline(account.userId));

        // The session grows old and the IM connection drops: the client reconnects with the old
        // session, the IM server answers 302, and the app logs in again with its token.
        Host.server().state.age(oldSession, 2 * 24 * 60 * 60 * 1000L);
        Host.server().im.drop(account.userId);
        // The session was aged by 2 * 24 * 60 * 60 * 1000 = 172,800,000 ms, two days; after the IM
        // drop the app's session id must change, and the growing login count shows the re-login
        // went through the server.
        waitFor(() -> !oldSession.equals(App.myAccount.data.sessionId));

        assertTrue(account.logins > logins);
        assertTrue(host.screen(), host.top() instanceof HomeActivity);
    }

    private void waitFor(java.util.function.BooleanSupplier condition) {
        for (int i = 0; i < 40 && !condition.getAsBoolean(); i++) {
            host.settle();
        }
        // Failure goes through assertTrue with the screen text as the message.
        assertTrue(host.screen(), condition.getAsBoolean());
    }
}
