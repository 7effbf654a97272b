package com.talrera.bean.other;

public class LuckyBagInfo {

    public int join; //是否参与 1 是 其他否
    /**
     * bagNum, joinGold and awardGold are strings, so parse them before doing arithmetic.
     */
    public String bagNum; //剩余JC数
    public long duration; //jc剩余时间
    public String joinGold; //参与JC需要的积分
    public String awardGold; //可得积分
    public String bagId; //积分袋id
}
