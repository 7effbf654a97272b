package com.talrera.module.tencent;

import android.app.Activity;

import com.tencent.trtc.TRTCCloudListener;

import java.lang.ref.WeakReference;

/**
 * The SDK listener of TencentLiveManager: forwards the room callbacks to the room fragment until
 * removeListener is called or its activity is destroyed. Both are held weakly, so a late callback
 * never keeps them alive.
 */
public class TRTCCloudImplListener extends TRTCCloudListener {
    private final WeakReference<Activity> activityRef;
    private WeakReference<MyTRTCListener> listenerRef;

    public TRTCCloudImplListener(Activity activity, MyTRTCListener listener) {
        this.activityRef = new WeakReference<>(activity);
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
        Activity activity = activityRef.get();
        // A finished or destroyed activity gets no more callbacks: its views are released.
        if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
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
    public void onFirstVideoFrame(String userId, int streamType, int width, int height) {
        MyTRTCListener listener = target();
        if (listener != null) listener.onFirstVideoFrame(userId, streamType, width, height);
    }
}
