/*
 * Lucky bag contents for one room and doll. luckyBag holds the tiers, each with a name, icon,
 * double probity and level, and each tier lists its dolls with image, score and stock.
 */
package com.talrera.bean.other;

import java.util.List;

public class LuckyBagInfoEntity {
    //分段率种类
    public List<LuckyBag> luckyBag;
    //房间ID
    public String roomId;
    //娃娃ID
    public String dollId;
    //娃娃标题
    public String rename;
    //娃娃图片
    public String cover;
    //娃娃名称
    public String dollName;

    public static class LuckyBag {
        public List<LuckyBagDollList> luckyBagDollList;
        public String icon;
        public String name;
        public double probity;
        public int level;

    }

    public static class LuckyBagDollList {
        public String icon;
        public String dollId;
        public String dollName;
        public String image2;
        public int score;
        public int stock;
    }

}
