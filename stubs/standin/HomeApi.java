/* Stand-in for the app's home endpoints (not part of the app): categories and doll lists, banners, icons, limited offers, topics, search, a doll's machines, the home popups, the sign-in, marketing banners, plain pictures, and the welcome messages sent over IM. */
package standin;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Answers in the JSON shape of the app's beans (named at each handler) from {@link Home}. Pictures
 * are plain solid PNGs served by this server ({@code img?c=RRGGBB&w=&h=}), one colour per doll,
 * banner or icon. Pages are counted from 1.
 */
public final class HomeApi {

    private final State state;
    private final Home home;

    private HomeApi(State state) {
        this.state = state;
        this.home = state.home;
    }

    static void install(StandIn s) {
        HomeApi h = new HomeApi(s.state);
        ApiServer api = s.api;
        // the catalogue's machines are the ones the rooms play
        for (Home.Machine m : h.home.machines.values()) {
            s.state.machines.catalogue(m.machineId, m.roomId, Integer.parseInt(m.doll.dollId), m.doll.name, m.doll.price);
        }
        // the claw home page
        api.route("show/home/dollType", h::dollTypes);
        api.route("show/home/dollList", h::dollList);
        api.route("show/banner/list", h::banners);
        api.route("show/home/icon", h::icons);
        api.route("show/home/homeTimeOutIcon", h::limitedOffer);
        api.route("show/home/floatIcon", h::floatIcon);
        api.route("user/user/getVipHeadwear", r -> {
            r.user();
            return ApiServer.ok(map("icon", ""));
        });
        api.route("img", h::picture);
        // the home popups
        api.route("show/popUp/windowList", h::windowList);
        api.route("show/popUp/gameDebut", h::gameGuide);
        api.route("show/popUp/registerAward", h::none);
        api.route("charge/userCharge/regAwardInfo", h::none);
        api.route("service/Ad/popUp", r -> ok(r, map("adList", list(), "popUpList", list(), "floatList", list())));
        api.route("show/popUp/memberReward", r -> ok(r, map("rewardPopUpVos", list())));
        api.route("charge/userCharge/tomorrowInfo", r -> ok(r, map("list", list())));
        // sign-in and the newcomer area
        api.route("activity/sign/activitySign", h::signInfo);
        api.route("activity/sign/activitySignReward", h::sign);
        api.route("show/room/idleRoom", h::freeRoom);
        api.route("show/thematic/newUserThematic", h::newUserTopics);
        api.route("show/thematic/userThematic", r -> ok(r, map("list", h.topics(r, h.home.topics))));
        // search, topics, a doll's machines
        api.route("show/home/dollSearch", h::search);
        api.route("show/room/recommendDoll", h::recommend);
        api.route("show/thematic/thematicDollList", h::topicDolls);
        api.route("show/room/list", h::machines);
        // the message centre's banner
        api.route("show/banner/marketingBanner", h::marketBanner);
        s.im.onOnline.add(h::welcome);
    }

    private static Map<String, Object> ok(ApiServer.Request r, Object data) {
        r.user();
        return ApiServer.ok(data);
    }

    /** No popup of this kind: success without data, which the app lets go. */
    private Object none(ApiServer.Request r) {
        return ok(r, null);
    }

    // ---- the home page ----

    /** IMainMVP.getWaWaType: DollTypeInfo {list: [DollTypeItemInfo {dollType, name, icon}]}. */
    private Object dollTypes(ApiServer.Request r) {
        List<Object> out = new ArrayList<>();
        for (Home.Category c : home.categories) out.add(map("dollType", c.dollType, "name", c.name, "icon", ""));
        return ApiServer.ok(map("list", out));
    }

    /** IMainMVP.getWaWaData(pageNo, pageSize, dollType): MainBaseDolls {modelId, modelType, more, dolls}, the category's market banners first. */
    @SuppressWarnings("unchecked")
    private Object dollList(ApiServer.Request r) {
        String dollType = String.valueOf(r.param("dollType"));
        Map<String, Object> page = page(r, home.ofCategory(dollType), "pageNo");
        if (ApiServer.parseInt(r.param("pageNo"), 1) <= 1) {
            for (Home.Offer o : home.offers) if (o.dollType.equals(dollType)) ((List<Object>) page.get("dolls")).add(0, offer(r, o));
        }
        return ApiServer.ok(page);
    }

