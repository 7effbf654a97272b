/*
 * Lottery records: a more flag and a list of entries carrying nick, avatar, prize names,
 * background and font colour.
 */
package com.talrera.bean.other;

import java.util.List;

public class ScRcordBean {
    public boolean more;
    public List<LotteryList> list;


    /**
     * Non-static inner class, so each instance belongs to an enclosing ScRcordBean.
     */
    public class LotteryList {
        public String nick;
        public String avatar;
        public String dollName;
        public String loRewName;
        public String bgImg;
        public String fontColor;
        public int rewardType;
    }

}
