/*
 * Plain data holder for flip-card state: a times count, box lists, a goods list, counters and a
 * countdown value. BoxInfo is reused for both boxList and rewards, and GoodsInfo gives each prize
 * its own total and remaining counts. The only encapsulated state is BoxInfo's selected flag;
 * every other field is public.
 */
package com.talrera.bean.other;

import java.util.List;

public class FlipCardJCInfo {

    public int myTimes;
    public String description;
    public List<BoxInfo> boxList;
    public List<BoxInfo> rewards;
    public String flipCardId;
    public boolean sellout;
    /**
     * These top-level totalNum and leftNum are separate from the same-named fields in GoodsInfo,
     * and nothing here keeps them in sync.
     */
    public int totalNum; // h5还要使用
    public int leftNum; // h5还要使用
    public List<GoodsInfo> goodsList;
    public String nextDollId;

    // h5的时间，时间到刷新
    public long leftTime;

    public boolean highReward;

    public static class BoxInfo {

        public int boxId; // 对应下面list的id，玩家选择的盒子
        public String cover;
        public int dollId;
        public String dollName;
        public int points;
        /**
         * selected starts false and is independent of boxId; setSelected changes only this box, so
         * keeping a single box selected is left to the caller.
         */
        private boolean selected;

        //优先使用这个
        public String level;//1
        /**
         * level is a String here, so compare it as text rather than as a number.
         */
        public String levelIcon;
        public String dollLeveName;
        public int rewardValue; //奖励的积分
        public int state; //1,未开箱，2已开箱

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    public static class GoodsInfo {
        public int dollId;
        public String dollName;
        public String dollImg;
        public int rewardValue; //奖励的积分
        public int totalNum; //翻牌机的总公数
        public int leftNum; //翻牌机剩余的公数
        public String levelIcon;
        public String dollLeveName;
        public String level;//1
        public String probability;
    }
}
