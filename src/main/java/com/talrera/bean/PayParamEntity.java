/*
 * Collects a payment request's parameters, all as strings: goods id, paid amount, activity id and
 * description, discount, coupon id and pay type. Amounts are text here, so parsing or formatting
 * is left to the code using them.
 */
package com.talrera.bean;

/**
 * Every field starts null and stays null until its setter runs; nothing here checks that required
 * values were set.
 */
public class PayParamEntity {
    private String goodsId;
    private String rmb; // 实际支付金额
    private String actId; // 活动id-分享活动id
    private String actDesc; // 活动描述
    private String discountAmount; // 分享折扣(有就传)
    private String couponId;
    private String payType;

    public String getActDesc() {
        return actDesc;
    }

    public String getActId() {
        return actId;
    }

    public String getCouponId() {
        return couponId;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getPayType() {
        return payType;
    }

    public String getRmb() {
        return rmb;
    }

    public void setActDesc(String actDesc) {
        this.actDesc = actDesc;
    }

    public void setActId(String actId) {
        this.actId = actId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setRmb(String rmb) {
        this.rmb = rmb;
    }
}
