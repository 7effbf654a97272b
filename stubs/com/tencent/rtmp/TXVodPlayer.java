/* Stand-in for the Tencent LiteAV video SDK (runs only with native libraries, not on the JVM): only the members this app calls. */
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * On-demand player without a decoder: startVodPlay reports the clip as prepared and, with auto
 * play on, as begun; pause, resume and stop only change the playing state.
 */
public class TXVodPlayer {
    /** Event codes the app's listeners compare against. */
    public static final int PLAY_EVT_PLAY_BEGIN = 2004;
    public static final int PLAY_EVT_VOD_PLAY_PREPARED = 2013;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Object token = new Object();
    private ITXVodPlayListener listener;
    private boolean autoPlay = true;
    private boolean prepared;
    private boolean playing;

    public TXVodPlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    /** Returns 0 when the url is accepted, -1 when it is empty. */
    public int startVodPlay(String url) {
        stopPlay(true);
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        mainHandler.postAtTime(() -> {
            prepared = true;
            report(PLAY_EVT_VOD_PLAY_PREPARED);
            if (autoPlay) {
                playing = true;
                report(PLAY_EVT_PLAY_BEGIN);
            }
        }, token, SystemClock.uptimeMillis());
        return 0;
    }

    private void report(int event) {
        if (listener != null) {
            listener.onPlayEvent(this, event, new Bundle());
        }
    }

    public void pause() {
        playing = false;
    }

    public void resume() {
        if (prepared) {
            playing = true;
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    public int stopPlay(boolean clearLastFrame) {
        mainHandler.removeCallbacksAndMessages(token);
        prepared = false;
        playing = false;
        return 0;
    }
}
