/* Stand-in for the app's pay server (not part of the app): orders made from the product chosen and their state (PayService), the charge coupons that may go with them and the pay settings. */
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Endpoints of PayService (old pay/order/... and new pay/pay/...) and of DollService's
 * reqUserAvailableCoupon, reqWechatConfig and reqPayWxError, answered from {@link Payments}. An
 * unpaid order answers its queries with code 201 "订单未支付" until the provider's notice marks it
 * paid; the feedback on an order points at the customer service page with its id.
 */
final class PayApi {

    private PayApi() {
    }

    static void install(StandIn s) {
        ApiServer api = s.api;
        Payments pay = s.state.payments;
        ApiServer.Route create = r -> ApiServer.ok(prepay(pay.create(r.user(), r.params)));
        api.route("pay/pay/create", create);
        api.route("pay/order/create", create);
        ApiServer.Route query = r -> {
            State.Account a = r.user();
            Payments.Order o = pay.order(a, r.param("orderId"));
            Map<String, Object> data = orderState(a, o.paid, 0);
            return o.paid ? ApiServer.ok(data) : ApiServer.entity(State.BAD_PARAM, "订单未支付", data);
        };
        api.route("pay/pay/v2/query", query);
        api.route("pay/pay/query", query);
        api.route("pay/order/query", query);
        ApiServer.Route hold = r -> {
            State.Account a = r.user();
            Payments.Order o = pay.order(a, r.param("orderId"));
            return ApiServer.ok(orderState(a, o.paid, pay.holdLeft(o)));
        };
        api.route("pay/pay/holdQuery", hold);
        api.route("pay/order/holdQuery", hold);
        api.route("charge/userCharge/payFeedbackError", r -> {
            Payments.Order o = pay.order(r.user(), r.param("orderId"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("qwUrl", r.baseUrl() + "client/kefu/index?orderId=" + o.orderId);
            return ApiServer.ok(m);
        });
        api.route("coupon/chargeCoupon", r -> ApiServer.ok(coupons(pay.coupons(r.user()))));
        api.route("charge/userCharge/wechatConfig", r -> ApiServer.ok(payConfig(s.state.switchData(r.user()))));
    }

    /** PrepayResp: the order's id and price. */
    private static Map<String, Object> prepay(Payments.Order o) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("orderId", o.orderId);
        m.put("rmb", o.product.rmb);
        m.put("data", o.orderId);
        return m;
    }

    /** QueryOrderResp: status 1 once paid, the balance in coin (and amount), leftTime of a hold. */
    private static Map<String, Object> orderState(State.Account a, boolean paid, int leftTime) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", paid ? 1 : 0);
        m.put("coin", String.valueOf(a.coins));
        m.put("amount", String.valueOf(a.coins));
        m.put("leftTime", leftTime);
        return m;
    }

    /** CouponBean: the unused charge coupons. */
    private static Map<String, Object> coupons(List<Payments.Coupon> all) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Payments.Coupon c : all) {
            if (c.used) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", c.id);
            m.put("couponId", c.id);
            m.put("type", "charge");
            m.put("condition", c.condition);
            m.put("award", String.valueOf(c.award));
            m.put("name", "满" + c.condition / 100 + "加送" + c.award + "金币");
            list.add(m);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("num", list.size());
        data.put("chargeCoupon", list);
        return data;
    }

    /** PayConfigInfo from the account's pay switches. */
    private static Map<String, Object> payConfig(Map<String, Object> switches) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("wechatType", switches.get("wechatPay"));
        m.put("zfbType", switches.get("zfbType"));
        m.put("popFoldWechat", 0);
        m.put("firstPopFoldWechat", 0);
        m.put("miniAppId", "");
        m.put("mchId", "");
        m.put("type", 1);
        m.put("defaultPayType", switches.get("defaultSelectedPayType"));
        return m;
    }
}
