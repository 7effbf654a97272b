/*
 * Exercises the room's extras against the server state: queueing, holding a machine during a
 * top-up offer, the guarantee counter, chat, reports and mutes, doll details, appeals, picture
 * judgements, restoring an unfinished game, one-time guides and highlights. Other players act
 * without the app. asPlayer opens a session for an account and calls the HTTP API directly, and
 * sayAsPlayer logs in over the IM socket and posts a group-chat line. said searches the server's
 * record of a room's chat. Frames are paused before each test, and each test signs in with its own
 * phone number; most also use a room of their own.
 */
package com.talrera.module.wwj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import launcher.AppTest;
import launcher.Host;
import standin.Machines;
import standin.RoomExtras;
import standin.State;

/**
 * The room's extras (among them the picture judgement) on the stand-in's machines of RoomExtras. Other
 * players are accounts of the stand-in that send their requests as another phone would.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomExtrasTest extends AppTest {

    @Before
    public void pauseFrames() {
        // The room's countdowns are animated: frames come at their time, so waiting does not run them out.
        ShadowChoreographer.setPaused(true);
    }

    private static State state() {
        return Host.server().state;
    }

    /** Another player's phone: sends a request of the app's API with its own session. */
    private static String asPlayer(State.Account player, String pathAndQuery) throws IOException {
        // Each call opens a fresh session for the player and appends it with '&', so pathAndQuery
        // must already contain a query started by '?'; the response body is returned decoded as
        // UTF-8.
        String sid = state().openSession(player);
        try (InputStream in = new URL(Host.server().baseUrl() + pathAndQuery + "&sessionId=" + sid).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Another player's phone in a room: says a line over IM with its own session. */
    private static void sayAsPlayer(State.Account player, String roomId, String text) throws IOException {
        // The IM identity is the user ID at the domain mk, the same domain the stanzas below are
        // addressed to.
        String jid = player.userId + "@mk";
        try (Socket socket = new Socket("127.0.0.1", Host.server().imPort());
             BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
             Writer out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8)) {
            // One write sends three stanzas: a jabber:iq:auth set carrying a fresh session, the
            // groupchat message for the room, and a ping with id p1.
            out.write("<iq id=\"a1\" type=\"set\" from=\"" + jid + "\" to=\"mk\"><query xmlns=\"jabber:iq:auth\"><sessionId>"
                    + state().openSession(player) + "</sessionId></query></iq>\n<message id=\"m1\" type=\"groupchat\" from=\"" + jid
                    + "\" to=\"live_route.mk\" roomid=\"" + roomId + "\" newstype=\"text\"><body>" + text + "</body></message>\n"
                    + "<iq id=\"p1\" type=\"get\" from=\"" + jid + "\" to=\"mk\"><ping xmlns=\"urn:xmpp:ping\"/></iq>\n");
            out.flush();
            // If the server closes the connection first, readLine returns null and the loop ends
            // as well.
            for (String line = in.readLine(); line != null && !line.contains("id=\"p1\""); line = in.readLine()) {
                // The line is handled once the ping after it is answered.
            }
        }
    }

    private static boolean said(String roomId, String text) {
        // chat(roomId) is the server's list of lines for that room; a substring match is enough to
        // find the text.
        return state().extras.chat(roomId).stream().anyMatch(line -> line.contains(text));
    }

    @Test
    public void aReservationWaitsInTheQueueUntilTheTurnBringsTheUserIn() throws Exception {
        Machines.Machine m = machine("2071");
        State.Account playing = state().accountOf("13912000091"), waiting = state().accountOf("13912000092");
        // Another account's game is started directly in the server state, and a second account
        // reserves through the API, so the machine is busy with someone already waiting.
        Machines.Game game = state().machines.start(playing, m);
        asPlayer(waiting, "game/game/subscribe?type=1&machineId=" + m.machineId);
        enterRoom("13912000001", "2071");
        host.click("a2c");
        // Tapping start on the busy machine queues this user as well, making 2 waiting.
        assertTrue(host.screen(), host.screen().contains("游戏中｜2人排队"));

        // The running game is grabbed and its player gives up, after which the count must drop to
        // 1.
        state().machines.grab(game);
        asPlayer(playing, "game/game/giveUp?machineId=" + m.machineId);
        host.settle();
        assertTrue(host.screen(), host.screen().contains("游戏中｜1人排队"));

        asPlayer(waiting, "game/game/giveUp?machineId=" + m.machineId);
        // Thread.sleep passes real time, not looper time, so work off the main thread can catch up
        // before settling.
        Thread.sleep(300);
        host.settle();
        host.png("your_turn");
        host.tap("马上开始");
        // Tapping 马上开始 must make this user the machine's player.
        assertEquals(state().accountByPhone("13912000001").userId, m.game.userId);
    }

    @Test
    public void aHeldMachineIsFreedWhenTheTopUpOfferIsDeclined() {
        enterRoom("13912000002", "2072");
        State.Account me = state().accountByPhone("13912000002");
        me.coins = 30;
        Machines.Machine m = machine("2072");

        host.click("a2c");
        host.touch("rl", 0.5f);
        // holder names the user the machine is kept for after the game; declining through qn and
        // then 放弃并下机 must clear it to null.
        assertEquals(me.userId, m.holder);
        host.png("hold_offer");

        host.click("qn");
        host.png("hold_give_up");
        host.tap("放弃并下机");
        assertNull(m.holder);
    }

    @Test
    public void theGuaranteeGrowsWithMissedGamesAndItsRewardShowsWhenFull() {
        enterRoom("13912000003", "2073");
        host.click("a2c");
        // The guarantee starts at 0/40, is 20/40 after the first miss and full after the second,
        // so each missed game here adds 20.
        assertTrue(host.screen(), host.screen().contains("0/40"));
        host.touch("rl", 0.5f);

        host.click("positive");
        assertTrue(host.screen(), host.screen().contains("20/40"));
        host.touch("rl", 0.5f);
        host.tap("放弃");

        assertTrue(host.screen(), host.screen().contains("保娃进度已满：保娃兔子下一局必中，59分钟内有效"));
        host.png("guarantee_reward");
    }

    @Test
    public void aChatLineReachesTheServerAndComesBackToTheRoom() {
        enterRoom("13912000004", "2074");
        State.Account me = state().accountByPhone("13912000004");
        host.click("r5");
        host.fill("说点什么", "大家好");
        host.png("chat_input");
        host.tap("发送");
        // The server's chat record must hold the line as soon as 发送 has been tapped.
        assertTrue(said("2074", "大家好"));

        // click returns the activity it leads to; reopening the room from there must show the line
        // back as nick：text.
        Activity home = host.click("pv");
        openRoom(home, "2074");
        assertTrue(host.screen(), host.screen().contains(me.nick + "：大家好"));
        host.png("chat_room");
    }

    @Test
    public void aLineIsReportedAndAMutedUsersLineIsRefused() throws Exception {
        State.Account other = state().accountOf("13912000094"), moderator = state().accountOf("13912009999");
        // The other player's line is said before this user enters, so it is already in the room's
        // chat when the room opens.
        sayAsPlayer(other, "2074", "快来抓娃娃");
        enterRoom("13912000005", "2074");
        State.Account me = state().accountByPhone("13912000005");

        // Long-pressing that line leads to a report whose last stored entry must hold reporter,
        // reported user, the reason 辱骂 and the reported line.
        host.longPress(other.nick + "：快来抓娃娃");
        host.png("report");
        host.tap("举报");
        host.tap("辱骂");
        host.png("report_reason");
        host.click("positive");
        RoomExtras.Report report = state().extras.reports.get(state().extras.reports.size() - 1);
        assertEquals(Arrays.asList(me.userId, other.userId, "辱骂", "快来抓娃娃"),
                Arrays.asList(report.reporter, report.reported, report.content, report.line));

        // The moderator mutes this user through the API with duration=600; the next send must be
        // refused with a toast and must not reach the chat record.
        asPlayer(moderator, "game/anchor/muted?type=1&duration=600&roomId=2074&username=" + moderator.userId + "&destUser=" + me.userId);
        host.settle();
        host.click("r5");
        host.fill("说点什么", "你好");
        host.tap("发送");
        assertEquals("由于您发布违规言论，已被禁言", host.toast());
        assertFalse(said("2074", "你好"));
    }

    @Test
    public void theDollDetailsShowTheServersDetailsAndCatchRecords() throws Exception {
        State.Account winner = state().accountOf("13912000096");
        // A finished catch by another account is created in the server state, so the catch records
        // have an entry to show.
        state().machines.grab(state().machines.start(winner, machine("2075")));
        enterRoom("13912000006", "2075");

        host.click("r5");
        String details = host.screen();
        assertTrue(details, details.contains("抓中后可在我的娃娃中申请发货，满2件包邮") && details.contains("250积分") && details.contains("25金币/次"));
        host.png("doll_details");
        host.tap("抓中记录");
        assertTrue(host.screen(), host.screen().contains(winner.nick));
        host.png("doll_catches");
        host.tap("用户须知");
        host.png("doll_notice");
    }

    @Test
    public void anAppealOfTheRunningGameReachesTheServer() {
        enterRoom("13912000007", "2076");
        State.Account me = state().accountByPhone("13912000007");
        host.click("a2c");
        // The game is read right after start so that its flow can be compared with the stored
        // appeal.
        Machines.Game game = machine("2076").game;
        host.click("pu");
        host.png("appeal");
        host.tap("画面卡顿");
        host.type("ls", "爪子松了");
        host.click("a0e");
        // An appeal is stored as flow, reason, text and user ID; picking 画面卡顿 must record the
        // reason as "2".
        assertEquals(Arrays.asList(game.flow, "2", "爪子松了", me.userId), state().extras.appeals.get(state().extras.appeals.size() - 1));
        assertEquals("提交成功", host.toast());
    }

    @Test
    public void aPictureJudgementSendsTheGamesSnapshotThroughTheUploadHostToTheServer() {
        enterRoom("13912000011", "2079");
        State.Account me = state().accountByPhone("13912000011");
        host.click("a2c");
        Machines.Game game = machine("2079").game;
        host.touch("rl", 0.5f);
        host.png("picture_catch");
        // Touching the middle of 出货说明 opens the details, and back returns to the catch result.
        host.touch("出货说明", 0.5f, 0.5f);
        host.png("picture_detail");
        host.back();

        host.tap("截图判定");
        host.png("picture_sure");
        // The snapshot goes through the upload host, so settling is repeated up to 5 times until a
        // picture is stored.
        for (int i = 0; i < 5 && state().extras.pictures.isEmpty(); i++) host.settle();
        List<String> picture = state().extras.pictures.get(state().extras.pictures.size() - 1);
        // A stored picture holds flow, upload URL and user ID, in that order, and the URL must
        // have uploaded bytes behind it.
        assertEquals(Arrays.asList(game.flow, me.userId), Arrays.asList(picture.get(0), picture.get(2)));
        assertNotNull(state().analytics.uploaded(picture.get(1)));
        assertEquals("截图成功，已提交", host.toast());
    }

    @Test
    public void anUnfinishedGameIsOfferedForRestoreOnTheNextStart() {
        enterRoom("13912000008", "2077");
        host.click("a2c");
        Machines.Game game = machine("2077").game;
        // The app is closed mid-game and started again.
        host.finishAll();
        // A new process and a new Host start the app from scratch, while the game stays running on
        // the server, so the app must offer to restore it.
        Host.newProcess();
        host = new Host();
        host.launchApp();
        assertTrue(host.screen(), host.screen().contains("您还有正在进行中的游戏，是否继续游戏？"));
        host.png("game_restore");
        host.click("positive");
        assertTrue(host.screen(), host.top() instanceof WaWaLiveRoomActivity && host.screen().contains("续玩小鹿"));
        assertTrue("the joystick of the running game", host.find("rl").isShown());
        // The restored game must still be unfinished, with won left null.
        assertNull(game.won);
    }

    @Test
    public void theRoomsGuidesShowOncePerUser() {
        Activity room = enterRoom("13912000009", "2078");
        host.png("play_guide");
        // Two clicks on img step through the guide, after which no dialog may remain.
        host.click("img");
        host.click("img");
        assertTrue(host.screen(), host.dialogs(room).isEmpty());

        Activity home = host.click("pv");
        openRoom(home, "2078");
        String again = host.screen();
        // On the second entry neither the tap-to-continue guide nor any dialog may show.
        assertFalse(again, again.contains("点击屏幕继续"));
        assertTrue(again, host.dialogs(host.top()).isEmpty());
    }

    @Test
    public void aHighlightOpensAndADeletedOneLeavesTheList() throws Exception {
        Activity home = host.signIn("13912000010");
        host.tap("我知道了");
        State.Account me = state().accountByPhone("13912000010");
        // A finished game of this user on room 2075 gives the highlight list an entry to open.
        state().machines.grab(state().machines.start(me, machine("2075")));
        firstEntry(home, "2075");

        host.click("rp");
        assertTrue(host.screen(), host.top() instanceof com.talrera.module.hightlight.HighlightVideoActivity);
        host.png("highlights");
        host.click("tv_my_highlight");
        host.png("my_highlights");
        // A long press on rs and then r4 deletes the highlight, after which the empty-list text
        // must show.
        host.find("rs").performLongClick();
        host.click("r4");
        assertEquals("删除成功", host.toast());
        assertTrue(host.screen(), host.screen().contains("去抓娃娃生成你的高光时刻吧"));
    }
}
