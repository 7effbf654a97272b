/* Stand-in for the app's room and game server (not part of the app): the room endpoints and the game IQs, answered from Machines. */
package standin;

import static standin.ApiServer.fail;
import static standin.ApiServer.ok;
import static standin.ImServer.esc;
import static standin.ImServer.firstChild;
import static standin.ImServer.text;

import org.w3c.dom.Element;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The game over IM (machine "{machineId}@doll"):
 * <ol>
 * <li>The player sends {@code jabber:iq:doll:gameStart} (req StartNew, attributes roomid and
 * dollId). Accepted, the machine answers with the same id, type "result", the game's flow, the
 * coins left ({@code amount}) and an empty guarantee; the room's audience then gets
 * {@code jabber:iq:doll:startNotice} naming the player and the machine. Refused, it answers type
 * "error" with {@code <error code msg/>} (see Machines).</li>
 * <li>Each {@code jabber:iq:doll:operatDoll} of the game's flow (MoveLeft …, ButtonRelease, Catch)
 * is answered with its id, type "result". Catch drops the claw: {@link #dropMillis} later the
 * player gets {@code jabber:iq:doll:gameResult} (hit with ret, leftTime = the keep time, flow).</li>
 * <li>When the machine is free again (the player gave up, left, or the keep time ran out) the
 * room's audience gets {@code jabber:iq:doll:gameStatus}.</li>
 * </ol>
 */
public class RoomApi {

    public static final String START = "jabber:iq:doll:gameStart", CONTROL = "jabber:iq:doll:operatDoll",
            NOTICE = "jabber:iq:doll:startNotice", STATUS = "jabber:iq:doll:gameStatus", RESULT = "jabber:iq:doll:gameResult";

    /** Time from the catch to the result (the claw going down and up). */
    public static volatile long dropMillis = 300;

    private final State state;
    private final Machines machines;
    private final ImServer im;
    private final ScheduledExecutorService clock = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "standin-machines");
        t.setDaemon(true);
        return t;
    });

    private RoomApi(StandIn s) {
        state = s.state;
        machines = s.state.machines;
        im = s.im;
    }

    static void install(StandIn s) {
        RoomApi room = new RoomApi(s);
        ApiServer api = s.api;
        api.route("show/room/enter", room::enter);
        api.route("show/room/out", room::out);
        api.route("game/game/roomState", room::roomState);
        api.route("show/play/playIntroduce", room::playType);
        api.route("show/room/audienceList", room::audience);
        api.route("game/game/getGameResult", room::gameResult);
        api.route("game/game/gameLog", room::gameLog);
        api.route("game/call/pullDoll", room::putDoll);
        api.route("game/game/giveUp", room::giveUp);
        api.route("show/room/mixDollInfo", room::mixDolls);
        api.route("order/order/userChooseMixDoll", room::chooseMixDoll);
        s.im.handle(START, room::start);
        s.im.handle(CONTROL, room::control);
    }

    // ---- HTTP ----

    private Machines.Machine machineOf(ApiServer.Request r) {
        Machines.Machine m = machines.room(r.param("roomId"));
        if (m == null) m = machines.machine(r.param("machineId"));
        if (m == null) m = machines.machineOfDoll(r.param("dollId"));
        if (m == null) throw new State.Failure(1301, "房间不存在");
        return m;
    }

    /** DollService.reqEnterRoom: EnterRoomInfo {roomInfo, user, gamers}; the user joins the audience. */
    private Object enter(ApiServer.Request r) {
        State.Account a = r.user();
        Machines.Machine m = machineOf(r);
        Map<String, Object> room = new LinkedHashMap<>();
        Map<String, Object> user = new LinkedHashMap<>();
        Map<String, Object> gamers = null;
        synchronized (machines) {
            m.audience.add(a.userId);
            room.put("roomType", m.roomType);
            room.put("catchType", m.catchType);
            room.put("rename", m.name);
            room.put("fragmentScore", String.valueOf(m.price * 10 / state.sideGames.chipsNeeded));
            room.put("roomId", m.roomId);
            room.put("machineId", m.machineId);
            room.put("dollId", String.valueOf(m.dollId));
            room.put("name", m.name);
            room.put("price", String.valueOf(m.price));
            room.put("videoType", m.videoType);
            room.put("screenRoomType", 1);
            String stream = "rtmp://" + r.host.replaceFirst(":\\d+$", "") + "/live/" + m.machineId;
            room.put("sid1", stream);
            room.put("sid2", stream + "_side");
            room.put("gameSid", stream + "_game");
            if (m.videoType == 5) {
                // TRTC rooms: the app joins the machine's room (its id) with this app id and user signature.
                room.put("tencentAppId", "1400000001");
                room.put("tencentSign", "sig-" + a.userId + "-" + m.machineId);
            }
            if (m.videoType == 1 || m.videoType == 2) state.anchors.describe(m.roomId, a.userId, r.baseUrl(), room);
            room.put("isMix", m.mix.isEmpty() ? 0 : 1);
            room.put("mixDollNum", String.valueOf(m.mix.size()));
            room.put("isPutDoll", m.isPutDoll);
            room.put("dollType", m.dollType);
            room.put("trialLimitNum", m.dollType == 2 ? m.trialsLeft(a.userId) : 0);
            room.put("canCollect", true);
            room.put("score", String.valueOf(m.price * 10));
            room.put("totalTradingValue", m.guaranteeTotal);
            room.put("currentTradingValue", m.guarantee.getOrDefault(a.userId, 0));
            room.put("guaranteedDisplayPosition", "2");
            room.put("message", state.extras.chat(m.roomId));
            Machines.Game g = m.game;
            boolean playing = g != null && g.won == null;
            user.put("status", playing && g.userId.equals(a.userId) ? 3 : m.busyFor(a.userId) ? 1 : 0);
            user.put("subscribeRank", m.queue.indexOf(a.userId));
            user.put("subscribeNum", m.queue.size());
            user.put("amount", String.valueOf(a.coins));
            user.put("flow", playing && g.userId.equals(a.userId) ? g.flow : null);
            user.put("muted", state.extras.muted(a.userId));
            user.put("mutePermission", state.extras.moderator(a) ? 1 : 0);
            if (m.holder != null) {
                State.Account p = state.account(m.holder);
                gamers = new LinkedHashMap<>();
                gamers.put("username", p.userId);
                gamers.put("nick", p.nick);
                gamers.put("avatar", p.avatar);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("autoStart", false);
        data.put("roomInfo", room);
        data.put("user", user);
        data.put("gamers", gamers);
        return ok(data);
    }

    /** IWawaMVP.outRoom: the user leaves the audience; a machine they keep is freed. */
    private Object out(ApiServer.Request r) {
        State.Account a = r.user();
        Machines.Machine m = machineOf(r);
        synchronized (machines) {
            m.audience.remove(a.userId);
        }
        if (machines.release(m, a.userId)) broadcastStatus(m);
        return ok(null);
    }

    /** DollService.reqRoomState: MachineInfo {status 0 free, 1 in a game; subscribeRank, subscribeNum}. */
    private Object roomState(ApiServer.Request r) {
        State.Account a = r.user();
        Machines.Machine m = machineOf(r);
        Map<String, Object> data = new LinkedHashMap<>();
        synchronized (machines) {
            data.put("status", m.busyFor(a.userId) ? 1 : 0);
            data.put("subscribeRank", m.queue.indexOf(a.userId));
            data.put("subscribeNum", m.queue.size());
        }
        return ok(data);
    }

    /** DollService.reqPlayType: PlayTypeEntity; without guide images (RoomExtras.guidePlayTypes) the app shows no guide. */
    private Object playType(ApiServer.Request r) {
        r.user();
        Machines.Machine m = machineOf(r);
        Map<String, Object> data = new LinkedHashMap<>();
        Integer guided = state.extras.guidePlayTypes.get(m.machineId);
        data.put("playTypeId", guided != null ? guided : m.mix.isEmpty() ? 1 : 2);
        data.put("describe", m.mix.isEmpty() ? "抓中即得" : "抓中后可自选款式");
        // A play type of the extras has a guide of two pictures.
        String guide = guided == null ? "" : r.baseUrl() + "shop/image?name=guide" + guided + "a," + r.baseUrl() + "shop/image?name=guide" + guided + "b";
        data.put("bigGuideImg", guide);
        data.put("smallGuideImg", guide);
        return ok(data);
    }

    /** DollService.getAudienceList: AudienceBaseInfo {audience, list: [{avatar, username}]}. */
    private Object audience(ApiServer.Request r) {
        r.user();
        Machines.Machine m = machineOf(r);
        List<Map<String, Object>> list = new ArrayList<>();
        synchronized (machines) {
            for (String id : m.audience) {
                State.Account u = state.account(id);
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("avatar", u.avatar);
                item.put("username", u.nick);
                list.add(item);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("audience", list.size());
        data.put("list", list);
        return ok(data);
    }

    private Machines.Game ownGame(ApiServer.Request r) {
        State.Account a = r.user();
        Machines.Game g = machines.game(r.param("flow"));
        if (g == null || !g.userId.equals(a.userId)) throw new State.Failure(State.BAD_PARAM, "游戏不存在");
        return g;
    }

    /** DollService.reqGameResult: ResultInfo {result −1 while playing, 0 missed, 1 caught, ...}. */
    private Object gameResult(ApiServer.Request r) {
        Machines.Game g = ownGame(r);
        Map<String, Object> data = new LinkedHashMap<>();
        synchronized (machines) {
            data.put("result", g.won == null ? -1 : g.won ? 1 : 0);
            data.put("leftTime", machines.keepSeconds);
            data.put("postage", "0");
            data.put("dollName", g.machine.name);
            data.put("dollIcon", "");
            data.put("catchId", g.catchId);
            data.put("catchType", "0");
            if (Boolean.TRUE.equals(g.won) && g.machine.dollType == 2) {
                Map<String, Object> award = new LinkedHashMap<>();
                award.put("type", "coin");
                award.put("num", 1);
                award.put("awardNum", String.valueOf(g.machine.trialAward));
                award.put("awardTitle", "体验奖励");
                award.put("awardDesc", g.machine.trialAward + "金币已到账");
                data.put("gameTrialAward", List.of(award));
            }
        }
        return ok(data);
    }

    /** DollService.sendGameLog(flow, logType, msg): kept with the caller's game of that flow; without one it is dropped. */
    private Object gameLog(ApiServer.Request r) {
        State.Account a = r.user();
        Machines.Game g = machines.game(r.param("flow"));
        synchronized (machines) {
            if (g != null && g.userId.equals(a.userId)) g.log.add(r.param("logType") + ":" + ApiServer.first(r.param("msg"), ""));
        }
        return ok(null);
    }

    /**
     * DollService.reqPutDoll(dollId, roomId, callDollType): on a machine with put-doll, 2 confirms
     * the doll is back (put-doll ends), other types call the staff; elsewhere 8007.
     */
    private Object putDoll(ApiServer.Request r) {
        r.user();
        Machines.Machine m = machineOf(r);
        synchronized (machines) {
            if (m.isPutDoll == 0) return fail(8007, "当前无需放回娃娃");
            if ("2".equals(r.param("callDollType"))) {
                m.isPutDoll = 0;
                return entity("已确认放回");
            }
        }
        return entity("已通知工作人员");
    }

    /** DollService.giveUp(machineId): the player gives the kept machine up. GiveUpKeepEntity {subscribeNum}. */
    private Object giveUp(ApiServer.Request r) {
        State.Account a = r.user();
        Machines.Machine m = machineOf(r);
        int waiting;
        synchronized (machines) {
            waiting = m.queue.size();
        }
        if (machines.release(m, a.userId)) broadcastStatus(m);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("subscribeNum", waiting);
        return ok(data);
    }

    /** DollService.getMixDollDetails(dollId): MixDollDetail.Data {list: [{icon, name, price, stock, dollId}]}. */
    private Object mixDolls(ApiServer.Request r) {
        r.user();
        Machines.Machine m = machineOf(r);
        List<Map<String, Object>> list = new ArrayList<>();
        synchronized (machines) {
            for (Machines.Doll d : m.mix) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("icon", "");
                item.put("name", d.name);
                item.put("price", String.valueOf(d.price));
                item.put("stock", d.stock);
                item.put("dollId", d.dollId);
                list.add(item);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list);
        return ok(data);
    }

    /** DollService.getUserChooseMixDoll(catchId, chooseId): BaseBean {code, msg}. */
    private Object chooseMixDoll(ApiServer.Request r) {
        State.Account a = r.user();
        String refused = machines.choose(a, r.param("catchId"), ApiServer.parseInt(r.param("chooseId"), -1));
        return refused == null ? entity("选款成功") : fail(State.BAD_PARAM, refused);
    }

    private static Map<String, Object> entity(String msg) {
        Map<String, Object> m = ok(null);
        m.put("msg", msg);
        return m;
    }

    // ---- IM ----

    private void start(ImServer.Conn conn, Element iq) {
        Machines.Machine m = machines.room(iq.getAttribute("roomid"));
        State.Account a = state.account(conn.userId);
        String head = "<iq id=\"" + esc(iq.getAttribute("id")) + "\" type=\"%s\" from=\"" + (m == null ? "mk" : m.machineId + "@doll")
                + "\" to=\"" + conn.jid() + "\" roomid=\"" + esc(iq.getAttribute("roomid")) + "\" dollId=\"" + esc(iq.getAttribute("dollId")) + "\">";
        if (m == null) {
            conn.send(String.format(head, "error") + "<query xmlns=\"" + START + "\"/><error code=\"1305\" msg=\"房间不存在\"/></iq>");
            return;
        }
        Machines.Game g;
        try {
            g = machines.start(a, m);
        } catch (Machines.Refused refused) {
            conn.send(String.format(head, "error") + "<query xmlns=\"" + START + "\"/><error code=\"" + refused.code + "\" msg=\""
                    + esc(refused.getMessage()) + "\"/></iq>");
            return;
        }
        conn.send(String.format(head, "result") + "<query xmlns=\"" + START + "\"><flow>" + g.flow + "</flow><amount>" + a.coins
                + "</amount><dollPrice>" + m.price + "</dollPrice><dollName>" + esc(m.name) + "</dollName><trialLimitNum>"
                + (m.dollType == 2 ? m.trialsLeft(a.userId) : 0) + "</trialLimitNum>" + guarantee(g) + "</query></iq>");
        broadcast(m, "<query xmlns=\"" + NOTICE + "\"><gamingUser userid=\"" + a.userId + "\" nick=\"" + esc(a.nick) + "\" avatar=\""
                + esc(a.avatar) + "\"/><machineId>" + m.machineId + "</machineId></query>");
        clock.schedule(() -> {
            if (machines.grab(g)) result(g);
        }, machines.playSeconds, TimeUnit.SECONDS);
    }

    /** The guarantee's progress for the game's player (Machines: coins of missed games up to the machine's total; leftCatch the misses still to go). */
    private String guarantee(Machines.Game g) {
        Machines.Machine m = g.machine;
        int current;
        synchronized (machines) {
            current = m.guarantee.getOrDefault(g.userId, 0);
        }
        return "<guaranteeCatch totalTradingValue=\"" + m.guaranteeTotal + "\" currentTradingValue=\"" + current + "\" leftCatch=\""
                + (m.price > 0 ? (m.guaranteeTotal - current + m.price - 1) / m.price : 0) + "\" leftTime=\"0\" tradingCatch=\"" + (g.guaranteed ? 1 : 0) + "\"/>";
    }

    private void control(ImServer.Conn conn, Element iq) {
        Element query = firstChild(iq);
        String req = String.valueOf(text(query, "req"));
        Machines.Game g = machines.game(text(query, "flow"));
        if (g == null || !g.userId.equals(conn.userId) || !(req.equals("Catch") ? machines.grab(g) : machines.move(g, req))) {
            conn.error(iq, 1306, "游戏已结束");
            return;
        }
        conn.send("<iq id=\"" + esc(iq.getAttribute("id")) + "\" type=\"result\" from=\"" + g.machine.machineId + "@doll\" to=\""
                + conn.jid() + "\" roomid=\"" + g.machine.roomId + "\"><query xmlns=\"" + CONTROL + "\"><req>" + esc(req)
                + "</req><flow>" + g.flow + "</flow></query></iq>");
        if (req.equals("Catch")) clock.schedule(() -> result(g), dropMillis, TimeUnit.MILLISECONDS);
    }

    /** Sends the player the result, then frees the machine when the keep time is over. */
    private void result(Machines.Game g) {
        Machines.Machine m = g.machine;
        State.Account a = state.account(g.userId);
        im.send(g.userId, "<iq id=\"r" + g.flow + "\" type=\"set\" from=\"" + m.machineId + "@doll\" to=\"" + g.userId
                + "@mk\"><query xmlns=\"" + RESULT + "\"><hit userid=\"" + a.userId + "\" nick=\"" + esc(a.nick) + "\" avatar=\""
                + esc(a.avatar) + "\" roomid=\"" + m.roomId + "\" dollId=\"" + m.dollId + "\" dollname=\"" + esc(g.dollName == null ? m.name : g.dollName)
                + "\" dollicon=\"" + esc(g.dollIcon) + "\" ret=\"" + g.won + "\" catchId=\"" + (g.catchId == null ? "" : g.catchId)
                + "\" postage=\"0\" catchNum=\"1\" catchType=\"" + g.hitCatchType + "\" resultCode=\"" + g.resultCode + "\"" + g.hitAttributes + ">" + g.hitChildren + (g.won && m.dollType == 2 ? "<awards><award type=\"coin\" num=\"1\" awardNum=\""
                + m.trialAward + "\" awardTitle=\"体验奖励\" awardDesc=\"" + m.trialAward + "金币已到账\"/></awards>" : "") + "</hit><leftTime>" + machines.keepSeconds + "</leftTime><flow>" + g.flow
                + "</flow>" + guarantee(g) + "</query></iq>");
        if (m.holder == null) broadcastStatus(m);
        clock.schedule(() -> {
            if (machines.expire(m)) broadcastStatus(m);
        }, Math.max(0, m.keptUntil - System.currentTimeMillis()) + 50, TimeUnit.MILLISECONDS);
    }

    private void broadcastStatus(Machines.Machine m) {
        if (machines.onFree.test(m)) return;
        broadcast(m, "<query xmlns=\"" + STATUS + "\"><req>idle</req></query>");
    }

    /** Sends an iq with this query to everyone in the machine's room. */
    private void broadcast(Machines.Machine m, String query) {
        List<String> audience;
        synchronized (machines) {
            audience = new ArrayList<>(m.audience);
        }
        for (String userId : audience) {
            im.send(userId, "<iq id=\"n" + System.nanoTime() + "\" type=\"set\" from=\"mk\" to=\"" + userId + "@mk\" roomid=\""
                    + m.roomId + "\">" + query + "</iq>");
        }
    }
}
