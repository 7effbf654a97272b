/*
 * Holds the series, game and request strings for the user currently playing.
 */
package com.talrera.bean.im;

public class NoticePlayingUser {
    public String seriesId;
    public String seriesType;
    public String game_sid;// 游戏id
    public String req;
}
