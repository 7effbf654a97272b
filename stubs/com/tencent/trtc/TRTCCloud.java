/* Stand-in for the Tencent TRTC SDK (runs only with native libraries, not on the JVM): only the members this app calls. */
package com.tencent.trtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.liteav.audio.TXAudioEffectManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Room client without a media engine: every call is accepted; entering, leaving and the first
 * remote frame are reported to the listeners on the main thread as a working room would report
 * them. No remote user ever appears.
 */
public class TRTCCloud {
    private static TRTCCloud sharedInstance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final TXAudioEffectManager audioEffectManager = new TXAudioEffectManager();
    private final List<TRTCCloudListener> listeners = new ArrayList<>();
    private TRTCCloudListener listener;
    private boolean inRoom;

    private TRTCCloud() {
    }

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (sharedInstance == null) {
            sharedInstance = new TRTCCloud();
        }
        return sharedInstance;
    }

    public static synchronized void destroySharedInstance() {
        sharedInstance = null;
    }

    /** Sets the one main listener; null removes it. */
    public void setListener(TRTCCloudListener listener) {
        this.listener = listener;
    }

    /** Adds a further listener; null and repeats are ignored. */
    public void addListener(TRTCCloudListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public TXAudioEffectManager getAudioEffectManager() {
        return audioEffectManager;
    }

    public void callExperimentalAPI(String json) {
    }

    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        long start = SystemClock.elapsedRealtime();
        inRoom = true;
        mainHandler.post(() -> dispatch(l -> l.onEnterRoom(Math.max(1, SystemClock.elapsedRealtime() - start))));
    }

    public void exitRoom() {
        if (inRoom) {
            inRoom = false;
            mainHandler.post(() -> dispatch(l -> l.onExitRoom(0)));
        }
    }

    public void startLocalAudio(int quality) {
    }

    public void stopLocalAudio() {
    }

    public void muteLocalAudio(boolean mute) {
    }

    public void muteLocalVideo(int streamType, boolean mute) {
    }

    public void setMixTranscodingConfig(TRTCCloudDef.TRTCTranscodingConfig config) {
    }

    /** Shows the user's stream in the view and reports its first frame at the view's size. */
    public void startRemoteView(String userId, int streamType, TXCloudVideoView view) {
        if (inRoom && view != null) {
            mainHandler.post(() -> dispatch(l -> l.onFirstVideoFrame(userId, streamType, view.getWidth(), view.getHeight())));
        }
    }

    public void stopRemoteView(String userId, int streamType) {
    }

    private void dispatch(Consumer<TRTCCloudListener> call) {
        List<TRTCCloudListener> targets = new ArrayList<>(listeners);
        if (listener != null && !targets.contains(listener)) {
            targets.add(0, listener);
        }
        for (TRTCCloudListener target : targets) {
            call.accept(target);
        }
    }
}
