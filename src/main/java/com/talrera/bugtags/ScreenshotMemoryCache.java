/*
 * Holds the latest screenshot bitmap and its preview for the whole process, with every access
 * locked on the class.
 */
package com.talrera.bugtags;

import android.graphics.Bitmap;

public final class ScreenshotMemoryCache {
    private static Bitmap screenshot;
    private static Bitmap preview;

    private ScreenshotMemoryCache() {
    }

    /**
     * Recycles the old bitmap only when it differs from the new one and is not already recycled,
     * so passing the current bitmap again keeps it usable.
     */
    private static void recycleReplaced(Bitmap oldBitmap, Bitmap newBitmap) {
        if (oldBitmap != null && oldBitmap != newBitmap && !oldBitmap.isRecycled()) {
            oldBitmap.recycle();
        }
    }

    /**
     * Clears both fields only when the current screenshot is the one expected, so a stale caller
     * cannot drop a newer one; the cleared bitmaps are not recycled.
     */
    public static synchronized void clear(Bitmap expected) {
        if (screenshot != expected) return;
        screenshot = null;
        preview = null;
    }

    public static synchronized Bitmap get() {
        return screenshot;
    }

    public static synchronized Bitmap getPreview() {
        return preview;
    }

    public static synchronized void replace(Bitmap nextScreenshot, Bitmap nextPreview) {
        recycleReplaced(screenshot, nextScreenshot);
        recycleReplaced(preview, nextPreview);
        screenshot = nextScreenshot;
        preview = nextPreview;
    }
}
