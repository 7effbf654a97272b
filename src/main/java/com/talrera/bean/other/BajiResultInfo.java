/*
 * Mutable result holder with two flags, one order id and an insertion-ordered set of temporary
 * order ids that drops duplicates.
 */
package com.talrera.bean.other;

import java.util.LinkedHashSet;

public class BajiResultInfo {

    public boolean shouldWait;
    public boolean needRectify;
    public String bajiOrderId;
    public LinkedHashSet<String> tempOrderId = new LinkedHashSet<>();
}
