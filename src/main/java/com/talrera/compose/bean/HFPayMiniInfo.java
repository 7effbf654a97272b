package com.talrera.compose.bean;

/**
 * 嗨付小程序支付信息, returned with an order (PrepayResp.hfMiniVo). No field of it is read here.
 */
public class HFPayMiniInfo {
}
