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
 * is a PEM certificate block issued for its name.
 */
public class ShareData {

    /** Coins the first share of a game earns. */
    public volatile int shareCoins = 10;

    private final Map<String, List<String>> shares = new HashMap<>();
    private final Map<String, String> pushTokens = new HashMap<>();
    private final Map<String, byte[]> miniPackages = new LinkedHashMap<>();
    private final List<String> certsIssued = new ArrayList<>();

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
