/*
 * Holds a rule description and a list of pool items, each with reward and doll names, images, a
 * total count, a probability string and points.
 */
package com.talrera.bean;

import java.util.List;

public class DollsManualPoolEntity {
    public String ruleDesc;
    public List<DollsManualPoolItem> list;
    public static class DollsManualPoolItem {
        public String rewName;
        public String dollId;
        public String rewIcon;
        public String dollName;
        public int totalNum;
        public String prob;
        public int point;
        public String dollImg;
    }
}
