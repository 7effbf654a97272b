/*
 * Describes a registration gift package for Java serialization and Simple XML: ids, title, coin
 * amount, several images, a countdown, a nested purchase price option and a list of rewards.
 */
package com.talrera.bean;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Root;

/**
 * With strict=false, Simple XML skips XML elements and attributes that have no matching field
 * instead of failing.
 */
@Root(strict = false)
public class RegisterPackage implements Serializable {
    public String dollId;
    // 3 旧版注册礼包
    public int fromType = 1;
    public String name;
    public String title;
    public String id;
    public String coin;   // 礼包币
    public String coinPic;
    public String buyPic;     // 购买点
    public String popupPic;   // 礼包显示图片
    public long countdown;   // 购买时间倒计时
    public String aliImage;
    public int awardType;
    public String roomId;
    public String smallImageWeiXin;
    public String smallImageAli;

    /**
     * Price option for buying the package; see purchaseFavor.
     */
    public static class AmountPriceVo implements Serializable {
        public int amount;
        public int awardAmount;
        public int defaultPayType;
        public String desc;
        public String original;
        public String productId;
        public String rmb;
        public int zfbAward;
        /**
         * Defaults to 5 * 60 = 300 unless overwritten.
         */
        public long localTime = 5 * 60;
    }

    public AmountPriceVo purchaseFavor;  // 购买的礼包配置
    public List<RewardInfo> rewardList;

    /**
     * One entry of rewardList: a type, count, usage condition text and number.
     */
    public static class RewardInfo implements Serializable {
        public int type;
        public int count;
        public String useCondition;
        public int num;

    }
}
