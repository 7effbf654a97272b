package com.talrera.bean;

import java.io.Serializable;

/**
 * Each screen uses only some of these fields. The rest keep their defaults of false, 0 or null.
 */
public class BasicRewardEntity implements Serializable {

    public boolean isEnterRoom;// 是否是点击进入房间

    /** 首胜奖励的介绍文案 */
    public String desc;
    public String dollId;// 娃娃的id
    public int leftCatch;// 第一次获得的抓
    /** isFreeRoom特有 */
    public String roomId;

    /** 剩余时间 */
    public int leftTime;

    /** BasicRewardActivity特有的 */
    public boolean clear;// 是否全部领取完成了
}
