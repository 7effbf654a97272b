/*
 * A Runnable that holds a frame layout, two offsets, three image buttons, a SharedPreferences and
 * a width and height. When run, it passes all nine values, unchanged and in the same order, to
 * BugtagsFloatingEntry.placeEntryViews. This lets that placement call be handed off and executed
 * later.
 */
package com.talrera.compose.bugtags;

import android.content.SharedPreferences;
import android.widget.FrameLayout;
import android.widget.ImageButton;

public final class BugtagsEntryRunnable implements Runnable {
    public final FrameLayout frameLayout;
    public final int offsetX;
    public final int offsetY;
    public final ImageButton entryButton;
    public final SharedPreferences prefs;
    public final ImageButton closeButton;
    public final ImageButton shareButton;
    public final int width;
    public final int height;

    /**
     * Only stores references and checks nothing, so any null argument passes straight through to
     * placeEntryViews when run is called.
     */
    public BugtagsEntryRunnable(
            FrameLayout layer,
            int offsetX,
            int offsetY,
            ImageButton entryButton,
            SharedPreferences prefs,
            ImageButton closeButton,
            ImageButton shareButton,
            int width,
            int height
    ) {
        this.frameLayout = layer;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.entryButton = entryButton;
        this.prefs = prefs;
        this.closeButton = closeButton;
        this.shareButton = shareButton;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void run() {
        BugtagsFloatingEntry.placeEntryViews(
                frameLayout,
                offsetX,
                offsetY,
                entryButton,
                prefs,
                closeButton,
                shareButton,
                width,
                height
        );
    }
}
