/*
 * Checks what the app reports to the test server's analytics and logs: home exposure and click
 * events for dolls, the play event and log of a game left to time out, the log file uploaded at
 * login, an uncaught crash written to the day's log file, and the mall-tab operator banner with
 * its once-a-day rule. Tests read recorded data through analytics() and Host.server().state;
 * logFile rebuilds the path of today's log file, and banner looks up the banner fragment on the
 * home screen.
 */
package com.talrera.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.talrera.module.base.SmartOperatorFragment;
import com.talrera.module.main.HomeActivity;
import com.talrera.module.main.HomePageTest;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import launcher.AppTest;
import launcher.Host;
import standin.Analytics;
import standin.Machines;

/** Goods analytics, reported events and game logs, the log upload, crashes, operator banners. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest extends AppTest {

    private static Analytics analytics() {
        return Host.server().state.analytics;
    }

    /** The first category's page is MainWawaFragment, which takes no click ticket; the other categories' pages (here 潮玩, category 6) do. */
    @Test
    public void scrollingTheHomeAndTappingADollReportsTheirExposureAndTheClick() {
        HomePageTest.toHome(host, "13900020001");
        String bear = Host.server().state.home.byName("小熊公仔").dollId;
        String lamp = Host.server().state.home.byName("星空夜灯").dollId;
        List<String> dolls = new java.util.ArrayList<>();
        // Only these two categories' pages are shown in the test, so every exposure must name one
        // of their dolls.
        for (String category : new String[] {"1", "6"}) {
            for (standin.Home.Doll d : Host.server().state.home.ofCategory(category)) dolls.add(d.dollId);
        }
        String userId = account("13900020001").userId;

        HomePageTest.toDolls(host);
        host.tap("潮玩");
        host.tap("星空夜灯");
        // Settles up to five times, stopping as soon as a click is recorded, since the click may
        // not be recorded at once.
        for (int i = 0; i < 5 && analytics().goodsIds(userId, "HomeGoodsClick").isEmpty(); i++) host.settle();

        List<String> exposed = analytics().goodsIds(userId, "HomeGoodsExposure");
        assertTrue(exposed.toString(), exposed.contains(bear) && dolls.containsAll(exposed));
        // A repeated id makes the set smaller than the list: [a, b, a] gives 2 against 3.
        assertEquals("each exposed once", exposed.size(), new java.util.HashSet<>(exposed).size());
        // Exactly one click, on the lamp: a click on any other doll, or a second click, fails the
        // equality.
        assertEquals(Collections.singletonList(lamp), analytics().goodsIds(userId, "HomeGoodsClick"));
    }

    @Test
    public void aGameReportsItsPlayAndAMissLeftToTimeOutSendsTheGiveUpLog() {
        Activity home = host.signIn("13900020002");
        host.tap("我知道了");
        Machines.Machine machine = machine("2002");
        firstEntry(home, "2002");

        host.click("a2c");
        host.touch("rl", 0.5f);
        // Up to five settle rounds, ending early once the machine's game log gets an entry.
        for (int i = 0; i < 5 && machine.game.log.isEmpty(); i++) host.settle();

        assertTrue(analytics().events(account("13900020002").userId).contains("room_play"));
        assertEquals(1, machine.game.log.size());
        assertTrue("the result's countdown ran out: an automatic give-up", machine.game.log.get(0).startsWith("22:"));
    }

    @Test
    public void theLogFileIsUploadedAtLoginAndReported() throws IOException {
        host.signIn("13900020003");

        // Exactly one report for this account's login; a second upload would fail the size check.
        List<String> reports = analytics().logReports(account("13900020003").userId);
        assertEquals(1, reports.size());
        String uploaded = new String(analytics().uploaded(reports.get(0)), StandardCharsets.UTF_8);
        assertTrue(uploaded, uploaded.contains("PhoneLoginActivity-onResume"));
        // The uploaded text must be the start of today's log file, which may have grown after the
        // upload but must not differ before that point.
        assertTrue(new String(Files.readAllBytes(logFile().toPath()), StandardCharsets.UTF_8).startsWith(uploaded));
    }

    @Test
    public void anUncaughtCrashIsWrittenToTheLogFile() throws Exception {
        host.launchApp();

        Thread worker = new Thread(() -> {
            throw new IllegalStateException("断线重连失败");
        });
        worker.start();
        // The default uncaught-exception handler runs on the dying thread itself, so once join
        // returns the crash has been handled and can be read from the file.
        worker.join();

        String log = new String(Files.readAllBytes(logFile().toPath()), StandardCharsets.UTF_8);
        // The expected line ends in a newline straight after the message.
        assertTrue(log, log.contains("CrashUtils 出现异常：java.lang.IllegalStateException: 断线重连失败\n"));
    }

    /** Today's log file (LogService). */
    private static File logFile() {
        Context app = RuntimeEnvironment.getApplication();
        // Uses the external files directory when there is one, else the internal files directory.
        File base = app.getExternalFilesDir(null) != null ? app.getExternalFilesDir(null) : app.getFilesDir();
        // Locale.US keeps the yyyy-MM-dd digits ASCII whatever the device locale, so the name
        // matches the file the app writes for the same day.
        return new File(new File(base, "log"), new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()) + ".log");
    }

    @Test
    public void theMallBannerShowsOnTheMallTabAndItsTapOpensTheRechargeTab() {
        HomeActivity home = (HomeActivity) HomePageTest.toHome(host, "13900020004");
        assertNull("not on the home tab", banner(home));

        host.tap("商城");
        host.loadPage();
        // Runs the main-looper tasks due within the next 30 seconds of the paused clock, so
        // delayed work has its turn before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        host.settle();
        assertNotNull(host.screen(), banner(home));
        assertTrue(host.find("base").isShown());
        host.png("smart_operator_banner");

        host.click("base");

        // Tapping the banner switches the current tab to charge and removes the banner.
        assertEquals("charge", com.talrera.module.base.MyContext.curTab);
        assertNull(banner(home));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        host.tap("商城");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        host.settle();
        // A second visit to the mall tab, after more idling, shows no banner again.
        assertNull("once a day", banner(home));
        assertFalse(home.isFinishing());
    }

    @Test
    public void afterAGameInARoomTheMallBannerStillShowsOnTheMallTab() {
        HomeActivity home = (HomeActivity) HomePageTest.toHome(host, "13900020005");
        Machines.Machine machine = machine("2002");
        firstEntry(home, "2002");
        host.click("a2c");
        host.touch("rl", 0.5f);
        for (int i = 0; i < 5 && machine.game.log.isEmpty(); i++) host.settle();
        host.click("pv");
        host.tap("退出房间");
        // Leaving the room must land back on this same HomeActivity instance, so banner(home)
        // below checks the screen in use.
        assertTrue(host.screen(), host.top() == home);

        host.tap("商城");
        host.loadPage();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        host.settle();
        assertNotNull(host.screen(), banner(home));
        host.png("smart_operator_banner_after_room");
        host.click("base");
        assertEquals("charge", com.talrera.module.base.MyContext.curTab);
    }

    private static Fragment banner(HomeActivity home) {
        // A fragment of another type under the SMART tag counts as no banner.
        Fragment f = home.getSupportFragmentManager().findFragmentByTag("SMART");
        return f instanceof SmartOperatorFragment ? f : null;
    }
}
