/*
 * A serializable reward result: a countdown, a purchase item, a button label and link, and reward
 * text. Two fields are public and used directly; the rest go through getters and setters.
 */
package com.talrera.bean;

import java.io.Serializable;

public class ActivitySignRewardEntity implements Serializable {
    private static final long serialVersionUID = 6478649850545386861L;

    /**
     * Public and primitive, so it is assigned directly and reads as 0, which means ended, when
     * never set.
     */
    public long leftTime;// 剩余的时间,0表示已经结束了
    /**
     * Java serialization of this object only succeeds if this field is null or its class is also
     * serializable.
     */
    public PurchaseEntity purchaseItem;

    private String button;
    private String buttonLink;
    private String rewardBi;
    private String rewardDesc1;
    private String rewardDesc2;

    public String getButton() {
        return button;
    }

    public String getButtonLink() {
        return buttonLink;
    }

    public String getRewardBi() {
        return rewardBi;
    }

    public String getRewardDesc1() {
        return rewardDesc1;
    }

    public String getRewardDesc2() {
        return rewardDesc2;
    }

    public void setButton(String button) {
        this.button = button;
    }

    public void setButtonLink(String buttonLink) {
        this.buttonLink = buttonLink;
    }

    public void setRewardBi(String rewardBi) {
        this.rewardBi = rewardBi;
    }

    public void setRewardDesc1(String rewardDesc1) {
        this.rewardDesc1 = rewardDesc1;
    }

    public void setRewardDesc2(String rewardDesc2) {
        this.rewardDesc2 = rewardDesc2;
    }
}
