package com.talrera.bean.other;

import java.util.List;

public class TomorrowWelfareInfo {

    public List<TWelfareInnerInfo> list;

    /**
     * count is a String even though it holds a number of times; parse it before arithmetic.
     */
    public static class TWelfareInnerInfo {
        // 5：中奖排行礼包 6：抓中其他礼包（尚弛之主） 7：普通玩家trysendwa参与减免活动，9.9
        public int type;
        // 对应type中次数
        public String count;
        // 活动状态：  0：未开始 1：进行中  2：活动结束
        public int status;
        // 说明
        public String desc;
        // 活动名称
        public String name;
        // 倒计时
        public long leftTime;

        // 活动跳转
        public String target;
    }
}
