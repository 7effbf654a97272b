/*
 * Feeds raw XMPP iq strings to IMHeartHandler.handleMsgReceived and checks, through EventBus,
 * which bean each is posted as and what fields it carries. The test object subscribes itself, with
 * one onEvent method per expected bean type, and each method appends to the shared posted list.
 * receive clears that list, hands over one string and requires exactly one post. Setup runs in a
 * fixed order: the server and a new process, the app launch, accepting the notice, and only then
 * registration. Teardown unregisters before finishing the activities.
 */
package com.talrera.compose.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talrera.bean.im.GameStartSendIq;
import com.talrera.bean.live.GameResultIq;
import com.talrera.bean.live.GameStatusIq;
import com.talrera.bean.live.StartNoticeIq;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import launcher.Host;

/** Each IQ of the game reaches EventBus as the bean assets/xmpp.xml names for it. */
@RunWith(RobolectricTestRunner.class)
public class IMReceiverHandlerTest {

    /**
     * Every event this subscriber receives, in arrival order; cleared before each message so its
     * size refers to one input.
     */
    private final List<Object> posted = new ArrayList<>();
    private Host host;

    /**
     * EventBus delivers to methods named onEvent by parameter type, so a bean type without a
     * method here goes unseen and fails receive's count.
     */
    public void onEvent(StartNoticeIq iq) {
        posted.add(iq);
    }

    public void onEvent(GameStatusIq iq) {
        posted.add(iq);
    }

    public void onEvent(GameResultIq iq) {
        posted.add(iq);
    }

    public void onEvent(GameStartSendIq iq) {
        posted.add(iq);
    }

    /** The app reads xmpp.xml once the user accepts the notice. */
    @Before
    public void start() {
        Host.server();
        Host.newProcess();
        host = new Host();
        host.launchApp();
        host.tap("同意");
        // Registering last keeps anything posted during app start out of posted.
        EventBus.getDefault().register(this);
    }

    @After
    public void stop() {
        // EventBus.getDefault() is process-wide, so a registration left behind would keep
        // receiving after this test.
        EventBus.getDefault().unregister(this);
        host.finishAll();
        Host.newProcess();
    }

    /**
     * Passes the xml to a new IMHeartHandler and asserts exactly one post, with the xml as the
     * failure message. The caller's cast then checks the bean type, so the startNotice iq must
     * yield a single StartNoticeIq.
     */
    private Object receive(String xml) {
        posted.clear();
        new IMHeartHandler().handleMsgReceived(xml);
        assertEquals(xml, 1, posted.size());
        return posted.get(0);
    }

    @Test
    public void fullMappingsReadTheWholeIqOthersTheirQuery() {
        // startNotice is read from the whole iq, so roomid comes from the iq's attribute while
        // machineId and gamingUser come from inside query.
        StartNoticeIq notice = (StartNoticeIq) receive("<iq id=\"n1\" type=\"set\" from=\"mk\" to=\"7@mk\" roomid=\"2001\"><query xmlns=\"jabber:iq:doll:startNotice\">"
                + "<gamingUser userid=\"8\" nick=\"小明\"/><machineId>1001</machineId></query></iq>");
        assertEquals("2001", notice.roomid);
        assertEquals("1001", notice.query.machineId);
        assertEquals("8", notice.query.gamingUser.userid);

        GameStatusIq status = (GameStatusIq) receive("<iq id=\"n2\" type=\"set\" from=\"mk\" to=\"7@mk\" roomid=\"2001\"><query xmlns=\"jabber:iq:doll:gameStatus\"><req>idle</req></query></iq>");
        assertEquals("2001", status.roomid);

        // gameResult is read from its query, so hit, flow and leftTime sit at the bean's top
        // level. The text 20 becomes the int 20, and ret's "true" becomes a boolean.
        GameResultIq result = (GameResultIq) receive("<iq id=\"r1\" type=\"set\" from=\"1001@doll\" to=\"7@mk\"><query xmlns=\"jabber:iq:doll:gameResult\">"
                + "<hit userid=\"7\" roomid=\"2001\" dollId=\"3001\" ret=\"true\"/><leftTime>20</leftTime><flow>F9</flow></query></iq>");
        assertTrue(result.hit.ret);
        assertEquals("F9", result.flow);
        assertEquals(20, result.leftTime);
    }

    @Test
    public void aRefusedStartCarriesItsErrorAndOtherNamespacesPostNothing() {
        // An iq of type error with an empty query still posts a GameStartSendIq; its error child
        // supplies code "506" as a string.
        GameStartSendIq refused = (GameStartSendIq) receive("<iq id=\"s1\" type=\"error\" from=\"1001@doll\" to=\"7@mk\" roomid=\"2001\" dollId=\"3001\">"
                + "<query xmlns=\"jabber:iq:doll:gameStart\"/><error code=\"506\" msg=\"余额不足\"/></iq>");
        assertEquals("error", refused.type);
        assertEquals("506", refused.error.code);

        // Cleared by hand because this call bypasses receive, which would demand one post.
        posted.clear();
        // An unknown namespace under the same jabber:iq:doll prefix must produce no post at all.
        new IMHeartHandler().handleMsgReceived("<iq id=\"x1\" type=\"set\" from=\"mk\" to=\"7@mk\"><query xmlns=\"jabber:iq:doll:unknown\"/></iq>");
        assertTrue(posted.isEmpty());
    }
}
