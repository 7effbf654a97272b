package com.talrera.bean;

/**
 * WeChat pay parameters of an order.
 */
public class WeiXinPayInfoBean {

    public static class Data {
    }
}
