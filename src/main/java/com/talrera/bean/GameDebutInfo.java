/*
 * Holds the settings for one popup: frequency, title, image, link and countdown, all as Strings.
 */
package com.talrera.bean;

public class GameDebutInfo {
    public String frequency;// 弹窗频率
    public String title;
    public String popPicture;
    public String id;
    public String pictureLink;
    public String lastTime;// 倒计时的时间设定
}
