/* Stand-in for the app's own servers and its upload host (not part of the app): goods analytics, reported events, game-hold logs, the upload token and the upload, log reports and the operator banners. */
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Endpoints of analytics, events, logs, uploads and operator banners; what they keep is in {@link Analytics}. */
final class AnalyticsApi {

    private AnalyticsApi() {
    }

    static void install(StandIn s) {
        Analytics data = s.state.analytics;
        ApiServer api = s.api;
        // DollService.reportGoodsEvent (GoodsAnalyticsQueue): the session's own user, eventData
        // {"goods_id": "id,id"}; the queue reads {code}.
        api.route("tracking/syringe/report", r -> {
            State.Account a = r.user();
            if (!a.userId.equals(r.param("userId"))) return ApiServer.fail(State.BAD_PARAM, "参数错误");
            JsonObject eventData = JsonParser.parseString(String.valueOf(r.param("eventData"))).getAsJsonObject();
            data.goodsEvent(a.userId, r.param("event"), r.param("requestId"), Analytics.split(eventData.get("goods_id").getAsString()));
            return ApiServer.ok(null);
        });
        // DollService.reportEvent(app, username, typeEvent) and reqEventTrack(type, id, username).
        api.route("service/dotStatistics/report", r -> {
            data.event(r.user().userId, r.param("typeEvent"));
            return ApiServer.ok(null);
        });
        api.route("client/dot", r -> {
            data.event(r.user().userId, "dot " + r.param("type") + " " + r.param("id"));
            return ApiServer.ok(null);
        });
        // App.qiNiuUploadUrl (UploadApi: type, ext, bucket, filePath): QiniuInfo {code, msg, token}.
        api.route("common/qiniu_token", r -> {
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("code", State.OK);
            info.put("msg", "成功");
            info.put("token", data.uploadToken(ApiServer.first(r.param("bucket"), "imeach")));
            return info;
        });
        // The upload host (setting wheretogo.upload): a form upload of token, key and file; answers {hash, key}.
        api.route("qiniu/upload", r -> {
            Map<String, byte[]> form = multipart(r);
            String token = form.containsKey("token") ? new String(form.get("token"), StandardCharsets.UTF_8) : null;
            if (!data.validToken(token) || !form.containsKey("file")) {
                return new ApiServer.Page(401, "application/json", "{\"error\":\"bad token\"}".getBytes(StandardCharsets.UTF_8));
            }
            String key = form.containsKey("key") ? new String(form.get("key"), StandardCharsets.UTF_8) : null;
            String stored = data.upload(key, form.get("file"));
            String body = "{\"hash\":\"" + Analytics.sha1(form.get("file")) + "\",\"key\":\"" + stored + "\"}";
            return new ApiServer.Page(200, "application/json", body.getBytes(StandardCharsets.UTF_8));
        });
        // DollService.reportLog(user_id, app, os, fileid): the uploaded log file of the signed-in user.
        api.route("log/index", r -> {
            State.Account a = r.user();
            if (!a.userId.equals(r.param("user_id")) || !data.reportLog(a.userId, r.param("fileid"))) {
                return ApiServer.fail(State.BAD_PARAM, "参数错误");
            }
            return ApiServer.ok(null);
        });
        // DollService.reqSmartOperatorConfig: SmartOperatorBannerVo {bannerList}.
        api.route("show/banner/smartOperatorBanner", r -> {
            r.user();
            List<Object> list = new ArrayList<>();
            for (Analytics.Banner b : data.banners) list.add(banner(r, b));
            Map<String, Object> vo = new LinkedHashMap<>();
            vo.put("bannerList", list);
            return ApiServer.ok(vo);
        });
    }

    private static Map<String, Object> banner(ApiServer.Request r, Analytics.Banner b) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", b.id);
        m.put("pic", r.baseUrl() + "img?c=" + b.color + "&w=600&h=" + (b.style == 1 ? 800 : 200));
        m.put("link", b.link);
        m.put("style", b.style);
        m.put("location", b.location);
        m.put("buyId", b.buyId);
        m.put("triggerNum", b.triggerNum);
        m.put("triggerTime", b.triggerTime);
        m.put("triggerWhat", b.triggerWhat);
        m.put("triggerWhatTime", b.triggerWhatTime);
        m.put("effectTimes", b.effectTimes);
        m.put("exitTime", b.exitTime);
        m.put("currPage", b.currPage);
        m.put("priorPage", b.priorPage);
        return m;
    }

    /** The parts of a multipart/form-data body by name. */
    private static Map<String, byte[]> multipart(ApiServer.Request r) {
        Map<String, byte[]> parts = new LinkedHashMap<>();
        String type = String.valueOf(r.contentType);
        int at = type.indexOf("boundary=");
        if (at < 0) return parts;
        String boundary = "--" + type.substring(at + 9).replace("\"", "").split(";")[0].trim();
        // ISO-8859-1 keeps one char per byte, so the file's bytes come back unchanged.
        String body = new String(r.body, StandardCharsets.ISO_8859_1);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0) continue;
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(part.substring(0, end));
            if (!name.find()) continue;
            String content = part.substring(end + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            parts.put(name.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
    }
}
