/*
 * Carries one log message; the no-argument constructor leaves it null.
 */
package com.talrera.compose.bean;

public class LogInfo {
    public String message;

    public LogInfo(String message) {
        this.message = message;
    }

    public LogInfo() {
    }
}
