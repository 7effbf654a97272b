package com.talrera.compose.util;

import android.util.Log;

/**
 * Logging for the compose module (IM, pay, http, share). It hands on to the app's
 * com.talrera.util.LogUtil, so the console switch (AppConfig.IS_SHOW_LOG) and the log file are
 * the same for both.
 */
public class LogUtil {

    /**
     * Console log, shown only when logging is switched on.
     */
    public static void d(String info) {
        com.talrera.util.LogUtil.d(info);
    }

    /**
     * Written to the log file whatever the switch says.
     */
    public static void dx(String info) {
        com.talrera.util.LogUtil.dx(info);
    }

    public static void i(String info) {
        com.talrera.util.LogUtil.i(info);
    }

    /**
     * Verbose console log, shown only when logging is switched on.
     */
    public static void v(String info) {
        if (com.talrera.module.app.AppConfig.IS_SHOW_LOG) {
            Log.v("compose", String.valueOf(info));
        }
    }
}
