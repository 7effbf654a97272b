/* Stand-in for the app's own servers (not part of the app): what they keep — accounts, sessions, SMS codes, activated devices — shared by ApiServer and ImServer. */
package standin;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Rules: an account is found by phone, by third-party id or by its token; each login opens a new
 * session (earlier ones stay valid until {@link #sessionTtlMillis} has passed, then answer 302); an
 * SMS code is six random digits, kept per phone with its type, valid for five minutes and used once.
 * A new account starts with {@link #newAccountCoins} coins.
 */
public class State {

    /** BaseBean/BaseEntity codes the app checks. */
    public static final int OK = 200, BAD_PARAM = 201, EXPIRED = 302, INVALID = 303, BANNED = 1400;

    static final long CODE_TTL_MILLIS = 5 * 60 * 1000L;

    public volatile long sessionTtlMillis = 24 * 60 * 60 * 1000L;
    public volatile int newAccountCoins = 100;
    /** The shop-finder face: shops, banners, check-ins and favourites. */
    public final Shops shops = new Shops();
    /** Home modules (CustomizeModuleEntity.ModuleItem.type) in display order. */
    public final List<String> modules = new ArrayList<>(Arrays.asList("banner", "actIcon", "recommendArea", "dollArea"));
    /** Products, charge coupons and orders of the pay server. */
    public final Payments payments = new Payments(this);

    /** The bug tracker's data (TrackerApi). */
    public final Tracker tracker = new Tracker();

    /** Shares, push tokens, the mini program's packages, device certificates, Douyin accounts. */
    public final ShareData share = new ShareData();

    /** The coupons each account holds. */
    public final Coupons coupons = new Coupons();
    /** The H5 pages. */
    public final WebPages web = new WebPages();

    /** The claw machines and their games (rooms). */
    public final Machines machines = new Machines();
    /** The rooms' extras: their dolls' details, records, chat, guarantees, highlights (RoomExtrasApi). */
    public final RoomExtras extras = new RoomExtras();
    /** The side games' pools, draws, chips and records. */
    public final SideGames sideGames = new SideGames(this);

    /** The home catalogue and what each account did there. */
    public final Home home = new Home();
    /** The anchors' lives in the rooms of video type 1 and 2, and their previews. */
    public final Anchors anchors = new Anchors();

    /** Goods events, reported events and logs, uploads and the operator banners. */
    public final Analytics analytics = new Analytics();

    private final SecureRandom random = new SecureRandom();
    private int nextUserId = 100001;
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, String> userByPhone = new HashMap<>();
    private final Map<String, String> userByThird = new HashMap<>();
    private final Map<String, String> userByToken = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    private final Map<String, Integer> activations = new HashMap<>();

    /** An account; {@link #data} gives it in the JSON shape of com.talrera.bean.Data. */
    public static class Account {
        public final String userId;
        public String nick;
        public String avatar = "";
        public String phone;
        public String token;
        public String loginType;
        public String downFrom;
        public String version;
        public int coins;
        public long registerTime;
        public boolean userAppLock;
        public int logins;
        /** Account.isDollPage(): "B" shows the claw face, any other the shop-finder face. */
        public volatile String view = "B";
        /** Cancelled for good (user/user/indefiniteLogout): it logs in no more. */
        public boolean cancelled;
        /** Banned by the operators: its logins answer 1400. */
        public boolean banned;

        Account(String userId) {
            this.userId = userId;
        }
    }

    static class Session {
        final String userId;
        long created = System.currentTimeMillis();

        Session(String userId) {
            this.userId = userId;
        }
    }

    static class Code {
        final String code;
        final int type;
        final long issued = System.currentTimeMillis();

        Code(String code, int type) {
            this.code = code;
            this.type = type;
        }
    }

    /** A request the server refuses: the code and message it answers with. */
    public static class Failure extends RuntimeException {
        public final int code;

        public Failure(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    // ---- SMS codes ----

    /**
     * Issues a code for the phone. type 1 logs in; 2 and 3 bind the phone to the calling account
     * (2 when it has none yet, 3 to change it), so the phone must not belong to another account.
     */
    public synchronized String issueCode(String phone, int type, Account caller) {
        checkPhone(phone);
        if (type < 1 || type > 3) throw new Failure(BAD_PARAM, "参数错误");
        if (type != 1) {
            if (caller == null) throw new Failure(INVALID, "登录失效,请重新登录");
            String owner = userByPhone.get(phone);
            if (owner != null && !owner.equals(caller.userId)) throw new Failure(BAD_PARAM, "该手机号已绑定其他账号");
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(phone, new Code(code, type));
        return code;
    }

    public synchronized String lastCode(String phone) {
        Code c = codes.get(phone);
        return c == null ? null : c.code;
    }

    private void useCode(String phone, String given, boolean login) {
        Code c = codes.get(phone);
        if (c == null || System.currentTimeMillis() - c.issued > CODE_TTL_MILLIS || (c.type == 1) != login) {
            throw new Failure(BAD_PARAM, "验证码已失效，请重新获取");
        }
        if (!c.code.equals(given)) throw new Failure(BAD_PARAM, "验证码错误");
        codes.remove(phone);
    }

    private static void checkPhone(String phone) {
        if (phone == null || phone.isEmpty()) throw new Failure(BAD_PARAM, "请输入手机号码");
        if (!phone.matches("1\\d{10}")) throw new Failure(BAD_PARAM, "请输入正确的手机号码");
    }

    // ---- logins ----

    /** Phone login with an SMS code of type 1; opens the phone's account, or makes one. */
    public synchronized Account phoneLogin(String phone, String code, Map<String, String> info) {
        checkPhone(phone);
        useCode(phone, code, true);
        Account a = accountOf(phone);
        a.loginType = "0";
        return loggedIn(a, info);
    }

    /** The phone's account, made when the phone has none. */
    public synchronized Account accountOf(String phone) {
        String id = userByPhone.get(phone);
        Account a = id != null ? accounts.get(id) : newAccount("用户" + phone.substring(7));
        if (id == null) {
            a.phone = phone;
            userByPhone.put(phone, a.userId);
        }
        return a;
    }

    /** Third-party login: the account of (thirdType, openid), made on first use with the given nick and avatar. */
    public synchronized Account thirdLogin(String thirdType, String openid, Map<String, String> info) {
        String key = thirdType + ":" + openid;
        String id = userByThird.get(key);
        Account a;
        if (id != null) {
            a = accounts.get(id);
        } else {
            String nick = info.get("nickName");
            a = newAccount(nick == null || nick.isEmpty() ? null : nick);
            if (info.get("avatar") != null) a.avatar = info.get("avatar");
            userByThird.put(key, a.userId);
        }
        a.loginType = sourceOf(thirdType);
        return loggedIn(a, info);
    }

    /** Re-login with the token of an earlier login. */
    public synchronized Account tokenLogin(String token, Map<String, String> info) {
        String id = token == null ? null : userByToken.get(token);
        if (id == null) throw new Failure(INVALID, "登录失效,请重新登录");
        return loggedIn(accounts.get(id), info);
    }

    /** Data.loginType: 0 phone, 1 weibo, 2 QQ, 3 WeChat. */
    private static String sourceOf(String thirdType) {
        switch (String.valueOf(thirdType).toLowerCase()) {
            case "2": case "qq": return "2";
            case "3": case "sina": case "weibo": return "1";
            default: return "3";
        }
    }

    private Account newAccount(String nick) {
        Account a = new Account(String.valueOf(nextUserId++));
        a.nick = nick != null ? nick : "用户" + a.userId;
        a.token = randomHex(16);
        a.coins = newAccountCoins;
        a.registerTime = System.currentTimeMillis() / 1000;
        accounts.put(a.userId, a);
        userByToken.put(a.token, a.userId);
        return a;
    }

    private Account loggedIn(Account a, Map<String, String> info) {
        if (a.cancelled) throw new Failure(BAD_PARAM, "该账号已注销");
        if (a.banned) throw new Failure(BANNED, "该账号已被封禁");
        a.logins++;
        if (info.get("downFrom") != null) a.downFrom = info.get("downFrom");
        if (info.get("version") != null) a.version = info.get("version");
        share.loggedIn(a, info);
        return a;
    }

    /** Opens a session for the account and returns its id. */
    public synchronized String openSession(Account a) {
        String sid = randomHex(16);
        sessions.put(sid, new Session(a.userId));
        return sid;
    }

    /** Makes a session older by the given time (for tests of expiry: an old session answers 302). */
    public synchronized void age(String sid, long millis) {
        Session s = sessions.get(sid);
        if (s != null) s.created -= millis;
    }

    public synchronized void closeSession(String sid) {
        if (sid != null) sessions.remove(sid);
    }

    /** The account of a session; a missing or unknown one fails with 303, an old one with 302. */
    public synchronized Account user(String sid) {
        Session s = sid == null ? null : sessions.get(sid);
        if (s == null) throw new Failure(INVALID, "登录失效,请重新登录");
        if (System.currentTimeMillis() - s.created > sessionTtlMillis) throw new Failure(EXPIRED, "登录已过期");
        return accounts.get(s.userId);
    }

    /** Cancels the account for good and ends its sessions. */
    public synchronized void cancel(Account a) {
        a.cancelled = true;
        sessions.values().removeIf(s -> s.userId.equals(a.userId));
    }

    /** Binds a third-party account (keyed as thirdLogin keys it) to the account; it has one owner. */
    public synchronized void bindThird(Account a, String thirdType, String openid) {
        if (openid == null || openid.isEmpty()) throw new Failure(BAD_PARAM, "参数错误");
        String owner = userByThird.putIfAbsent(thirdType + ":" + openid, a.userId);
        if (owner != null && !owner.equals(a.userId)) throw new Failure(BAD_PARAM, "该账号已绑定其他用户");
    }

    /** Binds the phone to the account, with an SMS code of type 2 or 3. */
    public synchronized void bindPhone(Account a, String phone, String code) {
        checkPhone(phone);
        useCode(phone, code, false);
        String owner = userByPhone.get(phone);
        if (owner != null && !owner.equals(a.userId)) throw new Failure(BAD_PARAM, "该手机号已绑定其他账号");
        if (a.phone != null) userByPhone.remove(a.phone);
        a.phone = phone;
        userByPhone.put(phone, a.userId);
    }

    public synchronized Account accountByPhone(String phone) {
        String id = userByPhone.get(phone);
        return id == null ? null : accounts.get(id);
    }

    /** The account a third-party login of (thirdType, openid) opens, or null. */
    public synchronized Account accountByThird(String thirdType, String openid) {
        String id = userByThird.get(thirdType + ":" + openid);
        return id == null ? null : accounts.get(id);
    }

    public synchronized Account account(String userId) {
        return accounts.get(userId);
    }

    /** Records a device's activation; true the first time the device is seen. */
    public synchronized boolean activate(String device) {
        return activations.merge(device, 1, Integer::sum) == 1;
    }

    // ---- JSON shapes ----

    /** The account as com.talrera.bean.Data, for the given session. */
    public synchronized Map<String, Object> data(Account a, String sid) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("userId", a.userId);
        d.put("nick", a.nick);
        d.put("avatar", a.avatar);
        d.put("phone", a.phone);
        d.put("sessionId", sid);
        d.put("token", a.token);
        d.put("loginType", a.loginType);
        d.put("amount", String.valueOf(a.coins));
        d.put("downFrom", a.downFrom);
        d.put("platform", "Android");
        d.put("version", a.version);
        d.put("view", a.view);
        d.put("newUser", a.logins == 1);
        d.put("firstLogin", a.logins == 1);
        d.put("registerTime", a.registerTime);
        d.put("nowTime", System.currentTimeMillis() / 1000);
        d.put("useNewStream", true);
        d.put("switchData", switchData(a));
        return d;
    }

    /** Data.SwitchData: pay channels on (paying itself is refused by the pay stand-in), no audit, no real-name step. */
    public Map<String, Object> switchData(Account a) {
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("alipay", true);
        s.put("wechatPay", 0);
        s.put("zfbType", 0);
        s.put("audit", false);
        s.put("discountsPay", false);
        s.put("customerService", true);
        s.put("userAppLock", a.userAppLock);
        s.put("youngPop", false);
        s.put("realNameStatus", 0);
        s.put("needHideNickSwitch", false);
        s.put("gameRecordShowNum", 100);
        s.put("consecutiveCount", 3);
        s.put("clawGrabAlias", "抓取");
        s.put("guaranteedWinAlias", "保娃");
        s.put("defaultSelectedPayType", 0);
        s.put("keepTipNum", 0);
        return s;
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }
}
