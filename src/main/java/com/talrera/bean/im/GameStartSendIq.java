/*
 * Models a game-start IQ whose root element is named iq: routing attributes such as id, type,
 * from, to, room, doll, pay mode and coupon, plus a nested query and an optional error, each
 * optional when parsed. The NameSpace annotation carries the namespace string for this IQ kind.
 */
package com.talrera.bean.im;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 游戏开始Iq
 */
@NameSpace(desc = "jabber:iq:doll:gameStart")
@Root(name = "iq", strict = false)
public class GameStartSendIq {

    @Override
    public String toString() {
        // Prints id, type, from, to, roomid, query and error only; dollId, payMode and
        // couponRecordId are left out.
        return "GameStartSendIq{" +
                "id='" + id + '\'' +
                ", type='" + type + '\'' +
                ", from='" + from + '\'' +
                ", to='" + to + '\'' +
                ", roomid='" + roomid + '\'' +
                ", query=" + query +
                ", error=" + error +
                '}';
    }

    @Attribute(required = false)
    public String id;

    @Attribute(required = false)
    public String type;

    @Attribute(required = false)
    public String from;

    @Attribute(required = false)
    public String to;

    @Attribute(required = false)
    public String roomid;

    @Attribute(required = false)
    public String dollId;

    @Attribute(required = false)
    public String payMode;

    @Attribute(required = false)
    public String couponRecordId;

    @Element(required = false)
    public GameStartQuery query;

    /**
     * Guarantee progress shared by GameStartQuery and GameResultIq; all five values are XML
     * attributes, and the int ones read as 0 when absent.
     */
    public static class GuaranteeCatch implements  Serializable{

        @Attribute(required = false)
        public String totalTradingValue;    //累计的交易额度

        @Attribute(required = false)
        public String currentTradingValue;  //当前累计交易额度

        @Attribute(required = false)
        public int leftCatch;   //距离保底的次数

        @Attribute(required = false)
        public int leftTime;    //距离保底的秒数

        @Attribute(required = false)
        public int tradingCatch;    //要求达到的交易额度

    }

    @Element(required = false)
    public GameStartError error;

}
