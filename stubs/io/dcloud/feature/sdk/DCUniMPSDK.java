/* Stand-in for the DCloud uniMP mini-program runtime (local aar, not served by any registry here): only the members this app calls. */
package io.dcloud.feature.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import io.dcloud.feature.sdk.Interface.IUniMP;
import io.dcloud.feature.unimp.DCUniMPJSCallback;
import io.dcloud.feature.unimp.config.UniMPOpenConfiguration;
import io.dcloud.feature.unimp.config.UniMPReleaseConfiguration;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Mini-program runtime without a JS engine: it keeps which apps were released from a .wgt file and
 * which are open, and reports on the main thread. An opened app shows nothing and runs until it is
 * closed; it sends the events it is given (receive).
 */
public class DCUniMPSDK {
    /** Release result codes: 1 is success. */
    public static final int RELEASE_OK = 1;
    public static final int RELEASE_NO_PACKAGE = -1;

    public interface InitCallback {
        void onInitFinished(boolean success);
    }

    public interface ReleaseCallback {
        void onCallBack(int code, Object args);
    }

    public interface EventCallback {
        void onUniMPEventReceive(String appid, String event, Object data, DCUniMPJSCallback callback);
    }

    public interface CapsuleCloseCallback {
        void onCloseButtonClicked(String appid);
    }

    public interface CloseCallback {
        void onClose(String appid);
    }

    private static final DCUniMPSDK INSTANCE = new DCUniMPSDK();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** appid to the .wgt file it was released from. */
    private final Map<String, File> released = new HashMap<>();
    private final Set<String> running = new HashSet<>();
    private Context context;
    private boolean initialized;
    private CloseCallback closeCallback;
    private volatile EventCallback eventCallback;

    private DCUniMPSDK() {
    }

    public static DCUniMPSDK getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, DCSDKInitConfig config, InitCallback callback) {
        this.context = context.getApplicationContext();
        initialized = true;
        if (callback != null) {
            mainHandler.post(() -> callback.onInitFinished(true));
        }
    }

    public boolean isInitialize() {
        return initialized;
    }

    public synchronized boolean isExistsApp(String appid) {
        return released.containsKey(appid);
    }

    /** Succeeds when the package file exists; otherwise reports RELEASE_NO_PACKAGE. */
    public void releaseWgtToRunPath(String appid, UniMPReleaseConfiguration configuration, ReleaseCallback callback) {
        File wgt = configuration == null || configuration.wgtPath == null ? null : new File(configuration.wgtPath);
        boolean ok = wgt != null && wgt.isFile();
        if (ok) {
            synchronized (this) {
                released.put(appid, wgt);
            }
        }
        if (callback != null) {
            mainHandler.post(() -> callback.onCallBack(ok ? RELEASE_OK : RELEASE_NO_PACKAGE,
                    ok ? appid : "no package at " + (wgt == null ? null : wgt.getPath())));
        }
    }

    /** The "version" object of the released package's manifest.json; empty when it cannot be read. */
    public JSONObject getAppVersionInfo(String appid) {
        File wgt;
        synchronized (this) {
            wgt = released.get(appid);
        }
        if (wgt != null) {
            try (ZipFile zip = new ZipFile(wgt)) {
                ZipEntry entry = zip.getEntry("manifest.json");
                if (entry != null) {
                    try (InputStream in = zip.getInputStream(entry)) {
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        byte[] buffer = new byte[4096];
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                        }
                        JSONObject version = new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8)).optJSONObject("version");
                        if (version != null) {
                            return version;
                        }
                    }
                }
            } catch (IOException | JSONException ignored) {
                // Not a readable package: no version is known.
            }
        }
        return new JSONObject();
    }

    /** Opens a released app; it runs until closeUniMP. Throws when the app was never released. */
    public IUniMP openUniMP(Context context, String appid, UniMPOpenConfiguration configuration) {
        if (!isExistsApp(appid)) {
            throw new IllegalStateException("mini-program " + appid + " is not released");
        }
        synchronized (this) {
            running.add(appid);
        }
        return new IUniMP() {
            @Override
            public boolean isRuning() {
                synchronized (DCUniMPSDK.this) {
                    return running.contains(appid);
                }
            }

            @Override
            public boolean closeUniMP() {
                boolean wasRunning;
                synchronized (DCUniMPSDK.this) {
                    wasRunning = running.remove(appid);
                }
                CloseCallback callback = closeCallback;
                if (wasRunning && callback != null) {
                    mainHandler.post(() -> callback.onClose(appid));
                }
                return wasRunning;
            }

            @Override
            public String getAppid() {
                return appid;
            }

            @Override
            public boolean sendUniMPEvent(String event, Object data) {
                return isRuning();
            }
        };
    }

    /** Starts an activity on top of the mini-program. */
    public void startActivityForUniMPTask(String appid, Intent intent) {
        if (context != null && intent != null) {
            context.startActivity(new Intent(intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public void setOnUniMPEventCallBack(EventCallback callback) {
        eventCallback = callback;
    }

    /**
     * An event the mini-program sends to the host (no mini-program runs here, so whoever plays it
     * gives the event): reaches the host's event callback on the main thread.
     */
    public void receive(String appid, String event, Object data) {
        EventCallback callback = eventCallback;
        if (callback != null) {
            mainHandler.post(() -> callback.onUniMPEventReceive(appid, event, data, answer -> { }));
        }
    }

    /** Accepted: no capsule is shown here to be tapped. */
    public void setCapsuleCloseButtonClickCallBack(CapsuleCloseCallback callback) {
    }

    public void setUniMPOnCloseCallBack(CloseCallback callback) {
        closeCallback = callback;
    }
}
