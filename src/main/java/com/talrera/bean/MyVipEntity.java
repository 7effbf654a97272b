/*
 * Wraps a single public icon string, with no methods or serialization.
 */
package com.talrera.bean;

public class MyVipEntity {
    public String icon;
}
