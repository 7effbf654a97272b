package com.talrera.compose.bean;

/**
 * 阿里支付相应
 */
public class AliPayH5Resp {
}
