/* Stand-in for the app's own servers (not part of the app): the account endpoints of my info, profile, cancel account and coupons. */
package standin;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Profile: modifyThirdNickAvatar takes the nick and avatar of the third-party account the user
 * signed in with; changeHead sets the avatar (type "avatar", key = the uploaded file's key) or the
 * nick; bindThird binds a third-party account, so that its login opens this account afterwards.
 * clearUserData ends the session (a logout, as outLogin does); indefiniteLogout cancels the account
 * for good. The window list brings the account's expiring coupon (the other popups of that list are
 * the home page's), and a granted coupon is pushed over IM as a UserCouponIq.
 */
public class AccountApi {

    public static void install(StandIn s) {
        State state = s.state;
        ApiServer api = s.api;
        api.route("user/user/modifyThirdNickAvatar", r -> {
            State.Account a = r.user();
            String nick = r.param("nickName");
            String avatar = r.param("avatar");
            if (nick == null || nick.isEmpty()) return ApiServer.fail(State.BAD_PARAM, "参数错误");
            a.nick = nick;
            a.avatar = avatar == null ? "" : avatar;
            return ApiServer.ok(null);
        });
        api.route("user/user/changeHead", r -> {
            State.Account a = r.user();
            String key = r.param("key");
            if (key == null || key.isEmpty()) return ApiServer.fail(State.BAD_PARAM, "参数错误");
            if ("avatar".equals(r.param("type"))) a.avatar = key;
            else a.nick = key;
            return ApiServer.ok(null);
        });
        api.route("user/user/bindThird", r -> {
            state.bindThird(r.user(), loginType(r.param("thirdType")), r.param("openId"));
            Map<String, Object> m = ApiServer.ok(null);
            m.put("msg", "绑定成功");
            return m;
        });
        api.route("user/clearUserData", r -> {
            r.user();
            state.closeSession(r.sessionId);
            return ApiServer.ok(null);
        });
        api.route("user/user/indefiniteLogout", r -> {
            State.Account a = r.user();
            if (!a.userId.equals(r.param("userId"))) return ApiServer.fail(State.BAD_PARAM, "参数错误");
            state.cancel(a);
            Map<String, Object> m = ApiServer.ok(null);
            m.put("msg", "账号已注销");
            return m;
        });
        state.coupons.onGrant = (a, c) -> s.im.send(a.userId, Coupons.userCouponIq(a.userId, c));
    }

    /** The thirdType a login of that platform sends (LoginActivity: 1 WeChat, 2 QQ, 3 Weibo). */
    static String loginType(String bindType) {
        return "weixin".equals(bindType) ? "1" : bindType;
    }
}
