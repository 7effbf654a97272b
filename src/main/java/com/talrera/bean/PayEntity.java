/*
 * Holds two strings returned for paying, one per payment channel.
 */
package com.talrera.bean;

import java.io.Serializable;

public class PayEntity implements Serializable {
    public String ordersign;//支付宝
    public String out_trade_no;//微信 预下订单id
}
