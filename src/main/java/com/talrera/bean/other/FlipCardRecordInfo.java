/*
 * Holder for a page of flip records: a boolean more flag plus a list of entries, each with
 * nickname, avatar, box, doll, reward value and a long time.
 */
package com.talrera.bean.other;

import java.util.List;

public class FlipCardRecordInfo {
    public boolean more;
    public List<FlipCardRecordInnerInfo> list;


    public static class FlipCardRecordInnerInfo {
        public String avatar;//头像
        public int boxId;//盒子编号
        public int dollId;//公仔编号
        public String nick;//昵称
        public String dollImage;//公仔图片
        public int rewardValue;//翻倍积分
        public long time;//翻牌时间
        public String levelIcon; //等级图
        public String dollName;//公仔名
    }
}
