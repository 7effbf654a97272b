/* Stand-in for the app's own servers and its upload host (not part of the app): what the analytics, logging and operator-banner jobs keep — goods events, reported events, uploaded files, log reports and the operator banners. */
package standin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Rules: a goods event is kept once per requestId (the app sends a failed one again with the same
 * id), with the goods ids of its eventData; reported events are kept in the
 * order they come. The upload host takes a file only with an upload token this server issued
 * (Qiniu's form: access key, HMAC-SHA1 of the encoded put policy, the policy naming the bucket and
 * a deadline) and keeps it under its key, or under its SHA-1 when none is given. A log report names
 * an uploaded file. The operator banners are served to every account as they are configured here.
 */
public class Analytics {

    static final String ACCESS_KEY = "standin";
    private static final byte[] SECRET_KEY = "standin-upload-secret".getBytes(StandardCharsets.UTF_8);

    /** A goods event of tracking/syringe/report: HomeGoodsExposure or HomeGoodsClick. */
    public static class GoodsEvent {
        public final String userId, event, requestId;
        public final List<String> goodsIds;

        GoodsEvent(String userId, String event, String requestId, List<String> goodsIds) {
            this.userId = userId;
            this.event = event;
            this.requestId = requestId;
            this.goodsIds = goodsIds;
        }
    }

    /** An operator banner (SmartOperatorBannerVo.SmartOperatorBanner). */
    public static class Banner {
        public long id;
        /** Picture colour (RRGGBB) of the plain picture served for it. */
        public String color;
        public String link, buyId, currPage, priorPage;
        /** 1 a picture in the middle over a dimmed page, else a picture at the top. */
        public int style, location;
        /** Times a day, and hours between two showings. */
        public int triggerNum, triggerTime;
        /** 1 at once (after triggerWhatTime seconds), 2 after a payment. */
        public Integer triggerWhat;
        public long triggerWhatTime;
        /** Seconds after which it closes itself; 0 stays. */
        public int exitTime;
        /** "start-end" in seconds since midnight; empty for all day. */
        public List<String> effectTimes = new ArrayList<>();
    }

    public final List<GoodsEvent> goodsEvents = new ArrayList<>();
    /** Events reported by each account (service/dotStatistics/report typeEvent; client/dot as "dot type id"). */
    private final Map<String, List<String>> events = new HashMap<>();
    private final Map<String, byte[]> uploads = new LinkedHashMap<>();
    /** Uploaded log files reported by each account. */
    private final Map<String, List<String>> logReports = new HashMap<>();

    /** The operator banners: one on the mall tab, whose tap opens the recharge tab. */
    public final List<Banner> banners = new ArrayList<>();

    public Analytics() {
        Banner mall = new Banner();
        mall.id = 1;
        mall.color = "7E57C2";
        mall.link = "app://jump_rechargePage";
        mall.style = 1;
        mall.currPage = "pages/mall/main";
        mall.triggerNum = 1;
        mall.triggerWhat = 1;
        banners.add(mall);
    }

    // ---- goods events and reported events ----

    synchronized boolean goodsEvent(String userId, String event, String requestId, List<String> goodsIds) {
        for (GoodsEvent e : goodsEvents) if (e.requestId.equals(requestId)) return false;
        goodsEvents.add(new GoodsEvent(userId, event, requestId, goodsIds));
        return true;
    }

    /** The goods ids of an account's events of that kind, in the order they came. */
    public synchronized List<String> goodsIds(String userId, String event) {
        List<String> out = new ArrayList<>();
        for (GoodsEvent e : goodsEvents) if (e.userId.equals(userId) && e.event.equals(event)) out.addAll(e.goodsIds);
        return out;
    }

    synchronized void event(String userId, String event) {
        events.computeIfAbsent(userId, k -> new ArrayList<>()).add(event);
    }

    public synchronized List<String> events(String userId) {
        return new ArrayList<>(events.getOrDefault(userId, new ArrayList<>()));
    }

    // ---- uploads and log reports ----

    /** An upload token for the bucket, valid for an hour. */
    String uploadToken(String bucket) {
        long deadline = System.currentTimeMillis() / 1000 + 3600;
        String policy = "{\"scope\":\"" + bucket + "\",\"deadline\":" + deadline + "}";
        String encoded = Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
        return ACCESS_KEY + ":" + Base64.getUrlEncoder().encodeToString(sign(encoded)) + ":" + encoded;
    }

    /** Whether the token is one this server issued and is still valid. */
    boolean validToken(String token) {
        String[] parts = token == null ? new String[0] : token.split(":");
        if (parts.length != 3 || !parts[0].equals(ACCESS_KEY)) return false;
        if (!MessageDigest.isEqual(Base64.getUrlDecoder().decode(parts[1]), sign(parts[2]))) return false;
        String policy = new String(Base64.getUrlDecoder().decode(parts[2]), StandardCharsets.UTF_8);
        long deadline = Long.parseLong(policy.replaceAll(".*\"deadline\":(\\d+).*", "$1"));
        return deadline >= System.currentTimeMillis() / 1000;
    }

    /** Keeps an uploaded file; returns its key. */
    synchronized String upload(String key, byte[] file) {
        String stored = key == null || key.isEmpty() ? sha1(file) : key;
        uploads.put(stored, file);
        return stored;
    }

    public synchronized byte[] uploaded(String key) {
        return uploads.get(key);
    }

    synchronized boolean reportLog(String userId, String fileId) {
        if (!uploads.containsKey(fileId)) return false;
        logReports.computeIfAbsent(userId, k -> new ArrayList<>()).add(fileId);
        return true;
    }

    /** The keys of the log files an account reported. */
    public synchronized List<String> logReports(String userId) {
        return new ArrayList<>(logReports.getOrDefault(userId, new ArrayList<>()));
    }

    static String sha1(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(data)) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] sign(String encodedPolicy) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(SECRET_KEY, "HmacSHA1"));
            return mac.doFinal(encodedPolicy.getBytes(StandardCharsets.UTF_8));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    static List<String> split(String ids) {
        return ids == null || ids.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(ids.split(",")));
    }
}
