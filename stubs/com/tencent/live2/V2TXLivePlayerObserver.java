/* Stand-in for the Tencent LiteAV video SDK (runs only with native libraries, not on the JVM): only the members this app calls. */
package com.tencent.live2;

import android.graphics.Bitmap;
import android.os.Bundle;

/** Player callbacks, all on the main thread; each does nothing unless overridden. */
public abstract class V2TXLivePlayerObserver {
    public void onError(V2TXLivePlayer player, int code, String msg, Bundle extraInfo) {
    }

    public void onVideoLoading(V2TXLivePlayer player, Bundle extraInfo) {
    }

    public void onVideoPlaying(V2TXLivePlayer player, boolean firstPlay, Bundle extraInfo) {
    }

    public void onAudioPlaying(V2TXLivePlayer player, boolean firstPlay, Bundle extraInfo) {
    }

    public void onSnapshotComplete(V2TXLivePlayer player, Bitmap image) {
    }
}
