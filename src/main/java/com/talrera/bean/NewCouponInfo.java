/*
 * Groups CouponInfo coupons with three int counters and a flag telling whether more can be read.
 */
package com.talrera.bean;

import java.io.Serializable;
import java.util.List;

public class NewCouponInfo implements Serializable {

    public List<CouponInfo> coupons;
    public int noUse;
    public int used;
    public int expire;
    public boolean more;//是否还有更多可以读取

}
