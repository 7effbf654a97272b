package com.talrera.bean;

/**
 * A server result code that every screen handles the same way (login lost, re-login, notice),
 * posted on the EventBus; BaseActivity.onEventMainThread(ErrorCode) acts on it.
 */
public class ErrorCode {

    private final int code;
    public String msg;
    public String url;

    public ErrorCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
