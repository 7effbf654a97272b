/*
 * Order query result with coin, status, remaining time, submit ids, extra text and an icon.
 */
package com.talrera.compose.bean;

import java.util.List;

public class QueryOrderResp {

    public String coin;
    public int status;
    public int leftTime;
    public List<String> submitIds;//扭蛋币下单使用，用来取消订单
    public String extra;//海报兑换失败后返回的原因
    public String eggIcon;//币数图标
    @Deprecated
    public String amount;

    @Override
    public String toString() {
        // Omits submitIds, eggIcon and amount, so the output shows only coin, status, leftTime and
        // extra.
        return "QueryOrderResp{" +
                "coin='" + coin + '\'' +
                ", status=" + status +
                ", leftTime=" + leftTime +
                ", extra='" + extra + '\'' +
                '}';
    }
}
