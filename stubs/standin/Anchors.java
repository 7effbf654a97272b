/* Stand-in for the anchor live rooms behind the app (not part of the app): the anchors, their lives in the claw rooms of video type 1 and 2, likes, gifts, lucky bags, chat reports and live previews. */
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Rules:
 * <ul>
 * <li>An anchor lives in one claw room; the room's popularity (人气值) grows by each like click's
 * count and by the price of each gift. A gift costs {@code giftPrice} coins and is refused with
 * fewer coins.</li>
 * <li>A live keeps one lucky bag open: when none is open, the next look at the bag opens one with
 * the live's settings, lasting {@code bagSeconds}. Joining costs {@code bagJoinGold} coins, once
 * per account. When the bag's time is over it is drawn: its {@code bagPrizes} prizes go to the
 * earliest joiners, each paid {@code bagAward} coins.</li>
 * <li>The anchor may forbid the players' microphones ({@link #banMic}) and end the live
 * ({@link #endLive}); a preview announces a live at its time, and those who reserved it are told
 * when that time comes.</li>
 * </ul>
 * What the audience is told goes out through {@link #out} (AnchorApi sends it over IM).
 */
public class Anchors {

    /** Where the anchor rooms' notices go: a query to everyone in a room, or to one user. */
    public interface Out {
        void toRoom(String roomId, String query);

        void toUser(String userId, String query);
    }

    public static class Anchor {
        public final String anchorId, nick;

        Anchor(String anchorId, String nick) {
            this.anchorId = anchorId;
            this.nick = nick;
        }
    }

    /** An anchor's live in a claw room. */
    public static class Live {
        public final String roomId;
        public final Anchor anchor;
        public final String title;
        public int popularity;
        public int giftPrice = 10;
        public String bagJoinGold = "5";
        public int bagAward = 50, bagPrizes = 3;
        public long bagSeconds = 600;
        public boolean micBanned;
        public Bag bag;
        public final List<Gift> gifts = new ArrayList<>();
        public final List<Report> reports = new ArrayList<>();
        /** Like clicks per account. */
        public final Map<String, Integer> likes = new LinkedHashMap<>();

        Live(String roomId, Anchor anchor, String title, int popularity) {
            this.roomId = roomId;
            this.anchor = anchor;
            this.title = title;
            this.popularity = popularity;
        }
    }

    public static class Gift {
        public final String userId;
        public final int price;

        Gift(String userId, int price) {
            this.userId = userId;
            this.price = price;
        }
    }

    public static class Report {
        public final String reporter, reportedUserId, reason, chatMessage, msgId;

        Report(String reporter, String reportedUserId, String reason, String chatMessage, String msgId) {
            this.reporter = reporter;
            this.reportedUserId = reportedUserId;
            this.reason = reason;
            this.chatMessage = chatMessage;
            this.msgId = msgId;
        }
    }

    /** A lucky bag: who joined, in order, and the winners once drawn (null before). */
    public static class Bag {
        public final String bagId;
        public final Live live;
        public final String joinGold;
        public final int award, prizes;
        public long endsAt;
        public final List<String> joined = new ArrayList<>();
        public List<String> winners;

        Bag(String bagId, Live live, long endsAt) {
            this.bagId = bagId;
            this.live = live;
            this.joinGold = live.bagJoinGold;
            this.award = live.bagAward;
            this.prizes = live.bagPrizes;
            this.endsAt = endsAt;
        }
    }

    /** A live announced ahead, with the accounts that reserved it. */
    public static class Preview {
        public final String previewId;
        public final Live live;
        public final String title, desc;
        /** Epoch seconds. */
        public long time;
        public final Set<String> reservers = new LinkedHashSet<>();
        public boolean noticed;

        Preview(String previewId, Live live, String title, String desc, long time) {
            this.previewId = previewId;
            this.live = live;
            this.title = title;
            this.desc = desc;
            this.time = time;
        }
    }

    public Out out;
    private final Map<String, Live> lives = new LinkedHashMap<>();
    private final Map<String, Preview> previews = new LinkedHashMap<>();
    private final Map<String, Bag> bags = new LinkedHashMap<>();
    private int nextBag = 1;

    public Anchors() {
        add(new Live("2061", new Anchor("900001", "小美主播"), "小美陪你抓娃娃", 1280));
        Live second = add(new Live("2062", new Anchor("900002", "阿杰主播"), "阿杰的福袋专场", 560));
        second.bagJoinGold = "0";
        second.bagAward = 20;
        second.bagPrizes = 1;
        preview("7001", "2061", "周末福利专场", "开播抽福袋，满屏送金币", System.currentTimeMillis() / 1000 + 2 * 24 * 3600);
    }

    public synchronized Live add(Live live) {
        lives.put(live.roomId, live);
        return live;
    }

    public synchronized Preview preview(String previewId, String roomId, String title, String desc, long time) {
        Preview p = new Preview(previewId, lives.get(roomId), title, desc, time);
        previews.put(previewId, p);
        return p;
    }

    public synchronized Live live(String roomId) {
        return lives.get(roomId);
    }

    public synchronized Live liveOf(String anchorId) {
        for (Live l : lives.values()) if (l.anchor.anchorId.equals(anchorId)) return l;
        return null;
    }

    public synchronized Preview preview(String anchorId, String previewId) {
        Preview p = previews.get(previewId);
        return p != null && p.live.anchor.anchorId.equals(anchorId) ? p : null;
    }

    /** The room fields of EnterRoomInfo.RoomInfo that an anchor's live adds (the doll's picture is one of this server's). */
    public synchronized void describe(String roomId, String userId, String baseUrl, Map<String, Object> room) {
        Live l = lives.get(roomId);
        if (l == null) return;
        room.put("anchorId", l.anchor.anchorId);
        room.put("anchorTitle", l.title);
        room.put("clickNum", String.valueOf(l.popularity));
        room.put("shutUp", l.micBanned);
        room.put("icon", baseUrl + "shop/image?name=doll" + roomId);
        room.put("tencentSign", "sig-" + userId + "-" + roomId);
    }

    /** A like click of count clicks; the room's new popularity. */
    public synchronized int like(State.Account a, Live l, int clicks) {
        if (clicks <= 0) throw new State.Failure(State.BAD_PARAM, "点赞次数错误");
        l.likes.merge(a.userId, clicks, Integer::sum);
        l.popularity += clicks;
        return l.popularity;
    }

    /** A gift to the anchor: takes its price and adds it to the popularity. */
    public synchronized int gift(State.Account a, Live l) {
        if (a.coins < l.giftPrice) throw new State.Failure(State.BAD_PARAM, "金币不足，请先充值");
        a.coins -= l.giftPrice;
        l.gifts.add(new Gift(a.userId, l.giftPrice));
        l.popularity += l.giftPrice;
        return l.popularity;
    }

    /** The open bag of the live, opening one when none is. */
    public Bag openBag(Live l) {
        Bag b;
        synchronized (this) {
            if (l.bag != null && l.bag.winners == null) return l.bag;
            b = new Bag("B" + nextBag++, l, System.currentTimeMillis() + l.bagSeconds * 1000);
            l.bag = b;
            bags.put(b.bagId, b);
        }
        if (out != null) out.toRoom(l.roomId, "<query xmlns=\"" + AnchorApi.BAG_NOTICE + "\"/>");
        return b;
    }

    public synchronized Bag bag(String bagId) {
        return bagId == null ? null : bags.get(bagId);
    }

    public synchronized void join(State.Account a, Bag b) {
        if (b == null || b.winners != null) throw new State.Failure(State.BAD_PARAM, "福袋已开奖");
        if (b.joined.contains(a.userId)) throw new State.Failure(State.BAD_PARAM, "您已参与过了");
        int price = Integer.parseInt(b.joinGold);
        if (a.coins < price) throw new State.Failure(State.BAD_PARAM, "金币不足，请先充值");
        a.coins -= price;
        b.joined.add(a.userId);
    }

    public synchronized void report(State.Account a, Live l, String reportedUserId, String reason, String chatMessage, String msgId) {
        if (reason == null || reason.isEmpty()) throw new State.Failure(State.BAD_PARAM, "请输入举报原因");
        l.reports.add(new Report(a.userId, reportedUserId, reason, chatMessage, msgId));
    }

    /** Reserves the preview for the account, or takes a reservation back; whether it is reserved now. */
    public synchronized boolean reserve(State.Account a, Preview p) {
        if (!p.reservers.remove(a.userId)) p.reservers.add(a.userId);
        return p.reservers.contains(a.userId);
    }

    /** The anchor forbids the players' microphones, or allows them again. */
    public void banMic(String roomId, boolean banned) {
        synchronized (this) {
            lives.get(roomId).micBanned = banned;
        }
        out.toRoom(roomId, "<query xmlns=\"" + AnchorApi.MUTE + "\"><roomId>" + roomId + "</roomId><flow>" + banned + "</flow></query>");
    }

    /** The anchor ends the live: the audience is told. */
    public void endLive(String roomId) {
        out.toRoom(roomId, "<query xmlns=\"" + AnchorApi.END + "\"><roomId>" + roomId + "</roomId></query>");
    }

    /** Draws the bags whose time is over and tells of the previews whose time has come. */
    public void tick(State state, long now) {
        List<Bag> drawn = new ArrayList<>();
        List<Preview> due = new ArrayList<>();
        synchronized (this) {
            for (Bag b : bags.values()) {
                if (b.winners == null && now >= b.endsAt) {
                    b.winners = new ArrayList<>(b.joined.subList(0, Math.min(b.prizes, b.joined.size())));
                    for (String w : b.winners) state.account(w).coins += b.award;
                    drawn.add(b);
                }
            }
            for (Preview p : previews.values()) {
                if (!p.noticed && now / 1000 >= p.time) {
                    p.noticed = true;
                    due.add(p);
                }
            }
        }
        for (Bag b : drawn) {
            List<String> nicks = new ArrayList<>();
            for (String userId : b.joined) {
                boolean won = b.winners.contains(userId);
                if (won) nicks.add(state.account(userId).nick);
                out.toUser(userId, "<query xmlns=\"" + AnchorApi.BAG_RESULT + "\"><sceneId>" + b.bagId + "</sceneId><isMuted>"
                        + (won ? 1 : 0) + "</isMuted><amount>" + (won ? b.award : 0) + "</amount></query>");
            }
            if (!nicks.isEmpty()) {
                out.toRoom(b.live.roomId, "<query xmlns=\"" + AnchorApi.BAG_WINNERS + "\"><req>" + ImServer.esc(String.join(",", nicks))
                        + "</req><amount>" + nicks.size() + "</amount></query>");
            }
        }
        for (Preview p : due) {
            for (String userId : p.reservers) {
                out.toUser(userId, "<query xmlns=\"" + AnchorApi.LIVE_NOTICE + "\"><roomId>" + p.live.roomId + "</roomId><changeDollId>"
                        + state.machines.room(p.live.roomId).dollId + "</changeDollId></query>");
            }
        }
    }
}
