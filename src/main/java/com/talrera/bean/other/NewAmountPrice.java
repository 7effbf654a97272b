package com.talrera.bean.other;

public class NewAmountPrice {

    public int awardAmount; //积分
    /**
     * The initial value is 300, not 0, so an unset value still reads 300.
     */
    public long localTime = 300; //距离下一次领取金币的剩余时间
    public String rmb; //充值金额
    public String original; //原价
    public String productId; //产品id
    public int amount; //首冲价格
    public int zfbAward; //是否赠送公仔 0 - 不赠送  1- 赠送
    public int defaultPayType; //1 - 支付宝 2 - 微信支付
}
