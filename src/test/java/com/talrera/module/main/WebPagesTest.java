package com.talrera.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TabHost;

import androidx.fragment.app.FragmentActivity;

import com.dravitor.wheretogo.R;
import com.talrera.module.app.App;
import com.talrera.module.common.ShareDialog;
import com.talrera.module.myinfo.settings.SettingsActivity;
import com.talrera.module.wawaList.WaWaListActivity;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.dcloud.feature.sdk.DCUniMPSDK;
import launcher.AppTest;
import launcher.Host;
import standin.State;

/** Web pages in the tabs and in WebViewActivity, the "client" bridge, app:// links, the agreements. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest extends AppTest {

    /** Signs in and opens a web tab of home; returns its page. */
    private String webTab(String phone, String tab) {
        // One popup is dismissed before the tab tap; the result is the HTML the host loads into
        // that tab's web view.
        host.signIn(phone);
        host.tap("我知道了");
        host.tap(tab);
        return host.loadPage();
    }

    private static boolean requested(String path) {
        // Matching path plus a space keeps client/mall from also matching a line for
        // client/mall/index.
        return Host.server().api.log.stream().anyMatch(line -> line.startsWith(path + " "));
    }

    @Test
    public void aWebTabAndAWebViewActivityLoadTheStandInsPages() {
        String mall = webTab("13919000001", "商城");
        assertTrue(mall, mall.contains("<title>商城</title>") && requested("client/mall/index"));
        assertTrue(host.screen().contains("商城"));
        host.png("mall_tab");

        // goToWebView opens WebViewActivity on the absolute URL given.
        host.js("client", "goToWebView", Host.server().baseUrl() + "client/rank/index");
        assertTrue(host.top() instanceof WebViewActivity);
        assertTrue(host.loadPage().contains("<title>榜单</title>"));
        host.png("web_view_activity");
    }

    @Test
    public void theBridgeSharesSavesSignsRefreshesAndCloses() throws Exception {
        webTab("13919000002", "商城");
        host.js("client", "share", "{\"title\":\"去抓娃娃\",\"content\":\"一起来抓娃娃\",\"linkurl\":\"" + Host.server().baseUrl() + "\"}");
        // The share dialog must be among the top activity's fragments and showing.
        assertTrue(((FragmentActivity) host.top()).getSupportFragmentManager().getFragments().stream()
                .anyMatch(fragment -> fragment instanceof ShareDialog && ((ShareDialog) fragment).getDialog().isShowing()));
        host.png("share_dialog");
        host.click("qn");

        host.js("client", "saveImage", Host.server().baseUrl() + "client/mall/poster.png");
        // saveImage reports back by evaluating app.saveImageCb with 0 in the page.
        assertEquals("app.saveImageCb(0)", shadowOf(host.web()).getLastEvaluatedJavascript());

        // getSign returns the MD5 of the query with &key= and the key appended; the test hashes
        // the same string, and %032x keeps leading zeros BigInteger would drop, giving 32 hex
        // digits compared with the app's sign lowercased.
        String sign = (String) host.js("client", "getSign", "userId=1&time=2");
        byte[] md5 = MessageDigest.getInstance("MD5").digest("userId=1&time=2&key=SIGN_KEY_PLACEHOLDER".getBytes(StandardCharsets.UTF_8));
        assertEquals(String.format("%032x", new BigInteger(1, md5)), sign.toLowerCase());

        host.js("client", "enterUrl");
        // enterUrl answers by loading a javascript: URL that calls app.getUserInfo with user data
        // that includes the session id.
        String call = shadowOf(host.web()).getLastLoadedUrl();
        assertTrue(call, call.startsWith("javascript:app.getUserInfo(") && call.contains(App.myAccount.data.sessionId));

        host.js("client", "goToWebView", Host.server().baseUrl() + "client/kefu/index");
        host.loadPage();
        host.js("client", "refreshWebView");
        // refreshWebView reloads the current page, so the last loaded URL is the kefu page again.
        assertEquals(Host.server().baseUrl() + "client/kefu/index", shadowOf(host.web()).getLastLoadedUrl());
        host.js("client", "hideBackIcon");
        // hideBackIcon must hide the pv view of the web activity.
        assertEquals(View.GONE, host.top().findViewById(R.id.pv).getVisibility());
        // pageBack and closePage each leave WebViewActivity for home; the page is opened again
        // between them.
        host.js("client", "pageBack");
        assertTrue(host.top() instanceof HomeActivity);
        host.js("client", "goToWebView", Host.server().baseUrl() + "client/kefu/index");
        host.js("client", "closePage");
        assertTrue(host.top() instanceof HomeActivity);
    }

    @Test
    public void theBridgeLogoutEndsTheSessionAndOpensLogin() {
        webTab("13919000003", "我的");
        String session = App.myAccount.data.sessionId;
        host.js("client", "logout");

        assertTrue(host.screen(), host.top() instanceof LoginActivity);
        // The old session must be refused by the server with State.INVALID; if user() returns
        // normally the AssertionError is thrown, and it escapes the catch since it is not a
        // State.Failure.
        try {
            Host.server().state.user(session);
            throw new AssertionError("the session goes on");
        } catch (State.Failure refused) {
            assertEquals(State.INVALID, refused.code);
        }
    }

    @Test
    public void eachAppLinkOfThePagesRoutesToItsScreen() {
        String mine = webTab("13919000004", "我的");
        TabHost tabs = host.top().findViewById(R.id.a8s);
        // The mine page must carry a link for every route exercised below.
        for (String route : new String[]{"myWallet", "taskCenter", "invitePage", "gameRecordList", "addAddress", "appeal", "kefuPage"}) {
            assertTrue(route, mine.contains("app://" + route));
        }
        // Each of these five routes opens the mini program at pages/loading/index with the route
        // as path; only the most recently opened path is checked.
        for (String route : new String[]{"taskCenter", "invitePage", "gameRecordList", "addAddress", "appeal"}) {
            host.openLink("app://" + route);
            List<String> opened = DCUniMPSDK.getInstance().openedPaths();
            assertEquals(route, "pages/loading/index?path=" + route, opened.get(opened.size() - 1));
        }
        host.openLink("app://kefuPage");
        assertTrue(host.top() instanceof WebViewActivity);
        String kefu = host.loadPage();
        assertTrue(kefu.contains("<title>客服</title>") && kefu.contains("tel://") && kefu.contains("weixin://"));
        // Other schemes leave the app as intents kept in host.outside: the last is an ACTION_VIEW
        // for the second link, the one before it carries the tel URL.
        host.openLink("tel://4000000000");
        host.openLink("weixin://");
        assertEquals(Intent.ACTION_VIEW, host.outside.get(host.outside.size() - 1).getAction());
        assertEquals("tel://4000000000", host.outside.get(host.outside.size() - 2).getDataString());
        host.back();
        // myWallet switches home's tabhost to the charge tab.
        host.openLink("app://myWallet");
        assertEquals("charge", tabs.getCurrentTabTag());

        // the recharge page: the balance refresh
        host.loadPage();
        State.Account account = Host.server().state.accountByPhone("13919000004");
        // The server balance is changed first, so after update_gold the app's amount string must
        // read the new value, 345.
        account.coins = 345;
        host.openLink("app://update_gold");
        assertEquals("345", App.myAccount.data.amount);

        // the mall page: a reload, and the recharge page
        host.tap("商城");
        host.loadPage();
        // The reload is detected by its extra HTTP headers differing from the previous load's.
        Object before = shadowOf(host.web()).getLastAdditionalHttpHeaders();
        host.openLink("app://refresh_load");
        assertNotEquals(before, shadowOf(host.web()).getLastAdditionalHttpHeaders());
        host.openLink("app://jump_rechargePage");
        assertEquals("charge", tabs.getCurrentTabTag());

        // the rank page: the rooms of a doll and a room
        host.tap("榜单");
        host.loadPage();
        // A doll's room-list link must request show/room/list and open WaWaListActivity.
        host.openLink("app://listOrRoom&dollId=1");
        assertTrue(requested("show/room/list"));
        assertTrue(host.top() instanceof WaWaListActivity);
        host.back();
        for (String room : new String[]{"jumpRoom?roomId=1&dollId=1", "localEnterRoom?roomId=1&dollId=1", "anchorRoom?roomId=2&dollId=1"}) {
            // Only log lines added by this link are searched; the expected id is the single
            // character after the first '=', so jumpRoom?roomId=1&dollId=1 looks for roomId=1,
            // which holds because these ids are one digit.
            int before2 = Host.server().api.log.size();
            host.openLink("app://" + room);
            assertTrue(room, Host.server().api.log.subList(before2, Host.server().api.log.size()).stream()
                    .anyMatch(line -> line.startsWith("show/room/enter ") && line.contains("roomId=" + room.charAt(room.indexOf('=') + 1))));
        }
    }

    @Test
    public void theAgreementsOpenFromTheServerAndOfflineFromTheAppsCopy() {
        host.signIn("13919000005");
        host.tap("我知道了");
        // SettingsActivity is launched directly instead of through the mine page.
        host.launch(SettingsActivity.class, new Intent(host.top(), SettingsActivity.class));
        host.tap("个人信息收集清单");
        assertTrue(host.top() instanceof WebViewActivity);
        assertTrue(host.loadPage().contains("手机号：登录与绑定"));
        host.back();

        host.tap("隐私政策");
        assertTrue(host.top() instanceof AgreementWebActivity);
        host.loadPage();
        // The privacy policy's page must have been fetched through the server's view request.
        assertTrue(requested("view"));
        host.back();

        ConnectivityManager connectivity = (ConnectivityManager) host.top().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the user agreement must load the copy bundled in the app's
        // assets.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        host.tap("用户协议");
        assertEquals("file:///android_asset/www/user_protocol.html", shadowOf(host.web()).getLastLoadedUrl());
        assertTrue(host.loadPage().contains("用户协议"));
        host.png("agreement_offline");
    }
}
