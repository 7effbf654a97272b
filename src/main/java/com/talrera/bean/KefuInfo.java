/*
 * Holds customer service settings: a level and a ROI value as Strings, an int display flag that is
 * exposed as a boolean, plus a default payment type and a nickname-hiding flag.
 */
package com.talrera.bean;

public class KefuInfo {

    /** (1~3) 1。一类城市，2，二类城市，3三类城市 */
    private String level;

    /** 根据不同城市的roi,做不同的随机---后台计算给出   */
    private String roi;

    /** 0 : 不显示 1：显示 */
    private int customService;

    /**
     * A value of 0, the default, matches neither payment type.
     */
    public int defaultSelectedPayType ;//默认选择支付方式,1 支付宝 2 微信
    public int  needHideNick ;//是否需要隐藏昵称  1   是

    public String getLevel() {
        return level;
    }

    public String getRoi() {
        return roi;
    }

    /**
     * Any positive value means the service is shown. For example, 1 gives true, while 0 or a
     * negative value gives false.
     */
    public boolean isCustomService(){
        return customService>0;
    }

    public void setCustomService(int customService) {
        this.customService = customService;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setRoi(String roi) {
        this.roi = roi;
    }
}
