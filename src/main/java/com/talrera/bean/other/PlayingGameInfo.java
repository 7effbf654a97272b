/*
 * Holds a long time value and a flag for keeping the previous game state.
 */
package com.talrera.bean.other;

public class PlayingGameInfo {

    public long time;
    public boolean keep;//是否是保持上一次游戏状态
}
