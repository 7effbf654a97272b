/*
 * Holder for a record list with a more flag; its items store level as an int, unlike the String
 * level in FlipCardJCInfo.
 */
package com.talrera.bean.other;

import java.util.List;

public class LuckyBagRecordEntity {
    public boolean more;
    public List<RecordItem> list;

    public static class RecordItem {
        public String avatar; //头像
        public String dollLeveName; //公仔等级name
        public String dollName; //公仔名
        public int level; //公仔等级
        public String levelIcon; //等级图
        public String name; //昵称
    }
}
