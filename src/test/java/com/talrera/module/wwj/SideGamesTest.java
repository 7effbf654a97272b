package com.talrera.module.wwj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.talrera.module.app.App;
import com.talrera.module.base.MiniDialogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import launcher.AppTest;
import launcher.Host;
import standin.Payments;
import standin.SideGames;
import standin.State;

/**
 * The side games of the claw room over the stand-in's SideGames. Room 2051 is a
 * fan-shang machine, 2052 flip-card, 2053 number cards, 2054 lucky bag, 2055 chips; each holds its
 * doll over the chute, so a catch where the claw starts wins.
 */
@RunWith(RobolectricTestRunner.class)
public class SideGamesTest extends AppTest {

    /**
     * Read afresh from the single per-JVM server on each call, so a value a test sets here stays
     * for later tests unless it is put back.
     */
    private static SideGames games() {
        return Host.server().state.sideGames;
    }

    /** The room's chip count (n/total). */
    private String chipCount() {
        // find throws an AssertionError listing the whole screen when no visible view has the id
        // aay, so a missing count fails with the screen attached.
        return ((TextView) host.find("aay")).getText().toString();
    }

    /** Starts a game and drops the claw where it starts: a win on these machines. */
    private void winAGame() {
        // Each host step waits 1.1 s first and settles the looper after, so the game the click
        // starts is running before the touch lands.
        host.click("a2c");
        // The touch lands at half of rl's width and half of its height.
        host.touch("rl", 0.5f);
    }

    @Test
    public void aFanShangWinDrawsATicketOfThePool() {
        enterRoom("13913000001", "2051");
        // Before any draw, the pool shows all 8 of 8 tickets left.
        assertTrue(host.screen(), host.screen().contains("剩余8/8发") && host.screen().contains("星空大熊"));
        host.png("fanshang_pool");
        host.back();
        winAGame();
        assertTrue(host.screen(), host.screen().contains("秒后自动抽赏"));
        host.png("fanshang_catch");

        // Set just before the draw; the assertions below read the drawn record back rather than
        // naming a prize.
        games().nextTicket = 0;
        host.tap("立即抽赏");

        // The first record is taken as this draw; the user id check ties it to this test's
        // account.
        SideGames.Record drawn = games().fanShang.records.get(0);
        assertEquals(account("13913000001").userId, drawn.userId);
        // One draw takes one ticket from the pool: 8 - 1 = 7.
        assertEquals(7, games().fanShang.left());
        assertTrue(host.screen(), host.screen().contains("恭喜抓中" + drawn.prize.grade + "：" + drawn.prize.name));
        host.png("fanshang_result");
        host.click("qn");
        host.click("r5");
        assertTrue(host.screen(), host.screen().contains("剩余7/8发"));
        host.tap("抽赏记录");
        assertTrue(host.loadPage().contains(drawn.prize.grade + "赏 " + drawn.prize.name));
        host.tap("抽赏说明");
        assertTrue(host.screen(), host.screen().contains("抓中娃娃即可抽赏一次"));
        host.png("fanshang_explain");
    }

    @Test
    public void aFlipCardWinOpensTheBoxChosen() {
        enterRoom("13913000002", "2052");
        assertTrue(host.screen(), host.screen().contains("剩余奖品数量") && host.screen().contains("萌宠大熊"));
        host.png("flip_pool");
        host.back();
        // The flip's countdown is the result's keep time less 10 s: room for a few taps.
        Host.server().state.machines.keepSeconds = 25;
        try {
            winAGame();
        } finally {
            // Restored in finally, so later tests see 20 even if winAGame throws. With 25, the
            // flip countdown is 25 - 10 = 15 s instead of 10 s.
            Host.server().state.machines.keepSeconds = 20;
        }
        host.png("flip_countdown");
        host.click("iv_bottom");
        // Pressing iv_bottom before a box is chosen only brings up this toast; the box must be
        // picked first.
        assertEquals("您有1次选赏机会，请选择格子~", host.toast());

        // Position 2 counts from 0, which is box 3, the key read back from opened and shown as 已选
        // 3 号格.
        host.tapItem("rv_list", 2);
        host.click("iv_bottom");

        SideGames.Record opened = games().flipCard.opened.get(3);
        assertEquals(account("13913000002").userId, opened.userId);
        // The one chance the win gave is used up by opening the box.
        assertEquals(0, games().chances(account("13913000002"), 3052));
        assertTrue(host.screen(), host.screen().contains("恭喜获得" + opened.prize.name));
        host.png("flip_result");
        host.click("qn");
        host.click("r5");
        host.tap("出奖记录");
        assertTrue(host.screen(), host.screen().contains("已选 3 号格：") && host.screen().contains(opened.prize.name));
        host.png("flip_records");
    }

