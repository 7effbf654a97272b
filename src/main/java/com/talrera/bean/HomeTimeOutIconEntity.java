/*
 * A serializable timed icon offer: display settings, prices as Strings, a product id, an int flag,
 * a long timeout and several image links. Every field is public, but only the first ten have
 * getters and setters. The three image fields after lastTime have neither and are read as fields.
 * toString prints the ten accessor-backed fields.
 */
package com.talrera.bean;

import java.io.Serializable;

public class HomeTimeOutIconEntity implements Serializable {

    public String frequency;
    public String icon;
    public String images;
    public String originalPrice;
    public String position;
    public String price;
    public String productId;
    /**
     * An int flag read directly or through its getter; it reads as 0 when absent.
     */
    public int showTimeOut;
    /**
     * A long, so very large timeout values do not overflow as they would in an int.
     */
    public long timeOutSec;
    public String lastTime;
    /**
     * This field and the two after it have no accessors.
     */
    public String smallImageWeiXin;
    public String smallImageAli;
    public String aliImage;

    public String getFrequency() {
        return frequency;
    }

    public String getIcon() {
        return icon;
    }

    public String getImages() {
        return images;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getPosition() {
        return position;
    }

    public String getPrice() {
        return price;
    }

    public String getProductId() {
        return productId;
    }

    public int getShowTimeOut() {
        return showTimeOut;
    }

    public long getTimeOutSec() {
        return timeOutSec;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setShowTimeOut(int showTimeOut) {
        this.showTimeOut = showTimeOut;
    }

    public void setTimeOutSec(long timeOutSec) {
        this.timeOutSec = timeOutSec;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    /**
     * String values are quoted and numbers are not; a null String prints as 'null'. For example, a
     * price of 6 with showTimeOut 1 gives price='6' and showTimeOut=1.
     */
    @Override
    public String toString() {
        return "HomeTimeOutIconEntity{" +
                "frequency='" + frequency + '\'' +
                ", icon='" + icon + '\'' +
                ", images='" + images + '\'' +
                ", originalPrice='" + originalPrice + '\'' +
                ", position='" + position + '\'' +
                ", price='" + price + '\'' +
                ", productId='" + productId + '\'' +
                ", showTimeOut=" + showTimeOut +
                ", timeOutSec=" + timeOutSec +
                ", lastTime='" + lastTime + '\'' +
                '}';
    }
}
