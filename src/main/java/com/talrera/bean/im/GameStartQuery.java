/*
 * Holds the query element of a game-start IQ as read by Simple XML: payment amounts, pay choice,
 * coupon, guarantee progress, serial number and doll or room change details, each part optional
 * and unknown content skipped.
 */
package com.talrera.bean.im;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 游戏开始query
 */
@Root(strict = false)
public class GameStartQuery {

    /**
     * Captures the xmlns attribute as ordinary text, so the namespace value can be read after
     * parsing.
     */
    @Attribute(required = false)
    public String xmlns;//名字空间

    @Element(required = false)
    public String actualPayType;//是否实际支付方式等

    @Element(required = false)
    public String amount;//付款金额

    /**
     * Boxed Integer, so an absent element leaves null, unlike the int fields below, which fall
     * back to 0.
     */
    @Element(required = false)
    public Integer leftTime;//借机时间

    @Element(required = false)
    public GamePayChoice payChoice;//选择支付方式信息

    @Element(required = false)
    public String couponRecordId;   //优惠券Id

    @Element(required = false)
    public String dollPrice;    //娃娃价格

    /**
     * Reuses the guarantee type nested in GameStartSendIq, whose values are attributes on this
     * element.
     */
    @Element(required = false)
    public GameStartSendIq.GuaranteeCatch guaranteeCatch;   //保底信息

    @Element(required = false)
    public String trialLimitNum;

    @Element(required = false)
    public String flow; //流水号

    @Element(required = false)
    public String req; // 请求标识

    @Element(required = false)
    public String dollName; //娃娃名

    @Element(required = false)
    public String choiceMode;

    @Element(required = false)
    public String changeDollId;  // 转换掉的娃娃ID

    @Element(required = false)
    public String changeRoomId; // 转换掉的房间id

    @Element(required = false)
    public int showFwIcon;  // 显示福娃, 默认为0不显示, 为1时显示

    @Element(required = false)
    public String revive_amount;    //复活支付的金额

    @Element(required = false)
    public String silverAmount;

    @Element(required = false)
    public String reverseMsg;

    @Element(required = false)
    public int isPutDoll;

    @Element(required = false)
    public int putTargetNum;

    @Element(required = false)
    public int putCurrentNum;

    @Element(required = false)
    public int callMachineLeftTime;
}
