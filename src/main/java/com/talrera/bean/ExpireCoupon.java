/*
 * A serializable expired coupon record. Most fields are public and also have getters and setters,
 * while businessLogo and businessName are private and reached only through theirs. The coupon id
 * is stored as couponId, but its accessors use the name Coupon_id.
 */
package com.talrera.bean;

import java.io.Serializable;

public class ExpireCoupon implements Serializable {

    private static final long serialVersionUID = 981758822185750405L;

    public int condition;
    public long end;
    public String type;
    /**
     * A long, unlike couponId, which is an int.
     */
    public long id;
    public int extra;
    public String name;

    /**
     * Has no getter or setter, so it is only read or written as a field.
     */
    public String inviteCoin;
    private String businessLogo;
    private String businessName;
    public int couponId;

    public String getBusinessLogo() {
        return businessLogo;
    }

    public String getBusinessName() {
        return businessName;
    }

    public int getCondition() {
        return condition;
    }

    /**
     * Returns couponId; no method here is named getCouponId.
     */
    public int getCoupon_id() {
        return couponId;
    }

    public long getEnd() {
        return end;
    }

    public int getExtra() {
        return extra;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public void setBusinessLogo(String businessLogo) {
        this.businessLogo = businessLogo;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public void setCondition(int condition) {
        this.condition = condition;
    }

    /**
     * Writes the same couponId field that the public field exposes.
     */
    public void setCoupon_id(int coupon_id) {
        this.couponId = coupon_id;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public void setExtra(int extra) {
        this.extra = extra;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }
}
