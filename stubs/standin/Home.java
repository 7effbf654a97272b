/* Stand-in for the app's home catalogue (not part of the app): doll categories, dolls with their prices and machines, banners, icons, topics, the home popups, the daily sign-in and the messages each account is sent. */
package standin;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Rules:
 * <ul>
 * <li>A doll belongs to one category and stands in one or more machines; its price is the coins a
 * game costs. Machine, room and doll ids 1001/2001/3001 to 1003/2003/3003 are those of the room's
 * machines. The rooms of the side games, the anchors and the room extras stand here too, each with
 * its one machine (put in by their areas, {@link #room}).</li>
 * <li>The sign-in runs {@link #SIGN_DAYS} days from the day the account was made: day n may be
 * taken on that day only (later it is missed), once, and gives its coins.</li>
 * <li>Home popups of an account: the teen-mode notice is the app's own; the server adds the
 * activity popup on the first home of each day (the app sends the time it was last shown) and the
 * game guide on the account's first home.</li>
 * <li>Each account is sent the welcome messages once, on its first IM connection.</li>
 * </ul>
 */
public class Home {

    public static final int SIGN_DAYS = 7;
    public static final ZoneId ZONE = ZoneId.systemDefault();

    /** A doll category (DollTypeItemInfo). */
    public static class Category {
        public final String dollType, name;

        Category(String dollType, String name) {
            this.dollType = dollType;
            this.name = name;
        }
    }

    /** A machine holding one doll, in its room. */
    public static class Machine {
        public final String machineId, roomId;
        public final Doll doll;
        /** WaWaListInfo.status: 0 free, 1 in play. */
        public int status;

        Machine(String machineId, String roomId, Doll doll) {
            this.machineId = machineId;
            this.roomId = roomId;
            this.doll = doll;
        }
    }

    /** A doll: name, price in coins per game, category, picture colour, and its machines. */
    public static class Doll {
        public final String dollId, name, dollType, color;
        public final int price;
        public final List<Machine> machines = new ArrayList<>();

        Doll(String dollId, String name, int price, String dollType, String color) {
            this.dollId = dollId;
            this.name = name;
            this.price = price;
            this.dollType = dollType;
            this.color = color;
        }
    }

    /** A topic: a titled list of dolls. */
    public static class Topic {
        public final String thematicId, title, slogen;
        public final List<Doll> dolls = new ArrayList<>();

        Topic(String thematicId, String title, String slogen) {
            this.thematicId = thematicId;
            this.title = title;
            this.slogen = slogen;
        }
    }

    /** A picture with a link: banners, icons, activity popups. */
    public static class Link {
        public final String id, title, color, url;

        Link(String id, String title, String color, String url) {
            this.id = id;
            this.title = title;
            this.color = color;
            this.url = url;
        }
    }

    /** A message the server sends an account over IM (Message.systemMessageType and its texts). */
    public static class Note {
        public final String systemMessageType, subject, body, button, url;

        Note(String systemMessageType, String subject, String body, String button, String url) {
            this.systemMessageType = systemMessageType;
            this.subject = subject;
            this.body = body;
            this.button = button;
            this.url = url;
        }
    }

    /** A market banner first in a category's doll list: a package of the pay server (MainDolls.bannerVo.purchaseFavor). */
    public static class Offer {
        public final String dollType, productId, color;

        Offer(String dollType, String productId, String color) {
            this.dollType = dollType;
            this.productId = productId;
            this.color = color;
        }
    }

    /** What the server keeps per account. */
    public static class Records {
        /** Sign-in days taken (1-based). */
        public final Set<Integer> signed = new LinkedHashSet<>();
        public boolean guideShown;
        public boolean welcomed;
    }

    public final List<Category> categories = new ArrayList<>();
    public final Map<String, Doll> dolls = new LinkedHashMap<>();
    public final Map<String, Machine> machines = new LinkedHashMap<>();
    public final List<Topic> topics = new ArrayList<>();
    public final List<Link> banners = new ArrayList<>();
    public final List<Link> recommends = new ArrayList<>();
    public final List<Link> icons = new ArrayList<>();
    public final List<Link> activities = new ArrayList<>();
    public final List<Offer> offers = new ArrayList<>();
    public final List<Note> welcome = new ArrayList<>();
    /** Coins of sign-in day n (index n - 1). */
    public final int[] signCoins = {10, 10, 20, 20, 30, 30, 50};
    /** Days added to the server's date, for trying the next day. */
    public volatile int dayShift;

    private static final String[] COLORS = {"#FFB74D", "#81C784", "#64B5F6", "#BA68C8", "#F06292", "#4DD0E1"};
    private final Map<String, Records> records = new HashMap<>();
    private int nextMachine = 1001, nextRoom = 2001, nextDoll = 3001;

    public Home() {
        category("1", "娃娃", "小熊公仔:20 兔子挂件:10 盲盒混合款:30 柴犬抱枕:15 企鹅玩偶:12 独角兽:18 恐龙宝宝:16 小猫钥匙扣:8 "
                + "海豚公仔:14 熊猫团子:20 小黄鸭:6 长颈鹿:15 狐狸抱枕:18 考拉玩偶:16 仓鼠挂件:8 小狮子:12 猫头鹰:10 "
                + "刺猬公仔:12 羊驼抱枕:22 小象玩偶:14 松鼠挂件:9 兔耳熊:18 海獭玩偶:16 小鹿公仔:15 小猪抱枕:12");
        category("2", "饮品", "可乐礼盒:12 果汁三连:10 奶茶杯:8 气泡水:6");
        category("3", "零食", "薯片大礼包:10 巧克力盒:15 坚果罐:18 饼干桶:12 果冻杯:6 辣条礼包:5");
        category("6", "潮玩", "机甲手办:30 太空人摆件:25 星空夜灯:20");
        // a second and third machine for some dolls, so their machine list opens
        for (String name : new String[]{"小熊公仔", "熊猫团子", "羊驼抱枕", "机甲手办"}) {
            Doll d = byName(name);
            machine(d);
            if (name.equals("熊猫团子")) machine(d);
        }
        topics.add(topic("1", "萌宠专场", "毛茸茸的小伙伴", "柴犬抱枕", "企鹅玩偶", "考拉玩偶", "小猫钥匙扣", "仓鼠挂件"));
        topics.add(topic("2", "零食专场", "好吃又好抓", "薯片大礼包", "巧克力盒", "坚果罐", "果冻杯"));
        banners.add(new Link("b1", "新人专享", "#FF8A65", "app://listOrRoom&dollId=" + byName("熊猫团子").dollId));
        banners.add(new Link("b2", "零食节", "#4DB6AC", "app://jump_rechargePage"));
        recommends.add(new Link("r1", "萌宠专场", "#9575CD", "app://listOrRoom&dollId=" + byName("柴犬抱枕").dollId));
        recommends.add(new Link("r2", "充值有礼", "#F06292", "app://jump_rechargePage"));
        String[] iconNames = {"每日签到", "充值中心", "在线客服", "萌宠专区", "零食专区"};
        String[] iconLinks = {"app://jump_dollpage", "app://jump_rechargePage", "app://kefuPage",
                "app://listOrRoom&dollId=" + byName("柴犬抱枕").dollId, "app://listOrRoom&dollId=" + byName("坚果罐").dollId};
        for (int i = 0; i < iconNames.length; i++) {
            icons.add(new Link(String.valueOf(i + 1), iconNames[i], "#7986CB", iconLinks[i]));
        }
        activities.add(new Link("1", "周末充值翻倍", "#E57373", "app://jump_rechargePage"));
        activities.add(new Link("2", "萌宠上新", "#64B5F6", "app://listOrRoom&dollId=" + byName("熊猫团子").dollId));
        offers.add(new Offer("6", "coin30", "#FFD54F"));
        welcome.add(new Note("notification", "欢迎来到去哪抓", "新人签到七天，天天领金币。", "去看看", "app://jump_dollpage"));
        welcome.add(new Note("notification", "账号安全提醒", "请勿把验证码告诉他人。", "", ""));
        welcome.add(new Note("activity", "周末充值翻倍", "本周末充值金币翻倍，快来参加。", "去充值", "app://jump_rechargePage"));
    }

    private void category(String dollType, String name, String dolls) {
        categories.add(new Category(dollType, name));
        for (String item : dolls.split(" ")) {
            String[] nameAndPrice = item.split(":");
            Doll d = new Doll(String.valueOf(nextDoll++), nameAndPrice[0], Integer.parseInt(nameAndPrice[1]), dollType,
                    COLORS[this.dolls.size() % COLORS.length]);
            this.dolls.put(d.dollId, d);
            machine(d);
        }
    }

    private void machine(Doll d) {
        Machine m = new Machine(String.valueOf(nextMachine++), String.valueOf(nextRoom++), d);
        d.machines.add(m);
        machines.put(m.roomId, m);
    }

    /** Puts a room set up elsewhere in the catalogue: its machine's doll, in the category, with that one machine. */
    synchronized void room(String dollType, Machines.Machine m) {
        Doll d = new Doll(String.valueOf(m.dollId), m.name, m.price, dollType, COLORS[dolls.size() % COLORS.length]);
        dolls.put(d.dollId, d);
        Machine machine = new Machine(m.machineId, m.roomId, d);
        d.machines.add(machine);
        machines.put(m.roomId, machine);
    }

    private Topic topic(String id, String title, String slogen, String... names) {
        Topic t = new Topic(id, title, slogen);
        for (String name : names) t.dolls.add(byName(name));
        return t;
    }

    public synchronized Doll byName(String name) {
        for (Doll d : dolls.values()) if (d.name.equals(name)) return d;
        return null;
    }

    public synchronized List<Doll> ofCategory(String dollType) {
        List<Doll> out = new ArrayList<>();
        for (Doll d : dolls.values()) if (d.dollType.equals(dollType)) out.add(d);
        return out;
    }

    /** Dolls whose name holds the word (case-insensitive). */
    public synchronized List<Doll> search(String word) {
        List<Doll> out = new ArrayList<>();
        if (word == null || word.trim().isEmpty()) return out;
        String w = word.trim().toLowerCase(Locale.ROOT);
        for (Doll d : dolls.values()) if (d.name.toLowerCase(Locale.ROOT).contains(w)) out.add(d);
        return out;
    }

    public synchronized Records records(String userId) {
        return records.computeIfAbsent(userId, k -> new Records());
    }

    public LocalDate today() {
        return LocalDate.now(ZONE).plusDays(dayShift);
    }

    /** The sign-in day (1-based) the account is on today; above {@link #SIGN_DAYS} once it is over. */
    public int signDay(State.Account a) {
        LocalDate made = java.time.Instant.ofEpochSecond(a.registerTime).atZone(ZONE).toLocalDate();
        return (int) ChronoUnit.DAYS.between(made, today()) + 1;
    }

    /** Seconds until the sign-in of the account ends. */
    public long signLeftSeconds(State.Account a) {
        LocalDate end = java.time.Instant.ofEpochSecond(a.registerTime).atZone(ZONE).toLocalDate().plusDays(SIGN_DAYS);
        long now = System.currentTimeMillis() / 1000 + dayShift * 86400L;
        return Math.max(0, end.atStartOfDay(ZONE).toEpochSecond() - now);
    }

    /**
     * Takes today's sign-in for the account and adds its coins; returns the coins. Refused when
     * the sign-in is over or today's day is already taken.
     */
    public synchronized int sign(State.Account a) {
        int day = signDay(a);
        if (day < 1 || day > SIGN_DAYS) throw new State.Failure(615, "签到活动已结束");
        Records r = records(a.userId);
        if (!r.signed.add(day)) throw new State.Failure(State.BAD_PARAM, "今天已经签到过了，明天再来吧");
        int coins = signCoins[day - 1];
        synchronized (a) {
            a.coins += coins;
        }
        return coins;
    }
}
