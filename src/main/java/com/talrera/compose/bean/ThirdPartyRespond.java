/*
 * Third-party login result with a type, a platform, a user and a code; the CODE constants run from
 * 1 to 3.
 */
package com.talrera.compose.bean;

/**
 * 第三方登录返回
 */
public class ThirdPartyRespond {
    public static final int CODE_SUCCESS = 1;
    public static final int CODE_FAIL = 2;
    public static final int CODE_NOT_INSTALL = 3;

    public String type;
    public String platform;
    public int code;
    public ThirdPartyUser user;

}
