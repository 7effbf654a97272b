/*
 * Shop payment request that extends PayReq with coupon record ids, order id lists, the payer
 * address and activity fields. The two chargeTips strings carry the IgnoreField marker.
 */
package com.talrera.compose.bean;

import com.talrera.compose.anotation.IgnoreField;

/**
 * 商城支付基类
 */

public class PayReqV2 extends PayReq {

    public String couponRecordId;//优惠券记录id
    public String discountCouponRecId;//折扣券id

    //-----------------娃娃支付start-----------------
    public String orderIdList;//	娃娃订单Id，逗号分隔(娃娃订单支付)
    public String activityOrderIdList;//	活动订单Id，逗号分隔(娃娃活动订单)

    public String remoteAddr;//	支付发起方Ip
    //-----------------娃娃支付end -----------------

    //-----------------发条活动购买start-----------------
    public String bannerId;//	banner_id，用于统计充值来源（android端？）
    public String actId;//	活动Id

    @IgnoreField
    public String chargeTips1;
    @IgnoreField
    public String chargeTips2;
    //-----------------发条活动购买end-----------------

    public PayReqV2() {
    }

    @Override
    public String toString() {
        // Lists this class's fields except actId, then productId, payType and productType, then
        // super.toString(); that last part is Object's class-and-hash form because neither PayReq
        // nor BasePayReq overrides it.
        return "PayReqV2{" +
                "couponRecordId='" + couponRecordId + '\'' +
                ", discountCouponRecId='" + discountCouponRecId + '\'' +
                ", orderIdList='" + orderIdList + '\'' +
                ", activityOrderIdList='" + activityOrderIdList + '\'' +
                ", remoteAddr='" + remoteAddr + '\'' +
                ", bannerId='" + bannerId + '\'' +
                ", chargeTips1='" + chargeTips1 + '\'' +
                ", chargeTips2='" + chargeTips2 + '\'' +
                ", productId='" + productId + '\'' +
                ", payType=" + payType +
                ", productType='" + productType + '\'' +
                "} " + super.toString();
    }

    /**
     * The implicit no-argument PayReq constructor runs first, so defaults such as
     * checkOrderAfterPay true are in place before these three assignments.
     */
    public PayReqV2(String productId, String productType, int payType) {
        this.productId = productId;
        this.productType = productType;
        this.payType = payType;
    }
}
