/*
 * An immutable holder for a coupon count; @Keep stops code shrinking from removing or renaming it.
 */
package com.talrera.bean;

import androidx.annotation.Keep;

@Keep
public final class CouponNumEntity {
    private final int num;

    public CouponNumEntity(int num) {
        this.num = num;
    }

    public final int getNum() {
        return num;
    }
}
