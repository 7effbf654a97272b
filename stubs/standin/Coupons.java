/* Stand-in for the app's own servers (not part of the app): the coupons each account holds, granted from a small catalogue. */
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

/**
 * Rules: a coupon is granted from a kind of the catalogue and ends that kind's validity after the
 * grant; an account's expiring coupon is its charge or express coupon that ends soonest within
 * {@link #EXPIRING_SECONDS}, not yet ended. Amounts are as the app's beans hold them: condition in
 * hundredths of a yuan, extra in coins, end in seconds.
 */
public class Coupons {

    static final long EXPIRING_SECONDS = 3 * 24 * 3600L;

    /** A kind of coupon. */
    public static class Kind {
        public final int couponId;
        public final String type;
        public final String name;
        public final int condition;
        public final int extra;
        public final long validSeconds;

        Kind(int couponId, String type, String name, int condition, int extra, long validSeconds) {
            this.couponId = couponId;
            this.type = type;
            this.name = name;
            this.condition = condition;
            this.extra = extra;
            this.validSeconds = validSeconds;
        }
    }

    /** A coupon an account holds. */
    public static class Coupon {
        public final long id;
        public final Kind kind;
        public final long end;

        Coupon(long id, Kind kind, long end) {
            this.id = id;
            this.kind = kind;
            this.end = end;
        }
    }

    /** The catalogue by kind name. */
    public final Map<String, Kind> kinds = new LinkedHashMap<>();
    private final Map<String, List<Coupon>> byUser = new LinkedHashMap<>();
    private long nextId = 5001;
    /** Told of each grant (the IM push). */
    volatile BiConsumer<State.Account, Coupon> onGrant;

    public Coupons() {
        kinds.put("charge", new Kind(11, "charge", "充值券", 5000, 20, 2 * 24 * 3600L));
        kinds.put("express", new Kind(21, "express", "包邮券", 0, 0, 2 * 24 * 3600L));
    }

    /** Gives the account a coupon of that kind and tells onGrant. */
    public Coupon grant(State.Account a, String kind) {
        Kind k = kinds.get(kind);
        if (k == null) throw new State.Failure(State.BAD_PARAM, "没有这种优惠券");
        Coupon c;
        synchronized (this) {
            c = new Coupon(nextId++, k, now() + k.validSeconds);
            byUser.computeIfAbsent(a.userId, id -> new ArrayList<>()).add(c);
        }
        BiConsumer<State.Account, Coupon> listener = onGrant;
        if (listener != null) listener.accept(a, c);
        return c;
    }

    public synchronized List<Coupon> of(State.Account a) {
        return new ArrayList<>(byUser.getOrDefault(a.userId, new ArrayList<>()));
    }

    /** The charge or express coupon that ends soonest within three days, or null. */
    public synchronized Coupon expiring(State.Account a) {
        long now = now();
        Coupon soonest = null;
        for (Coupon c : byUser.getOrDefault(a.userId, new ArrayList<>())) {
            boolean shown = c.kind.type.equals("charge") || c.kind.type.equals("express");
            if (shown && c.end > now && c.end - now <= EXPIRING_SECONDS && (soonest == null || c.end < soonest.end)) {
                soonest = c;
            }
        }
        return soonest;
    }

    /** The coupon as com.talrera.bean.ExpireCoupon. */
    static Map<String, Object> expireCoupon(Coupon c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", c.id);
        m.put("couponId", c.kind.couponId);
        m.put("type", c.kind.type);
        m.put("name", c.kind.name);
        m.put("condition", c.kind.condition);
        m.put("extra", c.kind.extra);
        m.put("end", c.end);
        return m;
    }

    /** The coupon as the child of a UserCouponIq stanza (namespace jabber:iq:coupon:send). */
    static String userCouponIq(String userId, Coupon c) {
        return "<iq id=\"c" + c.id + "\" type=\"set\" from=\"mk\" to=\"" + userId + "@mk\"><query xmlns=\"jabber:iq:coupon:send\">"
                + "<id>" + c.id + "</id><coupon_id>" + c.kind.couponId + "</coupon_id>"
                + "<coupon_name>" + ImServer.esc(c.kind.name) + "</coupon_name><coupon_type>" + c.kind.type + "</coupon_type>"
                + "<coupon_extra>" + c.kind.extra + "</coupon_extra><coupon_end>" + c.end + "</coupon_end>"
                + "<coupon_num>1</coupon_num><coupon_condition>" + c.kind.condition + "</coupon_condition></query></iq>";
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
