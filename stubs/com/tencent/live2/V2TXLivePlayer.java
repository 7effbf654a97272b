/* Stand-in for the Tencent LiteAV video SDK (runs only with native libraries, not on the JVM): only the members this app calls. */
package com.tencent.live2;

import com.tencent.rtmp.ui.TXCloudVideoView;

/** Live-stream player. Methods return 0 on success. */
public interface V2TXLivePlayer {
    int setObserver(V2TXLivePlayerObserver observer);

    int setRenderView(TXCloudVideoView view);

    int setProperty(String key, Object value);

    int startLivePlay(String url);

    int stopPlay();

    /** 1 while a stream is playing, else 0. */
    int isPlaying();

    int pauseAudio();

    int resumeAudio();

    int pauseVideo();

    int resumeVideo();

    /** The picture arrives through {@link V2TXLivePlayerObserver#onSnapshotComplete}. */
    int snapshot();
}
