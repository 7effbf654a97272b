/*
 * Drives the app on Robolectric through a Host to check the 我的 tab. It also covers profile changes
 * from the app and from the mini program, logout, cancelling the account, WeChat binding and
 * moving the account to another phone. Every test signs in with a phone number no other test here
 * uses, and most then tap away the 我知道了 prompt before acting. Results are asserted against the
 * server's account records and against App.myAccount. mineTab bundles sign-in, opening the tab and
 * loading its page. weChatUser fetches the device's WeChat user so its nick and avatar can be
 * compared with what was stored, and refusal turns the server's session lookup into a status code.
 */
package com.talrera.module.myinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.talrera.compose.share.WxShareActivity;
import com.talrera.guest.GuestHelper;
import com.talrera.module.app.App;
import com.talrera.module.main.LoginActivity;
import com.talrera.module.main.PhoneLoginActivity;
import com.talrera.module.myinfo.personalinfo.CancelAccountActivity;
import com.talrera.module.myinfo.settings.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.alibaba.fastjson.JSONObject;

import io.dcloud.feature.sdk.DCUniMPSDK;
import launcher.AppTest;
import launcher.Host;
import openplatform.OpenPlatform;
import standin.State;

/** My info (the 我的 web tab), the profile, settings, logout and cancelling the account. */
@RunWith(RobolectricTestRunner.class)
public class MyInfoTest extends AppTest {

    /** Signs in and opens the 我的 tab; returns its page. */
    private String mineTab(String phone) {
        host.signIn(phone);
        host.tap("我知道了");
        // Returns the HTML the tab loaded, which callers search for headings and for the client.*
        // calls the page wires up.
        host.tap("我的");
        return host.loadPage();
    }

    /** The WeChat user of this device, as the WeChat stand-in answers a sign-in. */
    private static OpenPlatform.User weChatUser() {
        // A one-element array lets the anonymous listener hand its answer out, since a local
        // captured by an inner class must be effectively final.
        OpenPlatform.User[] user = new OpenPlatform.User[1];
        OpenPlatform.signIn(RuntimeEnvironment.getApplication(), "wx", "snsapi_userinfo", new OpenPlatform.Listener() {
            @Override
            public void onComplete(OpenPlatform.User answer) {
                user[0] = answer;
            }

            @Override
            public void onCancel() {
            }
        });
        // Runs the main looper until idle so a callback posted there has run before user[0] is
        // read; if onCancel is the answer, null is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return user[0];
    }

    @Test
    public void theMineTabShowsTheServersAccount() {
        String page = mineTab("13915000001");
        State.Account account = Host.server().state.accountByPhone("13915000001");

        // Nick, user ID and coins must all come from the same server account; the page itself is
        // the failure message.
        assertTrue(page, page.contains("<h1>" + account.nick + "</h1>") && page.contains("ID " + account.userId)
                && page.contains("金币 " + account.coins));
        // The API log holds one line per request starting with its path, so this proves the tab
        // asked the server for client/mine/index.
        assertTrue(Host.server().api.log.stream().anyMatch(line -> line.startsWith("client/mine/index ")));
        host.png("mine_tab");
    }

    @Test
    public void aNewAvatarAndNickFromTheProfileDialogReachTheServerAndShow() {
        String page = mineTab("13915000002");
        // The page must wire client.changeUserProfile(), and host.js calls that bridge method
        // directly, as the page would.
        assertTrue(page.contains("client.changeUserProfile()"));
        host.js("client", "changeUserProfile");
        assertTrue(host.screen(), host.screen().contains("微信"));
        host.png("change_avatar_dialog");

        host.tap("微信");
        assertTrue(host.opened(WxShareActivity.class));
        // Settling lets the WeChat answer and the profile upload finish before the server account
        // and App.myAccount are read.
        host.settle();

        OpenPlatform.User weChat = weChatUser();
        State.Account account = Host.server().state.accountByPhone("13915000002");
        assertEquals(weChat.nick, account.nick);
        // The avatar must be served from the server's own img?c= endpoint rather than be some
        // other URL.
        assertTrue(weChat.avatar, weChat.avatar.startsWith(Host.server().baseUrl() + "img?c="));
        assertEquals(weChat.avatar, account.avatar);
        assertEquals(weChat.nick, App.myAccount.data.nick);
        // Switching to 榜单 and back makes 我的 load again, so the page checked next is fresh.
        host.tap("榜单");
        host.tap("我的");
        page = host.loadPage();
        assertTrue(page, page.contains("<img src=\"" + weChat.avatar + "\"><h1>" + weChat.nick + "</h1>"));

        // then Douyin's user, with a picture of its own
        host.js("client", "changeUserProfile");
        // account was read before this choice, so the checks below only pass if the server changes
        // that same object.
        host.click("st_tiktok");
        assertTrue(account.nick, account.nick.startsWith("抖音用户"));
        // Requiring a different URL from the WeChat avatar means a leftover WeChat picture fails
        // the test.
        assertTrue(account.avatar, account.avatar.startsWith(Host.server().baseUrl() + "img?c=") && !account.avatar.equals(weChat.avatar));
        assertEquals(account.avatar, App.myAccount.data.avatar);
        host.png("avatar_changed");
        host.tap("榜单");
        host.tap("我的");
        page = host.loadPage();
        assertTrue(page, page.contains("<img src=\"" + account.avatar + "\"><h1>" + account.nick + "</h1>"));
    }

