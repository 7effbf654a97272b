/* Stand-in for the side games' endpoints (not part of the app): fan-shang, flip-card, number cards, lucky bag and chips, answered from SideGames. */
package standin;

import static standin.ApiServer.ok;
import static standin.ImServer.esc;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The endpoints keep the JSON field names of the app's beans (ShangChiBean, LotteryResultInfo,
 * FlipCardJCInfo, DollsManualPoolEntity, LuckyBagInfoEntity, DollChipListInfo, ...). When the last
 * box of a flip-card set opens, the room's audience gets {@code jabber:iq:doll:flipSoldOut} (the
 * code names no namespace for FlipSoldOutIq) with sellout, roomId and leftTime. The H5 pages of the
 * fan-shang records and of the play rules are plain lists.
 */
public class SideGamesApi {

    public static final String SOLD_OUT = "jabber:iq:doll:flipSoldOut";

    private final State state;
    private final SideGames games;
    private final ImServer im;
    private final StandIn standIn;

    private SideGamesApi(StandIn s) {
        state = s.state;
        games = s.state.sideGames;
        im = s.im;
        standIn = s;
    }

    static void install(StandIn s) {
        SideGamesApi api = new SideGamesApi(s);
        // the side-game rooms stand in the home catalogue, under 潮玩
        for (String room : new String[] {"2051", "2052", "2053", "2054", "2055"}) s.state.home.room("6", s.state.machines.room(room));
        s.state.machines.onWin = g -> {
            s.state.sideGames.won(g);
            if (g.dollIcon.startsWith("game/")) g.dollIcon = s.baseUrl() + g.dollIcon;
        };
        ApiServer http = s.api;
        http.route("show/room/lotteryPool", r -> ok(api.shangChi(api.fanShang(r))));
        http.route("show/ichiban/poolDetail", r -> ok(api.shangChi(api.fanShang(r))));
        http.route("show/firstDraw/firstEndTime", api::endTime);
        http.route("show/ichiban/endTime", api::endTime);
        http.route("order/lottery/open", api::draw);
        http.route("order/ichiban/open", api::draw);
        http.route("client/fanshang_record/list", api::fanShangRecords);
        http.route("client/fanshang_record/index", api::fanShangRecords);
        http.route("show/room/flipCardGoodsSummary", api::flipSummary);
        http.route("show/room/flipCardPool", r -> ok(api.flipPool(r.user(), null)));
        http.route("show/room/flipCardHistory", api::flipRecords);
        http.route("game/game/openFlipCard", api::flip);
        http.route("game/game/openRepairFlip", api::flipPaid);
        http.route("game/game/submitRewardNum", api::submitNumber);
        http.route("show/manual/manualPool", api::numberPool);
        http.route("show/manual/manualCatchList", api::numberRecords);
        http.route("show/room/luckyBagInfo", api::bags);
        http.route("game/gameRecord/luckyBag", api::bagRecords);
        http.route("client/play/actProtocol", api::rules);
        http.route("order/order/dollScraps", api::chipCount);
        http.route("order/order/scrapDolls", api::chipList);
        http.route("order/order/mergeScrap", api::merge);
        http.route("game/image", r -> image(String.valueOf(r.param("name"))));
    }

    /** The picture of a prize, a bag or a doll: a URL of this server. */
    private String img(String name) {
        return standIn.baseUrl() + "game/image?name=" + name;
    }

