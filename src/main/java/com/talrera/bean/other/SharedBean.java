/*
 * Holds one coin amount, kept as a string rather than a number.
 */
package com.talrera.bean.other;

public class SharedBean {

    public String coinAmount;
}
