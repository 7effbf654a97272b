/*
 * Serializable holder for activity lists, a regression package, coupons and purchase items. Some
 * fields are public and also have getters and setters, while chargeWindow and purchaseItems are
 * private and reachable only through accessors. Every accessor stores or returns the same object
 * it was given, with no copying and no null substitution.
 */
package com.talrera.bean.other;

import com.talrera.bean.ActInfo;
import com.talrera.bean.ExpireCoupon;
import com.talrera.bean.RegisterPackage;

import java.io.Serializable;
import java.util.List;

public class MainActBaseInfo implements Serializable {

    /**
     * Changing this serialVersionUID makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 4232182839570734333L;
    public List<ActInfo> showActivityList;//活动1-4
    public RegisterPackage regression; // 24小时回归套餐
    private List<ActInfo> chargeWindow;
    public List<ActInfo> share;
    /**
     * The name is fully qualified to use com.talrera.bean.PurchaseEntity. The bare name in this
     * package would resolve to com.talrera.bean.other.PurchaseEntity.
     */
    private List<com.talrera.bean.PurchaseEntity> purchaseItems;
    /**
     * activity, share and coupon are public fields that also have accessors; writing the field
     * directly has the same effect as calling the setter.
     */
    public List<ActInfo> activity;

    public List<ActInfo> getActivity() {
        return activity;
    }

    public List<ActInfo> getChargeWindow() {
        return chargeWindow;
    }

    public ExpireCoupon coupon;
    public List<ExpireCoupon> couponSend;//优惠券抽的优惠券
    public List<ExpireCoupon> inviteReward;//邀请好友获得的优惠券

    public ExpireCoupon getCoupon() {
        return coupon;
    }

    public List<com.talrera.bean.PurchaseEntity> getPurchaseItems() {
        return purchaseItems;
    }

    public List<ActInfo> getShare() {
        return share;
    }

    public void setActivity(List<ActInfo> activity) {
        this.activity = activity;
    }

    public void setChargeWindow(List<ActInfo> chargeWindow) {
        this.chargeWindow = chargeWindow;
    }

    public void setCoupon(ExpireCoupon coupon) {
        this.coupon = coupon;
    }

    public void setPurchaseItems(List<com.talrera.bean.PurchaseEntity> purchaseItems) {
        this.purchaseItems = purchaseItems;
    }

    public void setShare(List<ActInfo> share) {
        this.share = share;
    }
}
