/*
 * Prepayment response with payment signing fields, order ids, submit ids, out-of-stock entries and
 * a nested mini-program info object; the deprecated orderid differs from orderId only in letter
 * case.
 */
package com.talrera.compose.bean;

import java.util.List;
import java.util.Map;

/**
 * 预支付相应
 */

public class PrepayResp {
    public String appId;
    public String partnerId;
    public String prepayId;
    @Deprecated
    public String orderid;

    public String url;
    public String packageValue;
    public String noncestr;
    public String timestamp;
    public String sign;
    /**
     * 下单完成继续签约号
     */
    public String orderId;

    public String rmb;
    public String data;

    /**
     * 拼多多历史遗产，娃娃币订单号，非娃娃订单下单时不需要返回
     * 扭蛋币下单
     */
    public List<String> submitIds;

    public String eggIcon;//币数图标

    public String extraOrderId;//额外返回的订单号，业务代号1006时，会提交该订单号

    /*下单接口返回inStock状态为false时候，会返回这个类表，对应的是创建订单的parameter.list*/
    public List<Map<String, String>> noStockList;

    public HFPayMiniInfo hfMiniVo;
}
