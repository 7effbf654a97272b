/*
 * Checks the newcomers' daily sign-in row: one claim a day credits coins and the server records
 * it, and moving the server's day forward opens the next day's claim after a cold start. The day
 * offset lives in the server's home state, which outlasts a test, so resetDay sets dayShift back
 * to 0 after each one.
 */
package com.talrera.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import launcher.AppTest;
import launcher.Host;
import standin.Home;
import standin.State;

/** The newcomers' daily sign-in on the home page (MainWawaFragment, MainSignDialog). */
@RunWith(RobolectricTestRunner.class)
public class SignInTest extends AppTest {

    @After
    public void resetDay() {
        Host.server().state.home.dayShift = 0;
    }

    @Test
    public void signInIsTakenOnceADayAndTheServerKeepsIt() {
        HomePageTest.toHome(host, "13900009301");
        State.Account account = Host.server().state.accountByPhone("13900009301");
        Home home = Host.server().state.home;

        // Scrolls the row horizontally by -1000 so the claimable day is on screen.
        host.scroll("a1e", -1000, 0);
        host.tap("可领取");
        String screen = host.screen();
        assertTrue(screen, screen.contains("签到成功") && screen.contains("10币"));
        host.click("close");
        // The balance is 110: the starting 100 plus the 10 the dialog shows for day one.
        assertEquals(110, account.coins);
        assertTrue(host.screen().contains("已领取"));

        host.tap("已领取");
        // A second tap on the taken day only toasts; the balance stays at 110.
        assertEquals("已领取奖励，明天再来吧", host.toast());
        assertEquals(110, account.coins);

        // the next day, after a new start: day 1 stays taken, day 2 is open
        home.dayShift = 1;
        // The cold start makes the app read the shifted day from the server.
        host.finishAll();
        Host.newProcess();
        host.launchApp();
        host.click("close");
        host.scroll("a1e", -1000, 0);
        screen = host.screen();
        assertTrue(screen, screen.contains("已领取") && screen.contains("可领取"));
        host.tap("可领取");
        // Day two adds another 10, 110 + 10 = 120, and the server's record lists days 1 and 2 in
        // order.
        assertEquals(120, account.coins);
        assertEquals("[1, 2]", home.records(account.userId).signed.toString());
    }
}
