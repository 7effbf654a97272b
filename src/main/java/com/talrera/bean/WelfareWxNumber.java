/*
 * A Serializable holder pairing a QR-code image string with a WeChat ID, read and written through
 * getters and setters.
 */
package com.talrera.bean;

import java.io.Serializable;

public class WelfareWxNumber implements Serializable {

    /**
     * Deserialization checks this fixed value instead of an ID computed from the class shape.
     */
    private static final long serialVersionUID = -7832735860494121011L;
    private String image; // 二维码图片
    private String wxId; // 微信号

    public String getImage() {
        return image;
    }

    public String getWxId() {
        return wxId;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setWxId(String wxId) {
        this.wxId = wxId;
    }

}
