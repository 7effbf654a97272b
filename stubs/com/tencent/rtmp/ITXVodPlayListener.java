/* Stand-in for the Tencent LiteAV video SDK (runs only with native libraries, not on the JVM): only the members this app calls. */
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXVodPlayListener {
    void onPlayEvent(TXVodPlayer player, int event, Bundle param);

    void onNetStatus(TXVodPlayer player, Bundle status);
}
