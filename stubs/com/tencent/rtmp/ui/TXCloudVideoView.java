/* Stand-in for the Tencent LiteAV video SDK (runs only with native libraries, not on the JVM): only the members this app calls. */
package com.tencent.rtmp.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The surface a player renders into; here a plain dark frame, since no video is decoded. */
public class TXCloudVideoView extends FrameLayout {
    public TXCloudVideoView(Context context) {
        this(context, null);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    /** Releases the render surface: drops whatever children a player attached. */
    public void onDestroy() {
        removeAllViews();
    }
}
