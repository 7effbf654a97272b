package com.talrera.bean;

/**
 * 跳转抓娃娃游戏需要的信息包
 */

public class WebInfo {

    public String userId;   //用户Id
    public String sessionId;    //用户登录后的sesssionId
    public String avatar;   //用户头像路径
    public String nick; //用户的昵称

    public String platform; // 平台名称（android iphone）
    public String version;  //版本号
    public String downFrom; //从哪个地区下载的app
    public String imei; //imei号
    public String appName;  //app名称

    public String defaultPayType;

    /**
     * wechatType starts at 99 unless it is overwritten. The other int fields start at 0.
     */
    public int wechatType = 99;
    public int newSeckill;
    public int headHeight;
    public int payMethod;   //1微信 2支付宝

}