    /** MainDolls of a market banner: bannerVo {id, pic, url, purchaseFavor: PurchaseFavor} with the pay server's product. */
    private Map<String, Object> offer(ApiServer.Request r, Home.Offer o) {
        Payments.Product p = state.payments.products.get(o.productId);
        Map<String, Object> favor = map("productId", p.productId, "rmb", p.rmb, "coin", p.amount, "awardCoin", p.awardAmount);
        return map("bannerVo", map("id", o.productId, "pic", picture(r, o.color, 320, 160), "url", "", "purchaseFavor", favor));
    }

    /** A page of dolls as MainBaseDolls; more is "false" on the last page. */
    private Map<String, Object> page(ApiServer.Request r, List<Home.Doll> all, String pageParam) {
        int pageNo = Math.max(1, ApiServer.parseInt(r.param(pageParam), 1));
        int size = Math.max(1, ApiServer.parseInt(r.param("pageSize"), 10));
        int from = Math.min(all.size(), (pageNo - 1) * size), to = Math.min(all.size(), from + size);
        List<Object> dolls = new ArrayList<>();
        for (Home.Doll d : all.subList(from, to)) dolls.add(doll(r, d));
        return map("modelId", 0, "modelType", "", "more", String.valueOf(to < all.size()), "dolls", dolls);
    }

    /** MainDolls. */
    private Map<String, Object> doll(ApiServer.Request r, Home.Doll d) {
        Map<String, Object> m = map("dollId", d.dollId, "name", d.name, "icon", picture(r, d.color, 300, 300),
                "price", String.valueOf(d.price), "amount", String.valueOf(d.price), "dollType", ApiServer.parseInt(d.dollType, 0));
        // an anchor's live (video type 1 or 2) shows as a live item, with its anchor and title
        String roomId = d.machines.get(0).roomId;
        Anchors.Live live = state.anchors.live(roomId);
        m.put("videoType", live == null ? 0 : state.machines.room(roomId).videoType);
        if (live != null) {
            m.put("anchorId", live.anchor.anchorId);
            m.put("anchorTitle", live.title);
            m.put("audienceNum", String.valueOf(state.machines.room(roomId).audience.size()));
            // no preview: the live is on now
            m.put("previewId", "");
            m.put("previewTime", System.currentTimeMillis() / 1000);
        }
        m.put("catchType", 0);
        m.put("roomId", roomId);
        m.put("guaranteedDisplayPosition", "");
        return m;
    }

    /** IMainMVP.getBanner: BannerBaseInfo {banners, recommends: [BannerInfo]}. */
    private Object banners(ApiServer.Request r) {
        return ApiServer.ok(map("banners", bannerInfos(r, home.banners), "recommends", bannerInfos(r, home.recommends)));
    }

    private List<Object> bannerInfos(ApiServer.Request r, List<Home.Link> links) {
        List<Object> out = new ArrayList<>();
        for (Home.Link b : links) {
            String pic = picture(r, b.color, 640, 240);
            out.add(map("id", b.id, "desc", b.title, "fileid", pic, "picture", pic, "url", b.url, "isCountDown", 0));
        }
        return out;
    }

    /** IMainMVP.getHomeIcon: IconEntity {list: [{activityId, desc, icon, link}]}. */
    private Object icons(ApiServer.Request r) {
        List<Object> out = new ArrayList<>();
        for (Home.Link i : home.icons) {
            out.add(map("activityId", ApiServer.parseInt(i.id, 0), "desc", i.title, "icon", picture(r, i.color, 96, 96), "link", i.url));
        }
        return ApiServer.ok(map("list", out));
    }

