/*
 * Wraps a single public text string, with no methods or serialization.
 */
package com.talrera.bean;

public class SensitiveInfo {
    public String text;
}
