/*
 * Covers three Douyin flows against the test server: a sign-in started from the profile dialog
 * that returns to the web page and adds one recorded sign-in, a cancelled one that shows the
 * cancel toast, and a first login whose clipboard holds a Douyin channel marker, which grants a
 * 20-coin gift. openProfileDialog brings both sign-in tests to the dialog by firing the web page's
 * changeUserProfile call.
 */
package com.dravitor.wheretogo.douyinapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;

import com.talrera.module.app.App;
import com.talrera.module.app.AppConfig;
import com.talrera.module.main.WebViewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import launcher.AppTest;
import launcher.Host;
import openplatform.OpenPlatform;
import standin.State;

/** Douyin: signing in to Douyin from the profile dialog and its callback, and the Douyin gift popup. */
@RunWith(RobolectricTestRunner.class)
public class DouyinTest extends AppTest {

    @After
    public void platformNotCancelled() {
        // The flag is static, so it is reset after each test; otherwise a cancel set in one test
        // would also cancel later sign-ins.
        OpenPlatform.cancelled = false;
    }

    @Test
    public void aDouyinSignInComesBackWithTheUserDouyinsServerGave() {
        // Counting first and comparing the increase keeps the check valid whatever sign-ins
        // earlier tests added.
        int signIns = Host.server().state.share.douyinSignIns().size();
        openProfileDialog("13917000006");
        host.click("st_tiktok");

        assertTrue(host.screen(), host.top() instanceof WebViewActivity);
        assertEquals(signIns + 1, Host.server().state.share.douyinSignIns().size());
    }

    @Test
    public void aCancelledDouyinSignInSaysSo() {
        openProfileDialog("13917000007");
        // Set after the dialog is open and before the click, so only this sign-in is cancelled.
        OpenPlatform.cancelled = true;
        host.click("st_tiktok");

        assertEquals("用户取消", host.toast());
        assertTrue(host.screen(), host.top() instanceof WebViewActivity);
    }

    @Test
    public void anAccountFromADouyinChannelGetsTheDouyinGiftsOnce() {
        // The user copied the promotion text of a Douyin ad before opening the app.
        RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class)
                .setPrimaryClip(ClipData.newPlainText("", "去哪抓 downFrom=douyin_ad7"));
        host.signIn("13917000008");
        host.tap("我知道了");
        host.click("close");
        host.back();

        host.png("douyin_gift");
        assertTrue(host.screen(), host.screen().contains("乐币 x20"));
        State.Account account = Host.server().state.accountByPhone("13917000008");
        // The balance is the new-account coins plus exactly 20, so the gift was added once and not
        // twice.
        assertEquals(Host.server().state.newAccountCoins + 20, account.coins);
    }

    /** Signs in and opens the profile dialog as the "mine" web page does. */
    private void openProfileDialog(String phone) {
        host.signIn(phone);
        host.tap("我知道了");
        String page = AppConfig.H5_URL + "client/mine/index";
        host.launch(WebViewActivity.class, new Intent(App.mContext, WebViewActivity.class).putExtra("url", page));
        // Calls the page's JS bridge method as the web page would; settle then lets the dialog
        // appear.
        host.js("client", "changeUserProfile");
        host.settle();
    }
}
