/* Stand-in for the sign-in and share services of WeChat, Weibo and Google (the app names no SDK for them; none is served here), also behind the QQ and Douyin stand-ins (com.tencent.tauth, com.bytedance.sdk.open). */
package openplatform;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * No platform app is reached from here. The platform answers on the main thread, as its app does
 * when the user comes back: a sign-in with the platform account of this device (made from the
 * platform, the app's package and the device's ANDROID_ID, so the same device signs in as the same
 * user again), a share as shared. When {@link #cancelled} is set, the user backs out and both answer
 * cancelled.
 */
public final class OpenPlatform {

    /** Set by a test: the user backs out in the platform's app. */
    public static volatile boolean cancelled;

    /** Every share the platform took, oldest first: its content with "platform" added. */
    public static final List<Bundle> shares = new ArrayList<>();

    /** The platform account a sign-in answers. */
    public static final class User {
        /** The user's id for this app; unionId is the id across the platform's apps. */
        public final String openId;
        public final String unionId;
        public final String accessToken;
        public final String nick;
        /** The user's picture: a plain one of its own colour, served by the stand-in servers (setting wheretogo.server). */
        public final String avatar;

        User(String openId, String unionId, String accessToken, String nick) {
            this.openId = openId;
            this.unionId = unionId;
            this.accessToken = accessToken;
            this.nick = nick;
            this.avatar = System.getProperty("wheretogo.server", "") + "img?c=" + openId.substring(0, 6);
        }
    }

    /** The answer of a sign-in (user) or a share (user null). */
    public interface Listener {
        void onComplete(User user);

        void onCancel();
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private OpenPlatform() {
    }

    /** Signs in to the platform ("wx", "qq", "sina", "google", "douyin") with the given scope. */
    public static void signIn(Context context, String platform, String scope, Listener listener) {
        String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String unionId = id(platform + "|" + device);
        String openId = id(platform + "|" + context.getPackageName() + "|" + device);
        User user = new User(openId, unionId, id(openId + "|" + scope + "|" + UUID.randomUUID()), label(platform) + openId.substring(0, 6));
        MAIN.post(() -> {
            if (cancelled) listener.onCancel();
            else listener.onComplete(user);
        });
    }

    /** Shares the content (title, text, siteUrl, imageUrl, videoUrl, ...) on the platform. */
    public static void share(Context context, String platform, Bundle content, Listener listener) {
        MAIN.post(() -> {
            if (cancelled) {
                listener.onCancel();
                return;
            }
            Bundle taken = new Bundle(content);
            taken.putString("platform", platform);
            synchronized (shares) {
                shares.add(taken);
            }
            listener.onComplete(null);
        });
    }

    private static String id(String seed) {
        return UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    }

    private static String label(String platform) {
        switch (platform) {
            case "wx":
                return "微信用户";
            case "qq":
                return "QQ用户";
            case "sina":
                return "微博用户";
            case "douyin":
                return "抖音用户";
            default:
                return platform + "_";
        }
    }
}
