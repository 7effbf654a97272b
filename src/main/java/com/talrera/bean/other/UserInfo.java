/*
 * Serializable user profile whose eight private fields, covering amount, avatar, coupon count,
 * doll name, nickname, user id, vip and vip expiry time, each have exactly one getter and one
 * setter. No method does anything beyond reading or writing its own field, so there is no
 * validation or derived state.
 */
package com.talrera.bean.other;

import java.io.Serializable;

public class UserInfo implements Serializable {

    /**
     * Nothing is initialized, so unset numbers stay 0 and unset strings stay null.
     */
    private int amount;
    private String avatar;

    private int coupon_num;
    private String dollName;
    private String nickName;
    private String userId;
    /**
     * vip is an int, and setVip stores any value without checks.
     */
    private int vip;
    private long vip_expiry_time;

    public int getAmount() {
        return amount;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getCoupon_num() {
        return coupon_num;
    }

    public String getDollName() {
        return dollName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserId() {
        return userId;
    }

    public int getVip() {
        return vip;
    }

    public long getVip_expiry_time() {
        return vip_expiry_time;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCoupon_num(int coupon_num) {
        this.coupon_num = coupon_num;
    }

    public void setDollName(String dollName) {
        this.dollName = dollName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public void setVip_expiry_time(long vip_expiry_time) {
        this.vip_expiry_time = vip_expiry_time;
    }
}
