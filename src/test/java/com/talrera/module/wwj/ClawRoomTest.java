/*
 * Enters claw rooms through AppTest's enterRoom and plays by tapping the start button and touching
 * controls. Each test checks both the screen and the server's machine and account records:
 * audience, the moves a game received, wins, coin balances, the quick top-up when coins run short,
 * leaving, choosing a mixed doll and trial awards. One test runs RestartGameRunner on its own
 * against the main looper's clock to check its resend timing. The last test slows the claw drop
 * through the static RoomApi.dropMillis and restores it in a finally block, so later tests see 300
 * again.
 */
package com.talrera.module.wwj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.talrera.module.main.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;

import launcher.AppTest;
import standin.Machines;
import standin.RoomApi;

/**
 * A claw room over the stand-in's machines. Machine 1001 (room 2001) holds its
 * doll one cell right of the chute, 1002 (room 2002) elsewhere, 1003 (room 2003) a mix of dolls one
 * cell back; a game costs 20, 10 and 30 coins. 1099 (room 2099) is a free trial with its doll over
 * the chute.
 */
@RunWith(RobolectricTestRunner.class)
public class ClawRoomTest extends AppTest {

    /** Taps the start button (GO). */
    private void start() {
        host.click("a2c");
    }

    @Test
    public void theRoomShowsTheVideoTheCoinsAndTheStartButton() {
        Activity room = enterRoom("13910000001", "2001");

        assertTrue(host.screen(), room instanceof WaWaLiveRoomActivity);
        assertTrue(host.screen().contains("小熊公仔"));
        assertTrue("the video", host.find("ah4").isShown());
        assertTrue("the start button", host.find("a2c").isShown());
        // agy must show 100, the balance the later games spend from: 100 − 20 = 80 in room 2001
        // and 100 − 10 = 90 in room 2002.
        assertEquals("100", ((TextView) host.find("agy")).getText().toString());
        assertTrue(machine("2001").audience.contains(account("13910000001").userId));
    }

    @Test
    public void aCatchOverTheDollWinsAndTakesThePrice() {
        enterRoom("13910000002", "2001");
        start();
        assertTrue("the joystick shows", host.find("rl").isShown());

        // The touches on t3 and then rl must reach the machine as MoveRight then ButtonRelease,
        // which wins with the doll one cell right of the chute.
        host.touch("t3", 0.5f);
        host.touch("rl", 0.5f);

        Machines.Game game = machine("2001").game;
        assertEquals(account("13910000002").userId, game.userId);
        assertEquals(Arrays.asList("MoveRight", "ButtonRelease"), game.moves);
        assertTrue(game.won);
        // 100 coins minus the 20 a game costs in room 2001.
        assertEquals(80, account("13910000002").coins);
        assertTrue(host.screen(), host.screen().contains("炫耀战绩开宝箱"));
        assertEquals("80", ((TextView) host.find("a86")).getText().toString());
    }

    @Test
    public void aCatchBesideTheDollMisses() {
        enterRoom("13910000003", "2002");
        start();
        // Releasing without moving misses on machine 1002, yet the game is still paid for: 100 −
        // 10 = 90.
        host.touch("rl", 0.5f);

        assertFalse(machine("2002").game.won);
        assertEquals(90, account("13910000003").coins);
        assertTrue(host.screen(), host.screen().contains("很遗憾，没有抓中，再试一次吧！"));
    }

    @Test
    public void withFewerCoinsThanThePriceTheQuickTopUpShowsInsteadOfAGame() {
        enterRoom("13910000004", "2001");
        // After entering, the server balance is cut to 15, below the price of 20, so the start
        // must be refused before any game exists.
        account("13910000004").coins = 15;
        Machines.Game before = machine("2001").game;
        start();

        // The room's quick top-up (FastChargeDialog) offers the pay server's products.
        assertTrue(host.screen(), host.screen().contains("¥ 30"));
        host.png("fast_charge");
        assertEquals(15, account("13910000004").coins);
        // The unchanged 15 coins and the very same game object show that no game was started or
        // charged.
        assertSame(before, machine("2001").game);
    }

    @Test
    public void leavingTheRoomTellsTheServer() {
        enterRoom("13910000005", "2001");
        String userId = account("13910000005").userId;
        assertTrue(machine("2001").audience.contains(userId));

        host.click("pv");

        assertTrue(host.screen(), host.top() instanceof HomeActivity);
        assertFalse(machine("2001").audience.contains(userId));
    }

    @Test
    public void aMixedDollIsChosenAfterTheWin() {
        enterRoom("13910000006", "2003");
        host.tap("我知道了");
        start();
        host.touch("tt", 0.5f);
        host.touch("rl", 0.5f);
        // A win on the mixed machine leads through 立即选款 to a choice of three prizes.
        host.tap("立即选款");
        assertTrue(host.screen(), host.screen().contains("抓中娃娃，以下3款奖品任选一款"));

        host.tap("选择");
        host.tap("确定");

        Machines.Game game = machine("2003").game;
        // The first 选择 must record dollId 3101 as chosen, and that mix entry's stock must be 4
        // afterwards.
        assertEquals(Integer.valueOf(3101), game.chosenDollId);
        assertEquals(4, machine("2003").mix.get(0).stock);
    }

    @Test
    public void aFreeTrialWinPaysItsAwardInsteadOfADoll() {
        enterRoom("13910000008", "2099");
        host.tap("我知道了");
        start();
        host.touch("rl", 0.5f);

        assertTrue(host.screen(), host.screen().contains("体验奖励"));
        // The trial pays its award instead of charging: 100 + 5 = 105 coins, with 2 trials left
        // for this user afterwards.
        assertEquals(105, account("13910000008").coins);
        assertEquals(2, machine("2099").trialsLeft(account("13910000008").userId));
    }

    /** The room resends a start the machine does not answer every 3 s, then gives it up. */
    @Test
    public void anUnansweredStartIsResentThenGivenUp() {
        RestartGameRunner runner = new RestartGameRunner();
        int[] sent = {0};
        boolean[] gaveUp = {false};
        runner.addTask(() -> sent[0]++, 10);
        runner.setTaskListener(() -> gaveUp[0] = true);
        runner.execute();

        // In 9 seconds of main-looper time the task runs 3 times, once every 3 s, and the give-up
        // listener has not fired yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertEquals(3, sent[0]);
        assertFalse(gaveUp[0]);
        // Three more seconds fire the give-up without a fourth send, so the runner gives up rather
        // than resending again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(gaveUp[0]);
        assertEquals(3, sent[0]);
    }

    @Test
    public void aResultAfterLeavingMidGameShowsOutsideTheRoom() {
        enterRoom("13910000007", "2001");
        start();
        host.touch("t3", 0.5f);
        // pv leaves the room; with a game running it asks for a confirmation, which is answered by
        // 退出 below.
        host.click("pv");
        // Leaving mid-game drops the claw; this claw takes its time, so the result finds home.
        RoomApi.dropMillis = 5000;
        try {
            host.tap("退出");
            // Settles at most 6 times until 下次再战 appears, because the result only comes after the
            // slowed drop; the bound keeps a missing result from looping forever.
            for (int i = 0; i < 6 && !host.screen().contains("下次再战"); i++) {
                host.settle();
            }
        } finally {
            // The field is static, so it is restored even when a step throws.
            RoomApi.dropMillis = 300;
        }

        assertTrue(host.screen(), host.top() instanceof HomeActivity);
        assertTrue(machine("2001").game.won);
        assertTrue(host.screen(), host.screen().contains("小熊公仔") && host.screen().contains("下次再战"));
    }
}
