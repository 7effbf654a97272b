/* Stand-in for the app's anchor live room server (not part of the app): the game/anchor endpoints and the live room IQs, answered from Anchors. */
package standin;

import static standin.ApiServer.ok;
import static standin.ImServer.esc;

import org.w3c.dom.Element;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The anchor rooms are claw rooms of video type 1 or 2 (Machines); the game is played there as in
 * any claw room (RoomApi). IQs to the audience of a room ({@code <iq type="set" from="mk">} with one
 * query): {@link #LIKE} after each like or gift {roomId, position 0, amount = the clicks, integral =
 * the popularity, userid}, {@link #BAG_NOTICE} when a lucky bag opens, {@link #BAG_WINNERS} {req =
 * the winners' nicks, amount = their count} and to each joiner {@link #BAG_RESULT} {sceneId = the
 * bag, isMuted 1 won / 0 not, amount} when it is drawn, {@link #MUTE} {roomId, flow = microphones
 * forbidden}, {@link #END} {roomId}; to those who reserved a preview {@link #LIVE_NOTICE} {roomId,
 * changeDollId} when its time comes. A room's chat ({@code <message type="groupchat" roomid>}) goes
 * to the rest of its audience; the anchor greets each newcomer ("join") there.
 */
public class AnchorApi {

    public static final String LIKE = "jabber:iq:liveshow:like", BAG_NOTICE = "jabber:iq:liveshow:luckyBag:notice",
            BAG_RESULT = "jabber:iq:liveshow:luckyBag:result", BAG_WINNERS = "jabber:iq:liveshow:luckyBag:global",
            MUTE = "jabber:iq:liveshow:mute", END = "jabber:iq:liveshow:end", LIVE_NOTICE = "jabber:iq:liveshow:notice:start";

    private final State state;
    private final Anchors anchors;
    private final ImServer im;

    private AnchorApi(StandIn s) {
        state = s.state;
        anchors = s.state.anchors;
        im = s.im;
    }

