package com.talrera.bean.live;

public class VerifyInfo {

    /**
     * rtcScene : 0    // 用户是否进入语音场景   0：没有，1：是
     * isAnchor : true // 是否是主播
     * isFullScreen : 1 // 1.5倍快感卡全屏下是否存在快感卡的情况 1：存在，2：不存在
     */

    public int rtcScene;

    public boolean isAnchor;

    /**
     * Valid values are 1 and 2, so the default 0 means neither case.
     */
    public int isFullScreen;
}
