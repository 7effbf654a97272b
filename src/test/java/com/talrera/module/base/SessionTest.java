package com.talrera.module.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.talrera.module.app.App;
import com.talrera.module.main.HomePageTest;
import com.talrera.module.main.LoginActivity;
import com.talrera.module.wawaList.WaWaListActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import launcher.AppTest;
import launcher.Host;
import standin.State;

/** A session the server ends sends the user back to login; one it expires is renewed silently. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest extends AppTest {

    private void waitFor(java.util.function.BooleanSupplier condition) {
        for (int i = 0; i < 40 && !condition.getAsBoolean(); i++) {
            host.settle();
            host.follow();
        }
        if (!condition.getAsBoolean()) {
            fail(host.screen());
        }
    }

    @Test
    public void aSessionTheServerEndsSendsTheUserBackToLogin() {
        host.signIn("13917000001");
        host.tap("我知道了");
        State.Account account = Host.server().state.accountByPhone("13917000001");
        waitFor(() -> Host.server().im.isOnline(account.userId));

        // Kicked out: the server ends the session and drops the connection; the client reconnects
        // with the old session and is refused (303).
        Host.server().state.closeSession(com.talrera.module.app.App.myAccount.data.sessionId);
        Host.server().im.drop(account.userId);
        waitFor(() -> host.top() instanceof LoginActivity);
        host.png("kicked_to_login");

        assertEquals("凭证已过期，请重新登录！", host.toast());
        assertNull(MMKV.defaultMMKV().decodeString("save_my_account_data"));
    }

    @Test
    public void aSessionTheServerExpiresIsRenewedSilentlyOnTheNextRequest() {
        HomePageTest.toHome(host, "13917000009");
        String expired = App.myAccount.data.sessionId;
        Host.server().state.age(expired, 2 * 24 * 60 * 60 * 1000L);

        // The doll's machine list is the next request; the server answers it 302.
        HomePageTest.toDolls(host);
        host.tap("小熊公仔");
        waitFor(() -> !expired.equals(App.myAccount.data.sessionId));

        assertTrue(host.screen(), host.top() instanceof WaWaListActivity);
        assertEquals("", host.toast());
        // the list asked again goes through with the new session
        host.back();
        host.tap("小熊公仔");
        String machine = Host.server().state.home.byName("小熊公仔").machines.get(0).machineId + "号机";
        assertTrue(host.screen(), host.screen().contains(machine));
        host.png("machine_list_renewed");
    }
}
