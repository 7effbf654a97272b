/*
 * Serializable data for one banner entry: desc, id and startTime are public fields read and
 * written directly, while endTime, isCountDown, fileid, picture and url go through getters and
 * setters.
 */
package com.talrera.module.main;

import java.io.Serializable;

public class BannerInfo implements Serializable {
    public String desc;
    public String id;

    private long endTime;
    /**
     * Kept as an int flag; nothing in this class reads or checks its value.
     */
    private int isCountDown;
    private String fileid;
    private String picture;
    private String url;
    /**
     * Unlike endTime, startTime has no accessor methods, so callers use the public field.
     */
    public long startTime;

    public long getEndTime() {
        return endTime;
    }

    public String getFileid() {
        return fileid;
    }

    public int getIsCountDown() {
        return isCountDown;
    }

    public String getPicture() {
        return picture;
    }

    public String getUrl() {
        return url;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setFileid(String fileid) {
        this.fileid = fileid;
    }

    public void setIsCountDown(int isCountDown) {
        this.isCountDown = isCountDown;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
