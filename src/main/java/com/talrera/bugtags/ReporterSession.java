package com.talrera.bugtags;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * The reporter's login state, kept in SharedPreferences: the account and the cookies the SSO login
 * left for both hosts (the web session), and the mobile-reporter tokens issued from it. Every
 * getter returns "" rather than null. All instances share one preferences file, so a session saved
 * through one instance is seen by the others at once.
 */
final class ReporterSession {
    private static final String PREFS = "lewei_bugtags_reporter_session";
    private static final String KEY_ACCOUNT = "account";
    private static final String KEY_PUBLIC_COOKIE = "public_cookie";
    private static final String KEY_PROJECT_COOKIE = "project_cookie";
    private static final String KEY_ACCESS_TOKEN = "mobile_access_token";
    private static final String KEY_REFRESH_TOKEN = "mobile_refresh_token";
    private static final String KEY_EXPIRES_AT = "mobile_expires_at_ms";
    private static final String KEY_TOKENS_SAVED_AT = "mobile_saved_at_ms";
    private static final String KEY_DEVICE_ID = "device_id";
    /**
     * A token this close to its expiry counts as expiring, so a request never starts with a token
     * that runs out on the way.
     */
    private static final long EXPIRY_MARGIN_MS = 60_000L;

    private final SharedPreferences prefs;

    ReporterSession(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Logged in means a web session and a mobile token that has not expired yet.
     */
    boolean isWebLoggedIn() {
        return isProjectSessionValid()
                && !getMobileAccessToken().isEmpty()
                && System.currentTimeMillis() < prefs.getLong(KEY_EXPIRES_AT, 0L);
    }

    /**
     * The SSO login left an account and the project host's cookies, from which new mobile tokens
     * can be issued without logging in again.
     */
    boolean isProjectSessionValid() {
        return !getAccount().isEmpty() && !getProjectCookies().isEmpty();
    }

    String getAccount() {
        return prefs.getString(KEY_ACCOUNT, "");
    }

    /**
     * A new login replaces the account and cookies; tokens of the earlier login are dropped.
     */
    void saveSession(String account, String publicCookie, String projectCookie) {
        prefs.edit()
                .putString(KEY_ACCOUNT, account == null ? "" : account.trim())
                .putString(KEY_PUBLIC_COOKIE, publicCookie == null ? "" : publicCookie.trim())
                .putString(KEY_PROJECT_COOKIE, projectCookie == null ? "" : projectCookie.trim())
                .remove(KEY_ACCESS_TOKEN)
                .remove(KEY_REFRESH_TOKEN)
                .remove(KEY_EXPIRES_AT)
                .remove(KEY_TOKENS_SAVED_AT)
                .apply();
    }

    /**
     * Drops everything but the device id, which stays the same for the next login.
     */
    void clearSession() {
        prefs.edit()
                .remove(KEY_ACCOUNT)
                .remove(KEY_PUBLIC_COOKIE)
                .remove(KEY_PROJECT_COOKIE)
                .remove(KEY_ACCESS_TOKEN)
                .remove(KEY_REFRESH_TOKEN)
                .remove(KEY_EXPIRES_AT)
                .remove(KEY_TOKENS_SAVED_AT)
                .apply();
    }

    /**
     * The project host's cookies as one Cookie header value, e.g. "sid=1; csrf=2".
     */
    String getProjectCookies() {
        return prefs.getString(KEY_PROJECT_COOKIE, "");
    }

    /**
     * Merges the Set-Cookie headers of a project-host response into the stored cookies. A cookie
     * sent with an empty value or Max-Age=0 is removed; the header name is matched in any case.
     */
    void saveSetCookies(Map<String, List<String>> headers) {
        if (headers == null) {
            return;
        }
        Map<String, String> cookies = new LinkedHashMap<>();
        for (String pair : getProjectCookies().split(";")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                cookies.put(pair.substring(0, equals).trim(), pair.substring(equals + 1).trim());
            }
        }
        boolean changed = false;
        for (Map.Entry<String, List<String>> header : headers.entrySet()) {
            if (header.getKey() == null || !"set-cookie".equalsIgnoreCase(header.getKey())
                    || header.getValue() == null) {
                continue;
            }
            for (String value : header.getValue()) {
                String pair = value.split(";", 2)[0];
                int equals = pair.indexOf('=');
                if (equals <= 0) {
                    continue;
                }
                String name = pair.substring(0, equals).trim();
                String cookie = pair.substring(equals + 1).trim();
                if (cookie.isEmpty() || value.toLowerCase(Locale.ROOT).matches("(?s).*;\\s*max-age\\s*=\\s*0\\s*(;.*)?")) {
                    cookies.remove(name);
                } else {
                    cookies.put(name, cookie);
                }
                changed = true;
            }
        }
        if (!changed) {
            return;
        }
        StringBuilder joined = new StringBuilder();
        for (Map.Entry<String, String> cookie : cookies.entrySet()) {
            if (joined.length() > 0) {
                joined.append("; ");
            }
            joined.append(cookie.getKey()).append('=').append(cookie.getValue());
        }
        prefs.edit().putString(KEY_PROJECT_COOKIE, joined.toString()).apply();
    }

    String getMobileAccessToken() {
        return prefs.getString(KEY_ACCESS_TOKEN, "");
    }

    String getMobileRefreshToken() {
        return prefs.getString(KEY_REFRESH_TOKEN, "");
    }

    void saveMobileTokens(String accessToken, long expiresAtMillis, String refreshToken) {
        prefs.edit()
                .putString(KEY_ACCESS_TOKEN, accessToken == null ? "" : accessToken)
                .putLong(KEY_EXPIRES_AT, expiresAtMillis)
                .putString(KEY_REFRESH_TOKEN, refreshToken == null ? "" : refreshToken)
                .putLong(KEY_TOKENS_SAVED_AT, System.currentTimeMillis())
                .apply();
    }

    void clearMobileTokens() {
        prefs.edit()
                .remove(KEY_ACCESS_TOKEN)
                .remove(KEY_REFRESH_TOKEN)
                .remove(KEY_EXPIRES_AT)
                .remove(KEY_TOKENS_SAVED_AT)
                .apply();
    }

    /**
     * True when there is no token, when it expires within a minute, or when it was issued at least
     * maxAgeMillis ago.
     */
    boolean isMobileTokenExpiring(long maxAgeMillis) {
        if (getMobileAccessToken().isEmpty()) {
            return true;
        }
        long now = System.currentTimeMillis();
        return now >= prefs.getLong(KEY_EXPIRES_AT, 0L) - EXPIRY_MARGIN_MS
                || now - prefs.getLong(KEY_TOKENS_SAVED_AT, 0L) >= maxAgeMillis;
    }

    String getOrCreateDeviceId() {
        String deviceId = prefs.getString(KEY_DEVICE_ID, "");
        if (deviceId.isEmpty()) {
            deviceId = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_DEVICE_ID, deviceId).apply();
        }
        return deviceId;
    }
}
