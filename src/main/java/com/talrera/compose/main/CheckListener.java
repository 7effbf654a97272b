package com.talrera.compose.main;

/**
 * Goes on with a login once the device id is known (ComposeManager.loginBeforeIMEI).
 */
public interface CheckListener {
    void doNext(String imei);
}
