/*
 * Holds a list of marquee entries; each one is a catch record with user, doll and room details.
 */
package com.talrera.bean;

import java.util.List;

/**
 * 后台推送的跑马灯数据
 */
public class GlobalNoticeData {

    public List<GloBalInfo> list;

    public static class GloBalInfo {

        /**
         * A long timestamp.
         */
        public long startTime;// 抓中的时间
        public String dollId;
        public String nick;
        public String dollName;
        /**
         * Kept as a String, so comparisons are made on text.
         */
        public String catchType;// 1.弱3.捡尸4.捡漏
        public String icon;
        public String headWearImage;// 头饰/头像  优先取头饰
        public String avatar;// 头像图片 1-3得胜图标   4-5得胜头像和得胜图标
        public String roomId;
    }
}
