/*
 * Payment callback result; isCloseCover starts true, success starts false and code starts at 0.
 */
package com.talrera.compose.bean;

/**
 * 微信支付回调结果
 */

public class WxPayResp {
    public boolean success;
    public boolean isCloseCover = true;
    public int code;
    public String orderId;
}
