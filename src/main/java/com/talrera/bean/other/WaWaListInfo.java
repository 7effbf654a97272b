/*
 * Describes one room entry in a room list: IDs, camera streams, status, doll display data and
 * audience counts. clone makes a shallow field copy, and toString prints the main fields. With
 * Gson, roomImg is read from either the roomImg or the roomImage key and is written as roomImg.
 */
package com.talrera.bean.other;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WaWaListInfo implements Serializable, Cloneable {
    private static final long serialVersionUID = 6676578531569582603L;
    /**
     * 房间ID
     */
    public String roomId;
    /**
     * 房间娃娃机ID
     */
    public String machineId;
    /**
     * 房间娃娃ID
     */
    public int dollId;

    /**
     * 房间game_sid
     */
    private String gameSid;

    /**
     * 房间显示状态：0：预部署状态，1：准备，2：游戏中，3：失效
     */
    private int status;

    /**
     * 房间摄像1
     */
    private String sid1;
    /**
     * 房间摄像2
     */
    private String sid2;

    /**
     * 房间人数
     */
    public int subscribeNum;

    /**
     * 房间标题
     */
    public String flow;

    public int roomFirstCatchShareAwardNumber;

    /**
     * Starts as "" rather than null, as dollImage does, so an instance that never receives a value
     * returns an empty string from its getter.
     */
    private String dollName = "";

    /**
     * 预约时段
     */
    public long startTime;

    /**
     * 直播间观看人数
     */
    public String audienceNum;

    /**
     * 预览状态对应的封面
     */
    private String cover;

    /**
     * 房间娃娃图片
     */
    private String dollImage = "";

    /**
     * Still read by isStart() and printed by toString despite the deprecation.
     */
    @Deprecated
    private boolean isStart;

    public String anchorId;

    public String orderId;

    public String logFlow;

    public boolean autoStart;
    public int fromType;
    public int tradingNum;
    public boolean openFanShangRecord;


    public String getCover() {
        return cover;
    }

    public int getDollId() {
        return dollId;
    }

    public String getDollImage() {
        return dollImage;
    }

    public String getDollName() {
        return dollName;
    }

    /**
     * The accessor keeps the game_sid spelling while the field is gameSid; Gson binds by field
     * name, so the JSON key it reads is gameSid.
     */
    public String getGame_sid() {
        return gameSid;
    }

    public String getMachineId() {
        return machineId;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getSid1() {
        return sid1;
    }

    public String getSid2() {
        return sid2;
    }

    public int getStatus() {
        return status;
    }

    /**
     * True only for status 0; statuses 1, 2 and 3 all give false.
     */
    public boolean isAdvanceNotice() {
        return status == 0;
    }

    public boolean isStart() {
        return isStart;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDollId(int dollId) {
        this.dollId = dollId;
    }

    public void setDollImage(String dollImage) {
        this.dollImage = dollImage;
    }

    public void setDollName(String dollName) {
        this.dollName = dollName;
    }

    public void setGame_sid(String game_sid) {
        this.gameSid = game_sid;
    }

    public void setMachineId(String machineId) {
        this.machineId = machineId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setSid1(String sid1) {
        this.sid1 = sid1;
    }

    public void setSid2(String sid2) {
        this.sid2 = sid2;
    }

    public void setStart(boolean start) {
        isStart = start;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * 房间娃娃图片
     */
    @SerializedName(alternate = {"roomImage"}, value = "roomImg")
    public String roomImg;

    @Override
    @Nullable
    public WaWaListInfo clone() throws CloneNotSupportedException {
        // Object.clone copies each field by value, so the copy shares its String references with
        // the original; it does not throw here because the class implements Cloneable.
        return (WaWaListInfo) super.clone();
    }

    @Override
    public String toString() {
        // Prints only some of the fields: dollName, dollImage, orderId, logFlow, autoStart,
        // fromType, tradingNum and openFanShangRecord are left out.
        return "WaWaListInfo{" +
                ", roomId='" + roomId + '\'' +
                ", dollId=" + dollId +
                ", sid1='" + sid1 + '\'' +
                ", sid2='" + sid2 + '\'' +
                ", game_sid='" + gameSid + '\'' +
                ", status=" + status +
                ", subscribeNum='" + subscribeNum + '\'' +
                ", machineId='" + machineId + '\'' +
                ", cover='" + cover + '\'' +
                ", isStart=" + isStart +
                ", roomImg='" + roomImg + '\'' +
                ", roomFirstCatchShareAwardNumber=" + roomFirstCatchShareAwardNumber +
                ", startTime=" + startTime +
                ", flow='" + flow + '\'' +
                ", audienceNum='" + audienceNum + '\'' +
                ", anchorId='" + anchorId + '\'' +
                '}';
    }
}
