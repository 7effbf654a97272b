package com.talrera.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.talrera.bean.Data;
import com.talrera.constant.MyConstants;
import com.talrera.module.account.Account;
import com.talrera.module.app.App;
import com.talrera.module.main.HomeActivity;
import com.talrera.module.main.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rules of the shared classes the jobs rest on: the app:// router, formats, versions, account keys. */
@RunWith(RobolectricTestRunner.class)
public class SharedRulesTest {

    @Test
    public void routerOpensTheScreenEachLinkNames() {
        // A bare Activity is enough to route from, because dealUrl only starts intents and the
        // shadow records them.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        APPUtils.dealUrl(activity, "app://jump_rechargePage");
        // getNextStartedActivity removes the intent it returns, so each check sees only the intent
        // from its own dealUrl call.
        Intent charge = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), charge.getComponent().getClassName());
        // The recharge link opens HomeActivity at pos 1, and the doll link below opens it at pos
        // 0.
        assertEquals(1, charge.getIntExtra("pos", -1));

        APPUtils.dealUrl(activity, "app://jump_dollpage");
        assertEquals(0, shadowOf(activity).getNextStartedActivity().getIntExtra("pos", -1));

        APPUtils.dealUrl(activity, "https://h5.example/activity?id=3");
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://h5.example/activity?id=3", web.getStringExtra("url"));
    }

    @Test
    public void numbersAreShownTheWayTheScreensExpect() {
        // Trailing zeros go first and then a bare dot: 12.50 becomes 12.5, 12.00 becomes 12, and a
        // plain integer stays as it is.
        assertEquals("12.5", APPUtils.subZeroAndDot("12.50"));
        assertEquals("12", APPUtils.subZeroAndDot("12.00"));
        assertEquals("100", APPUtils.subZeroAndDot("100"));
        // 12.345 gives 12.34 rather than 12.35, and an integer is padded to two places.
        assertEquals("12.34", APPUtils.keepTwoDecimal("12.345"));
        assertEquals("12.00", APPUtils.keepTwoDecimal("12"));
        assertEquals("9999", APPUtils.showBiCoinNum("9999"));
        // Up to 9999 the count is shown as it is. 12345 is shown in units of 万 to one decimal, as
        // 1.2万.
        assertEquals("1.2万", APPUtils.showBiCoinNum("12345"));
        // Counts above 99 show as 99+.
        assertEquals("99+", APPUtils.showRuledNum("120"));
        assertEquals("12", APPUtils.showRuledNum("12"));
    }

    @Test
    public void anUpdateIsOfferedOnlyForAHigherVersion() {
        App.curVersion = "1.2.3";
        assertTrue(APPUtils.needUpdate("1.10.0"));
        assertTrue(APPUtils.needUpdate("1.2.3.1"));
        assertFalse(APPUtils.needUpdate("1.2.3"));
        // An equal, shorter or empty version gives false.
        assertFalse(APPUtils.needUpdate("1.2"));
        assertFalse(APPUtils.needUpdate(""));
    }

    @Test
    public void messageTimesReadRelativeToToday() {
        long now = System.currentTimeMillis();
        // A time from today shows only its hour and minute, exactly 24 h earlier shows as 昨天 with
        // the time, and three years back shows the full date.
        assertTrue(DateUtils.parse(now).matches("\\d\\d:\\d\\d"));
        assertTrue(DateUtils.parse(now - 24 * 3600 * 1000L).startsWith("昨天 "));
        assertTrue(DateUtils.parse(now - 3L * 365 * 24 * 3600 * 1000L).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
    }

    @Test
    public void theBusinessFlagIsKeptPerAccount() {
        App.myAccount = new Account();
        App.myAccount.data = new Data();
        App.myAccount.data.userId = "7";
        // The flag is stored under the user id followed by ISBUSINESS, so it is found only for
        // user 7.
        MMKVUtils.put("7" + MyConstants.ISBUSINESS, true);
        assertTrue(APPUtils.checkIsBusiness());

        App.myAccount.data.userId = "8";
        assertFalse(APPUtils.checkIsBusiness());

        // Storing null under the key makes checkIsBusiness false again for user 7.
        MMKVUtils.put("7" + MyConstants.ISBUSINESS, null);
        App.myAccount.data.userId = "7";
        assertFalse(APPUtils.checkIsBusiness());
        // App.myAccount is static, so it is cleared for the tests that run after this one.
        App.myAccount = null;
    }
}
