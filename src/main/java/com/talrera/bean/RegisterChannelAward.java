/*
 * Holds an optional award popup with a picture string and a link string.
 */
package com.talrera.bean;

/**
 * 渠道的奖励
 */
public class RegisterChannelAward {

    public RegAwardInfo awardPop;

    public static class RegAwardInfo {
        public String awardPic;
        public String awardLink;
    }
}
