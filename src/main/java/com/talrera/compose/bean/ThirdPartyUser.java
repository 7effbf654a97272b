/*
 * A plain mutable bean for one third-party login: five private strings, each set and read only
 * through its own setter and getter, with no validation.
 */
package com.talrera.compose.bean;

/**
 * 第三方登录用户信息
 */
public class ThirdPartyUser {
    private String openId;
    /**
     * Kept apart from openId, and null until its setter is called.
     */
    private String unionId;
    /**
     * Held as a plain string; nothing here checks or refreshes it.
     */
    private String accessToken;
    private String nick;
    private String avatar;

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
