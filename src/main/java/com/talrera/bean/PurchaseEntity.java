/*
 * Describes one purchasable product: coin amount and award, price, buy limit and tag, charge type,
 * display text and picture, plus public fields for popup text, rewards, card reward and the
 * default pay type. It is serializable, and the selected flag marks the entry currently chosen.
 */
package com.talrera.bean;

import java.io.Serializable;
import java.util.List;

public class PurchaseEntity implements Serializable {
    private static final long serialVersionUID = 6214970710362286610L;
    private int amount;
    private String awardAmount;
    private int buyLimit;
    private String buyTag;
    private int chargeType;
    private String desc;
    private String displayArea;
    private String picture;
    private String productId;
    /**
     * Price as a double, while PayParamEntity carries its paid amount as a String instead.
     */
    private double rmb;
    /**
     * Defaults to false; setSelected switches whether this entry counts as picked.
     */
    private boolean selected;

    /**
     * Despite its name this is a public String field, not an accessor method.
     */
    public String getTimes;
    public int defaultPayType;// 默认支付方式
    /**
     * Null until assigned; it holds plain strings, not MainDolls objects.
     */
    public List<String> selectDoll;   // 选中的娃娃

    public String cardReward;
    public String icon;
    public int alipayAward;
    public String popDesc;
    public String popImg;
    public String popTitle;
    public String totalAmount;
    public int zfbAward; // zfbAward 奖励币在支付宝的金额

    public int getAmount() {
        return amount;
    }

    public String getAwardAmount() {
        return awardAmount;
    }

    /**
     * The accessor names buy_limit, buy_tag and display_area differ from the camelCase fields, so
     * tools going through getters see underscore property names while field-based ones see
     * buyLimit, buyTag and displayArea.
     */
    public int getBuy_limit() {
        return buyLimit;
    }

    public String getBuy_tag() {
        return buyTag;
    }

    public int getChargeType() {
        return chargeType;
    }

    public String getDesc() {
        return desc;
    }

    public String getDisplay_area() {
        return displayArea;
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

    public void setBuy_limit(int buy_limit) {
        this.buyLimit = buy_limit;
    }

    public void setBuy_tag(String buy_tag) {
        this.buyTag = buy_tag;
    }

    public void setChargeType(int chargeType) {
        this.chargeType = chargeType;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDisplay_area(String display_area) {
        this.displayArea = display_area;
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