    /** The mini program's flip paid by an order (MiniDialogActivity position 10), before and after the order is paid. */
    @Test
    public void aPaidOrderOpensAFlipOutsideTheRoom() {
        host.signIn("13913000003");
        host.tap("我知道了");
        Map<String, String> params = new HashMap<>();
        params.put("productId", "flip3052");
        params.put("payType", "1");
        // The order is created unpaid; the first launch below checks that nothing opens until
        // notice marks it paid.
        Payments.Order order = Host.server().state.payments.create(account("13913000003"), params);
        Intent intent = new Intent(App.mContext, MiniDialogActivity.class).putExtra("position", 10).putExtra("content", order.orderId);
        int left = games().flipCard.left();

        host.launch(MiniDialogActivity.class, intent);
        assertEquals("订单未支付", host.toast());
        assertFalse(host.top() instanceof MiniDialogActivity);
        // The refused launch must leave the pool as it was.
        assertEquals(left, games().flipCard.left());
        // Closes every screen so the second launch starts a new MiniDialogActivity from the same
        // intent.
        host.finishAll();

        Host.server().state.payments.notice(order.orderId);
        games().nextTicket = 0;
        host.launch(MiniDialogActivity.class, intent);

        // The paid order opens exactly one box, at key 1 of opened.
        assertEquals(left - 1, games().flipCard.left());
        assertEquals(account("13913000003").userId, games().flipCard.opened.get(1).userId);
        assertTrue(host.screen(), host.screen().contains("恭喜获得萌宠大熊") && host.screen().contains("太棒了！"));
        host.png("flip_paid");
    }

    @Test
    public void aNumberCardWinNamesACardThenTheMachineIsGivenUpOnTime() {
        enterRoom("13913000004", "2053");
        winAGame();
        assertTrue(host.screen(), host.screen().contains("请输入未选的编号"));
        host.png("card_input");
        host.type("et_number", "3+");
        host.tap("提交");
        // 3+ is refused because it does not match the number-plus-number format, and nothing is
        // recorded under 3.
        assertEquals("请输入正确的编号格式，例如：1+8", host.toast());
        assertNull(games().numberCards.opened.get(3));

        host.type("et_number", "3");
        host.tap("提交");

        assertEquals("已发送，等小哥选赏", host.toast());
        SideGames.Record card = games().numberCards.opened.get(3);
        assertEquals(account("13913000004").userId, card.userId);
        assertTrue(host.screen(), host.screen().contains("秒后不点击继续抓，将会下机"));
        host.png("card_waiting");
        assertEquals(account("13913000004").userId, machine("2053").holder);
        // Advances only the main looper's clock by 25 s, which releases the machine. settle then
        // runs what that released and follows any screen it opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25));
        host.settle();
        assertNull(machine("2053").holder);

        host.click("r5");
        host.tap("中赏记录");
        assertTrue(host.screen(), host.screen().contains("选中3号：" + card.prize.name));
    }