    @Test
    public void theMiniProgramsWeChatAvatarGoesThroughTheUploadHostToTheServer() {
        host.signIn("13915000008");
        host.tap("我知道了");
        // Sends changeWxAvatar from the mini program named mini with empty arguments, then
        // settles, follows what it started and settles again for the upload.
        DCUniMPSDK.getInstance().receive("mini", "changeWxAvatar", new JSONObject());
        host.settle();
        host.follow();
        host.settle();

        assertEquals("头像已更换成功。", host.toast());
        State.Account account = Host.server().state.accountByPhone("13915000008");
        assertEquals(account.avatar, App.myAccount.data.avatar);
        byte[] picture = Host.server().state.analytics.uploaded(account.avatar);
        // A PNG file begins with the byte 0x89 followed by the letters PNG, so bytes 1 to 3 prove
        // a PNG image was uploaded; null would mean nothing was stored under that URL.
        assertTrue(account.avatar, picture != null && new String(picture, 1, 3).equals("PNG"));
    }

    @Test
    public void logOutInSettingsEndsTheSessionAndTheGuestIsAskedToLogIn() {
        host.signIn("13915000003");
        host.tap("我知道了");
        // The session is kept so it can be checked against the server after logging out.
        String session = App.myAccount.data.sessionId;
        host.launch(SettingsActivity.class, new Intent(host.top(), SettingsActivity.class));
        host.png("settings");

        // The first 退出登录 opens the confirmation; the second, with the same label in that dialog,
        // confirms it.
        host.tap("退出登录");
        host.png("logout_confirm");
        host.tap("退出登录");

        // The server must now refuse the old session as State.INVALID, and the app must be in
        // guest mode.
        assertEquals(State.INVALID, refusal(session));
        assertTrue(GuestHelper.isGuestMode());
        host.tap("我的");
        String page = host.loadPage();
        // As a guest the tab asks to log in and offers client.logout(), which is what leads to
        // LoginActivity below.
        assertTrue(page, page.contains("请先登录") && page.contains("client.logout()"));
        host.js("client", "logout");
        assertTrue(host.screen(), host.top() instanceof LoginActivity);
    }

    @Test
    public void aCancelledAccountCannotLogInAgain() {
        host.signIn("13915000004");
        host.tap("我知道了");
        host.launch(SettingsActivity.class, new Intent(host.top(), SettingsActivity.class));
        host.tap("注销账号");
        assertTrue(host.top() instanceof CancelAccountActivity);
        host.png("cancel_account");
        // The second 注销账号 opens the confirmation and 确定 carries out the cancellation.
        host.tap("注销账号");
        host.png("cancel_account_confirm");
        host.tap("确定");

        assertTrue(host.screen(), host.top() instanceof LoginActivity);
        assertTrue(Host.server().state.accountByPhone("13915000004").cancelled);
        // A fresh phone login is then tried for the same number, with the code the server last
        // issued for it.
        host.tap("手机号登录");
        host.tap("同意并继续");
        host.type("et_phone", "13915000004");
        host.tap("获取验证码");
        host.type("et_code", Host.server().lastCode("13915000004"));
        host.click("iv_check");
        host.click("tv_login");
        // The server must refuse with 该账号已注销, leaving the user on PhoneLoginActivity.
        assertEquals("该账号已注销", host.toast());
        assertTrue(host.top() instanceof PhoneLoginActivity);
    }

    @Test
    public void aWeChatAccountBoundFromTheMiniProgramLogsIntoThisAccount() {
        // a phone of its own, whose WeChat user no other test has signed in with
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a0b1c2d3e4f50005");
        host.signIn("13915000005");
        host.tap("我知道了");
        JSONObject bind = new JSONObject();
        bind.put("type", "weixin");
        // A bindThird event of type weixin from the mini program starts the WeChat binding, which
        // opens WxShareActivity.
        DCUniMPSDK.getInstance().receive("mini", "bindThird", bind);
        host.settle();
        host.follow();
        assertTrue(host.opened(WxShareActivity.class));

        host.settle();

        State.Account account = Host.server().state.accountByPhone("13915000005");
        // accountByThird("1", openId) must return this phone's very account, not another one.
        assertEquals(account, Host.server().state.accountByThird("1", weChatUser().openId));
    }

    @Test
    public void bindingAnotherPhoneMovesTheAccountToIt() {
        host.signIn("13915000006");
        host.tap("我知道了");
        // The bind extra makes PhoneLoginActivity bind the entered number to the signed-in
        // account.
        host.launch(PhoneLoginActivity.class, new Intent(host.top(), PhoneLoginActivity.class).putExtra("bind", true));
        host.png("bind_phone");
        host.type("et_phone", "13915000007");
        host.tap("获取验证码");
        host.type("et_code", Host.server().lastCode("13915000007"));
        host.click("tv_login");

        assertEquals("绑定成功", host.toast());
        // The account must be found under the new number, and App.myAccount must carry it too.
        assertEquals("13915000007", Host.server().state.accountByPhone("13915000007").phone);
        assertEquals("13915000007", App.myAccount.data.phone);
    }

    /** The code the server refuses a request of that session with, or 200 when it takes it. */
    static int refusal(String session) {
        try {
            // user(session) throws State.Failure carrying its code for a session it refuses; when
            // it returns normally, State.OK is reported.
            Host.server().state.user(session);
            return State.OK;
        } catch (State.Failure f) {
            return f.code;
        }
    }
}
