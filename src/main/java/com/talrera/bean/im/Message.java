/*
 * One chat or system message that serves two roles: Simple XML fills it from a message stanza, and
 * LitePal stores it as a table row through LitePalSupport. Fields marked @Column(ignore = true)
 * hold client-side display state that stays out of the table, such as time, which is stamped with
 * the moment the object is created. clone gives a shallow copy, so fields of the copy can be
 * reassigned without touching the original.
 */
package com.talrera.bean.im;

import androidx.room.Ignore;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;
import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 消息类
 */

@Root(strict = false)
public class Message extends LitePalSupport implements Cloneable{

    /**
     * Static and unannotated, so Simple XML never reads them; they are shared constants for
     * comparing message kinds rather than per-message data.
     */
    public static int Idinform = 0;
    public static int Idactivity = 1;
    public static int Idorder = 2;

    public static String Inform = "notification";
    public static String Activity = "activity";
    public static String Order = "logisticsOrder";
    public static String NewDoll = "newDoll";

    //客户端自己的字段
    @Column(ignore = true)
    public long time = System.currentTimeMillis();//用于显示不同的时间 ,时间戳


    /**
     * The stanza's id attribute lands in this field under a different name.
     */
    @Attribute(name = "id", required = false)
    public String message_id;

    @Attribute(required = false)
    public String level;    //等级

    @Attribute(required = false)
    public String sex;      //性别

    @Attribute(required = false)
    public String avatar;   //头像

    @Attribute(required = false)
    public String type;     //指定消息的类型

    @Attribute(required = false)
    public String roomid;   //房间Id

    @Attribute(required = false)
    public String nick;     //昵称

    @Attribute(required = false)
    public String from;

    @Attribute(required = false)
    public String to;

    @Attribute(required = false)
    public String lang;

    @Attribute(required = false)
    public String age;

    @Attribute(required = false)
    public String newstype;

    @Attribute(required = false)
    public String at;

    @Element(required = false)
    public String body; //具体的内容

    @Element(required = false)
    public String subject;

    @Element(required = false)
    public String button;

    @Element(required = false)
    public String url;

    @Attribute(required = false)
    public String exceptUser;

    @Element(required = false)
    public String orderid;//物流未知的自定消息订单id值

    /**
     * Read as an XML element and parsed as a boolean; when absent it stays false.
     */
    @Element(required = false)
    public boolean isClick;//点击变更值

    @Element(required = false)
    public String picture;

    @Attribute(required = false)
    public String systemMessageType;

    @Element(required = false)
    public String color;

    @Element(required = false)
    public String dollName;//娃娃中文名称

    @Attribute(required = false)
    @Ignore
    public String machineId;

    @Ignore
    @Element(required = false)
    public String dollRename;//娃娃重命名的中文名称

    //上下切换布局 作为布局需要
    @Column(ignore = true)
    public boolean showBg = false;
    //左右切换布局 关于条目是否需要改颜色
    @Column(ignore = true)
    public boolean showAll = false;

    /**
     * Kept as text with a default of "0", so it is not null on a newly built message.
     */
    @Column(ignore = true)
    public String giftNum = "0";        //自定消息在礼物后面的数量值

    //默认false,用于标记是否是新加信息的颜色原值
    public boolean activated;

    /**
     * Display-only flag, excluded from storage like showBg and showAll.
     */
    @Column(ignore = true)
    public boolean colorAlpha;

    @Override
    public String toString() {
        // Prints most parsed fields; picture, systemMessageType, color, dollName, machineId,
        // dollRename, the layout flags, giftNum and activated are not printed.
        return "Message{" +
                "time=" + time +
                ", message_id='" + message_id + '\'' +
                ", level='" + level + '\'' +
                ", sex='" + sex + '\'' +
                ", avatar='" + avatar + '\'' +
                ", type='" + type + '\'' +
                ", roomid='" + roomid + '\'' +
                ", nick='" + nick + '\'' +
                ", from='" + from + '\'' +
                ", to='" + to + '\'' +
                ", lang='" + lang + '\'' +
                ", age='" + age + '\'' +
                ", newstype='" + newstype + '\'' +
                ", at='" + at + '\'' +
                ", body='" + body + '\'' +
                ", subject='" + subject + '\'' +
                ", button='" + button + '\'' +
                ", url='" + url + '\'' +
                ", exceptUser='" + exceptUser + '\'' +
                ", orderid='" + orderid + '\'' +
                ", isClick=" + isClick +
                ", colorAlpha=" + colorAlpha +
                '}';
    }

    /**
     * Object.clone copies every field, including those inherited from LitePalSupport, into a new
     * Message; because Cloneable is implemented, the exception does not arise here. The copy
     * shares its String references, which is harmless since Strings cannot change.
     */
    @Override
    public Message clone() throws CloneNotSupportedException {
        return (Message) super.clone();
    }
}
