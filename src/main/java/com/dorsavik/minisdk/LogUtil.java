package com.dorsavik.minisdk;

/**
 * Logging of the mini-program module; written to the app's log file like the compose module's.
 */
class LogUtil {

    static void dx(String info) {
        com.talrera.compose.util.LogUtil.dx(info);
    }
}
