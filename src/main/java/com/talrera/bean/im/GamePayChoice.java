/*
 * Simple XML model for a pay choice reply: a payment price plus an optional nested coupon element,
 * with unknown XML content skipped because the roots are not strict.
 */
package com.talrera.bean.im;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 选择支付方式返回
 */
@Root(strict = false)
public class GamePayChoice implements Serializable {

    @Element(required = false)
    public String payPrice;

    /**
     * Every coupon field is an optional String, so values such as startPrice, endPrice and
     * leftTimes arrive as text and stay null when absent.
     */
    @Root(strict = false)
    public static class Coupon implements Serializable {

        @Element(name = "name", required = false)
        public String name;
        @Element(name = "startPrice", required = false)
        public String startPrice;
        @Element(name = "endPrice", required = false)
        public String endPrice;
        @Element(name = "leftTimes", required = false)
        public String leftTimes;
        @Element(name = "desc", required = false)
        public String desc;
        @Element(name = "couponRecordId", required = false)
        public String couponRecordId;
    }

    @Element(name = "coupon", required = false)
    public Coupon coupon;

}
