/* Stand-in for the pay server's records (not part of the app): the products on sale, each account's charge coupons, and the orders made for them. */
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Rules: an order is made for a product of {@link #products}, by the signed-in account, with at most
 * one of its own unused charge coupons whose threshold the price reaches; it starts unpaid. Only the
 * provider's notice ({@link #notice}, sent when a payment went through; here only a test sends it)
 * marks it paid, once, and adds the product's coins, its bonus and the coupon's award to the
 * account, using the coupon up. Each account starts with one charge coupon (满30加送50金币). A
 * hold-machine order keeps the machine for {@link #holdSeconds} from its making.
 */
public class Payments {

    /** Something on sale: coins (amount) for a price in yuan (rmb), with bonus coins (awardAmount). */
    public static class Product {
        public final String productId;
        public final String rmb;
        public final int amount;
        public final int awardAmount;

        Product(String productId, String rmb, int amount, int awardAmount) {
            this.productId = productId;
            this.rmb = rmb;
            this.amount = amount;
            this.awardAmount = awardAmount;
        }
    }

    /** A charge coupon: condition is the least price in fen, award the coins it adds. */
    public static class Coupon {
        public final int id;
        public final int condition;
        public final int award;
        public boolean used;

        Coupon(int id, int condition, int award) {
            this.id = id;
            this.condition = condition;
            this.award = award;
        }
    }

    public static class Order {
        public final String orderId;
        public final String userId;
        public final Product product;
        public final int payType;
        public final String productType;
        public final Coupon coupon;
        public final long created = System.currentTimeMillis();
        public boolean paid;

        Order(String orderId, String userId, Product product, int payType, String productType, Coupon coupon) {
            this.orderId = orderId;
            this.userId = userId;
            this.product = product;
            this.payType = payType;
            this.productType = productType;
            this.coupon = coupon;
        }

        /** What the account gets once the order is paid. */
        public int coins() {
            return product.amount + product.awardAmount + (coupon == null ? 0 : coupon.award);
        }
    }

    public volatile int holdSeconds = 60;
    /** The seconds the home's limited offer has left; 0 is an offer that shows no end time. */
    public volatile int limitedOfferSeconds = 3600;
    public final Map<String, Product> products = new LinkedHashMap<>();

    private final State state;
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, List<Coupon>> coupons = new LinkedHashMap<>();
    private int nextOrder = 1;
    private int nextCoupon = 1;

    Payments(State state) {
        this.state = state;
        add(new Product("coin6", "6", 60, 0));
        add(new Product("coin30", "30", 300, 30));
        add(new Product("coin98", "98", 980, 120));
        // the home's limited offer (HomeApi.limitedOffer)
        add(new Product("limit6", "6", 80, 0));
    }

    private void add(Product p) {
        products.put(p.productId, p);
    }

    /** The account's charge coupons, used ones included. */
    public synchronized List<Coupon> coupons(State.Account a) {
        return coupons.computeIfAbsent(a.userId, id -> new ArrayList<>(List.of(new Coupon(nextCoupon++, 3000, 50))));
    }

    /** Makes an unpaid order from the request's productId, payType, productType and couponRecordId. */
    public synchronized Order create(State.Account a, Map<String, String> params) {
        Product product = products.get(String.valueOf(params.get("productId")));
        if (product == null) throw new State.Failure(State.BAD_PARAM, "商品不存在");
        Coupon coupon = null;
        String couponId = params.get("couponRecordId");
        if (couponId != null && !couponId.isEmpty()) {
            for (Coupon c : coupons(a)) {
                if (String.valueOf(c.id).equals(couponId) && !c.used
                        && Double.parseDouble(product.rmb) * 100 >= c.condition) coupon = c;
            }
            if (coupon == null) throw new State.Failure(State.BAD_PARAM, "优惠券不可用");
        }
        String orderId = String.format("PO%08d", nextOrder++);
        Order o = new Order(orderId, a.userId, product, ApiServer.parseInt(params.get("payType"), -1),
                params.get("productType"), coupon);
        orders.put(orderId, o);
        return o;
    }

    /** The account's order of that id; another's or an unknown one fails. */
    public synchronized Order order(State.Account a, String orderId) {
        Order o = orders.get(orderId);
        if (o == null || !o.userId.equals(a.userId)) throw new State.Failure(State.BAD_PARAM, "订单不存在");
        return o;
    }

    /** The account's orders, oldest first. */
    public synchronized List<Order> orders(State.Account a) {
        List<Order> out = new ArrayList<>();
        for (Order o : orders.values()) if (o.userId.equals(a.userId)) out.add(o);
        return out;
    }

    /**
     * The provider's notice that the order was paid: the first one adds its coins to the account
     * and uses its coupon up; false for an unknown order or one already paid.
     */
    public boolean notice(String orderId) {
        synchronized (state) {
            synchronized (this) {
                Order o = orders.get(orderId);
                if (o == null || o.paid) return false;
                o.paid = true;
                if (o.coupon != null) o.coupon.used = true;
                state.account(o.userId).coins += o.coins();
                return true;
            }
        }
    }

    /** Seconds the machine is still held for a hold-machine order. */
    public synchronized int holdLeft(Order o) {
        return (int) Math.max(0, holdSeconds - (System.currentTimeMillis() - o.created) / 1000);
    }
}
