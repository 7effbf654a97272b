/* Stand-in for the app's own servers (not part of the app): what the share, push, mini-program, device-id and Douyin jobs keep. */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Rules: a reported share is kept per account, and the first share of a game (its flow) earns
 * {@link #shareCoins}; each login keeps the push channel and token it sends; the mini program's
 * packages are served by file name with their MD5; the device-id (MSA OAID) certificate of an app
 * is a PEM certificate block issued for its name. Douyin's open platform exchanges an auth code
 * (which names the Douyin account: "{account}.{nonce}") once for a token, and a token for the user
 * (open_id is per app key, union_id the account; the avatar is a plain picture of the account's
 * own colour, served as the home's pictures are). An account that came from a Douyin channel
 * (its downFrom starts with "douyin") gets the Douyin gifts once; their coins are credited.
 */
public class ShareData {

    /** Coins the first share of a game earns. */
    public volatile int shareCoins = 10;

    private final Map<String, List<String>> shares = new HashMap<>();
    private final Map<String, String> pushTokens = new HashMap<>();
    private final Map<String, byte[]> miniPackages = new LinkedHashMap<>();
    private final List<String> certsIssued = new ArrayList<>();
    private final java.util.Set<String> douyinCodesUsed = new java.util.HashSet<>();
    private final Map<String, String[]> douyinTokens = new HashMap<>();
    private final List<String> douyinSignIns = new ArrayList<>();
    private final java.util.Set<String> douyinGifted = new java.util.HashSet<>();
    /** The Douyin gifts (DyGiftBaseInfo.DouyinGift). */
    public final List<Map<String, String>> douyinGifts = new ArrayList<>(java.util.Arrays.asList(
            gift("1", "乐币", "乐币 x20", "coin", "20"),
            gift("2", "免费抓", "免费抓一次", "freePlay", "1"),
            gift("3", "积分", "积分 x50", "point", "50")));

    public ShareData() {
        miniPackages.put("wheretogo.wgt", miniPackage("__UNI__5F2A0B1", "1.0.0", 100));
    }

    // ---- shares ----

    /** Records a share by the account (flow: the game shared, or null); returns the coins it earned. */
    synchronized int share(State.Account a, String flow) {
        List<String> flows = shares.computeIfAbsent(a.userId, k -> new ArrayList<>());
        boolean first = flow != null && !flow.isEmpty() && !flows.contains(flow);
        flows.add(flow == null ? "" : flow);
        if (!first) return 0;
        a.coins += shareCoins;
        return shareCoins;
    }

    /** The shares the account reported, oldest first: the flow of each ("" for none). */
    public synchronized List<String> shares(String userId) {
        return new ArrayList<>(shares.getOrDefault(userId, new ArrayList<>()));
    }

    // ---- push ----

    /** Keeps the push channel and token a login sends (PhoneLogin and LoginBean: channelName, channelToken). */
    synchronized void loggedIn(State.Account a, Map<String, String> info) {
        String token = info.get("channelToken");
        if (token != null && !token.isEmpty()) pushTokens.put(a.userId, info.get("channelName") + ":" + token);
    }

    /** "channel:token" the account last logged in with, or null. */
    public synchronized String pushToken(String userId) {
        return pushTokens.get(userId);
    }

    // ---- device id ----

    /** The OAID certificate for the app of this name. */
    synchronized String oaidCert(String appname) {
        certsIssued.add(appname);
        String body = java.util.Base64.getMimeEncoder().encodeToString(
                ("MSA OAID certificate for " + appname).getBytes(StandardCharsets.UTF_8));
        return "-----BEGIN CERTIFICATE-----\n" + body + "\n-----END CERTIFICATE-----\n";
    }

    /** The app names an OAID certificate was issued for, oldest first. */
    public synchronized List<String> certsIssued() {
        return new ArrayList<>(certsIssued);
    }

    // ---- Douyin ----

    /** oauth/access_token: the token for an auth code, once per code. */
    synchronized Map<String, Object> douyinToken(String clientKey, String code) {
        int dot = code == null ? -1 : code.indexOf('.');
        if (clientKey == null || clientKey.isEmpty()) return douyinError(10003, "client_key 无效");
        if (dot <= 0 || !douyinCodesUsed.add(code)) return douyinError(10007, "授权码无效或已使用");
        String unionId = code.substring(0, dot);
        String openId = md5((clientKey + "|" + unionId).getBytes(StandardCharsets.UTF_8));
        String token = md5((code + "|token").getBytes(StandardCharsets.UTF_8));
        douyinTokens.put(token, new String[]{openId, unionId});
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("error_code", 0);
        data.put("open_id", openId);
        data.put("access_token", token);
        data.put("expires_in", 1296000);
        data.put("scope", "user_info");
        return douyinAnswer(data);
    }

    /** oauth/userinfo: the Douyin user of a token. */
    synchronized Map<String, Object> douyinUser(String token, String openId, String baseUrl) {
        String[] user = token == null ? null : douyinTokens.get(token);
        if (user == null || !user[0].equals(openId)) return douyinError(2190008, "access_token 无效");
        douyinSignIns.add(openId);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("error_code", 0);
        data.put("open_id", user[0]);
        data.put("union_id", user[1]);
        data.put("nickname", "抖音用户" + user[1].substring(0, Math.min(6, user[1].length())));
        data.put("avatar", baseUrl + "img?c=" + md5(user[1].getBytes(StandardCharsets.UTF_8)).substring(0, 6));
        return douyinAnswer(data);
    }

    /** The open_ids whose user info was read (a sign-in finished), oldest first. */
    public synchronized List<String> douyinSignIns() {
        return new ArrayList<>(douyinSignIns);
    }

    /** activity/thirdDrainage/dyGet: the gifts for an account from a Douyin channel, once; else none. */
    synchronized List<Map<String, String>> douyinGifts(State.Account a) {
        if (a.downFrom == null || !a.downFrom.startsWith("douyin") || !douyinGifted.add(a.userId)) return new ArrayList<>();
        for (Map<String, String> g : douyinGifts) {
            if ("coin".equals(g.get("awardType"))) a.coins += Integer.parseInt(g.get("awardNum"));
        }
        return new ArrayList<>(douyinGifts);
    }

    private static Map<String, String> gift(String id, String name, String msg, String type, String num) {
        Map<String, String> g = new LinkedHashMap<>();
        g.put("awardId", id);
        g.put("awardName", name);
        g.put("awardMsg", msg);
        g.put("awardImg", "");
        g.put("awardType", type);
        g.put("awardNum", num);
        g.put("name", name);
        return g;
    }

    private static Map<String, Object> douyinError(int code, String description) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("error_code", code);
        data.put("description", description);
        return douyinAnswer(data);
    }

    private static Map<String, Object> douyinAnswer(Map<String, Object> data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("data", data);
        answer.put("message", Integer.valueOf(0).equals(data.get("error_code")) ? "success" : "error");
        return answer;
    }

    // ---- mini program ----

    synchronized Map<String, byte[]> miniPackages() {
        return new LinkedHashMap<>(miniPackages);
    }

    /** A package (.wgt, a zip) holding the manifest.json that names the app and its version. */
    static byte[] miniPackage(String appid, String versionName, int versionCode) {
        String manifest = "{\"id\":\"" + appid + "\",\"name\":\"wheretogo\",\"version\":{\"name\":\"" + versionName
                + "\",\"code\":\"" + versionCode + "\"}}";
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("manifest.json"));
            zip.write(manifest.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
