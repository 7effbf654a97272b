/*
 * Payment request that extends BasePayReq with product, pay type, address, coupon and merchant
 * fields. Several client-side switches carry the runtime IgnoreField marker, so code that reads
 * fields by reflection can separate them from the request data. The three-argument constructor
 * sets only product id, product type and pay type, and every other field keeps its declared
 * default.
 */
package com.talrera.compose.bean;

import com.talrera.compose.anotation.IgnoreField;

import java.io.Serializable;

/**
 * 支付请求
 */

public class PayReq extends BasePayReq {
    public String productId;//	产品id
    public int payType;//	支付方式
    public String productType;//	商品类型（coin：乐币，muggle：麻瓜币，posterCouponId：海报优惠券, MCHTYPE: 陪安）
    public String addressId;//	地址id（实物购买，邮费购买）
    public String couponId;//	优惠券id
    public String machineId;//	机器id（生蛋机购买扭蛋币和房币）
    public String mchId;//商户号，针对拼多多
    public String username;
    public String markTag;
    public String seckillId;//秒杀活动id

    @Deprecated
    public String chargeType;//	充值类型（wx:微信支付；apipay：拼多多支付）
    @Deprecated
    public String vipId;//	月卡id
    @Deprecated
    public String postageCoinProductId;//	邮费产品id
    @Deprecated
    public String banner_id;//	banner_id，用于统计充值来源（android端）
    @Deprecated
    public String ios_id;//	banner_id，用于统计充值来源（ios端）
    @Deprecated
    public String site;//	统计充值来源（目前用在商城banner）
    @Deprecated
    public String extra;
    /**
     * 兼容商城旧数据是否属于方式
     */
    @IgnoreField
    @Deprecated
    public boolean isWxOldFiled;


    /**
     * 支付后是否需要更新订单状态
     */
    private boolean checkOrderAfterPay = true;
    /**
     * *提交时间戳
     */
    @Deprecated
    public long timestamp;
    /**
     * 老的下单方式
     */
    @IgnoreField
    public boolean isOldCreateOrder;

    @IgnoreField
    public boolean showSuccessTips = true;

    @IgnoreField
    public boolean isRefreshWechatConfig = true;

    @IgnoreField
    public boolean isShowMiniWxJump = false;

    @IgnoreField
    public boolean isOpenReleaseWxMini = true;

    @IgnoreField
    public boolean isAutoHandleAliMini = true;

    @IgnoreField
    @Deprecated
    public boolean isShowMiniCheckToast = false;

    /**
     * Unlike the flags around it, ignore has no IgnoreField marker, so it falls in the unmarked
     * group with productId and payType.
     */
    public boolean ignore = false;

    @IgnoreField
    public String rmb;

    //快递
    @IgnoreField
    public int express;

    @IgnoreField
    public String className;

    @IgnoreField
    public boolean isOpenPost;

    @IgnoreField
    public boolean isDevelop;

    //青少年模式检查
    @IgnoreField
    public boolean isJumpAdultCheck = false;

    /**
     * Leaves every field at its declared default, for example showSuccessTips and
     * isOpenReleaseWxMini true and isShowMiniWxJump false.
     */
    public PayReq() {
    }

    public PayReq(String productId, String productType, int payType) {
        this.productId = productId;
        this.productType = productType;
        this.payType = payType;
    }

    /**
     * This field is private with accessors, unlike the public ones; it starts true, so the
     * after-payment order check stays on unless setCheckOrderAfterPay(false) is called.
     */
    public boolean isCheckOrderAfterPay() {
        return checkOrderAfterPay;
    }

    public void setCheckOrderAfterPay(boolean checkOrderAfterPay) {
        this.checkOrderAfterPay = checkOrderAfterPay;
    }


    /**
     * Deprecated serializable holder of order extras; some of its fields, such as addressId and
     * couponId, also exist directly on PayReq.
     */
    @Deprecated
    public static class PayExtra implements Serializable {
        public String orderIdList;//	娃娃订单Id，逗号分隔(娃娃订单支付)
        public String coinPostageId;//	邮费商品id(邮费支付，娃娃体系)
        public String machineId;//	机器id(当生蛋机购买娃娃币的时候传)
        public String couponId;//	优惠券id
        public String addressId;
        public String remoteAddr;
        public String activityOrderIdList;//	活动订单Id，逗号分隔(娃娃活动订单)
        public String comment;
    }
}
