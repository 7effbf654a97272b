/*
 * One coupon record for display, with its type, condition, long timestamps and a local expand
 * flag.
 */
package com.talrera.bean;

import java.io.Serializable;

public class CouponInfo implements Serializable {

    /**
     * Starts false on every new object; it is view state, not server data.
     */
    public boolean isExpand = false;//item是否展开

    public String condition;

    public String type;//1.首次充值优惠券;2.礼品卡;3.代理推广赠送优惠券

    public String extra;

    public String couponId;

    public long startTime;
    public long endTime;
    public long useTime;
    public long createTime;

    public String couponName;
    public String desc;

    public String useList;

}
