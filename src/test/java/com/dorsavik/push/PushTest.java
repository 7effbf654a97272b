/*
 * Signs in and checks that the server recorded this device's push token for the account, then
 * posts a push whose payload is an H5 page and taps its notification to see WebViewActivity open
 * on that exact URL.
 */
package com.dorsavik.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import com.talrera.module.app.AppConfig;
import com.talrera.module.main.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import launcher.AppTest;
import launcher.Host;
import pushservice.PushService;
import standin.State;

/** Push registers at start, the login sends its token, and a tapped message opens its page. */
@RunWith(RobolectricTestRunner.class)
public class PushTest extends AppTest {

    @Test
    public void theLoginSendsThePushTokenAndATappedMessageOpensItsPage() {
        host.signIn("13917000002");
        State.Account account = Host.server().state.accountByPhone("13917000002");
        String token = MixPushManager.getInstance().getPushToken();
        assertFalse(token.isEmpty());
        // The server keeps the token prefixed with the device manufacturer in lower case and a
        // colon, so the bare token alone would not match.
        assertEquals(Build.MANUFACTURER.toLowerCase() + ":" + token, Host.server().state.share.pushToken(account.userId));

        String page = AppConfig.H5_URL + "client/notice/index?id=7";
        PushService.push(RuntimeEnvironment.getApplication(), "新消息", page);
        host.tapNotification("新消息");

        assertTrue(host.screen(), host.top() instanceof WebViewActivity);
        // The url extra must equal the pushed page exactly, query string included.
        assertEquals(page, host.top().getIntent().getStringExtra("url"));
    }
}