    /** DollService.getTimeOutData: TimeOutEntity, a coin package of the pay server offered for the time Payments gives it. */
    private Object limitedOffer(ApiServer.Request r) {
        r.user();
        Payments.Product p = state.payments.products.get("limit6");
        int seconds = state.payments.limitedOfferSeconds;
        Map<String, Object> m = map("showTimeOut", seconds > 0 ? 1 : 0, "productId", p.productId, "timeOutSec", seconds, "price", Double.parseDouble(p.rmb));
        m.put("productDesc", p.rmb + "元得" + p.amount + "金币");
        m.put("numSum", 0);
        return ApiServer.ok(m);
    }

    /** DollService.reqFloatIcon: FloatIconBean {code, msg, data: {homepage, listpage: [{pic, id, url, status}]}}. */
    private Object floatIcon(ApiServer.Request r) {
        Home.Link a = home.activities.get(0);
        List<Object> pages = list(map("pic", picture(r, a.color, 120, 120), "id", a.id, "url", a.url, "status", 1, "appname", a.title));
        return ApiServer.ok(map("homepage", pages, "listpage", pages));
    }

    /** A plain picture: a PNG of one colour (c=RRGGBB), w×h pixels. */
    private Object picture(ApiServer.Request r) throws IOException {
        String c = String.valueOf(r.param("c"));
        int w = Math.max(1, Math.min(1000, ApiServer.parseInt(r.param("w"), 100)));
        int h = Math.max(1, Math.min(1000, ApiServer.parseInt(r.param("h"), 100)));
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        int rgb = c.matches("[0-9A-Fa-f]{6}") ? Integer.parseInt(c, 16) : 0xBDBDBD;
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(new Color(rgb));
        g.fillRect(0, 0, w, h);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return new ApiServer.Page(200, "image/png", out.toByteArray());
    }

    private static String picture(ApiServer.Request r, String color, int w, int h) {
        return r.baseUrl() + "img?c=" + color.replace("#", "") + "&w=" + w + "&h=" + h;
    }

    // ---- the home popups ----

    /**
     * DollService.reqWindowList(lastTime): MainActBaseInfo. The activity popup comes when the
     * app last had it (lastTime, in seconds) before today, or never.
     */
    private Object windowList(ApiServer.Request r) {
        r.user();
        long last;
        try {
            last = Long.parseLong(String.valueOf(r.param("lastTime")).trim());
        } catch (NumberFormatException e) {
            last = 0;
        }
        boolean today = last > 0 && Instant.ofEpochSecond(last).atZone(Home.ZONE).toLocalDate().equals(home.today());
        List<Object> acts = new ArrayList<>();
        if (!today) {
            for (Home.Link a : home.activities) {
                acts.add(map("id", ApiServer.parseInt(a.id, 0), "title", a.title, "image", picture(r, a.color, 300, 400), "url", a.url));
            }
        }
        Coupons.Coupon coupon = state.coupons.expiring(r.user());
        Map<String, Object> m = map("showActivityList", acts, "chargeWindow", null, "coupon", coupon == null ? null : Coupons.expireCoupon(coupon));
        m.put("regression", null);
        return ApiServer.ok(m);
    }

    /** DollService.reqGameDebutData: GameDebutInfo, on the account's first home only. */
    private Object gameGuide(ApiServer.Request r) {
        State.Account a = r.user();
        Home.Records rec = home.records(a.userId);
        synchronized (home) {
            if (rec.guideShown) return ApiServer.ok(null);
            rec.guideShown = true;
        }
        Home.Doll d = home.byName("小熊公仔");
        return ApiServer.ok(map("id", "guide1", "title", "新手教程", "popPicture", picture(r, "#4FC3F7", 300, 400),
                "pictureLink", "app://listOrRoom&dollId=" + d.dollId, "frequency", "1"));
    }

    // ---- the sign-in and the newcomer area ----

