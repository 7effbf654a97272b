package com.talrera.compose.bean;

/**
 * 支付配置
 */

public class PayConfigInfo {
    /**
     * These initializers hold until the fields are set, so wechatType starts at 99, zfbType at 0
     * and type at 1.
     */
    public int wechatType = 99;/*微信类型*/
    /**
     * 0 拼多多
     * 1 自动切换（拼多多+微信）
     */
    public int zfbType = 0;/*支付宝类型*/
    /**
     * 是否展示已折叠的微信按钮
     */
    public int popFoldWechat;
    /**
     * 第一次是否展示已折叠的微信按钮
     */
    public int firstPopFoldWechat;
    public String wechatRuleUrl;
    public String miniName;
    public String miniAppId;
    /**
     * 拼多多微信支付下单自动签约，userId（支付密钥，对应签名生成的key）
     */
    public String userId;
    public String mchId;/*支付密钥，对应签名生成的key*/


    /**
     * 支付类型，1是立即支付，2是先查单再调用wx.requestPayment
     */
    public int type = 1;

    /**
     * @descrip 默认支付方式 11支付宝，其他为微信
     */
    public int defaultPayType;

    @Deprecated
    public int shrink;/*是否收起 1否，其他是*/
}
