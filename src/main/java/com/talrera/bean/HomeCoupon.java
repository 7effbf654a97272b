/*
 * Wraps a single coupon, which stays null until it is set.
 */
package com.talrera.bean;

public class HomeCoupon {

    public CouponInfo coupon;

}