    /** DollService.getNewUserSign: SignEntity {newUser, leftTime, list: [DayList], signId, title, today}; 615 once it is over. */
    private Object signInfo(ApiServer.Request r) {
        State.Account a = r.user();
        int today = home.signDay(a);
        if (today > Home.SIGN_DAYS) return ApiServer.fail(615, "签到活动已结束");
        Home.Records rec = home.records(a.userId);
        List<Object> days = new ArrayList<>();
        for (int day = 1; day <= Home.SIGN_DAYS; day++) {
            int status;
            synchronized (home) {
                status = rec.signed.contains(day) ? 1 : day < today ? 2 : 0;
            }
            String coins = String.valueOf(home.signCoins[day - 1]);
            days.add(map("title", "第" + day + "天", "status", status, "rewardBi", "", "rewardDesc1", coins + "金币",
                    "rewardDesc2", "", "rewardName2", ""));
        }
        Map<String, Object> m = map("newUser", a.logins <= 1, "leftTime", home.signLeftSeconds(a), "list", days);
        m.put("signId", "sign-" + a.userId);
        m.put("title", "新人七日签到");
        m.put("today", today);
        return ApiServer.ok(m);
    }

    /** DollService.getActivitySignReward(signId, imei): ActivitySignRewardEntity; takes today's day once. */
    private Object sign(ApiServer.Request r) {
        State.Account a = r.user();
        if (!("sign-" + a.userId).equals(r.param("signId"))) return ApiServer.fail(State.BAD_PARAM, "参数错误");
        int coins = home.sign(a);
        Map<String, Object> m = map("leftTime", home.signLeftSeconds(a), "purchaseItem", null, "rewardBi", "");
        m.put("rewardDesc1", String.valueOf(coins));
        m.put("rewardDesc2", "");
        m.put("button", "去抓娃娃");
        return ApiServer.ok(m);
    }

    /** DollService.getNewUserFreeRoom: FreeRoomInfo, the cheapest doll's first machine. */
    private Object freeRoom(ApiServer.Request r) {
        r.user();
        Home.Doll cheapest = null;
        for (Home.Doll d : home.dolls.values()) if (cheapest == null || d.price < cheapest.price) cheapest = d;
        return ApiServer.ok(map("dollId", ApiServer.parseInt(cheapest.dollId, 0), "dollName", cheapest.name,
                "price", String.valueOf(cheapest.price), "roomId", cheapest.machines.get(0).roomId, "icon", ""));
    }

    /** DollService.getNewUserSpecialTopic: NewUserThematic, the first topic while the account's sign-in runs. */
    private Object newUserTopics(ApiServer.Request r) {
        State.Account a = r.user();
        boolean newcomer = home.signDay(a) <= Home.SIGN_DAYS;
        return ApiServer.ok(map("list", topics(r, newcomer ? home.topics.subList(0, 1) : Collections.emptyList())));
    }

    /** NewUserThematic.Thematic {thematicId, title, slogen, layoutType, coverPicList: [{dollId, name, icon, price}]}. */
    private List<Object> topics(ApiServer.Request r, List<Home.Topic> topics) {
        List<Object> out = new ArrayList<>();
        for (Home.Topic t : topics) {
            List<Object> covers = new ArrayList<>();
            for (Home.Doll d : t.dolls.subList(0, Math.min(3, t.dolls.size()))) {
                covers.add(map("dollId", d.dollId, "name", d.name, "icon", picture(r, d.color, 144, 144), "price", d.price, "oldPrice", 0));
            }
            out.add(map("thematicId", t.thematicId, "title", t.title, "slogen", t.slogen, "layoutType", "1", "coverPicList", covers));
        }
        return out;
    }

    // ---- search, topics, machines ----

    /** DollService.reqMainSearchList(pageNo, pageSize, condition): MainBaseDolls of the dolls whose name holds the words. */
    private Object search(ApiServer.Request r) {
        r.user();
        return ApiServer.ok(page(r, home.search(r.param("condition")), "pageNo"));
    }

    /** DollService.requestRecommendDolls(type): RecommendInfo {list: [MainDolls]}, the first doll of each category. */
    private Object recommend(ApiServer.Request r) {
        r.user();
        List<Object> out = new ArrayList<>();
        for (Home.Category c : home.categories) out.add(doll(r, home.ofCategory(c.dollType).get(0)));
        return ApiServer.ok(map("list", out));
    }

