/*
 * Serializable share result with a platform name, a message and an int code, alongside five CODE
 * constants numbered 1 through 5; a new instance's code is 0, which matches none of them.
 */
package com.talrera.compose.bean;

import java.io.Serializable;

/**
 * 微信分享返回
 */
public class ShareRespond implements Serializable {
    public static final int CODE_SUCCESS = 1;
    public static final int CODE_CANCEL = 2;
    public static final int CODE_FAIL = 3;
    public static final int CODE_DENY = 4;//被拒绝
    public static final int CODE_UNKNOW = 5;

    public String sharePlatform;
    public int code;
    public String msg;

    @Override
    public String toString() {
        return "ShareRespond{" +
                "sharePlatform=" + sharePlatform +
                ", code=" + code +
                ", msg='" + msg + '\'' +
                '}';
    }
}