    /** A 120x120 PNG of one colour, picked by the name. */
    private static ApiServer.Page image(String name) throws java.io.IOException {
        java.awt.image.BufferedImage picture = new java.awt.image.BufferedImage(120, 120, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Color colour = java.awt.Color.getHSBColor(Math.floorMod(name.hashCode() * 7, 12) / 12f, 0.45f, 0.95f);
        for (int x = 0; x < 120; x++) {
            for (int y = 0; y < 120; y++) picture.setRGB(x, y, colour.getRGB());
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(picture, "png", out);
        return new ApiServer.Page(200, "image/png", out.toByteArray());
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) m.put((String) pairs[i], pairs[i + 1]);
        return m;
    }

    /** A page of a list, 1-based (pageNo, pageSize 20 by default): {list, more}. */
    private static Map<String, Object> page(ApiServer.Request r, List<Map<String, Object>> all) {
        int size = Math.max(1, ApiServer.parseInt(r.param("pageSize"), 20));
        int from = Math.max(0, ApiServer.parseInt(r.param("pageNo"), 1) - 1) * size;
        List<Map<String, Object>> list = all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()));
        return map("list", new ArrayList<>(list), "more", from + size < all.size());
    }

    /** An H5 page. */
    private static ApiServer.Page html(String title, String body) {
        return new ApiServer.Page(200, "text/html; charset=UTF-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>"
                + title + "</title></head><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    // ---- fan-shang ----

    private SideGames.Pool fanShang(ApiServer.Request r) {
        r.user();
        SideGames.Pool pool = games.fanShang(r.param("dollId"), r.param("rename"));
        if (pool == null) throw new State.Failure(State.BAD_PARAM, "该房间没有一番赏");
        return pool;
    }

    /** ShangChiBean: the prizes (the Last prize first), tickets left of all, the description. */
    private Map<String, Object> shangChi(SideGames.Pool pool) {
        synchronized (games) {
            List<Map<String, Object>> list = new ArrayList<>();
            List<SideGames.Prize> prizes = new ArrayList<>();
            prizes.add(pool.last);
            prizes.addAll(pool.prizes);
            for (SideGames.Prize p : prizes) {
                list.add(map("dollId", p.dollId, "dollName", p.name, "dollImg", img("doll" + p.dollId), "bgImg", "", "loRewName", p.grade,
                        "rewardType", p.type, "prizeType", p.type, "point", String.valueOf(p.point), "stock", p.stock,
                        "totalStock", p.total, "probability", pool.left() == 0 || p.type < 0 ? "0"
                                : String.valueOf(Math.round(p.stock * 1000.0 / pool.left()) / 10.0)));
            }
            return map("leftNum", pool.left(), "poolNum", pool.total(), "list", list, "lotteryDesc", pool.description,
                    "suiteDesc", pool.description, "lotteryNum", 0);
        }
    }

    /** FirstEndTimeVo: type 0 counting down leftTime seconds, 1 paused while the machine is played. */
    private Object endTime(ApiServer.Request r) {
        SideGames.Pool pool = fanShang(r);
        Machines.Machine m = state.machines.machineOfDoll(String.valueOf(pool.dollId));
        boolean played;
        synchronized (state.machines) {
            played = m != null && m.holder != null;
        }
        long left;
        synchronized (games) {
            left = Math.max(0, (pool.endsAt - System.currentTimeMillis()) / 1000);
        }
        return ok(map("type", played ? 1 : 0, "leftTime", left));
    }

    /** LotteryResultInfo of a draw. */
    private Object draw(ApiServer.Request r) {
        State.Account a = r.user();
        SideGames.Record won = games.draw(a, fanShang(r));
        SideGames.Prize p = won.prize;
        return ok(map("dollId", p.dollId, "dollImg", img("doll" + p.dollId), "dollName", p.name, "bgImg", "", "icon", "", "loRewName", p.grade,
                "gameRecordId", "FS" + won.time, "rewardType", p.type));
    }

    /** The H5 record pages, newest first: the pool's draws (list), or all the visitor's own (index). */
    private Object fanShangRecords(ApiServer.Request r) {
        State.Account a = r.user();
        boolean own = r.path.endsWith("index");
        StringBuilder body = new StringBuilder("<ul>");
        synchronized (games) {
            for (SideGames.Record rec : games.fanShang.records) {
                if (own && !rec.userId.equals(a.userId)) continue;
                body.append("<li>").append(esc(rec.nick)).append(" 抽中 ").append(rec.prize.grade).append("赏 ")
                        .append(esc(rec.prize.name)).append("</li>");
            }
        }
        return html(own ? "我的抽赏记录" : "抽赏记录", body.length() == 4 ? "<p>暂无抽赏记录</p>" : body.append("</ul>").toString());
    }

    // ---- flip-card ----

    private SideGames.Pool flipSet(ApiServer.Request r) {
        r.user();
        if (!String.valueOf(games.flipCard.dollId).equals(r.param("dollId"))) throw new State.Failure(State.BAD_PARAM, "该房间没有翻牌");
        return games.flipCard;
    }

    /** FlipCardInfo: one set. */
    private Object flipSummary(ApiServer.Request r) {
        SideGames.Pool set = flipSet(r);
        synchronized (games) {
            return ok(map("dollId", String.valueOf(set.dollId), "curSet", 1, "totalSet", 1, "leftNum", set.left(), "totalNum", set.total()));
        }
    }

    private Map<String, Object> box(int number, SideGames.Prize p) {
        return map("boxId", number, "cover", img("doll" + p.dollId), "dollId", Integer.parseInt(p.dollId), "dollName", p.name, "points", p.point,
                "rewardValue", p.point, "level", p.grade, "levelIcon", "", "dollLeveName", p.grade, "state", 1);
    }

    /** FlipCardJCInfo: the goods, the boxes (state 1 opened, showing their prize), the account's flips; rewards when one was opened. */
    private Map<String, Object> flipPool(State.Account a, SideGames.Record opened) {
        SideGames.Pool set = games.flipCard;
        synchronized (games) {
            List<Map<String, Object>> goods = new ArrayList<>();
            for (SideGames.Prize p : set.prizes) {
                goods.add(map("dollId", Integer.parseInt(p.dollId), "dollName", p.name, "dollImg", img("doll" + p.dollId), "rewardValue", p.point,
                        "totalNum", p.total, "leftNum", p.stock, "levelIcon", "", "dollLeveName", p.grade, "level", p.grade,
                        "probability", set.left() == 0 ? "0" : String.valueOf(Math.round(p.stock * 1000.0 / set.left()) / 10.0)));
            }
            List<Map<String, Object>> boxes = new ArrayList<>();
            for (int i = 1; i <= set.total(); i++) {
                SideGames.Record rec = set.opened.get(i);
                boxes.add(rec != null ? box(i, rec.prize) : map("boxId", i, "state", 0));
            }
            Map<String, Object> data = map("myTimes", games.chances(a, set.dollId), "description", set.description, "goodsList", goods,
                    "boxList", boxes, "flipCardId", "FC" + set.dollId, "sellout", set.left() == 0, "totalNum", set.total(),
                    "leftNum", set.left(), "leftTime", 0, "nextDollId", String.valueOf(set.dollId));
            if (opened != null) {
                data.put("rewards", List.of(box(opened.number, opened.prize)));
                data.put("highReward", Integer.parseInt(opened.prize.dollId) > 0 && opened.prize.type == 1);
            }
            return data;
        }
    }

    /** FlipCardRecordInfo: the set's flips, newest first. */
    private Object flipRecords(ApiServer.Request r) {
        SideGames.Pool set = flipSet(r);
        List<Map<String, Object>> all = new ArrayList<>();
        synchronized (games) {
            for (SideGames.Record rec : set.records) {
                all.add(map("avatar", rec.avatar, "boxId", rec.number, "dollId", Integer.parseInt(rec.prize.dollId), "nick", rec.nick,
                        "dollImage", img("doll" + rec.prize.dollId), "rewardValue", rec.prize.point, "time", rec.time, "levelIcon", "", "dollName", rec.prize.name));
            }
        }
        return ok(page(r, all));
    }

    /** openFlipCard(dollId, selBoxes, autoFlip): opens the box chosen (the first of selBoxes), or a drawn one. */
    private Object flip(ApiServer.Request r) {
        State.Account a = r.user();
        flipSet(r);
        String sel = ApiServer.first(r.param("selBoxes"), "").split(",")[0].trim();
        SideGames.Record opened = games.flip(a, sel.isEmpty() ? null : ApiServer.parseInt(sel, -1));
        soldOut();
        return ok(flipPool(a, opened));
    }

    /** openRepairFlip(orderId): a flip paid on the pay server. */
    private Object flipPaid(ApiServer.Request r) {
        State.Account a = r.user();
        SideGames.Record opened = games.flipPaid(a, state.payments.order(a, r.param("orderId")));
        soldOut();
        return ok(flipPool(a, opened));
    }

    /** Tells the flip-card room once its set is sold out. */
    private void soldOut() {
        if (games.flipCard.left() > 0) return;
        Machines.Machine m = state.machines.machineOfDoll(String.valueOf(games.flipCard.dollId));
        List<String> audience;
        synchronized (state.machines) {
            audience = new ArrayList<>(m.audience);
        }
        for (String userId : audience) {
            im.send(userId, "<iq id=\"s" + System.nanoTime() + "\" type=\"set\" from=\"mk\" to=\"" + userId + "@mk\"><query xmlns=\""
                    + SOLD_OUT + "\"><sellout>true</sellout><roomId>" + m.roomId + "</roomId><leftTime>0</leftTime></query></iq>");
        }
    }

    // ---- number cards ----

    /** submitRewardNum(machineId, number, flow): names a card for the won game. */
    private Object submitNumber(ApiServer.Request r) {
        State.Account a = r.user();
        Machines.Machine m = state.machines.machine(r.param("machineId"));
        if (m == null || m.dollId != games.numberCards.dollId) throw new State.Failure(State.BAD_PARAM, "该机器没有刮卡");
        games.name(a, r.param("flow"), ApiServer.first(r.param("number"), ""));
        return ok(null);
    }

    private SideGames.Pool numberCards(ApiServer.Request r) {
        r.user();
        SideGames.Pool cards = games.numberCards;
        if (!String.valueOf(cards.dollId).equals(r.param("dollId")) && !cards.rename.equals(r.param("rename"))) {
            throw new State.Failure(State.BAD_PARAM, "该房间没有刮卡");
        }
        return cards;
    }

    /** DollsManualPoolEntity: each prize with the cards left of it. */
    private Object numberPool(ApiServer.Request r) {
        SideGames.Pool cards = numberCards(r);
        List<Map<String, Object>> list = new ArrayList<>();
        synchronized (games) {
            for (SideGames.Prize p : cards.prizes) {
                list.add(map("rewName", p.grade, "dollId", p.dollId, "rewIcon", "", "dollName", p.name, "totalNum", p.stock,
                        "prob", cards.left() == 0 ? "0" : String.valueOf(Math.round(p.stock * 1000.0 / cards.left()) / 10.0),
                        "point", p.point, "dollImg", img("doll" + p.dollId)));
            }
        }
        return ok(map("ruleDesc", cards.description + "（剩余" + cards.left() + "/" + cards.total() + "张）", "list", list));
    }

    /** DollsCatchRecordEntity: the cards turned over, newest first. */
    private Object numberRecords(ApiServer.Request r) {
        SideGames.Pool cards = numberCards(r);
        List<Map<String, Object>> all = new ArrayList<>();
        synchronized (games) {
            for (SideGames.Record rec : cards.records) {
                all.add(map("avatar", rec.avatar, "dollIcon", img("doll" + rec.prize.dollId), "dollName", rec.prize.name, "name", rec.nick, "rewIcon", "",
                        "rewName", rec.prize.grade, "selectNumber", String.valueOf(rec.number), "awardTime", rec.time / 1000,
                        "startTime", rec.time / 1000));
            }
        }
        return ok(page(r, all));
    }

    // ---- lucky bag ----

    private void luckyBagRoom(String dollId, String rename) {
        Machines.Machine m = state.machines.machineOfDoll(String.valueOf(games.luckyBagDoll));
        if (!String.valueOf(games.luckyBagDoll).equals(dollId) && !m.name.equals(rename)) {
            throw new State.Failure(State.BAD_PARAM, "该房间没有福袋");
        }
    }

    /** LuckyBagInfoEntity: each bag with its odds and dolls. */
    private Object bags(ApiServer.Request r) {
        r.user();
        luckyBagRoom(r.param("dollId"), null);
        Machines.Machine m = state.machines.machineOfDoll(String.valueOf(games.luckyBagDoll));
        List<Map<String, Object>> bags = new ArrayList<>();
        synchronized (games) {
            for (SideGames.Bag b : games.bags) {
                List<Map<String, Object>> dolls = new ArrayList<>();
                for (SideGames.Prize p : b.dolls) {
                    dolls.add(map("icon", img("doll" + p.dollId), "dollId", p.dollId, "dollName", p.name, "image2", "", "score", p.point, "stock", p.stock));
                }
                bags.add(map("luckyBagDollList", dolls, "icon", img("bag" + b.level), "name", b.name, "probity", b.odds, "level", b.level));
            }
        }
        return ok(map("luckyBag", bags, "roomId", m.roomId, "dollId", String.valueOf(m.dollId), "rename", m.name, "cover", img("doll" + m.dollId),
                "dollName", m.name));
    }

    /** LuckyBagRecordEntity: the dolls the bags gave, newest first. */
    private Object bagRecords(ApiServer.Request r) {
        r.user();
        luckyBagRoom(null, r.param("rename"));
        List<Map<String, Object>> all = new ArrayList<>();
        synchronized (games) {
            for (SideGames.Record rec : games.bagRecords) {
                SideGames.Bag b = games.bagOf(rec.prize);
                all.add(map("avatar", rec.avatar, "dollLeveName", b.name, "dollName", rec.prize.name, "level", b.level,
                        "levelIcon", "", "name", rec.nick));
            }
        }
        return ok(page(r, all));
    }

    /** The play rules page (actProtocol?type=): 0 the lucky bag's, 1 the flip-card's. */
    private Object rules(ApiServer.Request r) {
        if ("1".equals(r.param("type"))) {
            return html("翻牌规则", "<ol><li>抓中娃娃即可翻牌一次</li><li>选择一个未翻开的格子，开奖后格子里的奖品归你</li>"
                    + "<li>倒计时结束未选择时，系统随机为你翻开一个格子</li></ol>");
        }
        return html("福袋规则", "<ol><li>抓中娃娃即可开启一个福袋</li><li>按福袋概率开出福袋，获得福袋中的一款娃娃</li>"
                + "<li>开出的娃娃可在订单中申请发货</li></ol>");
    }

    // ---- chips ----

    private int chipDoll(ApiServer.Request r) {
        if (!String.valueOf(games.chipDoll).equals(r.param("dollId"))) throw new State.Failure(State.BAD_PARAM, "该娃娃没有碎片");
        return games.chipDoll;
    }

    /** RoomChipInfo: the account's chips of the doll and how many make it. */
    private Object chipCount(ApiServer.Request r) {
        State.Account a = r.user();
        return ok(map("fragmentNum", games.chips(a, chipDoll(r)).size(), "total", games.chipsNeeded));
    }

    /** DollChipListInfo: the doll, the chips it takes, the account's chips with the time each has left. */
    private Object chipList(ApiServer.Request r) {
        State.Account a = r.user();
        int doll = chipDoll(r);
        Machines.Machine m = state.machines.machineOfDoll(String.valueOf(doll));
        List<Map<String, Object>> chips = new ArrayList<>();
        List<Long> kept = games.chips(a, doll);
        for (long caught : kept) {
            chips.add(map("image", img("chip" + doll), "catchTime", caught / 1000,
                    "leftTime", Math.max(0, (caught + games.chipDays * 86400_000L - System.currentTimeMillis()) / 1000)));
        }
        return ok(map("dollId", String.valueOf(doll), "name", m.name, "image", img("doll" + doll), "num", games.chipsNeeded,
                "totalNum", kept.size(), "dolls", chips));
    }

    private Object merge(ApiServer.Request r) {
        State.Account a = r.user();
        games.merge(a, chipDoll(r));
        return ok(null);
    }
}
