package com.talrera.module.agora;

/**
 * The TRTC room callbacks the anchor live room handles. TRTCCloudImplListener forwards them from
 * the SDK on the main thread.
 */
public interface MyTRTCListener {
    /** result > 0 is the time the entry took in ms; a negative value is an error code. */
    void onEnterRoom(long result);

    void onExitRoom(int reason);

    void onRemoteUserEnterRoom(String userId);

    void onRemoteUserLeaveRoom(String userId, int reason);

    void onUserVideoAvailable(String userId, boolean available);

    void onUserAudioAvailable(String userId, boolean available);

    void onFirstVideoFrame(String userId, int streamType, int width, int height);
}
