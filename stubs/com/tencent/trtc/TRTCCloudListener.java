/* Stand-in for the Tencent TRTC SDK (runs only with native libraries, not on the JVM): only the members this app calls. */
package com.tencent.trtc;

/** Room callbacks, delivered on the main thread; each does nothing unless overridden. */
public abstract class TRTCCloudListener {
    /** result > 0 is the time the entry took in ms; a negative value is an error code. */
    public void onEnterRoom(long result) {
    }

    /** reason 0 means the app left by itself. */
    public void onExitRoom(int reason) {
    }

    public void onRemoteUserEnterRoom(String userId) {
    }

    public void onRemoteUserLeaveRoom(String userId, int reason) {
    }

    public void onUserVideoAvailable(String userId, boolean available) {
    }

    public void onUserAudioAvailable(String userId, boolean available) {
    }

    public void onFirstVideoFrame(String userId, int streamType, int width, int height) {
    }
}
