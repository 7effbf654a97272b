/*
 * A lottery outcome for display: doll identity and images, styling, a masked winner name, the
 * record ID and an integer rewardType.
 */
package com.talrera.bean.other;

public class LotteryResultInfo {

    public String  dollId;
    public String  dollImg;
    public String  dollName;
    public String  bgImg;
    public String  icon;
    /**
     * 奖项颜色，可为空
     * */
    public String  fontColor;
    /**
     * 中奖用户，比如 xxX*****，可为空
     */
    public String loRewName;
    /**
     * 抽奖记录ID
     * */
    public String   gameRecordId;
    public int rewardType;
}
