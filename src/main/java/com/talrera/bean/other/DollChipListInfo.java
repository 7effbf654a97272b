package com.talrera.bean.other;

import java.util.List;

/**
 * The chips the user holds of one doll: num chips make the doll, totalNum are held.
 */
public class DollChipListInfo {

    public String dollId;
    public String name;
    public String image;
    //合成所需碎片数
    public int num;
    //已有碎片数
    public int totalNum;
    public List<DollChipItemInfo> dolls;

    public static class DollChipItemInfo {
        public String image;
        //抓中时间
        public long catchTime;
        //剩余有效时间，秒
        public long leftTime;
    }
}
