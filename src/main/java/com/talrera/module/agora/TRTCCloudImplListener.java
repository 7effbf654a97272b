package com.talrera.module.agora;

import android.app.Activity;
import android.content.Context;

import com.tencent.trtc.TRTCCloudListener;

import java.lang.ref.WeakReference;

/**
 * The SDK listener of TencentLiveManager: forwards the room callbacks to the live room screen
 * until removeListener is called or the screen is destroyed. The screen is held weakly, so a
 * late callback never keeps it alive.
 */
public class TRTCCloudImplListener extends TRTCCloudListener {
    private final WeakReference<Context> contextRef;
    private WeakReference<MyTRTCListener> listenerRef;

    public TRTCCloudImplListener(Context context, MyTRTCListener listener) {
        this.contextRef = new WeakReference<>(context);
        this.listenerRef = new WeakReference<>(listener);
    }

    /**
     * Later callbacks are dropped.
     */
    public void removeListener() {
        listenerRef = null;
    }

    private MyTRTCListener target() {
        MyTRTCListener listener = listenerRef == null ? null : listenerRef.get();
        Context context = contextRef.get();
        // A finished or destroyed activity gets no more callbacks: its views are released.
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return null;
        }
        return listener;
    }

    @Override
    public void onEnterRoom(long result) {
        MyTRTCListener listener = target();
        if (listener != null) listener.onEnterRoom(result);
    }

    @Override
    public void onExitRoom(int reason) {
        MyTRTCListener listener = target();
        if (listener != null) listener.onExitRoom(reason);
    }

    @Override
    public void onRemoteUserEnterRoom(String userId) {
        MyTRTCListener listener = target();
        if (listener != null) listener.onRemoteUserEnterRoom(userId);
    }

    @Override
    public void onRemoteUserLeaveRoom(String userId, int reason) {
        MyTRTCListener listener = target();
        if (listener != null) listener.onRemoteUserLeaveRoom(userId, reason);
    }

    @Override
    public void onUserVideoAvailable(String userId, boolean available) {
        MyTRTCListener listener = target();
        if (listener != null) listener.onUserVideoAvailable(userId, available);
    }

    @Override
    public void onUserAudioAvailable(String userId, boolean available) {
        MyTRTCListener listener = target();
        if (listener != null) listener.onUserAudioAvailable(userId, available);
    }

    @Override
    public void onFirstVideoFrame(String userId, int streamType, int width, int height) {
        MyTRTCListener listener = target();
        if (listener != null) listener.onFirstVideoFrame(userId, streamType, width, height);
    }
}
