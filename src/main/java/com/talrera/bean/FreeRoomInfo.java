/*
 * Holds the data for one free room: an icon, a doll name, a price as a String, a doll id and a
 * room id.
 */
package com.talrera.bean;

public class FreeRoomInfo {
    public String icon;//红包图标
    public String dollName;
    public String price;
    public int dollId;
    public String roomId;// 如果不为null，拥有自动进房间权限
}
