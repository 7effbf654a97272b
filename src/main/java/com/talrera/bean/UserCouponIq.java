/*
 * Maps a user coupon XML element through Simple XML: strict = false lets unknown elements pass,
 * and every field is optional, so missing ones keep null or 0.
 */
package com.talrera.bean;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class UserCouponIq {
    @Element(required = false)
    public String id;
    @Element(required = false)
    public String coupon_id;
    @Element(required = false)
    public String coupon_name;
    @Element(required = false)
    public String coupon_type;
    @Element(required = false)
    public String coupon_extra;
    @Element(required = false)
    public long coupon_end;
    @Element(required = false)
    public int coupon_num;
    @Element(required = false)
    public int coupon_condition;
}
