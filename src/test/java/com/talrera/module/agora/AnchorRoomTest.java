/*
 * Exercises WawaLiveAgoraActivity against the server's Anchors and Machines state. It covers
 * entering, gifts, likes, lucky bags, a game, the microphone ban, a limited offer, the live's end,
 * reporting a comment and a preview's reservation. Most tests start in enterAnchorRoom, which
 * signs in, opens the room and dismisses the microphone notice. Assertions read server state
 * through live, machine and account, and the screen through text, which finds views by resource id
 * name. The two tests that change the microphone ban and the offer length put them back in finally
 * blocks.
 */
package com.talrera.module.agora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.talrera.module.main.HomeActivity;
import com.talrera.module.wwj.WaWaLiveRoomActivity;
import com.talrera.util.APPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import launcher.AppTest;
import launcher.Host;
import standin.Anchors;
import standin.Machines;

/**
 * The anchor live rooms of the stand-in (Anchors). Room 2061 (video type 1, machine 1061,
 * its doll one cell back from the chute, 20 coins a game) is 小美主播's live, popularity 1280, a
 * gift 10 coins; room 2062 (video type 2) is 阿杰主播's, with a free lucky bag of one 20-coin prize.
 */
@RunWith(RobolectricTestRunner.class)
public class AnchorRoomTest extends AppTest {

    private static Anchors.Live live(String roomId) {
        return Host.server().state.anchors.live(roomId);
    }

    /**
     * The view found by id name is cast to TextView, so a non-text view fails with
     * ClassCastException.
     */
    private String text(String idName) {
        return ((TextView) host.find(idName)).getText().toString();
    }

    /** Signs in, opens the room as the app does (WaWaLiveRoomActivity.start) and closes the first-visit microphone notice. */
    private Activity enterAnchorRoom(String phone, String roomId) {
        Activity home = host.signIn(phone);
        host.tap("我知道了");
        openRoom(home, roomId);
        // The microphone notice must appear on entering. tapOutside dismisses it, and the activity
        // it returns, the room, is what this method returns.
        assertTrue(host.screen(), host.screen().contains("互动直播权限"));
        return host.tapOutside();
    }

