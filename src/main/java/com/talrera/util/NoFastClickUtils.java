/*
 * Detects repeated taps within a time window using two independent static timestamps, so every
 * caller in the app shares the same throttling state.
 */
package com.talrera.util;

public class NoFastClickUtils {

    private static int defaultSpaceTime = 50;
    private static long lastClickTime;
    private static long lastClickTimeNoDelay;

    public static boolean isFastClick(int spaceTime) {
        long currentTime = System.currentTimeMillis();
        // The timestamp is updated even on a rejected tap, so steady tapping stays rejected; the
        // no-delay variant below moves its timestamp only on an accepted tap.
        boolean isFastClick = (currentTime - lastClickTime) <= spaceTime;
        lastClickTime = currentTime;
        return isFastClick;
    }

    public static boolean isFastClickNoDelay(int spaceTime) {
        long currentTime = System.currentTimeMillis();
        boolean isFastClick;
        if ((currentTime - lastClickTimeNoDelay) > spaceTime) {
            isFastClick = false;
            lastClickTimeNoDelay = currentTime;
        } else {
            isFastClick = true;
        }

        return isFastClick;
    }
}
