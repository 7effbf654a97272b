/*
 * Serializable description of one purchase option. Each private field, such as amount, price,
 * product id, charge type and the selected flag, has exactly one getter and one setter that only
 * read or write it. The remaining reward, pop-up, card and pricing fields are public and are read
 * or written directly. Nothing here derives one value from another, so callers keep the fields
 * consistent themselves.
 */
package com.talrera.bean.other;

import java.io.Serializable;
import java.util.List;

public class PurchaseEntity implements Serializable {

    /**
     * Fixed serialization id; Java serialization rejects stored objects whose id differs, so keep
     * it unchanged when fields are added or removed.
     */
    private static final long serialVersionUID = 6214970710362286610L;
    private int amount;
    private String awardAmount;
    private String desc;
    private String discount;
    private String display_area;
    private String picture;
    private String productId;
    /**
     * The price is a double, while awardAmount, discount, original, totalAmount and foreignPrice
     * are strings, so mixing them needs explicit conversion.
     */
    private double rmb;
    public String original;

    public int alipayAward;
    public String popTitle;
    public String popDesc;
    public String popImg;

    /**
     * selected defaults to false and changes only through setSelected; chargeType likewise stays 0
     * until set.
     */
    private int chargeType;
    private boolean selected;

    public int zfbAward;
    public int defaultPayType;
    public String cardReward;

    public String icon;
    /**
     * getTimes : 送币数量
     */

    public String getTimes;

    /**
     * No initializer, so this list is null until assigned.
     */
    public List<String> selectDoll;

    public String totalAmount;

    public String foreignPrice;

    public int getAmount() {
        return amount;
    }

    public String getAwardAmount() {
        return awardAmount;
    }

    public int getChargeType() {
        return chargeType;
    }

    public String getDesc() {
        return desc;
    }

    public String getDiscount() {
        return discount;
    }

    public String getDisplay_area() {
        return display_area;
    }

    public String getPicture() {
        return picture;
    }

    public String getProductId() {
        return productId;
    }

    public double getRmb() {
        return rmb;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setAwardAmount(String awardAmount) {
        this.awardAmount = awardAmount;
    }

    public void setChargeType(int chargeType) {
        this.chargeType = chargeType;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setDisplay_area(String display_area) {
        this.display_area = display_area;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setRmb(double rmb) {
        this.rmb = rmb;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
