/*
 * Holds a single URL string in the public field qwUrl.
 */
package com.talrera.bean.other;

public class WxFeedBackInfo {
    public String qwUrl;
}