    @Test
    public void theAnchorRoomShowsTheAnchorTheAudienceAndTheCoins() {
        Activity room = enterAnchorRoom("13914000001", "2061");

        assertTrue(host.screen(), room instanceof WawaLiveAgoraActivity);
        assertEquals("小美陪你抓娃娃", text("ac4"));
        // The expected label is built from the server's popularity, so it follows whatever the
        // server holds at that moment.
        assertEquals("人气值：" + live("2061").popularity, text("acq"));
        // The count shown equals the size of the machine's audience list, which the next line
        // shows includes this viewer.
        assertEquals(String.valueOf(machine("2061").audience.size()), text("aec"));
        assertTrue(machine("2061").audience.contains(account("13914000001").userId));
        // 100 is the balance a newly signed-in account holds here; the gift, bag and game tests
        // derive their sums from it.
        assertEquals("100", text("agy"));
        assertTrue(host.screen().contains("小美主播：欢迎" + account("13914000001").nick + "来到直播间,抓中有惊喜!"));

        host.click("ff");
        // Clicking ff must leave an AgoraWawaDetailDialog among the room's fragments with its
        // dialog showing.
        assertTrue("the doll's details", ((WawaLiveAgoraActivity) room).getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof AgoraWawaDetailDialog && ((AgoraWawaDetailDialog) f).getDialog().isShowing()));
    }

    @Test
    public void aGiftReachesTheAnchorAndPaysFromTheCoins() {
        enterAnchorRoom("13914000002", "2061");
        // Read before sending, because the gift raises popularity by its 10 coins.
        int before = live("2061").popularity;
        host.click("se");
        host.click("rk");
        assertTrue(host.screen(), host.screen().contains("赠送"));

        host.tap("赠送");

        Anchors.Gift gift = live("2061").gifts.get(live("2061").gifts.size() - 1);
        assertEquals(account("13914000002").userId, gift.userId);
        // 100 coins minus the 10-coin gift leaves 90, both on the server and in the agy label.
        assertEquals(90, account("13914000002").coins);
        assertEquals("90", text("agy"));
        // Popularity grows by the gift's 10 coins: 1280 would become 1290.
        assertEquals("人气值：" + (before + 10), text("acq"));
        assertTrue(host.screen(), host.screen().contains("感谢" + account("13914000002").nick + "赠送的礼物！"));
    }

    @Test
    public void aTapOnTheVideoIsALikeTheServerCounts() {
        enterAnchorRoom("13914000003", "2061");
        // Computed up front, since one like adds 1 to popularity.
        String popularity = "人气值：" + (live("2061").popularity + 1);

        host.touch("gg", 0.5f);
        // The app sends a streak of taps a second after its last tap.
        for (int i = 0; i < 5 && !text("acq").equals(popularity); i++) {
            host.settle();
        }

        // Likes are kept per user id, and one tap counts as 1.
        assertEquals(Integer.valueOf(1), live("2061").likes.get(account("13914000003").userId));
        assertEquals(popularity, text("acq"));
    }

    @Test
    public void aLuckyBagIsJoinedAndItsDrawShowsTheWin() {
        enterAnchorRoom("13914000004", "2062");
        host.click("rh");
        assertTrue(host.screen(), host.screen().contains("参与可得20金币，共1个机会"));

        host.tap("免费参与");
        Anchors.Bag bag = live("2062").bag;
        assertTrue(bag.joined.contains(account("13914000004").userId));
        // The bag's time is over: the server draws it.
        bag.endsAt = System.currentTimeMillis();
        host.settle();
        assertTrue(host.screen(), host.screen().contains("恭喜获得20金币！"));
        // 100 coins plus the 20-coin prize gives 120.
        assertEquals(120, account("13914000004").coins);
    }

    @Test
    public void aBagsPrizesGoToTheEarliestJoinersSoALaterOneMisses() {
        enterAnchorRoom("13914000010", "2062");
        Anchors anchors = Host.server().state.anchors;
        // The test opens the bag itself, so another account can join it before this viewer does.
        Anchors.Bag bag = anchors.openBag(live("2062"));
        // Another viewer took the bag's one prize by joining first.
        anchors.join(Host.server().state.accountOf("13914000011"), bag);
        host.click("rh");
        host.tap("免费参与");

        bag.endsAt = System.currentTimeMillis();
        host.settle();

        assertTrue(host.screen(), host.screen().contains("差一点就中啦！下个福袋再来"));
        // No prize, so the balance stays at 100.
        assertEquals(100, account("13914000010").coins);
    }

    @Test
    public void aGameIsPlayedOverTheLiveAsInTheClawRoom() {
        Activity room = enterAnchorRoom("13914000005", "2061");
        host.click("fn");
        // Grants the permission prompt that fn raises; the joystick and the live's audio then
        // count as joined.
        host.answerPermissions(true);
        assertTrue("the joystick shows", host.find("a2a").isShown());
        assertTrue("the player joined the live's audio", TencentLiveManager.getInstance().isJoinSuccess());

        host.touch("tt", 0.5f);
        host.touch("rl", 0.5f);

        Machines.Game game = machine("2061").game;
        assertEquals(account("13914000005").userId, game.userId);
        assertTrue(game.moves.contains("MoveUp"));
        assertTrue(game.won);
        // 100 coins minus the 20-coin game gives 80.
        assertEquals(80, account("13914000005").coins);
        assertTrue(host.screen(), host.screen().contains("炫耀战绩开宝箱"));
        // A non-empty readygo.mp3 in the cache directory shows the start sound was copied out of
        // the assets.
        assertTrue("the start sound, copied from the assets", new java.io.File(room.getCacheDir(), "readygo.mp3").length() > 0);
    }

    @Test
    public void whenTheAnchorForbidsTheMicrophoneItCannotBeTurnedOn() {
        enterAnchorRoom("13914000006", "2062");
        // The ban is lifted in finally, so a failed assertion does not leave room 2062 banned for
        // later tests.
        try {
            Host.server().state.anchors.banMic("2062", true);
            // Lets the app receive the ban before the microphone is tried.
            host.settle();
            host.click("fn");
            host.answerPermissions(true);
            host.click("se");
            host.click("sf");
            assertEquals("您已被主播禁麦，无法操作！", host.toast());
        } finally {
            Host.server().state.anchors.banMic("2062", false);
        }
    }

    @Test
    public void aLimitedOfferThatShowsNoEndTimeClosesFromItsButton() {
        // With 0 seconds the offer shows no end time, so the aga view is GONE; finally sets 3600
        // back.
        Host.server().state.payments.limitedOfferSeconds = 0;
        try {
            Activity room = enterAnchorRoom("13914000010", "2061");
            View panel = room.findViewById(com.dravitor.wheretogo.R.id.h_);
            assertTrue(host.screen(), panel.isShown());
            assertEquals(View.GONE, room.findViewById(com.dravitor.wheretogo.R.id.aga).getVisibility());

            host.click("s8");

            // The close button leaves the panel INVISIBLE rather than GONE.
            assertEquals(View.INVISIBLE, panel.getVisibility());
        } finally {
            Host.server().state.payments.limitedOfferSeconds = 3600;
        }
    }

    @Test
    public void theLiveEndClosesTheRoom() {
        enterAnchorRoom("13914000007", "2062");

        Host.server().state.anchors.endLive("2062");
        host.settle();
        host.follow();

        assertEquals("主播已下播，直播已结束", host.toast());
        assertTrue(host.screen(), host.top() instanceof HomeActivity);
        // Leaving the room must remove the viewer from the machine's audience on the server.
        assertFalse(machine("2062").audience.contains(account("13914000007").userId));
    }

    @Test
    public void aCommentIsReportedToTheServer() {
        enterAnchorRoom("13914000008", "2061");
        // Tapping the anchor's welcome line opens the options for that comment.
        host.tap("小美主播：欢迎" + account("13914000008").nick + "来到直播间,抓中有惊喜!");
        host.tap("举报");
        host.type("et_reason", "广告");

        host.tap("提交");

        Anchors.Report report = live("2061").reports.get(live("2061").reports.size() - 1);
        assertEquals(account("13914000008").userId, report.reporter);
        // The reported user is the live's anchor, the author of the welcome line.
        assertEquals(live("2061").anchor.anchorId, report.reportedUserId);
        assertEquals("广告", report.reason);
        assertEquals("举报成功", host.toast());
    }

    @Test
    public void thePreviewOpensFromItsLinkAndIsReservedThenItsLiveCalls() {
        Activity home = host.signIn("13914000009");
        host.tap("我知道了");
        // The route carries room, doll, anchor and preview ids; anchorId 900001 and previewId 7001
        // are the pair looked up on the server below.
        APPUtils.dealUrl(home, "app://anchorRoom?roomId=2061&dollId=3061&anchorId=900001&previewId=7001");
        host.settle();
        host.follow();
        assertTrue(host.screen(), host.top() instanceof LivePreviewActivity);
        assertTrue(host.screen(), host.screen().contains("周末福利专场"));

        host.click("sv_preview");
        Anchors.Preview preview = Host.server().state.anchors.preview("900001", "7001");
        assertTrue(preview.reservers.contains(account("13914000009").userId));
        assertEquals("已预约", text("tv_live_status"));

        // The preview's time comes: those who reserved it are called to the live.
        preview.time = System.currentTimeMillis() / 1000;
        host.settle();
        host.tap("进入直播间");
        assertTrue(host.screen(), host.top() instanceof WawaLiveAgoraActivity);
    }
}
