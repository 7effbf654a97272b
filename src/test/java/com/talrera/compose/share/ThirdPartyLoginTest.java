/*
 * Reaches the login screen by accepting the notice and permissions and clicking iv_check, then
 * logs in through OpenPlatform. A WeChat login must land on HomeActivity with an account the
 * server made, loginType "3" and a nick starting 微信用户, whose token the app now holds. A cancelled
 * QQ login must toast 登录失败 and stay on LoginActivity.
 */
package com.talrera.compose.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talrera.module.app.App;
import com.talrera.module.main.HomeActivity;
import com.talrera.module.main.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import launcher.AppTest;
import launcher.Host;
import openplatform.OpenPlatform;
import standin.State;

/** WeChat and QQ login from the login screen, through the platforms' sign-in services. */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginTest extends AppTest {

    @Before
    public void toLoginScreen() {
        host.launchApp();
        host.tap("同意");
        host.tap("允许");
        host.click("iv_check");
    }

    @After
    public void platformNotCancelled() {
        // The flag is static; resetting it keeps a cancelled platform out of the next test.
        OpenPlatform.cancelled = false;
    }

    @Test
    public void weChatLoginLandsHomeWithTheAccountTheServerMadeForThatUser() {
        host.png("login");
        host.click("tv_login_wx");

        assertTrue(host.screen(), host.top() instanceof HomeActivity);
        State.Account account = Host.server().state.account(App.myAccount.data.userId);
        // loginType is held as a string, so it is compared with "3".
        assertEquals("3", account.loginType);
        assertTrue(account.nick, account.nick.startsWith("微信用户"));
        assertEquals(account.token, App.myAccount.data.token);
    }

    @Test
    public void aCancelledQQLoginStaysOnTheLoginScreen() {
        OpenPlatform.cancelled = true;
        host.click("tv_login_qq");

        assertEquals("登录失败", host.toast());
        assertTrue(host.screen(), host.top() instanceof LoginActivity);
    }
}
