/*
 * Holds a coupon count and a list of charge coupons; both types are serializable.
 */
package com.talrera.bean;

import java.io.Serializable;
import java.util.List;

public class CouponBean implements Serializable {

    public int num;
    public List<ChargeCouponBean> chargeCoupon;

    public static class ChargeCouponBean implements Serializable{

        public int index;
        public int condition;
        public String type;
        public String name;
        public long end;
        public int id;
        public String award;
        public int couponId;
        /**
         * Local selection state that starts false; nothing here ties it to the incoming data.
         */
        public boolean isSelect = false;
    }
}
