/* Stand-in for the room server's extras (not part of the app): the reservation queue and its hand-off, the held machine's offers, the guarantee, the rooms' chat with its reports and mutes, doll details, restore, appeals, picture judgements and highlights, answered from Machines, Payments and RoomExtras. */
package standin;

import static standin.ApiServer.fail;
import static standin.ApiServer.ok;
import static standin.ImServer.esc;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The queue: game/game/subscribe (type 1) puts the account at the end of the machine's queue and
 * takes it out of any other (type 0 takes it out); the audience gets
 * {@code jabber:iq:doll:roomreserve} whenever a queue changes. When the machine comes free its
 * queue's first account takes it, kept for {@link #turnSeconds}, and gets
 * {@code jabber:iq:doll:roomDollChange} with req 0 (its turn); if it starts no game in that time
 * the next one takes it, and with nobody waiting the room gets gameStatus as before.
 * <p>
 * Offers of a held machine (Machines.holdOffer) are products of Payments: the small hold item
 * {@code coin6}, the hold items and the quick top-up {@code coin30} and {@code coin98}; paying goes
 * through the pay server, and giving up (game/game/giveUp) frees the machine.
 * <p>
 * The guarantee (game/game/getGuaranteed) answers the account's full guarantee on the doll's
 * machine: one catch that wins, until its time runs out; without one, no data.
 * <p>
 * Chat: a {@code <message type="groupchat">} line of an account in a room is kept as the room's
 * chat (the latest {@link RoomExtras#CHAT_KEPT} come with show/room/enter) and sent on to the rest of
 * the room (in an anchor's live room AnchorApi sends it on, and keeps its reports); a muted
 * account's line is dropped and it gets {@code jabber:iq:doll:shutUp} again. A
 * moderator (RoomExtras.moderatorPhones) mutes or frees an account (game/anchor/muted), which then
 * gets {@code <iq><query xmlns="jabber:iq:doll:shutUp"><userid/><isMuted/></query></iq>}; anyone may
 * report a line (game/anchor/reportUser).
 * <p>
 * Dolls: show/room/dollInfo answers the doll's machine (name, price, score = price × 10), its
 * description and pictures (the plain-colour pictures of shop/image); game/gameRecord/all/list the
 * latest catches of all machines, newest first.
 * <p>
 * Restore, appeal, highlights: game/game/gameState answers the account's game still running;
 * game/gameRecord/appealInfo and appeal take an appeal of the account's game, kept in RoomExtras;
 * game/game/submitPicture takes the snapshot of the account's game (a file on the upload host) for
 * judgement, kept there too;
 * each won game is a highlight (show/room/highlight of its machine, show/room/myHighlight of its
 * player until the player deletes it, show/room/delHighlight).
 */
final class RoomExtrasApi {

    static final String RESERVE = "jabber:iq:doll:roomreserve", DOLL_CHANGE = "jabber:iq:doll:roomDollChange",
            STATUS = "jabber:iq:doll:gameStatus", SHUT_UP = "jabber:iq:doll:shutUp";

    /** How long a turn waits for its account to start. */
    static volatile int turnSeconds = 20;

    private final State state;
    private final Machines machines;
    private final ImServer im;
    /** The anchor rooms' chat and reports (AnchorApi), which live rooms keep using. */
    private ImServer.Handler liveChat;
    private ApiServer.Route liveReport;
    private final ScheduledExecutorService clock = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "standin-room-extras");
        t.setDaemon(true);
        return t;
    });

    private RoomExtrasApi(StandIn s) {
        state = s.state;
        machines = s.state.machines;
        im = s.im;
    }

    static void install(StandIn s) {
        RoomExtrasApi x = new RoomExtrasApi(s);
        s.state.extras.addMachines(x.machines);
        // the room-extras rooms stand in the home catalogue, under 娃娃
        for (int room = 2071; room <= 2079; room++) s.state.home.room("1", x.machines.room(String.valueOf(room)));
        x.machines.onFree = x::handOff;
        ApiServer api = s.api;
        api.route("game/game/subscribe", x::subscribe);
        api.route("game/game/subscribeRank", x::subscribeRank);
        Payments pay = s.state.payments;
        api.route("purchaseItem/smallHoldMachineItem", r -> {
            r.user();
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("productId", "coin6");
            data.put("defaultPayType", 1);
            return ok(data);
        });
        api.route("purchaseItem/holdMachineItem", r -> {
            r.user();
            return ok(Map.of("list", List.of(product(pay, "coin30"), product(pay, "coin98"))));
        });
        api.route("purchaseItem/fastPurchaseItem", r -> {
            r.user();
            Map<String, Object> vo = new LinkedHashMap<>();
            vo.put("id", "fast" + r.param("type"));
            vo.put("amountPrice", List.of(product(pay, "coin30"), product(pay, "coin98")));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("fastAmountPriceVo", vo);
            return ok(data);
        });
        api.route("game/game/holdMachineLog", x::holdLog);
        api.route("game/game/getGuaranteed", x::guaranteed);
        x.liveChat = s.im.handle("message:groupchat", x::chat);
        api.route("user/user/speakCondition", x::speakCondition);
        api.route("game/anchor/queryMutedState", r -> {
            r.user();
            return ok(Map.of("muted", x.state.extras.muted(x.account(r.param("destUser")).userId) ? 1 : 2));
        });
        api.route("game/anchor/muted", x::mute);
        x.liveReport = api.route("game/anchor/reportUser", x::report);
        api.route("show/room/dollInfo", x::dollInfo);
        api.route("game/gameRecord/all/list", x::catchRecords);
        api.route("game/game/gameState", x::gameState);
        api.route("game/gameRecord/appealInfo", x::appealInfo);
        api.route("game/gameRecord/appeal", x::appeal);
        api.route("game/game/submitPicture", x::submitPicture);
        api.route("show/room/highlight", r -> x.highlights(r, r.param("machineId"), null));
        api.route("show/room/myHighlight", r -> x.highlights(r, null, r.user().userId));
        api.route("show/room/delHighlight", x::deleteHighlight);
    }

    private Machines.Machine machineOf(ApiServer.Request r) {
        Machines.Machine m = machines.machine(r.param("machineId"));
        if (m == null) m = machines.room(r.param("roomId"));
        if (m == null) m = machines.machineOfDoll(r.param("dollId"));
        if (m == null) throw new State.Failure(1301, "房间不存在");
        return m;
    }

    /** PurchaseEntity of a product: productId, rmb, amount, awardAmount, totalAmount. */
    private static Map<String, Object> product(Payments pay, String productId) {
        Payments.Product p = pay.products.get(productId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("productId", p.productId);
        m.put("rmb", Double.parseDouble(p.rmb));
        m.put("amount", p.amount);
        m.put("awardAmount", String.valueOf(p.awardAmount));
        m.put("totalAmount", String.valueOf(p.amount + p.awardAmount));
        m.put("desc", p.amount + "金币");
        return m;
    }

    /** DollService.sendHoldMachineLog(flow, logList): kept with the caller's game of that flow. */
    private Object holdLog(ApiServer.Request r) {
        State.Account a = r.user();
        Machines.Game g = machines.game(r.param("flow"));
        synchronized (machines) {
            if (g != null && g.userId.equals(a.userId)) g.log.add("hold:" + r.param("logList"));
        }
        return ok(null);
    }

    /**
     * DollService.getBaoDiData(dollId, trigger): BasicRewardEntity {desc, leftCatch, leftTime,
     * dollId, roomId, clear} of the account's full guarantee there; no data without one.
     */
    private Object guaranteed(ApiServer.Request r) {
        State.Account a = r.user();
        Machines.Machine m = machineOf(r);
        Long full;
        synchronized (machines) {
            full = m.guaranteeFullAt.get(a.userId);
        }
        long left = full == null ? 0 : (full + machines.guaranteeSeconds * 1000L - System.currentTimeMillis()) / 1000;
        if (left <= 0) return ok(null);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("desc", "保娃进度已满：" + m.name + "下一局必中，" + left / 60 + "分钟内有效");
        data.put("leftCatch", 1);
        data.put("leftTime", left);
        data.put("dollId", String.valueOf(m.dollId));
        data.put("roomId", m.roomId);
        data.put("clear", false);
        return ok(data);
    }

    // ---- restore and appeal ----

    /**
     * DollService.reqGameRestore: GameRestoreMode of the account's game still running (status 4,
     * leftTime its seconds to go), or no data.
     */
    private Object gameState(ApiServer.Request r) {
        State.Account a = r.user();
        for (Machines.Machine m : machines.all()) {
            Machines.Game g = m.game;
            if (g == null || g.won != null || !g.userId.equals(a.userId)) continue;
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("roomId", m.roomId);
            data.put("machineId", m.machineId);
            data.put("dollId", String.valueOf(m.dollId));
            data.put("dollName", m.name);
            data.put("flow", g.flow);
            data.put("status", 4);
            data.put("callCheck", 0);
            data.put("leftTime", Math.max(0, (g.started + machines.playSeconds * 1000L - System.currentTimeMillis()) / 1000));
            return ok(data);
        }
        return ok(null);
    }

    /** The account's game of this flow (gameId), or a failure. */
    private Machines.Game ownGame(ApiServer.Request r, State.Account a) {
        Machines.Game g = machines.game(r.param("gameId"));
        if (g == null || !g.userId.equals(a.userId)) throw new State.Failure(State.BAD_PARAM, "游戏不存在");
        return g;
    }

    /** DollService.reqAppealInfo(gameId): NewAppealInfo {appealCatalog: [{reasonId, reasonName}]} for the account's game. */
    private Object appealInfo(ApiServer.Request r) {
        ownGame(r, r.user());
        List<Map<String, Object>> catalog = new ArrayList<>();
        for (int i = 0; i < state.extras.appealReasons.size(); i++) {
            catalog.add(Map.of("reasonId", String.valueOf(i + 1), "reasonName", state.extras.appealReasons.get(i)));
        }
        return ok(Map.of("appealCatalog", catalog));
    }

    /** DollService.submitAppeal(gameId, desc, reasonId): kept for the staff. */
    private Object appeal(ApiServer.Request r) {
        State.Account a = r.user();
        Machines.Game g = ownGame(r, a);
        int reason = ApiServer.parseInt(r.param("reasonId"), 0);
        if (reason < 1 || reason > state.extras.appealReasons.size()) return fail(State.BAD_PARAM, "请选择申诉理由");
        state.extras.appeal(List.of(g.flow, String.valueOf(reason), ApiServer.first(r.param("desc"), ""), a.userId));
        return ok(null);
    }

    /** DollService.reqSendGamePicture(flow, picture): the key of a snapshot on the upload host, kept for judgement. */
    private Object submitPicture(ApiServer.Request r) {
        State.Account a = r.user();
        Machines.Game g = machines.game(r.param("flow"));
        if (g == null || !g.userId.equals(a.userId)) return fail(State.BAD_PARAM, "游戏不存在");
        if (state.analytics.uploaded(r.param("picture")) == null) return fail(State.BAD_PARAM, "截图未上传");
        state.extras.picture(List.of(g.flow, r.param("picture"), a.userId));
        return ok(null);
    }

    // ---- highlights ----

    /**
     * HighlightEntity {list: [{cover, videoUrl, gameId, endTime (s)}], more} of the won games on a
     * machine, or of an account less those it deleted; newest first, a page of pageSize from pageNo 1.
     * A highlight is kept for a week after its game.
     */
    private Object highlights(ApiServer.Request r, String machineId, String userId) {
        r.user();
        List<Machines.Game> games = machines.games();
        List<Map<String, Object>> all = new ArrayList<>();
        for (int i = games.size() - 1; i >= 0; i--) {
            Machines.Game g = games.get(i);
            if (!Boolean.TRUE.equals(g.won) || machineId != null && !g.machine.machineId.equals(machineId)
                    || userId != null && (!g.userId.equals(userId) || state.extras.deletedHighlights.contains(g.flow))) continue;
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("cover", r.baseUrl() + "shop/image?name=highlight" + g.flow);
            item.put("videoUrl", r.baseUrl() + "show/room/video?gameId=" + g.flow);
            item.put("gameId", g.flow);
            item.put("endTime", g.started / 1000 + 7 * 24 * 3600);
            all.add(item);
        }
        int size = Math.max(1, ApiServer.parseInt(r.param("pageSize"), 20));
        int from = Math.min(all.size(), (Math.max(1, ApiServer.parseInt(r.param("pageNo"), 1)) - 1) * size);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", all.subList(from, Math.min(all.size(), from + size)));
        data.put("more", from + size < all.size());
        return ok(data);
    }

    /** DollService.delHighlight(id): the account's highlight of that game leaves its list. */
    private Object deleteHighlight(ApiServer.Request r) {
        State.Account a = r.user();
        Machines.Game g = machines.game(r.param("id"));
        if (g == null || !g.userId.equals(a.userId)) return fail(State.BAD_PARAM, "视频不存在");
        state.extras.deleteHighlight(g.flow);
        return ApiServer.entity(State.OK, "删除成功", null);
    }

    // ---- dolls ----

    /** DollService.requestDollsDetails(dollId): DollsDetailsEntity {name, price, score, userAddrNotice, goodsDesc, image2, image3}. */
    private Object dollInfo(ApiServer.Request r) {
        r.user();
        Machines.Machine m = machineOf(r);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("name", m.name);
        data.put("price", m.price);
        data.put("score", m.price * 10);
        data.put("userAddrNotice", "抓中后可在我的娃娃中申请发货，满2件包邮");
        data.put("goodsDesc", state.extras.dollDesc.getOrDefault(m.dollId, m.name));
        data.put("image2", r.baseUrl() + "shop/image?name=doll" + m.dollId + "a," + r.baseUrl() + "shop/image?name=doll" + m.dollId + "b");
        data.put("image3", r.baseUrl() + "shop/image?name=doll" + m.dollId + "c");
        return ok(data);
    }

    /** DollService.requestCatchRecords: DollsCatchRecordEntity {list: [{avatar, name, dollName, dollIcon, startTime, awardTime}], more}. */
    private Object catchRecords(ApiServer.Request r) {
        r.user();
        List<Map<String, Object>> list = new ArrayList<>();
        List<Machines.Game> games = machines.games();
        for (int i = games.size() - 1; i >= 0 && list.size() < 20; i--) {
            Machines.Game g = games.get(i);
            if (!Boolean.TRUE.equals(g.won)) continue;
            State.Account a = state.account(g.userId);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("avatar", a.avatar);
            item.put("name", a.nick);
            item.put("dollName", g.machine.name);
            item.put("dollIcon", "");
            item.put("startTime", g.started);
            item.put("awardTime", g.started);
            list.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list);
        data.put("more", false);
        return ok(data);
    }

    // ---- chat ----

    private State.Account account(String userId) {
        State.Account a = userId == null ? null : state.account(userId);
        if (a == null) throw new State.Failure(State.BAD_PARAM, "用户不存在");
        return a;
    }

    /** A chat line: kept and sent on to the room, or refused for a muted account. */
    private void chat(ImServer.Conn conn, org.w3c.dom.Element message) throws Exception {
        Machines.Machine m = machines.room(message.getAttribute("roomid"));
        if (m == null) return;
        if (state.extras.muted(conn.userId)) {
            conn.send(shutUp(conn.userId, true));
            return;
        }
        State.Account a = state.account(conn.userId);
        String line = "<message id=\"" + esc(message.getAttribute("id")) + "\" type=\"groupchat\" from=\"" + a.userId + "@mk\" to=\"live_route.mk\" nick=\""
                + esc(a.nick) + "\" avatar=\"" + esc(a.avatar) + "\" roomid=\"" + m.roomId + "\" newstype=\""
                + esc(ApiServer.first(message.getAttribute("newstype"), "text")) + "\"><body>" + esc(ImServer.text(message, "body"))
                + "</body></message>";
        state.extras.say(m.roomId, line);
        if (liveChat != null && state.anchors.live(m.roomId) != null) {
            liveChat.handle(conn, message);
            return;
        }
        List<String> audience;
        synchronized (machines) {
            audience = new ArrayList<>(m.audience);
        }
        for (String userId : audience) {
            if (!userId.equals(a.userId)) im.send(userId, line);
        }
    }

    private static String shutUp(String userId, boolean muted) {
        return "<iq id=\"m" + System.nanoTime() + "\" type=\"set\" from=\"mk\" to=\"" + userId + "@mk\"><query xmlns=\"" + SHUT_UP
                + "\"><userid>" + userId + "</userid><isMuted>" + (muted ? 1 : 0) + "</isMuted></query></iq>";
    }

    /** DollService.speakCondition: an account with a phone may speak; BaseEntity without data. */
    private Object speakCondition(ApiServer.Request r) {
        State.Account a = r.user();
        return a.phone == null || a.phone.isEmpty() ? fail(State.BAD_PARAM, "绑定手机号后才能发言") : ok(null);
    }

    /** DollService.reqMuteUser(username, destUser, type 1 mute / 0 free, roomId, duration s): moderators only. */
    private Object mute(ApiServer.Request r) {
        State.Account a = r.user();
        if (!state.extras.moderator(a)) return fail(403, "没有禁言权限");
        State.Account dest = account(r.param("destUser"));
        boolean on = ApiServer.parseInt(r.param("type"), 1) == 1;
        state.extras.mute(dest.userId, on ? Long.parseLong(ApiServer.first(r.param("duration"), "21600")) : 0);
        im.send(dest.userId, shutUp(dest.userId, on));
        return ok(null);
    }

    /** DollService.reportComment(reportedUserId, roomId, content, chatMessage, msgId): kept for the staff. */
    private Object report(ApiServer.Request r) throws Exception {
        if (liveReport != null && state.anchors.live(r.param("roomId")) != null) return liveReport.handle(r);
        State.Account a = r.user();
        State.Account reported = account(r.param("reportedUserId"));
        state.extras.report(new RoomExtras.Report(a.userId, reported.userId, r.param("roomId"), r.param("content"),
                r.param("chatMessage"), r.param("msgId")));
        return ok(null);
    }

    // ---- queue ----

    /**
     * DollService.reqReserveData(machineId, type, dollId): ReserveInfo {subscribeRank (0 first),
     * subscribeNum (the queue's length), delRoomId/delDollId (the reservation it replaced)}. A
     * machine that is free for the account answers 2101 (start at once).
     */
    private Object subscribe(ApiServer.Request r) {
        State.Account a = r.user();
        Machines.Machine m = machineOf(r);
        boolean join = ApiServer.parseInt(r.param("type"), 1) == 1;
        Map<String, Object> data = new LinkedHashMap<>();
        List<Machines.Machine> changed = new ArrayList<>();
        synchronized (machines) {
            if (join && !m.queue.contains(a.userId) && (m.holder == null || m.holder.equals(a.userId))) {
                return fail(2101, "机器空闲，可直接开始游戏");
            }
            for (Machines.Machine other : machines.all()) {
                if (other != m && other.queue.remove(a.userId)) {
                    data.put("delRoomId", other.roomId);
                    data.put("delDollId", String.valueOf(other.dollId));
                    changed.add(other);
                }
            }
            if (join && !m.queue.contains(a.userId)) m.queue.add(a.userId);
            if (!join) m.queue.remove(a.userId);
            data.put("subscribeRank", m.queue.indexOf(a.userId));
            data.put("subscribeNum", m.queue.size());
        }
        changed.add(m);
        for (Machines.Machine c : changed) reserveChanged(c);
        return ok(data);
    }

    /** DollService.reqSubscribeRankInfo: YuyueInfo of the account's reservation, subscribeRank −1 without one. */
    private Object subscribeRank(ApiServer.Request r) {
        State.Account a = r.user();
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("subscribeRank", -1);
        synchronized (machines) {
            for (Machines.Machine m : machines.all()) {
                if (m.queue.contains(a.userId)) {
                    data.put("subscribeRoomId", m.roomId);
                    data.put("subscribeDollId", String.valueOf(m.dollId));
                    data.put("subscribeDollName", m.name);
                    data.put("subscribeMachineId", m.machineId);
                    data.put("subscribeRank", m.queue.indexOf(a.userId));
                }
            }
        }
        return ok(data);
    }

    /** Machines.onFree: the queue's first account takes the freed machine for its turn. */
    private boolean handOff(Machines.Machine m) {
        String next;
        synchronized (machines) {
            if (m.holder != null || m.queue.isEmpty()) return false;
            next = m.queue.remove(0);
            m.holder = next;
            m.keptUntil = System.currentTimeMillis() + turnSeconds * 1000L;
        }
        im.send(next, "<iq id=\"t" + System.nanoTime() + "\" type=\"set\" from=\"mk\" to=\"" + next + "@mk\" dollId=\"" + m.dollId
                + "\"><query xmlns=\"" + DOLL_CHANGE + "\"><req>0</req><roomId>" + m.roomId + "</roomId><machineId>" + m.machineId
                + "</machineId><dollName>" + esc(m.name) + "</dollName><dollPrice>" + m.price + "</dollPrice></query></iq>");
        reserveChanged(m);
        clock.schedule(() -> {
            if (machines.expire(m) && !handOff(m)) broadcast(m, "<query xmlns=\"" + STATUS + "\"><req>idle</req></query>");
        }, turnSeconds * 1000L + 50, TimeUnit.MILLISECONDS);
        return true;
    }

    private void reserveChanged(Machines.Machine m) {
        int waiting;
        synchronized (machines) {
            waiting = m.queue.size();
        }
        broadcast(m, "<query xmlns=\"" + RESERVE + "\" roomid=\"" + m.roomId + "\"><reserve>" + (waiting > 0) + "</reserve><reserveCount>"
                + waiting + "</reserveCount></query>");
    }

    /** Sends an iq with this query to everyone in the machine's room. */
    private void broadcast(Machines.Machine m, String query) {
        List<String> audience;
        synchronized (machines) {
            audience = new ArrayList<>(m.audience);
        }
        for (String userId : audience) {
            im.send(userId, "<iq id=\"x" + System.nanoTime() + "\" type=\"set\" from=\"mk\" to=\"" + userId + "@mk\" roomid=\""
                    + m.roomId + "\">" + query + "</iq>");
        }
    }
}