    /** A card not named in time: the machine is given up, and the number is asked for again. */
    @Test
    public void aNumberCardLeftUnnamedIsAskedForAgain() {
        enterRoom("13913000007", "2053");
        winAGame();
        // No number is typed here, so the same 25 s both gives up the machine and brings the
        // prompt back with 再次选号.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25));
        host.settle();
        assertNull(machine("2053").holder);
        assertTrue(host.screen(), host.screen().contains("再次选号：请输入未选的编号"));
        host.png("card_again");

        host.type("et_number", "5");
        host.tap("提交");

        assertEquals("已发送，等小哥选赏", host.toast());
        assertEquals(account("13913000007").userId, games().numberCards.opened.get(5).userId);
    }

    @Test
    public void aLuckyBagWinGivesADollOfTheBagDrawn() {
        enterRoom("13913000005", "2054");
        assertTrue(host.screen(), host.screen().contains("80%") && host.screen().contains("福袋大熊"));
        host.png("bag_pool");
        host.tap("福袋大熊");
        assertTrue(host.screen(), host.screen().contains("可兑积分：200"));
        host.png("bag_doll");
        // Two dialogs are open. tapOutside touches the topmost one at (2, 2), which closes it and
        // leaves one, and back then closes that one.
        assertEquals(2, host.dialogs(host.top()).size());
        host.tapOutside();
        assertEquals(host.screen(), 1, host.dialogs(host.top()).size());
        host.back();

        // Set before the win; the assertions then check the bear from bags.get(1) and the first
        // bag record.
        games().nextTicket = 90;
        winAGame();

        SideGames.Prize bear = games().bags.get(1).dolls.get(0);
        // After the win, the bear's stock reads 1.
        assertEquals(1, bear.stock);
        assertEquals(account("13913000005").userId, games().bagRecords.get(0).userId);
        assertTrue(host.screen(), host.screen().contains("福袋大熊") && host.screen().contains("可兑积分：200"));
        host.png("bag_result");
        host.click("iv_close");
        host.click("r5");
        host.tap("中奖记录");
        host.png("bag_records");
        assertTrue(host.screen(), host.screen().contains("用户0005"));
    }

    @Test
    public void chipsWonMergeIntoTheDoll() {
        enterRoom("13913000006", "2055");
        // With no chips yet and chipsNeeded at its default of 3, the count reads 0/3.
        assertEquals("0/3", chipCount());
        host.png("chip_room");
        host.tap("知道了");
        winAGame();
        host.png("chip_result");
        host.click("a0e");
        assertEquals("1/3", chipCount());
        // "继续游戏" started the next game: this one too is won, and closed.
        host.touch("rl", 0.5f);
        host.click("qn");
        State.Account a = account("13913000006");
        // Two wins give two chips for 3055, which is still short of 3.
        assertEquals(2, games().chips(a, 3055).size());

        host.click("fp");
        assertTrue(host.screen(), host.screen().contains("2/3"));
        host.png("chip_compose_few");
        host.tap("碎片不足，去抓碎片");
        assertFalse(host.screen(), host.screen().contains("合成进度"));
        // Tapping 碎片不足 only leaves the merge view; no chip is spent.
        assertEquals(2, games().chips(a, 3055).size());

        // Lowered so that the two chips held are enough to merge. The finally block restores 3 for
        // other tests.
        games().chipsNeeded = 2;
        try {
            host.click("fp");
            host.tap("去合成");
            assertTrue(host.screen(), host.screen().contains("确定要消耗2个娃娃碎片合成碎片小熊"));
            host.tap("确定");
            host.png("chip_merged");
            assertEquals(0, games().chips(a, 3055).size());
            assertEquals(List.of("3055"), games().merged.get(a.userId));
            assertTrue(host.screen(), host.screen().contains("碎片小熊"));
            // After the merge the count restarts at 0, over the lowered need of 2.
            assertEquals("0/2", chipCount());
            host.tap("确定");
            assertFalse(host.screen(), host.screen().contains("宝贝已合成"));
        } finally {
            games().chipsNeeded = 3;
        }
    }
}
