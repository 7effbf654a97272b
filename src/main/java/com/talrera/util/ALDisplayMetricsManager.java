package com.talrera.util;

import android.content.Context;

/**
 * Screen size and density conversions.
 */
public class ALDisplayMetricsManager {

    private ALDisplayMetricsManager() {
    }

    /** dp to pixels, rounded to the nearest pixel. */
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The screen width in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
