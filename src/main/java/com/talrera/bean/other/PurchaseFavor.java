/*
 * Purchase offer mapped to XML attributes with the Simple XML library, or built by copying fields
 * from a NewAmountPrice.
 */
package com.talrera.bean.other;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;

public class PurchaseFavor implements Serializable {
    /**
     * Every attribute is optional, so a missing localTime keeps this default of 300, and other
     * absent attributes stay 0 or null.
     */
    @Attribute(required = false)
    public long localTime = 300;

    @Attribute(required = false)
    public int coin;

    @Attribute(required = false)
    public int awardCoin;

    @Attribute(required = false)
    public String rmb;

    @Attribute(required = false)
    public String original;

    @Attribute(required = false)
    public String productId;

    //支付宝奖励
    @Attribute(required = false)
    public int zfbAward;

    @Attribute(required = false)
    public int defaultPayType;


    /**
     * Copies eight values field by field, renaming amount to coin and awardAmount to awardCoin;
     * the copied localTime replaces the 300 default.
     */
    public PurchaseFavor(NewAmountPrice amountPrice) {
        this.coin = amountPrice.amount;
        this.awardCoin = amountPrice.awardAmount;
        this.rmb = amountPrice.rmb;
        this.original = amountPrice.original;
        this.localTime = amountPrice.localTime;
        this.productId = amountPrice.productId;
        this.zfbAward = amountPrice.zfbAward;
        this.defaultPayType = amountPrice.defaultPayType;
    }

    /**
     * No-argument constructor for reflective creation, leaving every field at its default until
     * attributes are filled in.
     */
    public PurchaseFavor() {
    }
}
