package com.talrera.bean.other;

/**
 * Flip-card state of a room's doll: sets done of all sets, and prizes left of all prizes.
 */
public class FlipCardInfo {

    private String dollId;
    //当前第几套
    private int curSet;
    //总套数
    private int totalSet;
    //剩余奖品数
    private int leftNum;
    //奖品总数
    private int totalNum;

    public String getDollId() {
        return dollId;
    }

    public int getCurSet() {
        return curSet;
    }

    public int getTotalSet() {
        return totalSet;
    }

    public int getLeftNum() {
        return leftNum;
    }

    public int getTotalNum() {
        return totalNum;
    }
}
