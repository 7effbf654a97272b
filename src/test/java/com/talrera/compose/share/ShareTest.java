/*
 * Drives a web page's share request from WebViewActivity's script bridge through the share dialog
 * to OpenPlatform. It checks the toast, the Bundle handed to the platform and the shares the
 * server recorded for the signed-in user. Each test signs in with its own phone number.
 * OpenPlatform.cancelled is static, so the After method resets it for later tests.
 */
package com.talrera.compose.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.talrera.module.app.App;
import com.talrera.module.app.AppConfig;
import com.talrera.module.main.WebViewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import launcher.AppTest;
import launcher.Host;
import openplatform.OpenPlatform;

/** A web page's share goes through the share dialog to WeChat, and the server records it. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest extends AppTest {

    @After
    public void platformNotCancelled() {
        OpenPlatform.cancelled = false;
    }

    @Test
    public void aPageSharedToWeChatReachesWeChatAndTheServer() {
        String link = shareFromAPage("13917000003");
        host.png("share_dialog");
        host.tap("微信好友");
        host.tap("允许");

        assertEquals("分享成功", host.toast());
        // The last Bundle in the static list is this test's, since earlier tests may have appended
        // theirs.
        Bundle shared = OpenPlatform.shares.get(OpenPlatform.shares.size() - 1);
        assertEquals("wx", shared.getString("platform"));
        assertEquals(link, shared.getString("siteUrl"));
        assertEquals(1, Host.server().state.share.shares(App.myAccount.data.userId).size());
    }

    @Test
    public void aCancelledShareIsNotReported() {
        shareFromAPage("13917000004");
        // Set after the dialog is open and before a platform is picked, so the share is sent while
        // the platform is in cancelled mode.
        OpenPlatform.cancelled = true;
        host.tap("朋友圈");
        host.tap("允许");

        assertEquals("分享取消", host.toast());
        assertTrue(Host.server().state.share.shares(App.myAccount.data.userId).isEmpty());
    }

    /** Signs in, opens a web page and lets its script ask for a share; returns the shared link. */
    private String shareFromAPage(String phone) {
        host.signIn(phone);
        host.tap("我知道了");
        String link = AppConfig.H5_URL + "client/share/index?id=3";
        host.launch(WebViewActivity.class, new Intent(App.mContext, WebViewActivity.class).putExtra("url", link));
        // Calls the page's client share handler with JSON whose linkurl is the same link, so it
        // can later be compared with the Bundle's siteUrl.
        host.js("client", "share", "{\"title\":\"一起抓娃娃\",\"content\":\"好抓不卡\",\"linkurl\":\"" + link + "\",\"sharelist\":[\"weixin\",\"weixin_friend\"]}");
        host.settle();
        return link;
    }
}
