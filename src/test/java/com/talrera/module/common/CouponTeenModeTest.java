/*
 * Drives the app through the test host to check two popup paths against the test server's state.
 * Coupons granted on the server show in the home coupon popup, and after a cold restart in the
 * start-up coupon dialog. An account whose teen-mode lock is set on the server shows the teen-mode
 * popup, and a message from the mini program clears the app's youth flag. Both tests read the
 * rendered text through host.screen() and save screenshots with host.png.
 */
package com.talrera.module.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.alibaba.fastjson.JSONObject;
import com.talrera.module.account.Account;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.dcloud.feature.sdk.DCUniMPSDK;
import launcher.AppTest;
import launcher.Host;
import standin.Coupons;
import standin.State;

/** The coupon popups of home, and teen mode. */
@RunWith(RobolectricTestRunner.class)
public class CouponTeenModeTest extends AppTest {

    /**
     * Lets the host settle at most 40 times, stopping as soon as the condition holds; if it still
     * fails, the test fails with the current screen text as its message, so a timeout shows what
     * was on screen.
     */
    private void waitFor(java.util.function.BooleanSupplier condition) {
        for (int i = 0; i < 40 && !condition.getAsBoolean(); i++) {
            host.settle();
        }
        if (!condition.getAsBoolean()) {
            fail(host.screen());
        }
    }

    @Test
    public void theCouponPopupsShowTheCouponsTheServerGave() {
        host.signIn("13916000001");
        // Sign-in queues three popups; this tap, the close click and back dismiss them in queue
        // order, leaving home clear for the coupon popup.
        host.tap("我知道了");
        host.click("close");
        host.back();
        State state = Host.server().state;
        State.Account account = state.accountByPhone("13916000001");
        // The coupon is granted only once the server's IM side reports this user online, so the
        // grant is not made before the app's connection is up.
        waitFor(() -> Host.server().im.isOnline(account.userId));

        // The popup text is then checked for the name of the granted coupon's kind.
        Coupons.Coupon coupon = state.coupons.grant(account, "charge");
        waitFor(() -> host.screen().contains("单次充值满50元送20金币"));
        assertTrue(host.screen(), host.screen().contains(coupon.kind.name));
        host.png("user_coupon_dialog");

        host.finishAll();
        // finishAll, a new process and a fresh launch make a cold start with the saved login, so
        // the check below reads the start-up coupon dialog.
        Host.newProcess();
        host.launchApp();
        assertTrue(host.screen(), host.screen().contains("充值券即将到期") && host.screen().contains("充值满50.00元使用"));
        host.png("coupon_dialog");
    }

    @Test
    public void teenModeOnTheServerChangesTheYouthPopupAndTheMiniProgramTurnsItOff() {
        // Teen mode was turned on for this account on another device.
        State state = Host.server().state;
        // Logging in on the server with a freshly issued code gives the account before the app
        // signs in, so userAppLock is already set when the app's own login answer arrives.
        state.phoneLogin("13916000002", state.issueCode("13916000002", 1, null), new HashMap<>()).userAppLock = true;

        host.signIn("13916000002");
        assertTrue(host.screen(), host.screen().contains("青少年模式已开启") && host.screen().contains("关闭青少年模式"));
        host.png("youth_mode_on");

        JSONObject off = new JSONObject();
        off.put("isOpen", false);
        // Sends updateTeenModel with isOpen false as if from the mini program named mini; settling
        // runs the queued handling before the flag is read.
        DCUniMPSDK.getInstance().receive("mini", "updateTeenModel", off);
        host.settle();
        assertFalse(Account.isYouthOpen());
    }
}
