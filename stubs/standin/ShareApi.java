/* Stand-in for the app's own servers (not part of the app): the endpoints of share, push, the mini-program host, the device id and Douyin. */
package standin;

import java.util.LinkedHashMap;
import java.util.Map;

/** Endpoints of share, push, the mini-program host, the device id and Douyin; what they keep is in {@link ShareData}. */
final class ShareApi {

    private ShareApi() {
    }

    static void install(StandIn s) {
        ShareData data = s.state.share;
        ApiServer api = s.api;
        // DollService.notifyServerShared(flow): SharedBean {coinAmount}.
        api.route("activity/share/shareSuccess", r -> {
            Map<String, Object> shared = new LinkedHashMap<>();
            shared.put("coinAmount", String.valueOf(data.share(r.user(), r.param("flow"))));
            return ApiServer.ok(shared);
        });
        // DollService.reqPem(appname): BaseEntity<String>, where the app's OAID certificate is served.
        api.route("common/oaid_cert", r -> ApiServer.ok(r.baseUrl() + "oaid/cert.pem?appname="
                + java.net.URLEncoder.encode(String.valueOf(r.param("appname")), java.nio.charset.StandardCharsets.UTF_8)));
        api.route("oaid/cert.pem", r -> new ApiServer.Page(200, "application/x-pem-file",
                data.oaidCert(r.param("appname")).getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        // Douyin's open platform (DouyinAccessTokenApi, DouyinUserInfoApi; setting wheretogo.douyin):
        // {data: {error_code, ...}, message}.
        api.route("oauth/access_token/", r -> data.douyinToken(r.param("client_key"), r.param("code")));
        api.route("oauth/userinfo/", r -> data.douyinUser(r.param("access_token"), r.param("open_id"), r.baseUrl()));
        // DollService.reqDyGiftData: DyGiftBaseInfo {awardVos}.
        api.route("activity/thirdDrainage/dyGet", r -> {
            Map<String, Object> gifts = new LinkedHashMap<>();
            gifts.put("awardVos", data.douyinGifts(r.user()));
            return ApiServer.ok(gifts);
        });
        // The mini program's packages (MiniManager's wgt URL, on the PHP host) and
        // DollService.reqMiniMd5(appName): BaseEntity<String>, the package's MD5.
        for (Map.Entry<String, byte[]> p : data.miniPackages().entrySet()) {
            api.route("mini/" + p.getKey(), r -> new ApiServer.Page(200, "application/octet-stream", p.getValue()));
            api.route("common/last_file_md5/" + p.getKey() + "/android", r -> ApiServer.ok(ShareData.md5(p.getValue())));
        }
    }
}
