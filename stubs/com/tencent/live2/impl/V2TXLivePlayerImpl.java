/* Stand-in for the Tencent LiteAV video SDK (runs only with native libraries, not on the JVM): only the members this app calls. */
package com.tencent.live2.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Player without a decoder: startLivePlay accepts the url and reports video and audio as playing
 * on the main thread; a snapshot is what the render view shows.
 */
public class V2TXLivePlayerImpl implements V2TXLivePlayer {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Object token = new Object();
    private V2TXLivePlayerObserver observer;
    private TXCloudVideoView renderView;
    private boolean playing;
    private boolean videoPaused;

    public V2TXLivePlayerImpl(Context context) {
    }

    @Override
    public int setObserver(V2TXLivePlayerObserver observer) {
        this.observer = observer;
        return 0;
    }

    @Override
    public int setRenderView(TXCloudVideoView view) {
        renderView = view;
        return 0;
    }

    @Override
    public int setProperty(String key, Object value) {
        return 0;
    }

    /** Returns 0 when the url is accepted, -1 when it is empty. */
    @Override
    public int startLivePlay(String url) {
        stopPlay();
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        playing = true;
        post(() -> {
            if (observer != null) {
                observer.onVideoPlaying(this, true, new Bundle());
                observer.onAudioPlaying(this, true, new Bundle());
            }
        });
        return 0;
    }

    @Override
    public int stopPlay() {
        mainHandler.removeCallbacksAndMessages(token);
        playing = false;
        videoPaused = false;
        return 0;
    }

    @Override
    public int isPlaying() {
        return playing ? 1 : 0;
    }

    @Override
    public int pauseAudio() {
        return 0;
    }

    @Override
    public int resumeAudio() {
        return 0;
    }

    @Override
    public int pauseVideo() {
        videoPaused = true;
        return 0;
    }

    /** A paused picture that comes back is reported as playing again. */
    @Override
    public int resumeVideo() {
        if (playing && videoPaused) {
            post(() -> {
                if (observer != null) {
                    observer.onVideoPlaying(this, false, new Bundle());
                }
            });
        }
        videoPaused = false;
        return 0;
    }

    /** Delivers the render view's current picture, or null when nothing is playing or laid out. */
    @Override
    public int snapshot() {
        post(() -> {
            if (observer == null) {
                return;
            }
            Bitmap image = null;
            if (playing && renderView != null && renderView.getWidth() > 0 && renderView.getHeight() > 0) {
                image = Bitmap.createBitmap(renderView.getWidth(), renderView.getHeight(), Bitmap.Config.ARGB_8888);
                renderView.draw(new Canvas(image));
            }
            observer.onSnapshotComplete(this, image);
        });
        return 0;
    }

    private void post(Runnable action) {
        mainHandler.postAtTime(action, token, SystemClock.uptimeMillis());
    }
}