    static void install(StandIn s) {
        AnchorApi a = new AnchorApi(s);
        // the anchor rooms stand in the home catalogue, under 娃娃 (as live items)
        for (String room : new String[] {"2061", "2062"}) s.state.home.room("1", s.state.machines.room(room));
        a.anchors.out = new Anchors.Out() {
            @Override
            public void toRoom(String roomId, String query) {
                a.toRoom(roomId, query);
            }

            @Override
            public void toUser(String userId, String query) {
                a.im.send(userId, "<iq id=\"n" + System.nanoTime() + "\" type=\"set\" from=\"mk\" to=\"" + userId + "@mk\">" + query + "</iq>");
            }
        };
        ApiServer api = s.api;
        api.route("game/anchor/doubleClick", a::like);
        api.route("game/anchor/give/gift", a::gift);
        api.route("game/anchor/bag/info", a::bagInfo);
        api.route("game/anchor/join/bag", a::joinBag);
        api.route("game/anchor/reportUser", a::report);
        api.route("game/anchor/preview", a::preview);
        api.route("game/anchor/reserve", a::reserve);
        s.im.handle("message:groupchat", a::chat);
        ScheduledExecutorService clock = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "standin-anchors");
            t.setDaemon(true);
            return t;
        });
        clock.scheduleWithFixedDelay(() -> a.anchors.tick(a.state, System.currentTimeMillis()), 250, 250, TimeUnit.MILLISECONDS);
    }

    private Anchors.Live live(String roomId) {
        Anchors.Live l = anchors.live(roomId);
        if (l == null) throw new State.Failure(State.BAD_PARAM, "直播间不存在");
        return l;
    }

    /** DollService.doLikeClick(anchorId, clickNum): LikeInfo {clickNum = the popularity}. */
    private Object like(ApiServer.Request r) {
        State.Account a = r.user();
        Anchors.Live l = anchors.liveOf(r.param("anchorId"));
        if (l == null) throw new State.Failure(State.BAD_PARAM, "主播不存在");
        int clicks = ApiServer.parseInt(r.param("clickNum"), 0);
        int popularity = anchors.like(a, l, clicks);
        toRoom(l.roomId, likeIq(l, clicks, popularity, a.userId));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("clickNum", String.valueOf(popularity));
        return ok(data);
    }

    /** DollService.reqSendGift(anchorId, roomId). */
    private Object gift(ApiServer.Request r) {
        State.Account a = r.user();
        Anchors.Live l = live(r.param("roomId"));
        if (!l.anchor.anchorId.equals(r.param("anchorId"))) throw new State.Failure(State.BAD_PARAM, "主播不在此直播间");
        int popularity = anchors.gift(a, l);
        toRoom(l.roomId, likeIq(l, 0, popularity, a.userId));
        return ok(null);
    }

    private static String likeIq(Anchors.Live l, int clicks, int popularity, String userId) {
        return "<query xmlns=\"" + LIKE + "\"><roomId>" + l.roomId + "</roomId><position>0</position><amount>" + clicks
                + "</amount><integral>" + popularity + "</integral><userid>" + userId + "</userid></query>";
    }

    /** DollService.reqLuckBagInfo(roomId): LuckyBagInfo {join, bagNum, duration (s left), joinGold, awardGold, bagId}. */
    private Object bagInfo(ApiServer.Request r) {
        State.Account a = r.user();
        Anchors.Bag b = anchors.openBag(live(r.param("roomId")));
        Map<String, Object> data = new LinkedHashMap<>();
        synchronized (anchors) {
            data.put("join", b.joined.contains(a.userId) ? 1 : 0);
            data.put("bagNum", String.valueOf(b.prizes));
            data.put("duration", Math.max(0, (b.endsAt - System.currentTimeMillis()) / 1000));
            data.put("joinGold", b.joinGold);
            data.put("awardGold", String.valueOf(b.award));
            data.put("bagId", b.bagId);
        }
        return ok(data);
    }

    /** DollService.reqJoinLuckBag(bagId). */
    private Object joinBag(ApiServer.Request r) {
        anchors.join(r.user(), anchors.bag(r.param("bagId")));
        return ok(null);
    }

    /** DollService.reportComment(reportedUserId, roomId, content = the reason, chatMessage, msgId). */
    private Object report(ApiServer.Request r) {
        anchors.report(r.user(), live(r.param("roomId")), r.param("reportedUserId"), r.param("content"), r.param("chatMessage"), r.param("msgId"));
        return ok(null);
    }

    /** DollService.reqLivePreviewDetail(anchorId, previewId): LivePreviewInfo (previewTime in seconds). */
    private Object preview(ApiServer.Request r) {
        State.Account a = r.user();
        Anchors.Preview p = previewOf(r);
        Map<String, Object> data = new LinkedHashMap<>();
        synchronized (anchors) {
            data.put("anchorName", p.live.anchor.nick);
            // Pictures of this server (shop/image): a plain colour each.
            data.put("bgUrl", r.baseUrl() + "shop/image?name=preview" + p.previewId);
            data.put("anchorUrl", r.baseUrl() + "shop/image?name=anchor" + p.live.anchor.anchorId);
            data.put("title", p.title);
            data.put("desc", p.desc);
            data.put("roomId", p.live.roomId);
            data.put("dollId", String.valueOf(state.machines.room(p.live.roomId).dollId));
            data.put("previewTime", p.time);
            data.put("reserve", p.reservers.contains(a.userId));
        }
        return ok(data);
    }

    /** DollService.reqLivePreviewReverse(anchorId, previewId): LiveReverseInfo {reserve}; a second call takes it back. */
    private Object reserve(ApiServer.Request r) {
        State.Account a = r.user();
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("reserve", anchors.reserve(a, previewOf(r)));
        return ok(data);
    }

    private Anchors.Preview previewOf(ApiServer.Request r) {
        Anchors.Preview p = anchors.preview(r.param("anchorId"), r.param("previewId"));
        if (p == null) throw new State.Failure(State.BAD_PARAM, "直播预告不存在");
        return p;
    }

    /** A room's chat message goes to the rest of its audience; on a join the room's anchor greets the newcomer. */
    private void chat(ImServer.Conn conn, Element message) {
        Machines.Machine m = state.machines.room(message.getAttribute("roomid"));
        if (m == null) return;
        State.Account a = state.account(conn.userId);
        String newstype = message.getAttribute("newstype");
        String body = ImServer.text(message, "body");
        String stanza = "<message id=\"" + esc(message.getAttribute("id")) + "\" type=\"groupchat\" from=\"" + a.userId + "@mk\" nick=\""
                + esc(a.nick) + "\" roomid=\"" + m.roomId + "\" newstype=\"" + esc(newstype) + "\"><body>" + esc(body) + "</body></message>";
        for (String userId : audience(m)) {
            if (!userId.equals(a.userId)) im.send(userId, stanza);
        }
        Anchors.Live l = anchors.live(m.roomId);
        if (l != null && "join".equals(newstype)) {
            conn.send("<message id=\"g" + System.nanoTime() + "\" type=\"groupchat\" from=\"" + l.anchor.anchorId + "@mk\" nick=\""
                    + esc(l.anchor.nick) + "\" roomid=\"" + m.roomId + "\" newstype=\"text\"><body>欢迎" + esc(a.nick)
                    + "来到直播间，抓中有惊喜！</body></message>");
        }
    }

    private List<String> audience(Machines.Machine m) {
        synchronized (state.machines) {
            return new ArrayList<>(m.audience);
        }
    }

    private void toRoom(String roomId, String query) {
        Machines.Machine m = state.machines.room(roomId);
        if (m == null) return;
        for (String userId : audience(m)) {
            im.send(userId, "<iq id=\"n" + System.nanoTime() + "\" type=\"set\" from=\"mk\" to=\"" + userId + "@mk\" roomid=\"" + roomId + "\">"
                    + query + "</iq>");
        }
    }
}