    /** ServerApi.thematicDollList(thematicId, pageNo, pageSize): ThematicDollList.Data. */
    private Object topicDolls(ApiServer.Request r) {
        Home.Topic topic = null;
        for (Home.Topic t : home.topics) if (t.thematicId.equals(r.param("thematicId"))) topic = t;
        if (topic == null) return ApiServer.fail(State.BAD_PARAM, "专题不存在");
        Map<String, Object> page = page(r, topic.dolls, "pageNo");
        Map<String, Object> m = map("title", topic.title, "slogen", topic.slogen, "subtitle", topic.slogen,
                "banner", picture(r, "#9575CD", 640, 240), "more", Boolean.parseBoolean((String) page.get("more")));
        m.put("titleColor", "#FFFFFF");
        m.put("subtitleColor", "#FFFFFF");
        m.put("thematicDollList", page.get("dolls"));
        return ApiServer.ok(m);
    }

    /** WaWaListMVP.getWaWaData(sessionId, start, pageSize, dollId): WaWaListBaseData {doll, rooms: [WaWaListInfo], more}. */
    private Object machines(ApiServer.Request r) {
        r.user();
        Home.Doll d = home.dolls.get(r.param("dollId"));
        if (d == null) return ApiServer.fail(State.BAD_PARAM, "商品不存在");
        int start = Math.max(1, ApiServer.parseInt(r.param("start"), 1));
        int size = Math.max(1, ApiServer.parseInt(r.param("pageSize"), 20));
        int from = Math.min(d.machines.size(), (start - 1) * size), to = Math.min(d.machines.size(), from + size);
        List<Object> rooms = new ArrayList<>();
        for (Home.Machine m : d.machines.subList(from, to)) {
            Map<String, Object> room = map("roomId", m.roomId, "machineId", m.machineId, "dollId", ApiServer.parseInt(d.dollId, 0),
                    "status", m.status, "dollName", d.name, "cover", picture(r, d.color, 300, 400));
            room.put("dollImage", picture(r, d.color, 300, 300));
            rooms.add(room);
        }
        Map<String, Object> doll = map("dollId", d.dollId, "name", d.name, "icon", picture(r, d.color, 300, 300),
                "price", String.valueOf(d.price), "amount", String.valueOf(d.machines.size()), "catchType", 0);
        return ApiServer.ok(map("doll", doll, "rooms", rooms, "more", to < d.machines.size()));
    }

    // ---- the message centre ----

    /** DollService.reqMarketBanner(position): MarketBannerInfo {list: [{id, pic, url}]}. */
    private Object marketBanner(ApiServer.Request r) {
        r.user();
        List<Object> out = new ArrayList<>();
        for (Home.Link b : home.banners) out.add(map("id", b.id, "pic", picture(r, b.color, 640, 160), "url", b.url));
        return ApiServer.ok(map("list", out));
    }

    /**
     * The welcome messages, sent once to an account on its first IM connection, as system messages
     * (Message: systemMessageType, at = seconds, subject, body, button, url).
     */
    private void welcome(ImServer.Conn conn) {
        Home.Records rec = home.records(conn.userId);
        synchronized (home) {
            if (rec.welcomed) return;
            rec.welcomed = true;
        }
        long at = System.currentTimeMillis() / 1000;
        int n = 0;
        for (Home.Note note : home.welcome) {
            conn.send("<message id=\"sys" + conn.userId + "-" + (++n) + "\" type=\"system\" from=\"mk\" to=\"" + conn.jid()
                    + "\" systemMessageType=\"" + note.systemMessageType + "\" at=\"" + at + "\"><subject>" + ImServer.esc(note.subject)
                    + "</subject><body>" + ImServer.esc(note.body) + "</body><button>" + ImServer.esc(note.button)
                    + "</button><url>" + ImServer.esc(note.url) + "</url></message>");
        }
    }

    // ---- JSON helpers ----

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    static List<Object> list(Object... items) {
        List<Object> out = new ArrayList<>();
        Collections.addAll(out, items);
        return out;
    }
}
