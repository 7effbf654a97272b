package com.talrera.util;

import android.content.res.Resources;
import android.view.View;
import android.view.Window;

/**
 * Status bar size and icon colour.
 */
public class StatusBarUtil {

    private StatusBarUtil() {
    }

    /** The platform status bar height in pixels, 0 when the platform does not name one. */
    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        int resId = res.getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? res.getDimensionPixelSize(resId) : 0;
    }

    /**
     * @param dark true for dark status bar text and icons (on a light page), false for light ones
     *             (on a dark page such as live video); the other system UI flags stay.
     */
    public static void setStatusBarTextColor(Window window, boolean dark) {
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
